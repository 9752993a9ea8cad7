/*
 * Sends one of three RPCs for this player's did, chosen by type, passing code and a listener that
 * also receives type and code.
 */
package com.xc.august.smart.widge

import com.google.protobuf.GeneratedMessageV3
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache

fun XCVideoPlayer.makeDogRequest(type: Int, code: Int): GeneratedMessageV3 {

    // 5 and 7 pick sfprTrackCtrl and sfprSpeedCtrl; every other type falls to filePlay.
    return when (type) {
        5 -> RpcManager.getInstance().sfprTrackCtrl(
            UserCache.INSTANCE.accessToken,
            did,
            "",
            code.toLong(),
            makeDogTrackListener(this, type, code)
        )
        7 -> RpcManager.getInstance().sfprSpeedCtrl(
            UserCache.INSTANCE.accessToken,
            did,
            "",
            code.toLong(),
            makeDogSpeedListener(this, type, code)
        )
        else -> RpcManager.getInstance().filePlay(
            UserCache.INSTANCE.accessToken,
            did,
            "",
            2, code.toString(),
            makeDogFileListener(this, type, code)
        )
    }
}
