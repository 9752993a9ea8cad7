/*
 * Collects a Wi-Fi password for the ssid passed in and hands both to the next connection screen.
 * Devices whose types contain 56 go to MapleDeviceConnActivity with a WlanQrCode, and all others
 * go to DeviceConnActivity in SETWIFI mode with ssid, pwd and did. The connect button is enabled
 * from the password field's empty state, and the click proceeds only when the trimmed password is
 * non-empty. After starting the next screen, it closes CoonDeviceWifiActivity through AppManager.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent

import com.bradalia.lib.base.AppManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySetDeviceWifiBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.WlanQrCode
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SetDeviceWifiViewModel

/**
 * Description: 设置WIFI
 */
class SetDeviceWifiActivity : MiddleActivity<ActivitySetDeviceWifiBinding, SetDeviceWifiViewModel>() {

    override fun reload() {
    }

    override fun initObserve() {
    }

    override fun initData() {
        mBinding.wlanPwd.setInputPwdHint(string(R.string.please_input_wifi_pwd))

        mBinding.toolbar.setL {
            finish()
        }

        // The extras are kept on the view model so that the click handlers below read them.
        mViewModel.ssid = intent.getStringExtra("ssid")
        mViewModel.device = intent.getSerializableExtra("device") as DeviceType?
        mBinding.wlanText.text = mViewModel.ssid
        mBinding.connWifi.setOnClickListener {
            // A password of only whitespace does nothing, and the trimmed text is what gets sent
            // on.
            if (mBinding.wlanPwd.text.trim().toString().isNotEmpty()) {
                val intent = if (mViewModel.device?.types?.contains(56) == true) {
                    Intent(this, MapleDeviceConnActivity::class.java).apply {
                        // A missing ssid is sent as an empty string here, while the other branch
                        // passes the possibly null ssid through.
                        putExtra("json", WlanQrCode(mViewModel.ssid ?: "", mBinding.wlanPwd.text.trim().toString()))
                        putExtra("device", mViewModel.device)
                    }
                } else {
                    Intent(this, DeviceConnActivity::class.java).apply {
                        putExtra(
                            "pwd",
                            mBinding.wlanPwd.text.trim().toString()
                        )
                        putExtra("type", DeviceConnActivity.LinkType.SETWIFI)
                        putExtra("ssid", mViewModel.ssid)
                        putExtra("did", mViewModel.device?.did)
                        putExtra("device", mViewModel.device)
                    }
                }
                startActivity(intent)
                // CoonDeviceWifiActivity is closed only after the next screen has started.
                AppManager.closeSpecialActivity(CoonDeviceWifiActivity::class.java)
            }
        }
        // The network list receives only the device, not the ssid.
        mBinding.wlanList.setOnClickListener {
            Intent(this, WlanActivity::class.java).apply {
                putExtra("device", mViewModel.device)
                startActivity(this)
            }
        }
        // The button is disabled while the field reports empty, so an empty field cannot start a
        // connection.
        mBinding.wlanPwd.setEmpty {
            mBinding.connWifi.isEnabled = !it
        }
    }
}
