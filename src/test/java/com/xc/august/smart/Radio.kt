package com.xc.august.smart

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import com.clj.fastble.BleManager
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import user.StandInBleCamera

/** The phone's Bluetooth under Robolectric: devices in reach, and the radio between the phone and a device. */
object Radio {
    /** The adapter the Bluetooth library took from the first application of this process, switched on. */
    fun adapter(): BluetoothAdapter {
        BleManager.getInstance().init(Screens.app)
        val adapter = BleManager::class.java.getDeclaredField("bluetoothAdapter").apply { isAccessible = true }
            .get(BleManager.getInstance()) as BluetoothAdapter
        shadowOf(adapter).setEnabled(true)
        return adapter
    }

    /** A device in reach that advertises as name; each connection the phone opens to it is given to connect. */
    fun nearby(name: String, address: String, connect: (BluetoothGatt) -> Unit = {}): BluetoothDevice {
        val adapter = adapter()
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { connect(it) }
        @Suppress("DEPRECATION")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -50, 0L))
        return device
    }

    /** A stand-in Bluetooth camera in reach: it answers the connections the phone opens to it. */
    fun camera(camera: StandInBleCamera, address: String) = nearby(camera.name, address) { gatt ->
        val uuid = { n: String -> UUID.fromString("0000ff$n-0000-1000-8000-00805f9b34fb") }
        link(gatt, uuid("01"), uuid("02"), uuid("03")) { camera.write(it) }
        shadowOf(gatt).notifyConnection(gatt.device.address)
    }

    /** Links a connection to the device: its service with a write and a notify characteristic, each written packet to the device, its answer as notifications. */
    fun link(gatt: BluetoothGatt, service: UUID, write: UUID, notify: UUID, answer: (ByteArray) -> List<ByteArray>) {
        val gattService = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val writes = BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val notifies = BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        notifies.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
        gattService.addCharacteristic(writes)
        gattService.addCharacteristic(notifies)
        shadowOf(gatt).addDiscoverableService(gattService)
        shadowOf(gatt).allowCharacteristicNotification(notifies)
        val phone = shadowOf(gatt).gattCallback
        shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = phone.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = phone.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = phone.onDescriptorWrite(g, d, status)
            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                phone.onCharacteristicWrite(g, c, status)
                answer(c.value).forEach { phone.onCharacteristicChanged(g, notifies, it) }
            }
        })
    }
}
