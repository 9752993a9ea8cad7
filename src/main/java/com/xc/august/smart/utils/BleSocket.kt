/*
 * Drives a single BLE device link through the FastBle BleManager singleton. startScan looks for a
 * device by name, a match is connected through bleGattCallback, and connection results and write
 * outcomes are published on two shared flows. init must run before any scan or connect.
 * curBleDevice is set on connect success and cleared by disConnect, and startScan, write and
 * disConnect branch on it. Flow emissions and handoffs to the *Coroutine helpers run in mScope on
 * the main dispatcher, while outgoing commands are handed to WriteJob, which reads the UUIDs kept
 * here.
 */
package com.xc.august.smart.utils

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.util.Log
import com.bradalia.lib.util.logE
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.google.gson.Gson
import com.xc.august.ipc.ble.BleUtil
import com.xc.august.smart.entries.Uxcpp
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BleSocket : BleScanCallback() {

    /**
     * True from scan() until stopScan(); onScanning ignores matching devices while it is false.
     */
    private var scanInvoke = false
    private var uuid_indicate: UUID = UUID.fromString("865300b4-43e6-47b7-9cb0-5fc21d4ae340")
    internal var uuid_service: UUID = UUID.fromString("865300b1-43e6-47b7-9cb0-5fc21d4ae340")
    internal var uuid_wirte: UUID = UUID.fromString("865300b3-43e6-47b7-9cb0-5fc21d4ae340")
    internal var uuid_notify: UUID = UUID.fromString("865300b2-43e6-47b7-9cb0-5fc21d4ae340")
    internal val bleUtil = BleUtil()
    /**
     * Runs on the main dispatcher with a SupervisorJob, so a failure in one coroutine launched
     * here does not cancel the others.
     */
    private val mScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var bleName = ""

    /**
     * Has no replay and no buffer, so a state emitted while nothing is collecting is lost.
     */
    val bleConnChannel = MutableSharedFlow<BleConnState>()
    private var findFlag = false
    /**
     * Counts consecutive connect failures for onConnectFail and is reset to 0 once the failure has
     * been reported.
     */
    var count = 0
    private val bleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {

        }

        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
            Log.e("msg", "onConnectFail  " + exception.code + "  " + exception.description)
            // retry up to three times before reporting failure
            if (count < 3) {
                count++
                connect(bleDevice)
            } else {
                count = 0
                mScope.launch {
                    onConnectFailCoroutine(this@BleSocket)
                }
            }

        }

        override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {

            // Stored first so that write, startScan and disConnect all see the connected device.
            curBleDevice = bleDevice

            Log.e("msg", "onConnectSuccess  $status")

            mScope.launch {
                onConnectSuccessCoroutine(bleDevice, this@BleSocket)
            }

        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            bleDevice: BleDevice,
            gatt: BluetoothGatt,
            status: Int
        ) {

            mScope.launch {
                onDisConnectedCoroutine(this@BleSocket)
            }

            Log.e("msg", "onDisConnected isActiveDisConnected $isActiveDisConnected")
            Log.e("msg", "onDisConnected  $status")
        }
    }


    internal val gson = Gson()
    internal val notifyCallback = NotifyCallback(this)
    internal val bleWriteCallback = BleWriteResultCallback()
    val bleWriteChannel = MutableSharedFlow<BleWriteState>()


    /**
     * timeout is in seconds, so the default 10 becomes 10000 ms for each operation and for the
     * scan. The library's own reconnect count is set to 0, which leaves onConnectFail as the only
     * source of retries.
     */
    fun init(application: Application, timeout: Int = 10) {
        BleManager.getInstance().init(application)
        BleManager.getInstance()
            .enableLog(true)
            ?.setReConnectCount(0, 5000)
            ?.setOperateTimeout(timeout * 1000)

        setScanConfig(timeout)

    }

    private fun setScanConfig(timeout: Int) {
        val scanRule = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(timeout * 1000L)
            .build()
        BleManager.getInstance().initScanRule(scanRule)
    }

    fun isBlueEnable(): Boolean {
        return BleManager.getInstance().isBlueEnable
    }

    fun startScan(bleName: String) {
        if (BleManager.getInstance().isBlueEnable) {
            // A device with this name is already connected, so Connect is reported without
            // scanning. The 500 ms delay lets a caller that starts collecting bleConnChannel right
            // after this call still receive the value.
            if (curBleDevice?.name == bleName) {
                mScope.launch {
                    delay(500)
                    bleConnChannel.emit(BleConnState.Connect)
                }
                return
            }
            // Saved so that onScanning can match advertised names against it.
            this.bleName = bleName
            scan()
        } else {
            mScope.launch {
                delay(500)
                bleConnChannel.emit(BleConnState.Fail)
            }
            Log.e("BleHelper", "蓝牙未打开")
        }
    }

    private fun scan() {
        scanInvoke = true
        BleManager.getInstance().scan(this)
    }

    override fun onScanning(bleDevice: BleDevice) {
        logE("ble socket scan ${bleDevice.name}")
        // The first device whose name equals bleName is connected and the scan is cancelled.
        // findFlag tells onScanFinished that the scan ended on a match.
        if (bleDevice.name == bleName && scanInvoke) {
            logE("find specified device bleName = $bleName")
            findFlag = true
            connect(bleDevice)
            BleManager.getInstance().cancelScan()
        }
    }


    override fun onScanStarted(success: Boolean) {
    }

    override fun onScanFinished(scanResultList: List<BleDevice>) {
        logE("onScanFinished ${curBleDevice == null}")
        // If no match was found before the scan ended, for example because the timeout set in init
        // ran out, Fail is reported. After a match, the flag is only reset for the next scan.
        if (findFlag) {
            findFlag = false
        } else {
            mScope.launch {
                bleConnChannel.emit(BleConnState.Fail)
            }
        }
    }

    override fun onLeScan(bleDevice: BleDevice) {
    }

    private fun connect(bleDevice: BleDevice) {
        BleManager.getInstance().connect(bleDevice, bleGattCallback)
    }

    /**
     * Drops the tracked device first, then stops any running scan, then disconnects whatever
     * devices the library still holds.
     */
    fun release() {
        disConnect()
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        BleManager.getInstance().disconnectAllDevice()
    }


    /**
     * Drops the first and last character before parsing, so a string shorter than two characters
     * throws. Any parse error is only logged, and nothing is launched.
     */
    internal fun packPack(json: String) {
        try {
            val uxcpp = gson.fromJson(json.substring(1, json.length - 1), Uxcpp::class.java)
            mScope.launch {
                packPackCoroutine(uxcpp, this@BleSocket)
            }
        } catch (e: Exception) {
            Log.e("msg", "onCharacteristicChanged $e")
        }
    }

    /**
     * Affects only later writes and callback removals; uuid_indicate is not changed here.
     */
    fun setUuid(serviceUuid: UUID, writeUuid: UUID, notifyUuid: UUID) {
        this.uuid_service = serviceUuid
        this.uuid_wirte = writeUuid
        this.uuid_notify = notifyUuid
    }

    private var curBleDevice: BleDevice? = null

    /**
     * Removes every callback registered for the device before disconnecting it. With no device
     * there is nothing to close, so DisConnect is emitted directly.
     */
    fun disConnect() {
        if (curBleDevice != null) {
            BleManager.getInstance().removeWriteCallback(curBleDevice, uuid_wirte.toString())
            BleManager.getInstance().removeNotifyCallback(curBleDevice, uuid_notify.toString())
            BleManager.getInstance().removeIndicateCallback(curBleDevice, uuid_indicate.toString())
            BleManager.getInstance().removeConnectGattCallback(curBleDevice)
            BleManager.getInstance().disconnect(curBleDevice)
            curBleDevice = null
        } else {
            mScope.launch {
                bleConnChannel.emit(BleConnState.DisConnect)
            }
        }
    }

    fun stopScan() {
        if (scanInvoke) {
            scanInvoke = false
            BleManager.getInstance().cancelScan()
        }
    }

    fun write(cmd: Int, pInt: String) {
        // Captured locally so the launched job keeps this device even if disConnect clears
        // curBleDevice in the meantime.
        val device = curBleDevice
        if (device == null) {
            mScope.launch {
                bleWriteChannel.emit(BleWriteState.DisConnect)
            }
        } else {
            mScope.launch {
                WriteJob(pInt, cmd, this@BleSocket, device).run()
            }
        }

    }
}
