/*
 * Sends an iotSwitchCtrl call for this player's did.
 */
package com.xc.august.smart.widge

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import iotpublic.IotSwitchCtrl.Resp

/**
 * Matches dogVibrationRequest except for passing 1 and dogCtrlListener.
 */
fun XCVideoPlayer.dogCtrlRequest(): Resp = RpcManager.getInstance().iotSwitchCtrl(
    UserCache.INSTANCE.accessToken,
    0,
    did,
    "",
    1,
    dogCtrlListener(this)
)
