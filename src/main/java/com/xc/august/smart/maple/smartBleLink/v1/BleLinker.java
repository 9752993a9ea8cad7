/*
 * start gets the LE scanner, marks the attempt running and schedules a 60-second timeout on the
 * main handler before scanning. The scan callback connects to the first matching device; the GATT
 * callback then discovers services, writes the settings and reports success or REJECTED from the
 * write result. running and gatt are shared by start, stop and these callbacks, and stop undoes
 * timeout, scan and connection. Bluetooth on/off reporting is separate: a receiver registered once
 * and removed in destroy.
 */
package com.xc.august.smart.maple.smartBleLink.v1;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.xc.august.smart.maple.LinkedModule;
import com.xc.august.smart.maple.Linker;
import com.xc.august.smart.maple.smartBleLink.LinkingError;
import com.xc.august.smart.maple.smartBleLink.LinkingProgress;

import java.nio.charset.StandardCharsets;

/**
 * Links a module over Bluetooth LE: finds the module advertising a name that starts with the BLE
 * name, connects, and writes the network settings (JSON with SSID and Password) to its first
 * writable characteristic. The module counts as linked once the write is acknowledged.
 */
@SuppressLint("MissingPermission")
public class BleLinker extends Linker {
    private static final long TIMEOUT_MS = 60_000;
    private static BleLinker instance;

    private String bleName = "";
    private BluetoothLeScanner scanner;
    /**
     * Non-null from the first matched scan result until stop or the next start closes it; it also
     * makes the scan callback ignore later results.
     */
    private BluetoothGatt gatt;
    private boolean receiverRegistered;

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Only the settled on and off states are reported; the turning states and a missing
            // extra are skipped.
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                boolean on = state == BluetoothAdapter.STATE_ON;
                post(l -> l.onBluetoothEnabledChanged(on));
            }
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            String name = device.getName();
            if (!running || gatt != null || name == null || !name.startsWith(bleName)) return;
            // The scan stops before connecting, and gatt is set right after, so a later result
            // finds gatt set and returns.
            stopScan();
            post(l -> l.onProgress(LinkingProgress.CONNECT));
            gatt = device.connectGatt(context, false, gattCallback);
        }

        @Override
        public void onScanFailed(int errorCode) {
            post(l -> l.onError(LinkingError.MODULE_UNREACHABLE));
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // getServices is empty until discovery finishes, so the write waits for
                // onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && running) {
                post(l -> l.onError(LinkingError.MODULE_UNREACHABLE));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattCharacteristic target = null;
            // Walks all services in discovery order and keeps the first characteristic with the
            // WRITE property; one that only allows writing without response is not chosen.
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    if (target == null && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) target = c;
                }
            }
            if (target == null) {
                stop();
                post(l -> l.onError(LinkingError.UNSUPPORTED));
                return;
            }
            JSONObject config = new JSONObject();
            config.put("SSID", ssid);
            config.put("Password", password);
            // The value must be set on the characteristic before writeCharacteristic sends it.
            target.setValue(config.toJSONString().getBytes(StandardCharsets.UTF_8));
            post(l -> l.onProgress(LinkingProgress.SEND_CONFIG));
            g.writeCharacteristic(target);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                stop();
                post(l -> l.onError(LinkingError.REJECTED));
                return;
            }
            // A BLE-linked module is known by its Bluetooth address only; it has no IP here.
            LinkedModule module = new LinkedModule(g.getDevice().getAddress(), null);
            // Cleared before posting and disconnecting, so the disconnect and a later timeout
            // firing both stay silent.
            running = false;
            post(l -> l.onProgress(LinkingProgress.CONFIG_ACCEPTED));
            post(l -> l.onModuleLinked(module));
            post(l -> l.onLinked(module));
            post(l -> l.onFinished());
            // The connection is dropped but gatt is kept; the next start or stop closes it.
            g.disconnect();
        }
    };

    private final Runnable timeout = () -> {
        // Runs on the main thread; does nothing if the attempt already ended.
        if (!running) return;
        stop();
        post(l -> l.onTimeOut());
    };

    private BleLinker(Context context) {
        super(context);
    }

    public static synchronized BleLinker getInstance(Context context) {
        if (instance == null) instance = new BleLinker(context);
        return instance;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBleSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && adapter() != null;
    }

    /** Whether Bluetooth is on; from the first call on, changes are reported to the listener. */
    public boolean isBluetoothAdapterEnabled() {
        if (!receiverRegistered) {
            // Registered on the first call only; changes reach the listener through post, so they
            // are dropped while none is set.
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            receiverRegistered = true;
        }
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to turn Bluetooth on. */
    public void openBluetooth() {
        // FLAG_ACTIVITY_NEW_TASK is required because the stored context may be the application
        // context, not an activity.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public synchronized void start() {
        if (running) return;
        // Closes a connection kept from an earlier successful attempt before scanning again.
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        BluetoothAdapter adapter = adapter();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        // The scanner is null while Bluetooth is off; this is reported as NO_NETWORK and running
        // stays false.
        if (scanner == null) {
            post(l -> l.onError(LinkingError.NO_NETWORK));
            return;
        }
        running = true;
        post(l -> l.onProgress(LinkingProgress.SCAN));
        scanner.startScan(scanCallback);
        // The 60 seconds start with the scan and cover connect, discovery and write.
        mainHandler.postDelayed(timeout, TIMEOUT_MS);
    }

    private void stopScan() {
        if (scanner != null) scanner.stopScan(scanCallback);
    }

    @Override
    public synchronized void stop() {
        running = false;
        mainHandler.removeCallbacks(timeout);
        stopScan();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (receiverRegistered) {
            context.unregisterReceiver(stateReceiver);
            receiverRegistered = false;
        }
    }
}
