package com.xc.august.smart.flutter

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.os.Looper
import com.clj.fastble.BleManager
import com.minotia.flutter_plugin.XCFlutterApp
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.settle
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import user.StandInLock

/** A lock command from the Dart side goes over Bluetooth to the lock, and the lock's answer comes back. */
@RunWith(AppTestRunner::class)
class BleLockTest {
    private fun uuid(n: String) = UUID.fromString("865300$n-43e6-47b7-9cb0-5fc21d4ae340")

    private fun call(dart: MethodChannel, method: String, arguments: Map<String, Any>, whileWaiting: () -> Unit = {}): Any? {
        var answer: Any? = null
        dart.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error: $errorMessage" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        val end = System.currentTimeMillis() + 8000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            whileWaiting()
            settle(20)
        }
        return answer
    }

    /** The radio between the phone and the lock: the lock's service, each written packet to the lock, its replies as notifications. */
    private fun link(gatt: BluetoothGatt, lock: StandInLock) {
        val service = BluetoothGattService(uuid("b1"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(uuid("b3"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val notify = BluetoothGattCharacteristic(uuid("b2"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        notify.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(notify)
        val phone = shadowOf(gatt).gattCallback
        shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = phone.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = phone.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = phone.onDescriptorWrite(g, d, status)
            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                phone.onCharacteristicWrite(g, c, status)
                lock.write(c.value)?.let { phone.onCharacteristicChanged(g, notify, it) }
            }
        })
    }

    @Test
    fun aLockCommandFromTheDartSideIsAnsweredOverBluetooth() {
        // the adapter the Bluetooth library took from the first application of this process
        val adapter = BleManager::class.java.getDeclaredField("bluetoothAdapter").apply { isAccessible = true }
            .get(BleManager.getInstance()) as BluetoothAdapter
        shadowOf(adapter).setEnabled(true)
        val lock = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(lock).setName("LOCK-1")
        @Suppress("DEPRECATION")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(lock, null, -50, 0L))
        val engine = FlutterEngineCache.getInstance().get(XCFlutterApp.XC_FLUTTER_ENGINE_ID)!!
        val dart = MethodChannel(engine.dartExecutor.dartSide, "com.xcthings.bluetooth.message")

        val connected = call(dart, "connectBle", mapOf("bleName" to "LOCK-1")) {
            val gatt = shadowOf(lock).bluetoothGatts.lastOrNull()
            if (gatt != null && !shadowOf(gatt).isConnected) {
                link(gatt, StandInLock())
                shadowOf(gatt).notifyConnection(lock.address)
            }
        }
        assertEquals(true, connected)
        assertEquals(mapOf("status" to "sucuess"), call(dart, "setLock", mapOf("cid" to "258", "pinInt" to "1")))
    }
}
