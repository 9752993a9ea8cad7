/*
 * Builds the reply to a delete-user write: a status from the write state and, on success, a
 * "process" value taken from the command's pint. It replies once and then cancels the collecting
 * scope.
 */
package com.xc.august.smart.flutter

import com.bradalia.lib.util.logE
import com.xc.august.smart.utils.BleWriteState
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal fun setLockDelUserWriteHandler(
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
            // A null or empty pint gives -1L; otherwise the first element is used, e.g. a pint
            // starting with 5 gives 5.
            resultMap["process"] = if (state.cmd.pint?.isEmpty() != false) -1L else state.cmd.pint?.get(0) ?: -1L
            resultMap["status"] = "sucuess"
        }
    }
    //处理返回
    result.success(resultMap)
    //取消协程
    scope.cancel()
}
