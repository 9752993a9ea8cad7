/*
 * Retries receiving the same gift on the given model when a token refresh calls loadAgain.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener

/**
 * 令牌刷新后重新领取礼品
 */
class GiftReceiveRefreshListener(private val model: BaseIPCViewModel, private val giftId: String) :
    TokenRefreshListener() {
    override fun loadAgain() {
        model.giftReceive(giftId)
    }
}
