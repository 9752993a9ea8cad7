package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class GiftReceiveListener(private val viewModel: GiftReceiveViewModel, private val sub: Boolean, private val type: Int, private val token: String) : TokenRefreshListener() {
    override fun loadAgain() {
        viewModel.giftReceive(sub, type, token)
    }
}
