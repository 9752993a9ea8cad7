/*
 * Stores the six payNotify arguments at construction and, in loadAgain, passes them back unchanged
 * and in the same order. It gives TokenRefreshListener no Application.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class PayNotifyListener(private val viewModel: PayViewModel, private val payType: Int, private val payInfo: String, private val orderId: String, private val price: Float, private val uint: String) : TokenRefreshListener() {
    override fun loadAgain() {
        viewModel.payNotify(payType, payInfo, orderId, price, uint)
    }
}
