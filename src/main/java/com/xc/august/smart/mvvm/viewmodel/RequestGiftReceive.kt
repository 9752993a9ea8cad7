/*
 * Claims a gift for the view model's device with the cached access token; the listener's loadAgain
 * retries through giftReceive with the same gift id.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.utils.TokenRefreshListener
import payment.PMGiftReceive.Resp

suspend fun IPCViewModel.requestGiftReceive(giftId: String): Resp {
    return RpcManager.getInstance().pmGiftReceive(
        UserCache.INSTANCE.accessToken,
        giftId,
        did!!,
        object : TokenRefreshListener() {
            override fun loadAgain() {
                giftReceive(giftId)
            }
        })
}
