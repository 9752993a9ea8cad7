/*
 * Sends an unlock check and a lock control request, waits five seconds, then reads the device
 * status list. Four or more entries decide the result directly, and fewer fall back to polling the
 * event list for a recent event. The function returns "success", an error message, or an empty
 * string.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.net.api.base.RpcManager
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.TokenRefreshListener
import iotpublic.IotMixList.QueryDevice
import kotlinx.coroutines.delay

suspend fun IPCViewModel.requestOpenDoor(pwd: String, did: String): String {
    // This is in milliseconds; the polling branch divides it by 1000 to compare it with event
    // timestamps.
    val now = System.currentTimeMillis()
    val unlockCheckResp = RpcManager.getInstance().unlockCheck(
        UserCache.INSTANCE.accessToken,
        2, Encrypt.getStringMD5(Encrypt.getStringMD5(pwd) + UserCache.INSTANCE.userId),
        OpenDoorUnlockCheckListener(this@requestOpenDoor, pwd,mApplication)
    )

    val sLCtrlResp = RpcManager.getInstance().sLCtrl(UserCache.INSTANCE.accessToken, did, "", 1,
        OpenDoorSLCtrlListener(this@requestOpenDoor, pwd,mApplication)
    )
    // 间隔请求
    delay(5_000)
    var finalMsg: String

    val iotPBarGetResp = RpcManager.getInstance()
        .iotPBarGet(UserCache.INSTANCE.accessToken, did, "", 0, 258,
            object : TokenRefreshListener() {
                override fun loadAgain() {
                }
            })

    // Entry 3 is the status. 100 gives success, and 101 looks up the error code in entry 4 if
    // present. Any other value gives an empty string.
    if (iotPBarGetResp.pintList.size >= 4) {
        when (iotPBarGetResp.pintList[3].toInt()) {
            100 -> {
                finalMsg = "success"
            }
            101 -> {
                finalMsg = if (iotPBarGetResp.pintList.size > 4)
                    ErrorCode.getMsgStrByErrorCode(iotPBarGetResp.pintList[4].toInt(), mApplication)
                else ""
            }
            else -> {
                finalMsg = ""
            }
        }
    } else {
        // Poll the event list until a recent event shows up
        var count = 0
        finalMsg = ""
        // At most 13 polls run (count 0 to 12) with no pause between them; a hit sets count to 15,
        // so the increment ends the loop.
        do {
            val queryDevice =
                QueryDevice.newBuilder().setDid(did).setSdid("").build()
            val result = RpcManager.getInstance().iotMixList(
                UserCache.INSTANCE.accessToken,
                1,
                1,
                mutableListOf(queryDevice),
                0,
                0,
                0,
                mutableListOf(66, 67),
                listOf(129L), listOf(),

                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                    }
                }
            )
            val firstOrNull =
                result.itemsList.firstOrNull()
            // Only the first item counts. Example: now 5_000_500 ms is 5_000 s, so an event at
            // 5_010 passes, but 4_999 and 5_030 fail.
            firstOrNull?.let {
                // 时间在30s内
                // timestamp is in seconds, now in milliseconds
                if (it.timestamp >= now / 1000 && it.timestamp - now / 1000 < 30) {
                    finalMsg = "success"
                    count = 15
                }
            }
            count++
        } while (count <= 12)

    }
    // Empty when no branch found success.
    return finalMsg
}
