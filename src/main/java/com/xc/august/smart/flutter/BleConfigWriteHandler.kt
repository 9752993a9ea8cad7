/*
 * Builds the reply to a config query from one BLE write state: a status string, and on success a
 * "data" map that names the first 13 values of the command's pint list. It sends that map once
 * through the MethodChannel result, then cancels the given scope so the collection feeding it
 * stops.
 */
package com.xc.august.smart.flutter

import com.bradalia.lib.util.logE
import com.xc.august.smart.utils.BleWriteState
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal fun bleConfigWriteHandler(
    state: BleWriteState,
    resultMap: HashMap<String, Any?>,
    result: MethodChannel.Result,
    scope: CoroutineScope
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
            val dMap = HashMap<String, Any?>()
            // A null pint or one with fewer than 13 entries still sets "data", but to an empty
            // map, so Flutter gets no keys rather than an error.
            if (state.cmd.pint != null && state.cmd.pint!!.size >= 13) {
                //当前配置值
                dMap["volume"] = state.cmd.pint!![0]//音量
                dMap["lock_mode"] = state.cmd.pint!![1]//锁模式
                dMap["screen_time"] = state.cmd.pint!![2]//锁屏时间
                dMap["quick_mode"] = state.cmd.pint!![3]///快速模式
                dMap["install_mode"] = state.cmd.pint!![4]//安装模式
                dMap["open_direct"] = state.cmd.pint!![5]//开门方向
                dMap["pause_time"] = state.cmd.pint!![6]//暂停时间
                dMap["motor_torque"] = state.cmd.pint!![7]//电机力度
                dMap["extension_timems"] = state.cmd.pint!![8]
                dMap["dual_check"] = state.cmd.pint!![9]//双重认证
                dMap["openlock1"] = state.cmd.pint!![10]
                dMap["openlock2"] = state.cmd.pint!![11]
                dMap["ding_volume"] = state.cmd.pint!![12]
            }
            resultMap["data"] = dMap
        }
    }
    // Cancelling right after the reply ends the collector, so a later state on the flow cannot
    // answer the same call again.
    result.success(resultMap)
    //取消协程
    scope.cancel()
}
