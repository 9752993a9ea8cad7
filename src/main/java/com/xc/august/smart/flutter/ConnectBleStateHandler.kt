/*
 * Replies to a connectBle call with true only for Connect and false for DisConnect or Fail. It
 * then cancels the given scope, so the caller's collection stops after this single reply.
 */
package com.xc.august.smart.flutter

import com.bradalia.lib.util.logE
import com.xc.august.smart.utils.BleConnState
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * 连接蓝牙
 *
 * Connect bluetooth
 */
internal fun connectBleStateHandler(
    state: BleConnState,
    result: MethodChannel.Result,
    scope: CoroutineScope
) {
    logE("state ---> $state")
    //回调处理
    when (state) {
        BleConnState.Connect -> {
            result.success(true)
        }
        BleConnState.DisConnect -> {
            result.success(false)
        }
        BleConnState.Fail -> {
            result.success(false)
        }
    }
    //取消协程
    scope.cancel()
}
