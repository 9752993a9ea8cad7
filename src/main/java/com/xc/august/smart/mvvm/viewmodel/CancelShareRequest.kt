/*
 * Deletes the share of device did using the cached access token; when the token listener asks for
 * a reload, it calls cancelShare(did, position) again.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.utils.TokenRefreshListener

suspend fun HomeViewModel.cancelShareRequest(did: String, position: Int) = RpcManager.getInstance()
    .deleteShare(UserCache.INSTANCE.accessToken, did, "",
        object : TokenRefreshListener() {

            override fun loadAgain() {
                cancelShare(did, position)
            }

        })
