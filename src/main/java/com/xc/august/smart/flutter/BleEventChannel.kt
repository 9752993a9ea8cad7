/*
 * Bridges a Flutter method channel to a single BleSocket. Each incoming call launches a coroutine
 * on a shared main scope, which starts a scan, a disconnect or a write and then collects the
 * matching state flow. A handler replies once for each call and cancels the collecting scope. The
 * three write calls and getBleConfig are wrapped in a 5000 ms timeout that replies with a TIMEOUT
 * error if no state arrives. "eventToNative" calls go to listeners kept by event key. initChannel
 * must run before any call, since it registers this handler and initialises the socket.
 */
package com.xc.august.smart.flutter

import android.app.Application
import com.bradalia.lib.util.logE
import com.xc.august.smart.utils.BleConnState
import com.xc.august.smart.utils.BleSocket
import com.xc.august.smart.utils.BleWriteState
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.collectLatest

/**
 * 与flutter通信
 *
 * With flutter communication
 */
class BleEventChannel : MethodChannel.MethodCallHandler {
    companion object {
        /**
         * A single lazily created instance; SYNCHRONIZED lets only one thread create it.
         */
        val INSTANCE: BleEventChannel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BleEventChannel()
        }
    }

    private var channel: MethodChannel? = null

    val ble = BleSocket()

    /**
     * Milliseconds, used by withTimeout and withTimeoutOrNull below.
     */
    val timeout: Long = 5000

    /**
     * Lists of listeners keyed by eventKey, read when Flutter sends "eventToNative"; a key with no
     * entry is ignored once the reply is sent.
     */
    private val listenersTable = HashMap<String, LinkedList<XCEventListener>>()

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so a failing launch does not
     * cancel the others.
     */
    val scope: CoroutineScope = MainScope()

    //初始化
    fun initChannel(messenger: BinaryMessenger, application: Application) {
        // The Dart side must open a channel with this same name, or its calls never reach
        // onMethodCall.
        channel = MethodChannel(messenger, "com.xcthings.bluetooth.message").apply {
            this.setMethodCallHandler(this@BleEventChannel)
        }
        ble.init(application)
    }

    //flutter --> native 回调
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        val method = call.method ?: ""
        // Null arguments stay null; an argument that is not a map would fail this cast.
        var arguments: Map<String, Any?>? = call.arguments as Map<String, Any?>?

        logE("method = $method")
        when (method) {
            //连接设备
            "connectBle" -> {
                // No timeout here, so the reply waits until the socket emits a connection state;
                // connectBleStateHandler answers the first state and cancels this launch.
                scope.launch {
                    val bleName = (arguments?.get("bleName") ?: "") as String
                    //开始扫描
                    ble.startScan(bleName = bleName)
                    ble.bleConnChannel.collectLatest {
                        connectBleStateHandler(it, result, this)
                    }
                }
            }
            //断开蓝牙
            "disConnectBle" -> {
                scope.launch {
                    //断开
                    ble.disConnect()
                    // Connect means the link is still up, so false; DisConnect and Fail both count
                    // as disconnected, so true.
                    ble.bleConnChannel.collectLatest {
                        when (it) {
                            BleConnState.Connect -> {
                                result.success(false)
                            }
                            BleConnState.DisConnect -> {
                                result.success(true)
                            }
                            BleConnState.Fail -> {
                                result.success(true)
                            }
                        }
                        // Here this is the launch scope, so only the first state after the
                        // disconnect gets a reply.
                        this.cancel()
                    }
                }
            }
            //查询配置
            "getBleConfig" -> {
                scope.launch {
                    // Filled by bleConfigWriteHandler, which adds "status" and, on success,
                    // "data".
                    val resultMap = HashMap<String, Any?>()
                    //发送指令
                    ble.write(cmd = 290, pInt = "")
                    // If no state arrives in time, withTimeoutOrNull returns null and an error
                    // is sent as the reply.
                    withTimeoutOrNull(timeout) {
                        ble.bleWriteChannel.collectLatest {
                            // Here this is the withTimeoutOrNull scope; cancelling it ends the
                            // collection and the launch.
                            bleConfigWriteHandler(it, resultMap, result, this)
                        }
                    } ?: result.error("TIMEOUT", "No reply from lock", null)
                }
            }
            //开锁
            "setLock" -> {
                // cid is a string that is parsed to the command number inside the launch, e.g.
                // "258" gives cmd 258; pinInt is passed to the socket as is.
                val cid = if (arguments?.get("cid") == null) "" else arguments?.get("cid") as String
                val pInt =
                    if (arguments?.get("pinInt") == null) "" else arguments?.get("pinInt") as String
                logE("cid $cid pInt = $pInt")

                scope.launch {
                    //发送指令
                    ble.write(cmd = cid.toInt(), pInt = pInt)
                    val resultMap = HashMap<String, Any?>()

                    // Same pattern as getBleConfig: the handler replies and cancels, and a null
                    // from the timeout sends TIMEOUT.
                    withTimeoutOrNull(timeout) {
                        ble.bleWriteChannel.collectLatest {
                            setLockWriteHandler(it, resultMap, result, this)
                        }
                    } ?: result.error("TIMEOUT", "No reply from lock", null)
                }
            }
            //进度
            "setProcessSet" -> {
                // Same shape as setLock; on success setProcessWriteHandler adds a "process" value
                // to the reply.
                val cid = if (arguments?.get("cid") == null) "" else arguments?.get("cid") as String
                val pInt =
                    if (arguments?.get("pinInt") == null) "" else arguments?.get("pinInt") as String
                logE("cid $cid pInt = $pInt")
                scope.launch {
                    //发送指令
                    ble.write(cmd = cid.toInt(), pInt = pInt)
                    val resultMap = HashMap<String, Any?>()
                    withTimeoutOrNull(timeout) {
                        ble.bleWriteChannel.collectLatest {
                            setProcessWriteHandler(it, resultMap, result, this)
                        }
                    } ?: result.error("TIMEOUT", "No reply from lock", null)
                }
            }
            //删除用户
            "setLockDelUser" -> {
                // Same shape again; setLockDelUserWriteHandler adds "process", or -1L when the
                // lock returns no values.
                val cid = if (arguments?.get("cid") == null) "" else arguments?.get("cid") as String
                val pInt =
                    if (arguments?.get("pinInt") == null) "" else arguments?.get("pinInt") as String
                logE("cid $cid pInt = $pInt")
                scope.launch {
                    //发送指令
                    ble.write(cmd = cid.toInt(), pInt = pInt)
                    val resultMap = HashMap<String, Any?>()
                    withTimeoutOrNull(timeout) {
                        ble.bleWriteChannel.collectLatest {
                            setLockDelUserWriteHandler(it, resultMap, result, this)
                        }
                    } ?: result.error("TIMEOUT", "No reply from lock", null)
                }
            }
            else -> {
                logE("not support $method,wait add...")
                // "eventToNative" also lands in this branch but is answered below, so it must not
                // get a notImplemented reply as well.
                if (method != "eventToNative") result.notImplemented()
            }
        }

        //自定义方法
        if (method == "eventToNative"){
            // Replacing null gives the lookups below a non-null map to read from.
            if (arguments == null){
                arguments = HashMap()
            }
            val eventKey = arguments["eventKey"] as String
            val args = arguments["args"] as Map<Any, Any>
            // Flutter gets its null reply before any listener runs; listeners then get the key and
            // args in list order.
            result.success(null)
            val listeners = listenersTable[eventKey] ?: return
            for (listener in listeners){
                listener.onEvent(eventKey, args)
            }
        }
    }

    /**
     * 连接蓝牙
     *
     * connect ble
     */
    fun connectBle(bleName: String, block: (BleConnState) -> Unit) {
        // A native form of connectBle: the first connection state goes to block, then the launch
        // is cancelled; there is no timeout.
        scope.launch {
            //开始扫描
            ble.startScan(bleName = bleName)
            ble.bleConnChannel.collectLatest {
                block(it)
                this.cancel()
            }
        }
    }

    /**
     * 释放
     *
     * release
     */
    fun releaseBle() {
        ble.release()
    }

    /**
     * 快速开门
     *
     * open door
     */
    fun openDoorBle(block: (BleWriteState) -> Unit) {
        // Command 258 with "1" is the quick door opening. If no state arrives within 5000 ms,
        // withTimeout cancels the launch and block is never called.
        scope.launch {
            //快速开门
            ble.write(cmd = 258, pInt = "1")
            withTimeout(timeout) {
                ble.bleWriteChannel.collectLatest {
                    block(it)
                    // Cancels the withTimeout scope, which ends the collection after the first
                    // state.
                    this.cancel()
                }
            }
        }
    }
}
