package com.xc.august.smart.mvvm.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder

import common.device.DeviceAdvinfo

/**
 * Binds one shareable device row with its first model picture and its name.
 */
class ShareDeviceAdapter(layoutId: Int, data: List<DeviceAdvinfo>) : BaseQuickAdapter<DeviceAdvinfo, BaseHolder>(layoutId, data) {
    override fun convert(helper: BaseHolder, item: DeviceAdvinfo) {
        // Only the first picture is loaded. An empty picture list cancels a load still running for
        // this recycled row and clears its picture.
        if (item.modelPicList.isNotEmpty())
            helper.loadPic(R.id.tv_share_device_img, item.modelPicList[0], item.modelCode)
        else
            Glide.with(mContext).clear(helper.getView<ImageView>(R.id.tv_share_device_img))
        helper.setText(R.id.tv_share_device_name, item.name)
    }
}
