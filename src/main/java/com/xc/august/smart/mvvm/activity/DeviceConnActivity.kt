/*
 * Shows the progress screen while a device is being linked to Wi-Fi. It copies the link parameters
 * from the intent into DeviceConnModel and starts the ViewModel call that matches the LinkType.
 * The ViewModel then drives the screen through three LiveData streams: countdown updates the
 * loading label, connTimeout shows a timeout tip, and deviceAdd shows a dialog with a masked email
 * or phone number. Leaving by the toolbar or the system back button first closes the earlier setup
 * activities, then finishes this one.
 */
package com.xc.august.smart.mvvm.activity

import com.bradalia.lib.base.AppManager
import com.bumptech.glide.Glide
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDeviceConnBinding
import com.xc.august.smart.dialog.DeviceAddedTipDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.isMobile
import com.xc.august.smart.extension.replaceEmail
import com.xc.august.smart.extension.replaceMobile
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DeviceConnModel

class DeviceConnActivity : MiddleActivity<ActivityDeviceConnBinding, DeviceConnModel>() {

    /**
     * The type is stored both here and in mViewModel.type, but only the ViewModel copy decides the
     * dispatch in initData.
     */
    var type = LinkType.SETWIFI

    override fun initObserve() {
        mViewModel.connTimeout.observe(this) {
            // The tip's callback closes this screen together with the listed setup activities, so
            // the user leaves the whole connect flow.
            showTipDialog(string(R.string.add_device_4g_timeout)) {
                AppManager.closeSpecialActivity(
                    DeviceConnActivity::class.java,
                    CoonDeviceWifiActivity::class.java,
                    SetDeviceWifiActivity::class.java,
                    ApGetDidWlanActivity::class.java
                )
                finish()
            }
        }
        mViewModel.deviceAdd.observe(this) {
            // An email value is masked with replaceEmail and a mobile value with replaceMobile.
            // Any other value falls back to the generic error_901 text.
            val tip = when {
                it.isEmail() -> string(R.string.add_device_added, it.replaceEmail())
                it.isMobile() -> string(R.string.add_device_added, it.replaceMobile())
                else -> string(R.string.error_901)
            }
            DeviceAddedTipDialog(tip, mViewModel.did) {
                finish()
            }.show(supportFragmentManager, "TipDialog")
        }
        mViewModel.countdown.observe(this) {
            // The label is the connecting text plus the seconds, so a value of 30 shows "(30s)"
            // after the text.
            mBinding.llLoad.text = string(R.string.device_connecting) + "(" + it + "s)"
        }
    }

    override fun initData() {
        // The "type" extra is required, because a missing extra makes this non-null cast throw.
        type = intent.getSerializableExtra("type") as LinkType
        mViewModel.type = intent.getSerializableExtra("type") as LinkType
        mViewModel.did = intent.getStringExtra("did") ?: ""
        // This is a nullable cast, so a missing "device" extra leaves deviceType null.
        mViewModel.deviceType = intent.getSerializableExtra("device") as DeviceType?
        mViewModel.add = intent.getBooleanExtra("add", false)
        val pwd = intent.getStringExtra("pwd") ?: ""
        val name = intent.getStringExtra("ssid") ?: ""
        mViewModel.ssid = name
        mViewModel.ssidPwd = pwd

        mBinding.toolbar.setL {
            AppManager.closeSpecialActivity(
                WlanActivity::class.java,
                CoonDeviceWifiActivity::class.java,
                SetDeviceWifiActivity::class.java
            )
            finish()
        }

        // CHECKCODE, QRCODE and QUERY all call checkWifiSet, and QRCODE stores its code first.
        // SETWIFI and BLE pass the ssid and password read above.
        when (mViewModel.type) {
            LinkType.CHECKCODE -> {
                mViewModel.checkWifiSet()
            }
            LinkType.SETWIFI -> mViewModel.setWifi(name, pwd)
            LinkType.QRCODE -> {
                mViewModel.qrcode_code = intent.getStringExtra("code") ?: ""
                mViewModel.checkWifiSet()
            }
            LinkType.QUERY -> {
                mViewModel.checkWifiSet()
            }
            LinkType.BLE -> {
                mViewModel.setBleWifi(name, pwd)
            }
        }
        Glide.with(this).load(R.drawable.browser_preview_tmp).into(mBinding.connBrowser)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        AppManager.closeSpecialActivity(
            WlanActivity::class.java,
            CoonDeviceWifiActivity::class.java,
            SetDeviceWifiActivity::class.java
        )
        super.onBackPressed()
    }

    override fun reload() {
    }

    enum class LinkType {
        QRCODE,
        SETWIFI,
        CHECKCODE,
        BLE,
        QUERY
    }

}
