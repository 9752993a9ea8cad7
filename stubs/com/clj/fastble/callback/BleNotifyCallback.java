// Stand-in for FastBle (com.clj.fastble): BLE scan, connect, notify/indicate and write over Android's BluetoothAdapter and BluetoothGatt.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
