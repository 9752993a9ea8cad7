/*
 * Lists order records under section headers and loads them in pages. Headers show a clickable time
 * label, and rows show the SKU name, formatted creation time and paid price. loadMoreData appends
 * each page and closes the load-more cycle.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.entries.OrderInfoSection
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.TimeFormat

class ConsumeRecordAdaptar(layoutResId: Int, sectionId: Int, data: MutableList<OrderInfoSection>) :
        BaseSectionQuickAdapter<OrderInfoSection, BaseHolder>(layoutResId, sectionId, data) {
    override fun convert(helper: BaseHolder, item: OrderInfoSection) {
        helper.setText(R.id.wallet_consume_name, item.t.skus?.name)
                .setText(R.id.wallet_consume_time, TimeFormat.formatToMDHM(item.t.createTime.toLong() * 1000))
                .setText(R.id.wallet_consume_money, item.t.payPrice.toString())
    }

    override fun convertHead(helper: BaseHolder, item: OrderInfoSection) {
        helper.setText(R.id.time, (item.header)).addOnClickListener(R.id.time)
    }

    fun loadMoreData(data: MutableList<OrderInfoSection>?, end: Boolean) {
        data?.let {
            if (it.isNotEmpty())
                super.addData(it)
        }
        // The load-more state is settled even for null or empty data: end stops further paging,
        // and otherwise the next page may be requested.
        if (end) {
            loadMoreEnd()
        } else {
            loadMoreComplete()
        }

    }

}
