/*
 * Starts mViewModel.getDidByAp(this) on open and reacts to whichever of two results the view model
 * posts. On connTimeout it shows a tip and then closes this screen along with DeviceConnActivity
 * and CoonDeviceWifiActivity. On deviceAdd it builds a message from the emitted account string and
 * shows it with mViewModel.did. That dialog's callback finishes the screen.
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

class ApGetDidActivity : MiddleActivity<ActivityDeviceConnBinding, DeviceConnModel>() {

    /**
     * Read from the "device" extra and null when the extra is absent.
     */
    var device: DeviceType? = null

    override fun initObserve() {
        mViewModel.connTimeout.observe(this, {
            showTipDialog(string(R.string.add_device_4g_timeout)) {
                // Runs only after the tip dialog's callback fires, so the dialog is seen before
                // any screen closes.
                AppManager.closeSpecialActivity(DeviceConnActivity::class.java, CoonDeviceWifiActivity::class.java)
                finish()
            }
        })
        mViewModel.deviceAdd.observe(this, {
            // An email or mobile is inserted masked, through replaceEmail or replaceMobile. Any
            // other string falls back to error_901 and is not shown.
            val tip = when {
                it.isEmail() -> string(R.string.add_device_added, it.replaceEmail())
                it.isMobile() -> string(R.string.add_device_added, it.replaceMobile())
                else -> string(R.string.error_901)
            }
            DeviceAddedTipDialog(
                tip, mViewModel.did
            ) {
                finish()
            }.show(supportFragmentManager, "TipDialog")
        })
    }

    override fun initData() {
        device = intent.getSerializableExtra("device") as DeviceType?
        mBinding.toolbar.setL { finish() }
        Glide.with(this).load(R.drawable.browser_preview_tmp)
            .into(mBinding.connBrowser)
        // Passes this activity to the view model, which posts its outcome to the LiveData observed
        // in initObserve.
        mViewModel.getDidByAp(this)
    }

    override fun reload() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
