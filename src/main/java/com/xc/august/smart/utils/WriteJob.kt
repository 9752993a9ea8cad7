/*
 * Sends one command to the connected device. pinInt, a comma-separated list of integers, becomes
 * the parameters of a BaseCmdExec for command cid. That command is converted by ppiot, wrapped in
 * Uxcpp, serialized with the socket's Gson and encoded by its BleUtil. The resulting bytes are
 * written to the socket's service and write UUIDs in pieces of up to 20 bytes. Any exception along
 * the way is reported as BleWriteState.Fail on the socket's bleWriteChannel.
 */
package com.xc.august.smart.utils

import android.util.Log
import com.bradalia.lib.util.logE
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.smart.entries.Uxcpp
import com.xc.august.smart.extension.ppiot
import java.io.ByteArrayInputStream
import kotlinx.coroutines.delay

class WriteJob(
    private val pinInt: String,
    private val cid: Int,
    private val socket: BleSocket,
    private val bleDevice: BleDevice
) {
    suspend fun run() {
        try {
            val paramsList = ArrayList<Long>()
            if (pinInt.isNotEmpty()) {
                // "3,15" gives the parameters [3, 15], and an empty pinInt gives none. A
                // non-numeric part throws NumberFormatException, which ends in Fail.
                val arr = if (pinInt.contains(",")) pinInt.split(",") else mutableListOf(pinInt)
                paramsList.addAll(arrayListOf<Long>().apply {
                    arr.forEach {
                        add(it.toLong())
                    }
                })
            }
            val baseCmdExec = BaseCmdExec(cid, paramsList.toLongArray())
            val ppiotCmdExec = baseCmdExec.ppiot("")

            PpiotCmdExec(0, "", "", arrayOf(baseCmdExec), 0, System.currentTimeMillis(), true)
            val json = socket.gson.toJson(Uxcpp(ppiotCmdExec))
            logE("---> json = $json")
            val bytes = socket.bleUtil.encode(json)
            logE("---> size = ${bytes.size}")
            val bais = ByteArrayInputStream(bytes)
            var length: Int
            var writeBytes: ByteArray?
            writeBytes = ByteArray(20)
            // send the encoded payload in 20-byte chunks, pausing between writes
            while (bais.read(writeBytes).also { length = it } != -1) {
                // On the last pass read may return fewer than 20 bytes, so only length bytes are
                // copied; a 45-byte payload goes out as 20, 20 and 5 bytes.
                val writeTemp = ByteArray(length)
                System.arraycopy(writeBytes, 0, writeTemp, 0, length)
                BleManager.getInstance().write(
                    bleDevice, socket.uuid_service.toString(), socket.uuid_wirte.toString(), writeTemp, socket.bleWriteCallback
                )
                // delay suspends rather than blocks, so the main-dispatcher coroutine keeps other
                // work running between the chunk writes.
                delay(200)
            }
        } catch (e: Exception) {
            socket.bleWriteChannel.emit(BleWriteState.Fail)
            Log.e("msg", "e $e")
        }
    }
}
