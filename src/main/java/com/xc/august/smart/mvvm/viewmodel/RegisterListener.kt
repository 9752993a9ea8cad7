package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** The request is not made again after a token refresh; its caller handles the answer. */
open class RegisterListener(app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
    }
}
