// Stand-in for FastBle (com.clj.fastble): BLE scan, connect, notify/indicate and write over Android's BluetoothAdapter and BluetoothGatt.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
