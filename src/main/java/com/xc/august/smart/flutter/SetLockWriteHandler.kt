/*
 * Maps a write state to a reply that holds only a "status" key ("fail", "disConnect" or "sucuess")
 * and sends it as the setLock result. It then cancels the given scope so no later state answers
 * the same call.
 */
package com.xc.august.smart.flutter

import com.bradalia.lib.util.logE
import com.xc.august.smart.utils.BleWriteState
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal fun setLockWriteHandler(
    state: BleWriteState,
    resultMap: HashMap<String, Any?>,
    result: MethodChannel.Result,
    scope: CoroutineScope,
) {

    logE("ble write state $state")
    //处理返回
    when (state) {
        BleWriteState.Fail -> {
            resultMap["status"] = "fail"
        }
        BleWriteState.DisConnect -> {
            resultMap["status"] = "disConnect"
        }
        is BleWriteState.Success -> {
            resultMap["status"] = "sucuess"
        }
    }
    //处理返回
    result.success(resultMap)
    //取消协程
    scope.cancel()
}
