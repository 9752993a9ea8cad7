/*
 * List adapter that pages without using its total: each loadMoreData call appends a non-empty page
 * and keeps loading, while a null or empty page ends load-more.
 */
package com.xc.august.smart.mvvm.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class PagingQuickAdapter<T, K : BaseViewHolder>(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>?,
    var total: Long,
) :
    BaseQuickAdapter<T, K>(
        layoutResId,
        data
    ) {

    fun loadMoreData(data: MutableList<T>?) {
        if (!data.isNullOrEmpty()) {
            super.addData(data)
        }
        if (!data.isNullOrEmpty()) {
            loadMoreComplete()
        } else {
            loadMoreEnd()
        }
    }

    override fun setNewData(data: MutableList<T>?) {
        // Null or empty input is swapped for a new ArrayList, so the base class is never given
        // null.
        if (data.isNullOrEmpty()) {
            super.setNewData(ArrayList())
        } else {
            super.setNewData(data)
        }
    }

    open fun setNewDataAndTotal(data: MutableList<T>?) {
        if (!data.isNullOrEmpty()) {
            super.setNewData(data)
        } else {
            super.setNewData(ArrayList())
            // An empty first page ends load-more at once.
            loadMoreEnd()
        }
    }
}
