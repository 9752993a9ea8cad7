/*
 * Wraps an adapter item-click listener so that a click coming within 1500 ms of the last forwarded
 * click is dropped and only logged.
 */
package com.xc.august.smart.utils

import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 *  @Description: 防止多次点击
 **/
class BaseQuickClickListener(private val click: BaseQuickAdapter.OnItemClickListener?) :
    BaseQuickAdapter.OnItemClickListener {
    var lastTime: Long = 0

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // lastTime starts at 0, so the first click passes. With a forwarded click at t, a click at
        // t+1000 is dropped, and one at t+1600 is forwarded and starts a new window.
        if (System.currentTimeMillis().minus(lastTime) > 1500) {
            lastTime = System.currentTimeMillis()
            click?.onItemClick(adapter, view, position)
            return
        }
        Log.d("msg", "\u9632\u6b62\u591a\u6b21\u70b9\u51fb")
    }
}
