/*
 * Fills one row per DeviceService with the first model picture, the device name and a service
 * block. With no service, the day and expired views are hidden and a not-bought message fills the
 * time view. With a service, the row shows remaining days and the validity date, plus an expired
 * marker only once expiry has passed.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.DeviceService
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.TimeFormat

class DeviceServiceAdapter(layoutResId: Int, data: MutableList<DeviceService>) : BaseQuickAdapter<DeviceService, BaseHolder>(layoutResId, data) {

    override fun convert(helper: BaseHolder, item: DeviceService) {

        // With an empty picture list, no image is loaded.
        if(item.device.modelPicList.isNotEmpty()) {
            helper.loadPic(R.id.device_service_image, item.device.modelPicList[0], item.device.modelCode)
        }

        helper.setText(R.id.device_service_name, item.device.name)

        if(item.service == null){
            helper.setVisible(R.id.device_service_day, false)
                .setVisible(R.id.device_service_expired, false)
                .setText(R.id.device_service_time, string(mContext, R.string.not_buy_service))
        }else{
            // Expiry is held in seconds: it is multiplied by 1000 for formatting and compared with
            // the current millis divided by 1000. At exactly the expiry second (5000 against 5000)
            // the marker therefore stays hidden.
            helper.setVisible(R.id.device_service_day, true)
                .setText(R.id.device_service_day, "${string(mContext, R.string.remaining_service_time)}：${TimeFormat.secToDay(item.service!!.serviceTimesec)}${string(mContext, R.string.day)}")
                .setText(R.id.device_service_time, "${string(mContext, R.string.the_period_of_validity)}：${TimeFormat.formatTimeYMD(item.service!!.serviceExpiredTimesec*1000)}")
                .setText(R.id.device_service_expired, "(${string(mContext, R.string.expired)})")
                .setVisible(R.id.device_service_expired, item.service!!.serviceExpiredTimesec < (System.currentTimeMillis()/1000))

        }
    }
}
