package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.utils.TokenRefreshListener

/** The request is not made again after a token refresh; its caller handles the answer. */
open class ToMsgRespListener(viewModel: HomeViewModel, did: String, name: String, config: ModeConfig) : TokenRefreshListener() {
    override fun loadAgain() {
    }
}
