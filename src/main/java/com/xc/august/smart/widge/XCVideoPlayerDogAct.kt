/*
 * Sends an sfprActCtrl call for this player's did, with dogActListener handling the reply.
 */
package com.xc.august.smart.widge

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import iotsfpr.SfprActCtrl.Resp

fun XCVideoPlayer.dogActRequest(): Resp = RpcManager.getInstance().sfprActCtrl(
    UserCache.INSTANCE.accessToken,
    did,
    "",
    155,
    dogActListener(this)
)
