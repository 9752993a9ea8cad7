/*
 * Renders wallet services in a paged list. Each row shows the product picture, name, service type
 * with its duration in days, and an expiry date coloured by how soon it arrives. A renew button is
 * shown unless the order type is 6, and its clicks are reported to the owner.
 */
package com.xc.august.smart.mvvm.adapter

import com.xc.august.smart.R
import com.xc.august.smart.entries.WalletService
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.TimeFormat

/**
 * 钱包服务
 */
class WalletServiceAdapter(layoutId: Int, data: MutableList<WalletService>, total: Long) : PagingQuickAdapter<WalletService, BaseHolder>(layoutId, data, total) {
    override fun convert(helper: BaseHolder, item: WalletService) {
        // tip is the number of seconds left before expiry. Current millis are divided by 1000 to
        // match the expiry, which is in seconds. For example, three days left gives 259200.
        val tip: Long = (item.service.serviceExpiredTimesec - System.currentTimeMillis() / 1000)
        if (item.modelPicList.isNotEmpty())
            helper.loadPic(R.id.wallet_service_img, item.modelPicList[0], item.modelCode)
        // Only serviceType 1 gets the cloud-storage label, with serviceTimesec converted to days.
        // Any other type shows a fixed text.
        helper.setText(R.id.wallet_service_name, item.name)
                .setText(R.id.wallet_service_type, if (item.service.serviceType == 1) string(mContext, R.string.video_cloud_storage)+":${TimeFormat.secToDay(item.service.serviceTimesec)}${string(mContext,R.string.day)}" else "无效")
        // Expiry seconds are scaled to milliseconds before formatting. The colour is red when tip
        // ≤ 0, orange up to 604800 seconds (7 days), and green beyond that.
        helper.setText(R.id.wallet_service_time, string(mContext, R.string.wallet_expire_time)+"："+TimeFormat.formatTimeYMD(item.service.serviceExpiredTimesec * 1000))
                .setTextColor(R.id.wallet_service_time, if (tip <= 0) mContext.color(R.color.uniform_text_red_color) else if (tip <= 7 * 24 * 3600) mContext.color(R.color.uniform_text_orange_color) else mContext.color(R.color.uniform_text_green_color))
                .setVisible(R.id.wallet_service_renew,item.service.order.orderType!=6)
                .addOnClickListener(R.id.wallet_service_renew)
    }
}
