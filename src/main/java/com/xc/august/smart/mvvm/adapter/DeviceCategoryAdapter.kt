/*
 * Shows device categories as text labels and marks each checked category through the view's
 * selected state, which the layout can style.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.DeviceCategory
import com.xc.august.smart.mvvm.factory.BaseHolder

class DeviceCategoryAdapter(layoutId: Int, data: MutableList<DeviceCategory>)
    : BaseQuickAdapter<DeviceCategory, BaseHolder>(layoutId, data) {
    override fun convert(helper: BaseHolder, item: DeviceCategory) {
        helper.setSelected(R.id.device_categoty_name, item.checked)
                .setText(R.id.device_categoty_name, item.name)
    }
}
