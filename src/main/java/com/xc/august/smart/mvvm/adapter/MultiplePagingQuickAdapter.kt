/*
 * Multi-type list adapter that appends pages of items. It ends load-more by comparing the pages
 * loaded with a known item total, counting 15 items per page.
 */
package com.xc.august.smart.mvvm.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class MultiplePagingQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(
    data: MutableList<T>?,
    var total: Long,
) :
    BaseMultiItemQuickAdapter<T, K>(
        data
    ) {

    open fun loadMoreData(data: MutableList<T>, page: Int) {
        // 添加真正的数据
        if (data.isNotEmpty()) {
            super.addData(data)
        }
        // 每页 15 条，已加载到总数时结束加载更多
        if (page * 15 >= total) {
            loadMoreEnd()
        } else {
            loadMoreComplete()
        }
    }

    override fun setNewData(data: MutableList<T>?) {
        if (data.isNullOrEmpty()) {
            super.setNewData(ArrayList())
        } else {
            super.setNewData(data)
        }
    }

    open fun setNewDataAndTotal(data: MutableList<T>?, t: Long) {
        total = t
        if (!data.isNullOrEmpty()) {
            super.setNewData(data)
            // A total of 15 or less fits in one page, so no further load is requested.
            if (total <= 15L) {
                loadMoreEnd()
            }
        } else {
            super.setNewData(ArrayList())
        }
    }

}
