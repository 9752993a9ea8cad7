package com.xc.august.smart.utils

import android.util.Log
import com.bradalia.lib.util.logE
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.xc.august.smart.entries.Uxcpp
import kotlinx.coroutines.delay

internal suspend fun onConnectFailCoroutine(socket: BleSocket) {
    socket.bleConnChannel.emit(BleConnState.Fail)
}

/**
 * The device's replies come as notifications, so they are subscribed to before Connect is
 * reported and the first command is written.
 */
internal suspend fun onConnectSuccessCoroutine(bleDevice: BleDevice, socket: BleSocket) {
    delay(100)
    BleManager.getInstance().notify(
        bleDevice,
        socket.uuid_service.toString(),
        socket.uuid_notify.toString(),
        socket.notifyCallback
    )
    delay(200)
    socket.bleConnChannel.emit(BleConnState.Connect)
}

internal suspend fun onDisConnectedCoroutine(socket: BleSocket) {
    socket.bleConnChannel.emit(BleConnState.DisConnect)
}

/**
 * A reply carries the answered command first in its command list; a reply without one counts as
 * a failed write.
 */
internal suspend fun packPackCoroutine(uxcpp: Uxcpp, socket: BleSocket) {
    val cmd = uxcpp.ppiotcmd.cmds.firstOrNull()
    socket.bleWriteChannel.emit(if (cmd != null) BleWriteState.Success(cmd) else BleWriteState.Fail)
}

/**
 * Decodes each notification into the reply JSON and hands it to the socket.
 */
internal class NotifyCallback(private val socket: BleSocket) : BleNotifyCallback() {
    override fun onNotifySuccess() {
        Log.e("msg", "onNotifySuccess")
    }

    override fun onNotifyFailure(exception: BleException) {
        Log.e("msg", "onNotifyFailure  $exception")
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        try {
            val json = socket.bleUtil.decode(frame(data))
            logE("receive json = $json")
            if (json != "null") {
                socket.packPack(json)
            }
        } catch (e: Exception) {
            logE("json error $e")
        }
    }

    /**
     * The third byte is the payload length: the frame is the 3-byte header plus the payload, or
     * the whole notification when that does not fit.
     */
    private fun frame(data: ByteArray): ByteArray {
        val dataLen = if (data.size > 2) data[2].toInt().and(0xff) else 0
        return if (dataLen > 0 && dataLen + 3 <= data.size) data.copyOfRange(0, dataLen + 3) else data
    }
}

internal class BleWriteResultCallback : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        Log.e("msg", "onWriteSuccess $current/$total")
    }

    override fun onWriteFailure(exception: BleException?) {
        Log.e("msg", "onWriteFailure $exception")
    }
}
