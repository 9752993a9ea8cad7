/*
 * Opens a door over Bluetooth: it sends an unlock check with a double-MD5 password hash, then
 * connects to the device's BLE address and, if connected, sends the open command, all within eight
 * seconds.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.flutter.BleEventChannel
import com.xc.august.smart.utils.BleConnState
import com.xc.august.smart.utils.BleWriteState
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun openDoorBle(pwd: String, model: IPCViewModel): BleWriteState? {
    RpcManager.getInstance()
        .unlockCheck(
            UserCache.INSTANCE.accessToken,
            2,
            Encrypt.getStringMD5(Encrypt.getStringMD5(pwd) + UserCache.INSTANCE.userId),
            OpenDoorBleListener(model, pwd, model.mApplication)
        )
    // The BLE address is the first element of the device's Wi-Fi config, and is empty if there is
    // none.
    val w = IpcConfigHelper.INSTANCE.getWifiConfV2(model.did.orEmpty())
    val mac = w?.first.orEmpty()
    // Exceeding 8000 ms throws TimeoutCancellationException rather than returning null.
    return withTimeout(8000L) {
        val conn = suspendCancellableCoroutine<Boolean>{
            BleEventChannel.INSTANCE.connectBle(mac) { state ->
                when (state) {
                    BleConnState.Connect-> {
                        it.resume(true)
                    }
                    BleConnState.DisConnect,BleConnState.Fail -> {
                        it.resume(false)
                    }
                }
            }
        }
        // A disconnect or failure returns null without sending the open command.
        if (!conn) return@withTimeout null
        suspendCancellableCoroutine<BleWriteState> {
            BleEventChannel.INSTANCE.openDoorBle{ opState ->
                it.resume(opState)
            }
        }
    }
}
