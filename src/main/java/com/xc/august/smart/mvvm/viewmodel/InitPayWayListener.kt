package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class InitPayWayListener(private val viewModel: PayViewModel, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.initPayWay()
    }
}
