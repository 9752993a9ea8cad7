/*
 * Collects the Wi-Fi name and password a device should join and sends them to the next setup
 * screen. On start it asks for location permission, reads the current connection's SSID, strips
 * its quotes and prefills the password saved earlier for that SSID; 5 GHz networks are passed to
 * mViewModel.getWifi, and tips posted to tip_24 appear in tip5g. The user can instead pick a
 * network in WlanActivity, whose result comes back through onActivityResult under request code
 * 291. Confirming in WifiInfoCheckDialog saves the password under the SSID and, depending on the
 * device's types, opens Bluetooth setup, MapleDeviceConnActivity or WlanQrCodeActivity.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityWlanGetBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.dialog.WifiInfoCheckDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.WlanQrCode
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.WlanGetViewModel
import com.xc.august.smart.utils.InputFilterUtils
import com.xc.august.smart.utils.Persistence

class WlanGetActivity : MiddleActivity<ActivityWlanGetBinding,WlanGetViewModel>(){

    /**
     * Read from the "device" extra in initData and null when the caller sent none; then every
     * types check below is false, AP mode stays hidden and confirming leads to WlanQrCodeActivity.
     */
    var device:DeviceType? = null

    override fun initData() {
       mBinding.toolbar.setL {
           finish()
       }
        device = intent.getSerializableExtra("device") as DeviceType?
        mBinding.ssid.filters = arrayOf<InputFilter>(InputFilterUtils.getTextFilter())
        getWlan()
        mBinding.wlanQrcodeNext.setOnClickListener {
            // An empty SSID stops here with a toast, but an empty password is allowed and passed
            // on as an empty string.
            if (this.mBinding.ssid.text.isNullOrEmpty()) {
                showToast(this,string(this,R.string.please_input_wifi_ssid))
            } else {
                WifiInfoCheckDialog(
                    mBinding.ssid.text.toString(),
                    mBinding.wlanPassword.text.toString()
                ).apply {
                    setL {
                        // Saves the password keyed by the SSID so getWlan and onActivityResult can
                        // prefill it the next time the same network is chosen.
                        Persistence.putString(this@WlanGetActivity.mBinding.ssid.text.toString(),
                            this@WlanGetActivity.mBinding.wlanPassword.text.toString())
                        // Types 59 or 60 take the Bluetooth path, which first needs Bluetooth
                        // permissions and an enabled adapter; the checks run in this order, so a
                        // device listing both 59 and 56 goes to Bluetooth.
                        if (device?.types?.contains(59) == true || device?.types?.contains(60) == true) {
                            bluetoothPermission(Intent(this@WlanGetActivity,
                                DeviceConnActivity::class.java).apply {
                                putExtra("pwd",this@WlanGetActivity.mBinding.wlanPassword.text.toString())
                                putExtra("type",DeviceConnActivity.LinkType.BLE)
                                putExtra("ssid",this@WlanGetActivity.mBinding.ssid.text.toString())
                                putExtra("device",device)
                            })
                        } else {
                            // Otherwise type 56 goes to MapleDeviceConnActivity, and any other
                            // device, or none, goes to WlanQrCodeActivity; both get the
                            // credentials as a WlanQrCode under "json".
                            if (device != null && device?.types?.contains(56) == true) {
                                this@WlanGetActivity.startActivity(Intent(this@WlanGetActivity,
                                    MapleDeviceConnActivity::class.java).apply {
                                    putExtra("json",WlanQrCode(this@WlanGetActivity.mBinding.ssid.text.toString(),this@WlanGetActivity.mBinding.wlanPassword.text.toString()))
                                    putExtra("device",device)
                                })
                            } else {
                                this@WlanGetActivity.startActivity(Intent(this@WlanGetActivity,
                                    WlanQrCodeActivity::class.java).apply {
                                    putExtra("json",WlanQrCode(this@WlanGetActivity.mBinding.ssid.text.toString(),this@WlanGetActivity.mBinding.wlanPassword.text.toString()))
                                    putExtra("device",device)
                                })
                            }
                        }
                    }
                }.show(supportFragmentManager,"WifiInfoCheckDialog")
            }
        }
        mBinding.wlanList.setOnClickListener {
            // Request code 291 is the one onActivityResult checks before taking the picked SSID.
            startActivityForResult(Intent(this@WlanGetActivity,
                WlanActivity::class.java).apply {
                putExtra("type",WlanActivity.LOCAL)
            },291)
        }
        mBinding.apMode.setOnClickListener {
            startActivity(Intent(this@WlanGetActivity,
                CoonDeviceWifiActivity::class.java).apply {
                putExtra("device",device)
            })
            // AP mode replaces this screen, so going back from CoonDeviceWifiActivity skips it.
            finish()
        }
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        mBinding.apMode.visibility = if (device?.types?.contains(52) == true
            || device?.types?.contains(58) == true){
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        mBinding.wlanPasswordEye.setOnClickListener {
            // A checked box means the password is currently masked: a click then shows plain text
            // and unchecks it, and a click on an unchecked box masks it and checks it.
            if (mBinding.wlanPasswordEyeCk.isChecked) {
                this@WlanGetActivity.mBinding.wlanPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                this@WlanGetActivity.mBinding.wlanPasswordEyeCk.isChecked = false
            } else {
                this@WlanGetActivity.mBinding.wlanPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                this@WlanGetActivity.mBinding.wlanPasswordEyeCk.isChecked = true
            }
            // Keeps the cursor at the end of the password after the transformation changes.
            mBinding.wlanPassword.setSelection(mBinding.wlanPassword.text.length)
        }
        // Runs the toggle once at start, so the masking matches the checkbox state the click
        // leaves behind rather than the layout default.
        mBinding.wlanPasswordEye.performClick()
        mBinding.ssid.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty SSID clears the tip posted when no network name was found;
                // clearing the field again does not bring the tip back.
                if (!s.isNullOrEmpty()) {
                    mViewModel.sendTipStr("")
                }
            }
        })
        mBinding.ssid.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    /**
     * Location permission is what Android requires before WifiManager reports the connected SSID.
     * Granted fills the form; denied opens getWlanTip, whose confirm button calls this method
     * again; any other state does nothing.
     */
    private fun getWlan() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) { permissionState ->
            when (permissionState) {
                PermissionState.GRANTED -> {
                    val wm = getSystemService(Context.WIFI_SERVICE) as WifiManager

                    // With Wi-Fi off the fields stay untouched, so the empty-SSID tip below is
                    // posted.
                    if (wm.isWifiEnabled) {
                        val wifiInfo = wm.connectionInfo

                        val wifiSSID: String? = wifiInfo?.ssid
                        // "<unknown ssid>" is what WifiManager reports when the name is not
                        // available, so it is treated like no name.
                        var ssid = if (wifiSSID.isNullOrEmpty() || wifiSSID == "<unknown ssid>") {
                            ""
                        } else {
                            wifiSSID
                        }

                        if (ssid.isNotEmpty()) {
                            // Android wraps names that decode as UTF-8 in double quotes, e.g.
                            // "\"Home\"" becomes Home; the length check stops a lone quote
                            // character from being cut.
                            if (ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                                ssid = ssid.substring(1, ssid.length - 1)
                            }
                        }

                        mBinding.ssid.setText(ssid)
                        // Prefills the password stored by the confirm handler for this SSID, or an
                        // empty field if none was saved.
                        mBinding.wlanPassword.setText(Persistence.getString(ssid,""))
                        val freq = wifiInfo.frequency
                        // 5 GHz band
                        if (freq in 4901 until 5900) {
                            // The range excludes 5900, so only 4901 to 5899 MHz reaches getWifi:
                            // 5180 does, 2412 does not.
                            mViewModel.getWifi(ssid)
                        }
                    }
                    // Checked after the Wi-Fi branch, so both Wi-Fi being off and an unreadable
                    // SSID lead to the same tip.
                    if (mBinding.ssid.text.isEmpty()){
                        mViewModel.sendTipStr(
                            string(this,R.string.add_device_wifi_tips_1))
                    }
                }
                is PermissionState.Denied -> {
                    getWlanTip()
                }
                else -> {

                }
            }
        }
    }

    /**
     * When permission is granted but the adapter is off, this only calls enable() and does not
     * start the intent, so the user has to confirm again. Denied shows bluetoothPermissionTip.
     */
    private fun bluetoothPermission(intent: Intent){
        requestPermissions(arrayOf(
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
        )) {
            when(it){
                is PermissionState.Denied ->{
                    bluetoothPermissionTip(intent)
                }

                PermissionState.GRANTED -> {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothAdapter.isEnabled) {
                        startActivity(intent)
                    } else {
                        bluetoothAdapter.enable()
                    }
                }
                else ->{}
            }
        }
    }

    fun bluetoothPermissionTip(intent: Intent){
        SureDialog("当前设备需要通过蓝牙配置上网功能，请打开蓝牙").apply {
            // Confirm retries the permission request with the same intent; cancel closes this
            // screen.
            setL {
                bluetoothPermission(intent)
            }
            setC {
                finish()
            }
        }.show(supportFragmentManager,"SureDialog")
    }

    fun getWlanTip() {
        SureDialog(string(this,R.string.get_system_wlan_tip)).apply {
            // Confirm asks for location permission again; cancel leaves the form to be filled in
            // by hand.
            setL {
                getWlan()
            }
            setC {

            }
        }.show(supportFragmentManager,"SureDialog")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick from WlanActivity is handled; a cancelled pick leaves the form as
        // it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 291) {
            val ssid = data?.getStringExtra("ssid")
            mBinding.ssid.setText(ssid)
            mBinding.wlanPassword.setText(Persistence.getString(ssid ?: "",""))
            // Hides the previous band tip; getWifi below can show it again through tip_24.
            mBinding.tip5g.visibility = View.GONE
            // With no ssid extra the field is cleared, and neither the tip reset nor the Wi-Fi
            // check runs.
            if (ssid != null) {
                mViewModel.sendTipStr("")
                mViewModel.getWifi(ssid)
            }
        }
    }

    override fun initObserve() {
        // Each tip_24 value replaces the tip text and makes it visible; only a new pick in
        // onActivityResult hides it again.
        mViewModel.tip_24.observe(this) {
            mBinding.tip5g.text = it
            mBinding.tip5g.visibility = View.VISIBLE
        }
    }

    override fun reload() {

    }
}
