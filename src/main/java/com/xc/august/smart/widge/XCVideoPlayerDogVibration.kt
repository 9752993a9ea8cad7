/*
 * Sends an iotSwitchCtrl call for this player's did and returns its Resp, with
 * dogVibrationListener as callback.
 */
package com.xc.august.smart.widge

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import iotpublic.IotSwitchCtrl.Resp

fun XCVideoPlayer.dogVibrationRequest(): Resp = RpcManager.getInstance().iotSwitchCtrl(
    UserCache.INSTANCE.accessToken,
    0, did, "", 2,
    dogVibrationListener(this)
)
