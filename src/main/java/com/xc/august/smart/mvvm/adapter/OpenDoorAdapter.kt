/*
 * Lists DeviceAdvinfo entries, binding only each entry's name into the text view of the given item
 * layout.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder
import common.device.DeviceAdvinfo

class OpenDoorAdapter(layoutResId: Int, data: MutableList<DeviceAdvinfo>) :
    BaseQuickAdapter<DeviceAdvinfo, BaseHolder>(layoutResId, data) {

    override fun convert(helper: BaseHolder, item: DeviceAdvinfo) {
        helper.setText(R.id.text, item.name)
    }

}
