/*
 * Keeps name, orderId and did exactly as given, nulls included. loadAgain passes them unchanged to
 * renew on WalletServiceViewModel, which repeats the renewal request.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class RenewListener(private val viewModel: WalletServiceViewModel, private val name: String, private val orderId: String?, private val did: String?, mApplication: Application) : TokenRefreshListener(mApplication) {
    override fun loadAgain() {
        viewModel.renew(name, orderId, did)
    }
}
