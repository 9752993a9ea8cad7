/*
 * Collects a Wi-Fi password for the SSID passed in the intent and hands it to the view model to
 * connect. The SSID and device extras are copied into the view model first, because the title, the
 * connect call and the dialog from loadDialog all read mViewModel.ssid.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityWlanSettingBinding
import com.xc.august.smart.dialog.BaseDialog
import com.xc.august.smart.dialog.ConnWifiDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.WlanSettingViewModel

class WlanSettingActivity : MiddleActivity<ActivityWlanSettingBinding, WlanSettingViewModel>() {
    override fun reload()=Unit

    override fun initData() {
        //初始化viewModel
        mViewModel.ssid = intent.getStringExtra("ssid")
        mViewModel.device = intent.getSerializableExtra("device") as DeviceType?

        mBinding.toolbar.l = {
            finish()
        }

        mBinding.toolbar.setCenterTitle(mViewModel.ssid)
        mBinding.wlanSure.setOnClickListener {
            mViewModel.connectWifi(mBinding.wlanPwd.text,supportFragmentManager)
        }
        mBinding.wlanPwd.setInputPwdHint(string(R.string.password))
        mBinding.wlanPwd.setEmpty {
            // The confirm button stays disabled while the password field reports itself empty.
            mBinding.wlanSure.isEnabled = !it
        }

    }

    override fun loadDialog(): BaseDialog<*> {
        return ConnWifiDialog(mViewModel.ssid)
    }

    override fun initObserve() {

    }

}
