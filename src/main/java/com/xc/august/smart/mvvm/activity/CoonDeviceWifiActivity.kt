/*
 * Guides the user to join a device's own Wi-Fi hotspot and shows the Wi-Fi name and password the
 * device will need. The "device" extra selects the flow. Type 56 loads credentials through
 * setHFWlan and later opens WlanActivity in HF mode; any other type uses getWlan and AP_IPAV. Type
 * 51 also shows a QR-code button that hands over to WlanGetActivity. After location permission is
 * granted, checkSsid either moves on at once or opens system Wi-Fi settings. onActivityResult
 * repeats the SSID check once the user comes back.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import com.bradalia.lib.util.showToast
import com.orhanobut.logger.Logger
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityCoonDeviceWifiBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.CoonDeviceWifiViewModel

class CoonDeviceWifiActivity :
    MiddleActivity<ActivityCoonDeviceWifiBinding, CoonDeviceWifiViewModel>() {

    override fun initObserve() {
        mViewModel.wifi.observe(this, Observer {
            mBinding.deviceWlanSsid.text=it.ssid
            mBinding.deviceWlanPwd.text=it.pwd
            // The SSID is appended in single quotes after the step-one tip.
            mBinding.stepOneText.text=string(R.string.coon_device_wifi_one_tip)+"'${it.ssid}'"

        })
    }

    override fun reload() {
    }

    override fun initData() {

        mBinding.stepTwoText.text=String.format(resources.getString(R.string.coon_device_wifi_two_tip),appName())

        // A missing extra gives a null device, which selects getWlan and hides the QR-code button.
        // An extra of another class throws ClassCastException.
        mViewModel.device = intent.getSerializableExtra("device") as DeviceType?

        mBinding.toolbar.setL {
            finish()
        }

        mBinding.goToWifiSetting.setOnClickListener {
            // Android only reports the connected SSID when location permission is held. If
            // permission is denied, nothing further happens.
            requestPermissions(
                arrayOf(
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION
                )

            ) {
                if (it == PermissionState.GRANTED) {
                    checkSsid()
                }
            }

        }
        if (mViewModel.device?.types?.contains(56) == true) {
            mViewModel.setHFWlan()
        } else {
            mViewModel.getWlan()
        }
        // Any failure while copying is swallowed, and the success toast is not shown.
        mBinding.deviceWlanPwdCopy.setOnClickListener {
            try {
                val clipboardManager=getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                val clipData=ClipData.newPlainText("Label",mBinding.deviceWlanPwd.text.toString())
               clipboardManager.setPrimaryClip(clipData)
                showToast(this,string(R.string.copy_text_success))

            }catch (e:Exception){
            }
        }
        mBinding.qrcodeMode.setOnClickListener {
            val intent = Intent(this@CoonDeviceWifiActivity, WlanGetActivity::class.java)
            intent.putExtra("device",mViewModel.device)
            startActivity(intent)
            // Finishing here means leaving WlanGetActivity does not return to this screen.
            finish()
        }
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        mBinding.qrcodeMode.visibility =
            if (mViewModel.device?.types?.contains(51)==true) View.VISIBLE else View.INVISIBLE
    }

    fun checkSsid() {
        val wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
        var wifiId: String = ""
        val connectionInfo = wifiManager.connectionInfo
        // WifiManager reports a UTF-8 SSID wrapped in double quotes, so a network named LLM_1234
        // arrives as "\"LLM_1234\"" and matches the quoted prefix below.
        wifiId = connectionInfo?.ssid ?: ""

        // Already connected to the device's own hotspot
        if (wifiId.startsWith("\"LLM_") || wifiId == "\"Linklemo\"") {
            val intent = Intent(this@CoonDeviceWifiActivity, WlanActivity::class.java)
            intent.putExtra("device", mViewModel.device)
            if (mViewModel.device?.types?.contains(56)==true){
                intent.putExtra("type",WlanActivity.HF)
            }else{
                intent.putExtra("type",WlanActivity.AP_IPAV)
            }
            startActivity(intent)
        } else {
            val i = Intent(Settings.ACTION_WIFI_SETTINGS)
            // onActivityResult does not check this request code or the result code, so any return
            // from settings triggers the recheck.
            startActivityForResult(i, 273)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("onActivityResult ")
        // The recheck runs 350 ms after returning and is posted on a view, so it runs on the main
        // thread.
        mBinding.deviceWlanSsid.postDelayed({
            val wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
            var wifiId: String = ""
            val connectionInfo = wifiManager.connectionInfo
            wifiId = connectionInfo?.ssid ?: ""
            Logger.d("onActivityResult wifiId = " + wifiId)
            // Uses the same match rule as checkSsid. On a non-matching network nothing happens,
            // and settings are not reopened.
            if (wifiId.startsWith("\"LLM_") || wifiId == "\"Linklemo\"") {
                val intent = Intent(this@CoonDeviceWifiActivity, WlanActivity::class.java)
                intent.putExtra("device", mViewModel.device)
                if (mViewModel.device?.types?.contains(56)==true){
                    intent.putExtra("type",WlanActivity.HF)
                }else{
                    intent.putExtra("type",WlanActivity.AP_IPAV)
                }
                startActivity(intent)
            }
        },350)

    }


}
