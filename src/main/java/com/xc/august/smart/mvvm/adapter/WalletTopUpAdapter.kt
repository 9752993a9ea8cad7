/*
 * Shows balance bill records grouped in sections. Header rows show a time label that reports
 * clicks, and item rows show the record's description, time and amount. loadMoreData appends a
 * page, then tells the load-more footer whether more pages follow.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.BalanceBillInfoSection
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.TimeFormat

class WalletTopUpAdapter(layoutId: Int, sectionId: Int, data: List<BalanceBillInfoSection>) : BaseSectionQuickAdapter<BalanceBillInfoSection, BaseHolder>(layoutId, sectionId, data) {

    override fun convertHead(helper: BaseHolder, item: BalanceBillInfoSection) {
        helper.setText(R.id.time,item.header)
                .addOnClickListener(R.id.time)
    }

    override fun convert(helper: BaseHolder, item: BalanceBillInfoSection) {
        // lastTime is in seconds and is scaled to milliseconds before formatting, and value is
        // shown with its plain toString form.
        helper.setText(R.id.wallet_consume_name, item.t.balanceExt)
                .setText(R.id.wallet_consume_time, TimeFormat.formatToMDHM(item.t.lastTime * 1000))
                .setText(R.id.wallet_consume_money, item.t.value.toString())
    }
    /**
     * A null or empty page appends nothing, but the load-more state is still settled as ended or
     * complete.
     */
    fun loadMoreData(data :List<BalanceBillInfoSection>?,end : Boolean){
        if (!data.isNullOrEmpty()){
            super.addData(data)
        }
        if (end){
            // Pass end = true only for the last page. After loadMoreEnd, no further load-more
            // requests are made.
            loadMoreEnd()
        }else{
            loadMoreComplete()
        }

    }

}
