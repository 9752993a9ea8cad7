// Stand-in for FastBle (com.clj.fastble): BLE scan, connect, notify/indicate and write over Android's BluetoothAdapter and BluetoothGatt.
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET_SIZE = 20;
    private static BleManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long operateTimeout = 5000;

    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback platformScanCallback;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::cancelScan;

    private final Map<String, Connection> connections = new HashMap<>();

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Application app) {
        if (context == null && app != null) {
            context = app;
            BluetoothManager bluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        }
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        // Only negative values are raised to zero here; FastBle also lowers a retry count above 10
        // to 10, which this stub does not.
        reConnectCount = Math.max(count, 0);
        reConnectInterval = Math.max(interval, 0);
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    // ---- scan ----

    public void scan(BleScanCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleScanCallback can not be Null!");
        }
        BluetoothLeScanner scanner = isBlueEnable() ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        platformScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(), record, result.getTimestampNanos());
                mainHandler.post(() -> onDeviceFound(bleDevice));
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
                mainHandler.post(BleManager.this::cancelScan);
            }
        };
        scanState = BleScanState.STATE_SCANNING;
        scanner.startScan(platformScanCallback);
        callback.onScanStarted(true);
        if (scanRuleConfig.getScanTimeOut() > 0) {
            mainHandler.postDelayed(scanTimeout, scanRuleConfig.getScanTimeOut());
        }
    }

    private void onDeviceFound(BleDevice bleDevice) {
        if (scanCallback == null || !matchesRule(bleDevice)) {
            return;
        }
        scanCallback.onLeScan(bleDevice);
        for (BleDevice known : scanResults) {
            if (known.getDevice().equals(bleDevice.getDevice())) {
                return;
            }
        }
        scanResults.add(bleDevice);
        scanCallback.onScanning(bleDevice);
    }

    private boolean matchesRule(BleDevice bleDevice) {
        String mac = scanRuleConfig.getDeviceMac();
        if (mac != null && !mac.isEmpty() && !mac.equalsIgnoreCase(bleDevice.getMac())) {
            return false;
        }
        String[] names = scanRuleConfig.getDeviceNames();
        if (names != null && names.length > 0) {
            String name = bleDevice.getName();
            if (name == null) {
                return false;
            }
            boolean found = false;
            for (String wanted : names) {
                if (scanRuleConfig.isFuzzy() ? name.contains(wanted) : name.equals(wanted)) {
                    found = true;
                    break;
                }
            }
            return found;
        }
        return true;
    }

    public void cancelScan() {
        mainHandler.removeCallbacks(scanTimeout);
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        scanState = BleScanState.STATE_IDLE;
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null && platformScanCallback != null) {
            scanner.stopScan(platformScanCallback);
        }
        platformScanCallback = null;
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(scanResults));
        }
    }

    // ---- connection ----

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        // A null callback makes this stub throw NullPointerException from onConnectFail or
        // onStartConnect, while FastBle checks for it first and throws IllegalArgumentException.
        if (!isBlueEnable() || bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER,
                    isBlueEnable() ? "Not Found Device Exception Occurred!" : "Bluetooth not enable!"));
            return null;
        }
        Connection old = connections.remove(bleDevice.getKey());
        if (old != null) {
            old.close();
        }
        Connection connection = new Connection(bleDevice, callback);
        connections.put(bleDevice.getKey(), connection);
        callback.onStartConnect();
        connection.connect(reConnectCount);
        return connection.gatt;
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getKey());
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.disconnect();
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getKey());
        return connection != null && connection.connected;
    }

    public void removeConnectGattCallback(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getKey());
        if (connection != null) {
            connection.gattCallback = null;
        }
    }

    // ---- notify / indicate / write ----

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        // With a null callback this stub throws NullPointerException only if the device is not
        // connected, and otherwise later when the callback is used; FastBle throws
        // IllegalArgumentException at once.
        Connection connection = connectionOf(bleDevice);
        if (connection == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        connection.enqueue(() -> connection.subscribe(uuidService, uuidNotify, false, callback));
    }

    public void indicate(BleDevice bleDevice, String uuidService, String uuidIndicate, BleIndicateCallback callback) {
        // As in notify, a null callback is not checked up front here, unlike FastBle, which throws
        // IllegalArgumentException.
        Connection connection = connectionOf(bleDevice);
        if (connection == null) {
            callback.onIndicateFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        connection.enqueue(() -> connection.subscribe(uuidService, uuidIndicate, true, callback));
    }

    /** Data longer than 20 bytes goes out in 20-byte packets, each after the last was written. */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        // A null callback throws NullPointerException here only when data is null, and otherwise
        // later; FastBle throws IllegalArgumentException for it before looking at the data.
        if (data == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "data is Null!"));
            return;
        }
        Connection connection = connectionOf(bleDevice);
        if (connection == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        for (int i = 0; i < Math.max(total, 1); i++) {
            final int current = i + 1;
            final byte[] packet = Arrays.copyOfRange(data, i * PACKET_SIZE, Math.min(data.length, (i + 1) * PACKET_SIZE));
            connection.enqueue(() -> connection.writePacket(uuidService, uuidWrite, packet, current, Math.max(total, 1), callback));
        }
    }

    public void removeNotifyCallback(BleDevice bleDevice, String uuidNotify) {
        Connection connection = connectionOf(bleDevice);
        if (connection != null) {
            connection.notifyCallbacks.remove(key(uuidNotify));
        }
    }

    public void removeIndicateCallback(BleDevice bleDevice, String uuidIndicate) {
        Connection connection = connectionOf(bleDevice);
        if (connection != null) {
            connection.indicateCallbacks.remove(key(uuidIndicate));
        }
    }

    public void removeWriteCallback(BleDevice bleDevice, String uuidWrite) {
        Connection connection = connectionOf(bleDevice);
        if (connection != null) {
            connection.writeCallbacks.remove(key(uuidWrite));
        }
    }

    private Connection connectionOf(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getKey());
        return connection != null && connection.connected ? connection : null;
    }

    private static String key(String uuid) {
        return uuid == null ? "" : uuid.toLowerCase();
    }

    private void log(String message) {
        if (log) {
            Log.i(TAG, message);
        }
    }

    /** One GATT connection; its operations run one at a time, the next after the last one's callback or timeout. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice bleDevice;
        BleGattCallback gattCallback;
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        int retriesLeft;

        final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<String, BleIndicateCallback> indicateCallbacks = new HashMap<>();
        final Map<String, BleWriteCallback> writeCallbacks = new HashMap<>();

        private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        private boolean busy;
        private Runnable pendingSuccess;
        private Runnable pendingFailure;
        private final Runnable operationTimeout = () -> finishOperation(false, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));

        Connection(BleDevice bleDevice, BleGattCallback gattCallback) {
            this.bleDevice = bleDevice;
            this.gattCallback = gattCallback;
        }

        void connect(int retries) {
            retriesLeft = retries;
            // No timer guards this attempt in the stub, so a connectGatt that never calls back
            // never fails; FastBle reports onConnectFail with a timeout once its connect-over
            // time, 10 seconds by default, runs out.
            gatt = bleDevice.getDevice().connectGatt(context, scanRuleConfig.isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
        }

        void disconnect() {
            activeDisconnect = true;
            if (gatt != null) {
                gatt.disconnect();
            }
            if (!connected) {
                close();
                connections.remove(bleDevice.getKey());
            }
        }

        void close() {
            if (gatt != null) {
                gatt.close();
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mainHandler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    onDisconnected(gatt, status);
                }
            });
        }

        private void onDisconnected(BluetoothGatt gatt, int status) {
            boolean wasConnected = connected;
            connected = false;
            mainHandler.removeCallbacks(operationTimeout);
            queue.clear();
            busy = false;
            gatt.close();
            if (wasConnected) {
                connections.remove(bleDevice.getKey());
                if (gattCallback != null) {
                    gattCallback.onDisConnected(activeDisconnect, bleDevice, gatt, status);
                }
            } else if (!activeDisconnect && retriesLeft > 0) {
                retriesLeft--;
                mainHandler.postDelayed(() -> this.gatt = bleDevice.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE), reConnectInterval);
            } else {
                connections.remove(bleDevice.getKey());
                if (gattCallback != null) {
                    gattCallback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    if (gattCallback != null) {
                        gattCallback.onConnectSuccess(bleDevice, gatt, status);
                    }
                } else {
                    gatt.disconnect();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            String uuid = key(characteristic.getUuid().toString());
            mainHandler.post(() -> {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(value);
                }
                BleIndicateCallback indicateCallback = indicateCallbacks.get(uuid);
                if (indicateCallback != null) {
                    indicateCallback.onCharacteristicChanged(value);
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mainHandler.post(() -> finishOperation(status == BluetoothGatt.GATT_SUCCESS,
                    new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status)));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mainHandler.post(() -> finishOperation(status == BluetoothGatt.GATT_SUCCESS,
                    new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status)));
        }

        void enqueue(Runnable operation) {
            queue.add(operation);
            if (!busy) {
                next();
            }
        }

        private void next() {
            Runnable operation = queue.poll();
            busy = operation != null;
            if (operation != null) {
                operation.run();
            }
        }

        private void start(Runnable onSuccess, java.util.function.Consumer<BleException> onFailure) {
            pendingSuccess = onSuccess;
            pendingFailure = () -> onFailure.accept(lastFailure);
            mainHandler.postDelayed(operationTimeout, operateTimeout);
        }

        private BleException lastFailure;

        private void finishOperation(boolean success, BleException failure) {
            mainHandler.removeCallbacks(operationTimeout);
            Runnable done = success ? pendingSuccess : pendingFailure;
            lastFailure = failure;
            pendingSuccess = null;
            pendingFailure = null;
            if (done != null) {
                done.run();
            }
            next();
        }

        private void failNow(java.util.function.Consumer<BleException> onFailure, String description) {
            onFailure.accept(new BleException(BleException.ERROR_CODE_OTHER, description));
            next();
        }

        private BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = gatt.getService(UUID.fromString(uuidService));
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        }

        @SuppressWarnings("deprecation")
        void subscribe(String uuidService, String uuidCharacteristic, boolean indication, Object callback) {
            java.util.function.Consumer<BleException> onFailure = e -> {
                if (indication) {
                    ((BleIndicateCallback) callback).onIndicateFailure(e);
                } else {
                    ((BleNotifyCallback) callback).onNotifyFailure(e);
                }
            };
            BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidCharacteristic);
            if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                failNow(onFailure, "this characteristic not support " + (indication ? "indicate!" : "notify!"));
                return;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                failNow(onFailure, "descriptor equals null");
                return;
            }
            if (indication) {
                indicateCallbacks.put(key(uuidCharacteristic), (BleIndicateCallback) callback);
            } else {
                notifyCallbacks.put(key(uuidCharacteristic), (BleNotifyCallback) callback);
            }
            start(() -> {
                if (indication) {
                    ((BleIndicateCallback) callback).onIndicateSuccess();
                } else {
                    ((BleNotifyCallback) callback).onNotifySuccess();
                }
            }, onFailure);
            descriptor.setValue(indication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!gatt.writeDescriptor(descriptor)) {
                finishOperation(false, new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail"));
            }
        }

        @SuppressWarnings("deprecation")
        void writePacket(String uuidService, String uuidWrite, byte[] packet, int current, int total, BleWriteCallback callback) {
            java.util.function.Consumer<BleException> onFailure = e -> {
                if (writeCallbacks.get(key(uuidWrite)) == callback) {
                    callback.onWriteFailure(e);
                }
            };
            writeCallbacks.put(key(uuidWrite), callback);
            BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidWrite);
            if (characteristic == null) {
                failNow(onFailure, "this characteristic not support write!");
                return;
            }
            start(() -> {
                if (writeCallbacks.get(key(uuidWrite)) == callback) {
                    callback.onWriteSuccess(current, total, packet);
                }
            }, onFailure);
            characteristic.setValue(packet);
            if (!gatt.writeCharacteristic(characteristic)) {
                finishOperation(false, new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail"));
            }
        }
    }
}
