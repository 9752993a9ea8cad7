/*
 * Connects to the named BLE device and suspends until the connection callback reports. Only on
 * Connect does it suspend again for the door-open write and return that write state. Otherwise it
 * returns null.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.flutter.BleEventChannel
import com.xc.august.smart.utils.BleConnState
import com.xc.august.smart.utils.BleWriteState
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun biometricOpenDoorBle(bleName: String): BleWriteState? {
    val result = suspendCoroutine<Boolean> { cont ->
        BleEventChannel.INSTANCE.connectBle(bleName) { connState ->
            when (connState) {
                BleConnState.Connect -> {
                    cont.resume(true)
                }

                BleConnState.DisConnect, BleConnState.Fail -> {
                    cont.resume(false)
                }
            }
        }
    }
    // DisConnect and Fail both end here, so no door-open write is sent.
    if (!result) return null
    return suspendCoroutine<BleWriteState> { cont ->
        BleEventChannel.INSTANCE.openDoorBle {
            cont.resume(it)
        }
    }
}
