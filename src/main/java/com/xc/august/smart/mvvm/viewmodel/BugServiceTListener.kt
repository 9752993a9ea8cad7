package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class BugServiceTListener(private val viewModel: WalletServiceViewModel, private val load: Boolean, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.getBugService(load)
    }
}
