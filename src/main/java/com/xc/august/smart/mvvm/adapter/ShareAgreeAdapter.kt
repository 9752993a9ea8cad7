package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.BaseHolder
import common.device.DeviceAdvinfo

class ShareAgreeAdapter (i:Int,data:MutableList<DeviceAdvinfo>):
    BaseQuickAdapter<DeviceAdvinfo, BaseHolder>(i,data){


    override fun convert(helper: BaseHolder, item: DeviceAdvinfo) {

        // Without model pictures the image keeps what a recycled row last showed.
        if (item.modelPicList.isNotEmpty()) {
            helper.loadPic(R.id.tv_share_device_img,
                item.modelPicList[0], item.modelCode)
        }

        // Agree and refuse are visible only while shareState is 0; all four click ids report
        // through the adapter's child click listener.
        helper.setText(R.id.tv_share_device_name,item.name)
                    .setVisible(R.id.agree,item.shareState ==0)
                    .setVisible(R.id.refuse,item.shareState ==0)
                    .addOnClickListener(R.id.agree)
                    .addOnClickListener(R.id.refuse)
                    .addOnClickListener(R.id.delete)
                    .addOnClickListener(R.id.ll_share_agree)


    }
}
