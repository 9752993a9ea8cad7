package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder

import common.device.DeviceAdvinfo

/**
 * Binds one shareable device row with its first model picture and its name.
 */
class ShareDeviceAdapter(layoutId: Int, data: List<DeviceAdvinfo>) : BaseQuickAdapter<DeviceAdvinfo, BaseHolder>(layoutId, data) {
    override fun convert(helper: BaseHolder, item: DeviceAdvinfo) {
        // Only the first picture is loaded, and an empty picture list skips loading.
        if (item.modelPicList.isNotEmpty())
            helper.loadPic(R.id.tv_share_device_img, item.modelPicList[0], item.modelCode)
        helper.setText(R.id.tv_share_device_name, item.name)
    }
}
