/*
 * Binds only each DeviceAdvinfo entry's name into the row title, and wires no clicks or other
 * fields here.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder
import common.device.DeviceAdvinfo

class DeviceChooseAdapter(layoutId: Int, data: MutableList<DeviceAdvinfo>)
    : BaseQuickAdapter<DeviceAdvinfo, BaseHolder>(layoutId, data) {
    override fun convert(helper: BaseHolder, item: DeviceAdvinfo) {
        helper.setText(R.id.uniform_single_title, item.name)
    }
}
