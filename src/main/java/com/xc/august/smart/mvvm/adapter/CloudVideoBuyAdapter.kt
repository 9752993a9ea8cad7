/*
 * Renders cloud-storage SKUs as purchase rows. Each row shows the name, the retention and service
 * periods formatted by extension functions, the price prefixed with the currency unit and an HTML
 * description. Taps on its buy button go to the adapter's child-click listener.
 */
package com.xc.august.smart.mvvm.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.Currency
import com.xc.august.smart.entries.SkuGood
import com.xc.august.smart.extension.keepTime
import com.xc.august.smart.extension.serviceTime
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.TimeFormat

class CloudVideoBuyAdapter(layoutResId: Int, data: MutableList<SkuGood>, val type: Int) :
        BaseQuickAdapter<SkuGood, BaseHolder>(layoutResId, data) {
    var cur: SkuGood? = null

    override fun convert(helper: BaseHolder, item: SkuGood) {
        TimeFormat.secToDay(item.sku.keepTimesec.toLong())
        val holder = helper.setText(R.id.cloud_name, item.sku.name)
                .setText(R.id.cloud_file_time, item.sku.keepTimesec.keepTime(mContext))
                .setText(R.id.cloud_money, "${Currency.getUnit(item.sku.unit)}${item.sku.price}")
                .setText(R.id.cloud_tip, Html.fromHtml(item.des?.des ?: ""))
                .setText(R.id.cloud_keep, item.sku.serviceTimesec.serviceTime(mContext))
                .addOnClickListener(R.id.cloud_buy)
        // Entries flagged update label the button as a service update, and all others as a
        // purchase.
        holder.setText(R.id.cloud_buy, if (item.update) mContext.string(R.string.update_service) else mContext.string(R.string.buy))
    }

    fun keepTime(time: Int): String {
        return when (time) {
            // Seconds map exactly: 604800 is 7 × 86400, 1296000 is 15 days, and 2592000 (30 days)
            // reads as one month. Any other value returns the literal None.
            604800 -> "7 ${mContext.string(R.string.day)}"
            1296000 -> "15 ${mContext.string(R.string.day)}"
            2592000 -> "1 ${mContext.string(R.string.month)}"
            else -> "None"
        }
    }

}
