/*
 * Runs a Bluetooth LE provisioning exchange through the FastBle BleManager singleton. init
 * configures the manager, then startScan reports devices whose names carry a known prefix through
 * the scan lambda, while setWifi scans for one target name and connects to it. On connection a
 * service with a writable characteristic plus a notify or indicate one is picked, the reply
 * channels are subscribed, and a command holding ssid, pwd and vCode is written in 20-byte
 * packets. Replies from either channel go through bleUtil and end in callback or handlePack30008,
 * depending on bleLinklemoType. Failures reach error as 901, 902 or 903, and release tears
 * everything down, including the coroutine scope.
 */
package com.xc.august.smart.linkelemo

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import com.bradalia.lib.util.logE
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleIndicateCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.google.gson.Gson
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.ble.BleUtil
import com.xc.august.smart.entries.Uxcpp
import java.io.ByteArrayInputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Acts as its own scan callback, so every scan started here reports to onScanning and
 * onScanFinished, where conn picks one of two modes.
 */
class BleHelper : BleScanCallback() {
    var bleUtil = BleUtil()

    /**
     * Work runs on the IO dispatcher; the SupervisorJob keeps one failed launch from cancelling
     * the scope and its other coroutines until release cancels it.
     */
    val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Set by the first scan and not cleared here, so stopScan cancels only once some scan has been
     * started.
     */
    var scanInvoke = false

    internal val bleWriteCallback = BleWriteCallbackHandler()

    /**
     * Receives 901 when a connect-mode scan finds no prefixed device, 902 when connect retries run
     * out, and 903 when no usable service exists or the write loop times out.
     */
    var error: (Int) -> Unit = {}

    /**
     * Serves as the name prefixes for discovery scans and, in setWifi, as the base for the exact
     * names to connect to.
     */
    var scanPrefixFilterNames: List<String> = mutableListOf("LLM_", "AXH_")

    /**
     * Launched in a new coroutine in mScope for each discovery-mode scan result that passes the
     * name checks.
     */
    var scan: suspend (BleDevice) -> Unit = {}

    var end: () -> Unit = {}

    /**
     * Timeout is in seconds and feeds both the operation timeout and the scan timeout in
     * milliseconds; the default 10 gives 10000 ms for each. A null prefixs keeps the current
     * prefix list.
     */
    fun init(application: Application, timeout: Int = 10, prefixs:List<String>?=null) {
        BleManager.getInstance().init(application)
        BleManager.getInstance().enableLog(true)
            ?.setReConnectCount(0, 5000)
            ?.setOperateTimeout(timeout * 1000)
        prefixs?.let {
            scanPrefixFilterNames = prefixs
        }
        setScanConfig(timeout)
    }

