/*
 * Replies to a setProcessSet write with a status and, on success, a "process" value read from the
 * command's pint list. It then cancels the given scope so the collection ends after this one
 * reply.
 */
package com.xc.august.smart.flutter

import com.xc.august.smart.utils.BleWriteState
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal fun setProcessWriteHandler(
    state: BleWriteState,
    resultMap: HashMap<String, Any?>,
    result: MethodChannel.Result,
    scope: CoroutineScope,
) {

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
            // Only a null pint falls back to 0L; otherwise the fourth element, at index 3, is
            // sent.
            resultMap["process"] = state.cmd.pint?.get(3) ?: 0L
        }

    }
    //处理返回
    result.success(resultMap)
    //取消协程
    scope.cancel()
}
