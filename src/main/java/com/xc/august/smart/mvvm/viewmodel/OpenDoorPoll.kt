/*
 * Sends an internet unlock request, waits five seconds and reads the device's report, then polls
 * the server's event list every two seconds if the device gave no answer. The result is "success",
 * an error message, or an empty string.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.utils.ErrorCode
import iotpublic.IotMixList.QueryDevice
import kotlinx.coroutines.delay

//开锁-调用互联网开锁接口后轮询服务器和设备端是否开锁成功
suspend fun openDoorPoll(did: String, model: IPCViewModel): String {
    // Milliseconds here, while event timestamps are seconds; only events within 30 seconds of this
    // start count.
    val tStart = System.currentTimeMillis()
    //RPC请求
    RpcManager.getInstance()
        .sLCtrl(UserCache.INSTANCE.accessToken, did, "", 1,
            OpenDoorListener(model, model.mApplication))

    //设备端开锁流程
    delay(5000)
    val respOpenDoor = RpcManager.getInstance().iotPBarGet(
        UserCache.INSTANCE.accessToken,
        did,
        "",
        0,
        0x102,
        OpenDoorRetryRespRefreshListener()
    )
    var res: String = ""
    if (respOpenDoor.pintList.size >= 4) {
        // The fourth value is the status: 100 gives "success", 101 looks up a message from the
        // fifth value, and anything else leads to polling.
        when (respOpenDoor.pintList[3].toInt()) {
            100 -> {
                res = "success"
            }
            101 -> {
                res = if (respOpenDoor.pintList.size > 4) ErrorCode.getMsgStrByErrorCode(respOpenDoor.pintList[4].toInt(), model.mApplication) else ""
            }
            else -> {
                res = ""
            }
        }
    }
    //设备端已返回开锁结果则直接返回，不再轮询服务器
    if (res != "") {
        return res
    }

    //服务器轮询开锁结果
    var i = 0
    while (true) {
        val ret = RpcManager.getInstance()
            .iotMixList(
                UserCache.INSTANCE.accessToken,
                1,
                1,
                mutableListOf(QueryDevice.newBuilder().setDid(did).setSdid("").build()),
                0,
                0,
                0,
                mutableListOf(66, 67),
                listOf(0x80.toLong()),
                listOf(),
                OpenDoorMixListener(model.mApplication)
            )
        val first = ret.itemsList.firstOrNull()
        if (first != null) {
            // timestamp is in seconds, tStart in milliseconds
            if (first.timestamp >= tStart / 1000 && first.timestamp - tStart / 1000 < 30) {
                //开锁成功
                res = "success"
                // Setting i to 15 skips the delay and ends the loop after this pass.
                i = 15
            }
        }
        // With no match, the loop makes 13 queries with 12 two-second delays, then returns an
        // empty string.
        if (i < 12) {
            delay(2000)
        }
        i++
        if (i > 12) {
            break
        }
    }
    return res
}
