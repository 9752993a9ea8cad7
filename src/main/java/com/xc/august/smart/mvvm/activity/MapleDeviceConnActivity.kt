/*
 * Runs network provisioning for a device. It reads a Wi-Fi QR code and a device from the intent,
 * picks a BLE linker or an AP linker, gives it the SSID and password, and starts it. The activity
 * registers itself as the OnLinkListener, so the linker reports back through the callbacks below.
 * Most callbacks only log. onFinished passes the device id to the view model and asks it to check
 * the Wi-Fi setup. The linker is destroyed in onDestroy.
 */
package com.xc.august.smart.mvvm.activity

import android.net.wifi.WifiInfo
import android.util.Log
import com.bradalia.lib.util.showToast
import com.xc.august.smart.databinding.ActivityDeviceConnBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.WlanQrCode
import com.xc.august.smart.maple.LinkedModule
import com.xc.august.smart.maple.Linker
import com.xc.august.smart.maple.OnLinkListener
import com.xc.august.smart.maple.aplink.v1.ApLinker
import com.xc.august.smart.maple.smartBleLink.LinkingError
import com.xc.august.smart.maple.smartBleLink.LinkingProgress
import com.xc.august.smart.maple.smartBleLink.v1.BleLinker
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DeviceConnModel

class MapleDeviceConnActivity : MiddleActivity<ActivityDeviceConnBinding, DeviceConnModel>(),
    OnLinkListener {
    var qrcode: WlanQrCode? = null
    var device: DeviceType? = null
    /**
     * Set on both branches of initData. The callbacks and onDestroy read it, so they depend on
     * initData having run first; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBleLinker: Linker

    override fun initData() {
        qrcode = intent.getSerializableExtra("json") as WlanQrCode?
        device = intent.getSerializableExtra("device") as DeviceType?
        mBinding.toolbar.setL {
            finish()
        }
        // A null device or a null types list makes the safe call yield null, which is not true, so
        // those cases take the AP linker branch.
        if (device?.types?.contains(55) == true) {
            mBleLinker = BleLinker.getInstance(this)
        } else {
            mBleLinker = ApLinker.getInstance(this)
        }
        // Inside run, this is the linker, so the activity must be named with
        // this@MapleDeviceConnActivity. The setup order is init, listener, credentials, then the
        // type-specific setup and start. A missing ssid or pass becomes an empty string.
        mBleLinker.run {
            init()
            setOnLinkListener(this@MapleDeviceConnActivity)
            setSsid(qrcode?.ssid ?: "")
            setPassword(qrcode?.pass ?: "")
            // mBleLinker is a mutable property, so Kotlin does not smart-cast it after the is
            // check; the explicit casts are needed.
            if (mBleLinker is BleLinker) {
                (mBleLinker as BleLinker).run {
                    setBleName(KEY_BLELINKER_BLE_NAME)
                    isBluetoothAdapterEnabled()
                    if (!isBleSupported()) {
                        showToast(this@MapleDeviceConnActivity, "")
                    }
                    // Starts only while the adapter is on. Otherwise a dialog is shown, and its l
                    // callback asks the BLE linker to open Bluetooth; starting then waits for
                    // onBluetoothEnabledChanged.
                    if (isBluetoothAdapterEnabled()) {
                        mBleLinker.start()
                    } else {
                        SureDialog(
                            "蓝牙服务未打开，配网将会失败，点击确定打开蓝牙"
                        ).apply {
                            l = {
                                (mBleLinker as BleLinker).openBluetooth()
                            }
                        }.show(supportFragmentManager, "SureDialog")
                    }
                }
            }else if(mBleLinker is ApLinker){
                (mBleLinker as ApLinker).run{
                    // The AP linker gets a fixed access-point name and an empty access-point
                    // password before it starts.
                    setApSsid("hiflying_softap")
                    setApPassword("")
                    mBleLinker.start()
                }
            }
        }


    }

    override fun onBluetoothEnabledChanged(isEnabled: Boolean) {
        // The BLE check keeps Bluetooth events from restarting an AP linker.
        if (isEnabled && (mBleLinker is BleLinker)) {
            mBleLinker.start()
        }
    }

    override fun onModuleLinked(module: LinkedModule) {
        Log.e("msg", "scan ==  $module")
    }


    override fun initObserve() {

    }

    override fun reload() {

    }

    companion object {
        const val KEY_BLELINKER_BLE_NAME = "AZ"
    }

    override fun onLinked(module: LinkedModule) {
        Log.e("msg", "link ==  $module")
    }

    override fun onTimeOut() {
        Log.e("msg", "Time out")
    }

    override fun onModuleLinkTimeOut() {
        Log.e("msg", "Time out")
    }

    override fun onFinished() {
        Log.e("msg", "finished")
        // did is set before checkWifiSet is called. A null device gives an empty id.
        mViewModel.did = device?.did ?: ""
        mViewModel.checkWifiSet()
    }

    /**
     * This overload takes the BLE error type; the next one takes the AP error type from the aplink
     * package. The two onProgress overloads are split the same way and logged as "ble" and "wifi".
     */
    override fun onError(error: LinkingError) {
        Log.e("msg", "Error $error")
    }

    override fun onError(error: com.xc.august.smart.maple.aplink.LinkingError) {
        Log.e("msg", "Error $error")
    }

    override fun onProgress(progress: LinkingProgress) {
        Log.e("msg", "ble progress  $progress")
    }

    override fun onProgress(progress: com.xc.august.smart.maple.aplink.LinkingProgress) {
        Log.e("msg", "wifi progress  $progress")
    }

    override fun onWifiConnectivityChanged(isWiFiConnected: Boolean, SSID: String, wifiInfo: WifiInfo?) {

    }

    override fun onWifiConnectivityChangedBeforeLink(isWiFiConnected: Boolean, SSID: String, wifiInfo: WifiInfo?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        mBleLinker.destroy()

    }

}
