package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener
import kotlinx.coroutines.CoroutineScope

/** The request is not made again after a token refresh; its caller handles the answer. */
open class DeviceListCallback(viewModel: HomeViewModel, loding: Boolean, returning: Boolean, coroutine: CoroutineScope, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
    }
}