    private fun setScanConfig(timeout: Int) {
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(timeout * 1000L)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)

    }

    fun isBlueEnable(): Boolean {
        return BleManager.getInstance().isBlueEnable
    }


    /**
     * Discovery mode: with conn false, onScanning reports prefixed devices through scan rather
     * than connecting.
     */
    fun startScan() {
        conn = false
        if (BleManager.getInstance().isBlueEnable) {
            scan()
        } else {
            Log.e("msg", "startScan 蓝牙未打开")
        }
    }

    /**
     * Resets count so each call gets a fresh retry budget, and rebuilds the target names from the
     * prefix list current at call time.
     */
    fun setWifi(ssid: String, pwd: String, bleName: String, bleLinklemoTypes: List<Int>, vCode: String = "") {
        this.ssid = ssid
        this.pwd = pwd
        this.vCode = vCode
        bleCheckNames.clear()
        count = 0
        // A name such as AXH_12_34 splits into three parts, so with the default prefixes the
        // targets become LLM_12_34 and AXH_12_34; with fewer than three parts only the name as
        // given is matched.
        val split = bleName.split("_")
        if (split.size >= 3) {
            val ss = split[1]+"_"+split[2]
            scanPrefixFilterNames.forEach {
                bleCheckNames.add(it+ss)
            }
        } else {
            bleCheckNames.add(bleName)
        }
        // The type becomes 60 only when the list contains 60; otherwise the earlier value stays,
        // so a helper once set to 60 keeps it across later calls.
        if (bleLinklemoTypes.isNotEmpty()) {
            if (bleLinklemoTypes.contains(60)) {
                bleLinklemoType = 60
            }
        }
        // Connect mode, also after startScan left conn false.
        conn = true
        if (BleManager.getInstance().isBlueEnable) {
            scan()
        } else {
            Log.e("msg", "setWifi 蓝牙未打开")
        }
    }

    var ssid: String = ""
    var pwd: String = ""
    var vCode: String = ""
    /**
     * Exact names accepted in connect mode; the first device whose name equals one of them is
     * connected.
     */
    val bleCheckNames = mutableListOf<String>()

    companion object {
        private const val BLE_LINKLEMO_ADD = 59
    }

    /**
     * BLE_LINKLEMO_ADD selects command 10008 with packetPut reassembly of replies, any other value
     * selects 30008 with the decode path.
     */
    var bleLinklemoType = BLE_LINKLEMO_ADD
    internal var bleName = ""
    var conn: Boolean = true
    /**
     * Invoked from packPack with the first two pstr entries of the reply, empty when absent, and
     * the matched bleName.
     */
    var callback: (did: String, slat: String, bleName: String) -> Unit = { did, slat, bleName ->
        //添加成功
    }


    private fun scan() {
        scanInvoke = true
        BleManager.getInstance().scan(this)

    }

    override fun onScanStarted(success: Boolean) {

    }

    override fun onScanning(bleDevice: BleDevice) {
        // The scan is cancelled right after connect is requested, so only the first matching
        // device is used.
        if (conn) { //搜索指定名称设备连接
            logE("ble conn scan name ${bleDevice.name}")
            bleCheckNames.filter { bleDevice.name == it }.also {
                if (it.isNotEmpty()) {
                    bleName = it.first()
                    logE("onScanning find specified device bleName = $bleName")
                    connect(bleDevice)
                    BleManager.getInstance().cancelScan()
                }

            }
        } else {//搜索匹配前缀 BLE 设备
            logE("ble scan name ${bleDevice.name}")
            // Only names starting with a prefix that split on underscores into at least three
            // parts are reported, e.g. LLM_12_34 but not LLM_12.
            scanPrefixFilterNames.forEach {
                if (bleDevice.name?.startsWith(it) == true){
                    val name = bleDevice.name?.split("_")
                    if(!name.isNullOrEmpty() && name.size>=3){
                        mScope.launch{
                            scan(bleDevice)
                        }
                    }
                }
            }
        }

    }

    override fun onLeScan(bleDevice: BleDevice) {

    }

    override fun onScanFinished(scanResultList: List<BleDevice>) {
        // Error 901 fires only when no result carries any prefix; a list with prefixed devices but
        // not the target raises no error here.
        if (conn) { //搜索指定名称设备连接
            scanResultList.filter {
                scanPrefixFilterNames.any { prefix -> it.name?.startsWith(prefix)?:false }
            }.also {
                if (it.isNotEmpty()){
                    val any = it.any { it.name == bleName }
                    if (any) {
                        logE("onScanFinished find specified device bleName = $bleName")
                    }
                }else{
                    error(901)
                }
            }
        }else{
            end()
        }
    }

    /**
     * Set once a usable service is found; release uses it to remove this device's callbacks.
     */
    var curBleDevice: BleDevice? = null
    var send: Boolean = false
    /**
     * Connect retries made since setWifi, checked against 5 in onConnectFail.
     */
    var count = 0

    private fun connect(bleDevice: BleDevice) {
        BleManager.getInstance().connect(bleDevice, bleGattCallback)
    }

    /**
     * Chosen in onConnectSuccess; every write and release read uuid_wirte as well.
     */
    var uuid_service: UUID? = null
    var uuid_notify: UUID? = null
    var uuid_indicate: UUID? = null
    var uuid_wirte: UUID? = null
    /**
     * Count fragments per channel, in BLE_LINKLEMO_ADD mode only.
     */
    var notifyCount: Int = 0
    var indicateCount: Int = 0
    /**
     * Handles data exactly like notifyCallback; both feed the same bleUtil, so fragments from
     * either channel join one buffer.
     */
    private val indicateCallback = object : BleIndicateCallback() {


        override fun onIndicateSuccess() {
            Log.e("msg", "onIndicateSuccess")
        }

        override fun onIndicateFailure(exception: BleException) {
            Log.e("msg", "onIndicateFailure  $exception")
        }

        override fun onCharacteristicChanged(data: ByteArray) {
            Log.e("msg", "receive indicate " + data.map {
                it.toInt().and(0xff).toString(16)
            }.joinToString(" "))
            // Trims the fragment to its declared length before it is buffered or decoded.
            var bytes: ByteArray = checkByteArray(data)
            if (bleLinklemoType == BLE_LINKLEMO_ADD) {
                try {
                    indicateCount++
                    bleUtil.packetPut(bytes)
                    // Once packPackResult is true, later fragments are only buffered, not
                    // assembled again.
                    if (!packPackResult) {
                        packPack()
                    }
                } catch (e: Exception) {
                    Log.e("msg", "put $e")
                }
            } else {
                try {
                    val json = bleUtil.decode(bytes)
                    logE("receive json = $json")
                    // A decoded result equal to the literal text null is skipped.
                    if (json != "null") {
                        packPack30008(json)
                    }
                } catch (e: Exception) {
                    logE("json error $e")
                }
            }
        }
    }


    private val notifyCallback = object : BleNotifyCallback() {
        override fun onNotifySuccess() {
            Log.e("msg", "onNotifySuccess")
        }

        override fun onNotifyFailure(exception: BleException) {
            Log.e("msg", "onNotifyFailure  $exception")
        }

        override fun onCharacteristicChanged(data: ByteArray) {
            Log.e("msg", "receive notify " + data.map {
                it.toInt().and(0xff).toString(16)
            }.joinToString(" "))
            var bytes: ByteArray = checkByteArray(data)
            if (bleLinklemoType == BLE_LINKLEMO_ADD) {
                try {
                    notifyCount++
                    bleUtil.packetPut(bytes)
                    if (!packPackResult) {
                        packPack()
                    }
                } catch (e: Exception) {
                    Log.e("msg", "put $e")
                }
            } else {
                try {
                    val json = bleUtil.decode(bytes)
                    logE("receive json = $json")
                    if (json != "null") {
                        packPack30008(json)
                    }
                } catch (e: Exception) {
                    logE("json error $e")
                }
            }
        }
    }

    private val bleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {

        }

        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
            Log.e("msg", "onConnectFail  ${exception.code}  ${exception.description}")
            // Retries while count is below 5, so one setWifi allows the first attempt plus five
            // retries, six in all, before error 902.
            if (count < 5) {
                count++
                connect(bleDevice)
            } else {
                error(902)
            }
        }

        override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
            Log.e("msg", "onConnectSuccess  $status")
            for (service in gatt.services) {
                Log.e("msg", "service: ${service.uuid}")
                // Skips the standard Generic Access (0x1800) and Generic Attribute (0x1801)
                // services.
                if (service.uuid.toString().contains("00001800-") || service.uuid.toString().contains("00001801-")) {
                    Log.e("msg", "跳过 service: ${service.uuid}")
                    continue
                }
                var isHasWrite = false
                var isHasNotify = false
                var isHasIndicate = false
                // Within a service the last writable characteristic wins; per characteristic,
                // notify is taken first and indicate only when notify is absent.
                service.characteristics.forEach { c ->
                    Log.e("msg", "character: ${c.uuid} property: ${c.properties}")
                    if (c.properties and BluetoothGattCharacteristic.PROPERTY_WRITE == BluetoothGattCharacteristic.PROPERTY_WRITE
                        || c.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                    ) {
                        uuid_wirte = c.uuid
                        Log.e("msg", "PROPERTY_WRITE  ${c.uuid}")
                        isHasWrite = true
                    }
                    if (c.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                        Log.e("msg", "PROPERTY_NOTIFY  ${c.uuid}")
                        uuid_notify = c.uuid
                        isHasNotify = true
                    } else if (c.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE == BluetoothGattCharacteristic.PROPERTY_INDICATE) {
                        Log.e("msg", "PROPERTY_INDICATE ${c.uuid}")
                        uuid_indicate = c.uuid
                        isHasIndicate = true
                    }
                }
                // The first service holding a writable characteristic and a notify or indicate one
                // is chosen.
                if (isHasWrite && (isHasNotify || isHasIndicate)) {
                    uuid_service = service.uuid
                    break
                }
            }
            // uuid_service stays null when no service qualifies, and the attempt ends with error
            // 903.
            if (uuid_service != null)
                notifyWrite(bleDevice.apply { curBleDevice = this }) else {
                Log.e("msg", "no match service found")
                error(903)
            }
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            bleDevice: BleDevice,
            gatt: BluetoothGatt,
            status: Int
        ) {
            Log.e("msg", "onDisConnected isActiveDisConnected $isActiveDisConnected")
            Log.e("msg", "onDisConnected  $status")
        }
    }

    /**
     * Byte 2 is read as an unsigned length n and the first n + 3 bytes are kept; a 20-byte
     * fragment with byte 2 equal to 5 becomes 8 bytes. When n is 0, data has under 3 bytes, or n +
     * 3 exceeds the size so slice throws, the fragment is returned unchanged.
     */
    private fun checkByteArray(data: ByteArray): ByteArray {
        // 第三个字节为数据长度，截取3字节包头加数据
        val dataLen = if (data.size > 2) data[2].toInt().and(0xff) else 0
        var bytess = byteArrayOf()
        if (dataLen > 0) {
            try {
                bytess = data.slice(0..<(dataLen + 3)).toByteArray()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.e("msg", "数据长度:$dataLen checkByteArray " + bytess.map {
            it.toInt().and(0xff).toString(16)
        }.joinToString(" "))
        if (bytess.isNotEmpty()) {
            return bytess
        }
        return data
    }

    /**
     * Subscribes to notify after 100 ms and indicate after a further 200 ms, waits another 200 ms,
     * then writes the command. send is set true here and cleared only by packPack on a zero
     * result.
     */
    private fun notifyWrite(bleDevice: BleDevice) {
        mScope.launch {
            try {
                send = true
                uuid_notify?.also {
                    delay(100)
                    BleManager.getInstance().notify(
                        bleDevice,
                        uuid_service.toString(),
                        it.toString(),
                        notifyCallback
                    )
                }
                uuid_indicate?.also {
                    delay(200)
                    BleManager.getInstance().indicate(
                        bleDevice,
                        uuid_service.toString(),
                        it.toString(),
                        indicateCallback
                    )
                }
                delay(200)
                // Command code 10008 for BLE_LINKLEMO_ADD, 30008 otherwise.
                val cmd = BaseCmdExec(
                    if (bleLinklemoType == BLE_LINKLEMO_ADD) {
                        10008
                    } else {
                        30008
                    }, pstr = arrayOf(
                        ssid,
                        pwd,
                        vCode
                    )
                )
                
                val exec = PpiotCmdExec(0, "", "", arrayOf(cmd), 0, System.currentTimeMillis(), true)
                if (bleLinklemoType == BLE_LINKLEMO_ADD) {
                    val json = gson.toJson(exec)
                    logE("BLE_LINKLEMO_ADD ---> json = $this")
                    val bytes = bleUtil.encodeFromJSON(json)
                    val bytesSize = bleUtil.packetGetTotal(bytes)
                    logE("BLE_LINKLEMO_ADD ---> size = $bytesSize")
                    // Runs before the first write, ahead of any reply that the notify or indicate
                    // handler could pass to packetPut.
                    bleUtil.packetClear()
                    // The 10 s limit covers the whole write loop; exceeding it ends in the first
                    // catch below with error 903.
                    withTimeout(10000) {
                        // Repeats bytesSize times as given by packetGetTotal; packet i carries
                        // bytes 20*i up to 20*(i+1), so 45 bytes go out as 20, 20 and 5.
                        repeat(bytesSize) { index ->
                            val packet = bytes.copyOfRange(index * 20, minOf(bytes.size, (index + 1) * 20))
                            BleManager.getInstance().write(
                                bleDevice,
                                uuid_service.toString(),
                                uuid_wirte.toString(),
                                packet, bleWriteCallback
                            )
                            // With bytesSize 3 the loop spends at least 600 ms in these delays,
                            // well inside the 10 s limit.
                            delay(200)
                        }
                    }
                } else {
                    val json = gson.toJson(Uxcpp(exec))
                    logE("---> json length = ${json.length}")
                    val bytes = bleUtil.encode(json)
                    logE("---> size = ${bytes.size}")
                    // Reads up to 20 bytes at a time until read returns -1, copying only len bytes
                    // so the short final packet holds no bytes left from the previous read.
                    val inputStream = ByteArrayInputStream(bytes)
                    val buffer = ByteArray(20)
                    var len = 0
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        val packet = ByteArray(len)
                        System.arraycopy(buffer, 0, packet, 0, len)
                        BleManager.getInstance().write(
                            bleDevice,
                            uuid_service.toString(),
                            uuid_wirte.toString(),
                            packet, bleWriteCallback
                        )
                        delay(200)
                    }
                }


            } catch (e1: TimeoutCancellationException) {
                // Reached only from the withTimeout branch; this catch precedes the general one
                // because TimeoutCancellationException is itself an Exception.
                logE("notifyWrite TimeoutCancellationException")
                error(903)
            } catch (e: Exception) {
                Log.e("msg", "e $e")
            }
        }


    }

    /**
     * After mScope.cancel, later launches from this helper start no work, so a released helper
     * cannot run notifyWrite, packPack30008 or the scan lambda again.
     */
    fun release() {
        if (curBleDevice != null) {
            BleManager.getInstance().removeWriteCallback(curBleDevice, uuid_wirte.toString())
            uuid_notify?.let {
                BleManager.getInstance().removeNotifyCallback(curBleDevice, it.toString())
            }
            uuid_indicate?.let {
                BleManager.getInstance().removeIndicateCallback(curBleDevice, it.toString())

            }
            BleManager.getInstance().removeConnectGattCallback(curBleDevice)
        }
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        BleManager.getInstance().disconnectAllDevice()
        mScope.cancel()
    }

    /**
     * Set in packPack before the reply is parsed; while true, fragments are buffered without
     * assembly.
     */
    var packPackResult = false
    private val gson = Gson()

    /**
     * Decodes the assembled packet, parses a PpiotCmdExec and checks its first command; only when
     * its first pint is 0 does it clear send and invoke callback. Exceptions propagate to the
     * notify or indicate handler, which logs them.
     */
    @Throws(Exception::class)
    private fun packPack() {
        val resultJson = bleUtil.decodeToJSON(bleUtil.packPack())
        logE("resultJson == $resultJson")

        packPackResult = true
        val jsonToEntity = gson.fromJson(resultJson, PpiotCmdExec::class.java)
        val data = jsonToEntity.cmds[0]

        if (data.pint?.get(0) == 0L) {
            send = false
            val did = data.pstr?.get(0) ?: ""
            val slat = data.pstr?.get(1) ?: ""
            callback(did, slat, bleName)
        }
    }

    /**
     * Drops the first and last character of the decoded text before parsing it as Uxcpp, so a
     * 12-character string keeps characters 1 to 10; texts under 2 characters or invalid JSON are
     * caught and logged. Handling runs in a new coroutine, so the BLE callback returns at once.
     */
    private fun packPack30008(json: String) {
        try {
            json.substring(1, json.length-1).let {
                val uxcpp = gson.fromJson(it, Uxcpp::class.java)
                mScope.launch {
                    handlePack30008(uxcpp,this@BleHelper)
                }
            }
        } catch (e: Exception) {
            Log.e("msg", "onCharacteristicChanged $e")
        }

    }

    /**
     * Does nothing if no scan was ever started, and otherwise cancels even when the scan has
     * already finished.
     */
    fun stopScan() {
        if(scanInvoke) {
            BleManager.getInstance().cancelScan()
        }
    }
}
