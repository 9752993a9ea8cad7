package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener

/** The request is not made again after a token refresh; its caller handles the answer. */
open class ResourceRespListener : TokenRefreshListener() {
    override fun loadAgain() {
    }
}
