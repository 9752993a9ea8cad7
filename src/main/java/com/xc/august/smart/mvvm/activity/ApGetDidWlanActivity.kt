/*
 * Shows the Wi-Fi SSID and password from the view model, lets the user copy the password, and
 * sends them to the system Wi-Fi settings once location permission is granted. The DeviceType from
 * the "device" extra is stored in the view model during initData, before any button can be tapped.
 * Two paths read the current SSID: checkSsid, when the settings button is tapped, and
 * onActivityResult, when the user comes back from settings. If the SSID starts with LLM_, either
 * path opens ApGetDidActivity and forwards the stored device.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityCoonDeviceWifiBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.CoonDeviceWifiViewModel

class ApGetDidWlanActivity : MiddleActivity<ActivityCoonDeviceWifiBinding, CoonDeviceWifiViewModel>() {

    override fun initObserve() {
        // Each wifi value fills both fields and appends the quoted SSID to the step one tip, so
        // SSID Cam1 gives the tip text followed by 'Cam1'.
        mViewModel.wifi.observe(this) {
            mBinding.deviceWlanSsid.text = it.ssid
            mBinding.deviceWlanPwd.text = it.pwd

            mBinding.stepOneText.setText("${string(R.string.coon_device_wifi_one_tip)}'${it.ssid}'")
        }


    }

    override fun initData() {
        mBinding.stepTwoText.text =
            String.format(resources.getString(R.string.coon_device_wifi_two_tip), appName())
        // Kept on the view model so checkSsid and onActivityResult can both forward it; it stays
        // null if the extra is absent.
        mViewModel.device = intent.getSerializableExtra("device") as DeviceType?


        mBinding.toolbar.setL { finish() }
        mBinding.goToWifiSetting.setOnClickListener {
            connWifi()
        }
        // Starts the load whose result arrives through the wifi observer above.
        mViewModel.getCDRWifi()

        //复制

        mBinding.deviceWlanPwdCopy.setOnClickListener {
            try {
                val clipboardManager: ClipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the password text as currently displayed, which is whatever the last wifi
                // value set.
                val clipData: ClipData = ClipData.newPlainText(
                    "Label", mBinding.deviceWlanPwd.text.toString()
                )
                clipboardManager.setPrimaryClip(clipData)
                showToast(this@ApGetDidWlanActivity, string(R.string.copy_text_success))
            } catch (e: Exception) {
            }

        }


    }


    fun checkSsid() {
        val manager = getSystemService(WIFI_SERVICE) as WifiManager
        // Android wraps a UTF-8 SSID in double quotes, which is why the prefix check includes a
        // leading quote; missing connection info yields an empty name and takes the settings
        // branch.
        val name: String = manager.connectionInfo?.ssid ?: ""

        if (name.startsWith("\"LLM_")) {
            val i = Intent(this, ApGetDidActivity::class.java)
            i.putExtra("device", mViewModel.device)
            startActivity(i)

        } else
            startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 273)
    }

    fun connWifi() {
        // Android needs location permission to read the connected SSID; if it is denied, nothing
        // further happens.
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            if (it == PermissionState.GRANTED)
                checkSsid()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs for any request code and reads the SSID after a 350 ms delay; if there is no match
        // it stays here without reopening settings.
        mBinding.deviceWlanSsid.postDelayed({
            val manager = getSystemService(WIFI_SERVICE) as WifiManager
            val name: String = manager.connectionInfo?.ssid ?: ""
            if (name.startsWith("\"LLM_")) {
                val i = Intent(this, ApGetDidActivity::class.java)
                i.putExtra("device", mViewModel.device)
                startActivity(i)
            }
        }, 350)


    }

    override fun reload() {
    }

}
