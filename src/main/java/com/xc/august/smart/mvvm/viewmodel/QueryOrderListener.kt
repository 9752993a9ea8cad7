/*
 * Captures the order id, price and unit at construction. loadAgain hands all three, in that order,
 * back to queryOrder on PayViewModel.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class QueryOrderListener(private val viewModel: PayViewModel, private val orderId: String, private val price: Float, private val unit: String, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.queryOrder(orderId, price, unit)
    }
}
