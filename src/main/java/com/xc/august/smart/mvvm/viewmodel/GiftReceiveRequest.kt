/*
 * Receives a gift with the cached access token and the model's did, retrying through
 * GiftReceiveRefreshListener.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache

import payment.PMGiftReceive.Resp

/**
 * 领取礼品
 */
suspend fun requestGiftReceive(model: BaseIPCViewModel, giftId: String): Resp {
    // did!! throws when the model has no did, so it must be set before calling.
    return RpcManager.getInstance().pmGiftReceive(
        UserCache.INSTANCE.accessToken,
        giftId,
        model.did!!,
        GiftReceiveRefreshListener(model, giftId)
    )
}
