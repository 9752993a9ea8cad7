package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.core.content.ContextCompat
import com.xc.august.smart.R

/**
 * A list with pull-to-refresh and load-more: a RecyclerView inside a SwipeRefreshLayout. The
 * owner sets what refresh and load-more do, hands in the adapter and ends the refresh with
 * onRefreshEnd.
 */
class SwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val recyclerView = RecyclerView(context)
    private var loadMore: (() -> Unit)? = null

    val adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter

    init {
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setColorSchemeColors(ContextCompat.getColor(context, R.color.uniform_bg_blue_color))
    }

    fun setRefresh(refresh: () -> Unit) {
        setOnRefreshListener { refresh() }
    }

    fun setLoadMore(loadMore: () -> Unit) {
        this.loadMore = loadMore
        (recyclerView.adapter as? BaseQuickAdapter<*, *>)?.let { bindLoadMore(it) }
    }

    fun onRefreshEnd() {
        isRefreshing = false
    }

    /**
     * Shows the adapter's items. noMore and hasLoadMoreBtn mark the list as complete (load-more
     * ends, footView goes below the last item); emptyView shows while the list is empty, when
     * needEmpty.
     */
    fun setAdapter(
        adapter: BaseQuickAdapter<*, *>,
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
        hasLoadMoreBtn: Boolean = false,
        emptyView: View? = null,
        needEmpty: Boolean = true,
        noMore: Boolean = false,
        footView: View? = null
    ) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        bindLoadMore(adapter)
        if (emptyView != null && needEmpty) adapter.setEmptyView(emptyView)
        if (noMore || hasLoadMoreBtn) {
            adapter.loadMoreEnd()
            if (footView != null) adapter.addFooterView(footView)
        }
    }

    fun setGridAdapter(
        adapter: BaseQuickAdapter<*, *>,
        layoutManager: GridLayoutManager,
        hasLoadMoreBtn: Boolean = false,
        emptyView: View? = null
    ) {
        setAdapter(adapter, layoutManager, hasLoadMoreBtn, emptyView)
    }

    private fun bindLoadMore(adapter: BaseQuickAdapter<*, *>) {
        val loadMore = loadMore ?: return
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMore()
            }
        }, recyclerView)
    }
}
