/*
 * Shows troubleshooting steps after a device failed to connect. When both a Wi-Fi name and a
 * password were passed in, it also displays them so the user can check what was entered. The retry
 * button closes the earlier setup screens and this one.
 */
package com.xc.august.smart.mvvm.activity

import android.os.Bundle
import android.view.View
import com.bradalia.lib.base.AppManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDeviceConnFailBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.OtherActivity

class DeviceConnFailActivity : OtherActivity<ActivityDeviceConnFailBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        mBinding.toolbar.setL { finish() }
        val ssid = intent.getStringExtra("ssid") ?: ""
        val pwd = intent.getStringExtra("ssidPwd") ?: ""

        // Both values must be non-empty. If either is missing, the whole Wi-Fi hint block is
        // hidden.
        if (ssid.isNotEmpty() && pwd.isNotEmpty()) {
            mBinding.wifiTip.visibility = View.VISIBLE
            mBinding.curSsid.text = string(R.string.car_sys_wifi_ssid) + ":" + ssid
            mBinding.curSsidPwd.text = string(R.string.car_sys_wifi_pwd) + ":" + pwd
        } else {
            mBinding.wifiTip.visibility = View.GONE
        }

        // The step numbers are added here in code, in front of the string resources.
        mBinding.connFailOne.text = "1." + string(R.string.add_device_failed_3)
        mBinding.connFailTwo.text = "2." + string(R.string.add_device_failed_4)
        mBinding.connFailThree.text = "3." + string(R.string.add_device_failed_5)
        mBinding.connFailFour.text = "4." + string(R.string.add_device_fail_9)

        mBinding.deviceConnAgain.setOnClickListener {
            // This closes a wider set of setup screens than the connect screen does, including the
            // Wlan get and QR code screens.
            AppManager.closeSpecialActivity(
                CoonDeviceWifiActivity::class.java,
                WlanActivity::class.java,
                SetDeviceWifiActivity::class.java,
                WlanGetActivity::class.java,
                WlanQrCodeActivity::class.java
            )
            finish()
        }
    }

}
