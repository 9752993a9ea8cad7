/*
 * Offers reboot and factory reset for a device, each behind a confirmation dialog; the toolbar
 * action closes the screen.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDeviceInitBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DeviceInitViewModel

class DeviceInitActivity : MiddleActivity<ActivityDeviceInitBinding, DeviceInitViewModel>() {
    override fun reload() {

    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        // The view model call is not made here; it is passed as the dialog's l callback, so it
        // runs only if the dialog invokes it.
        mBinding.rebootDevice.setOnClickListener {
            val dialog =
                SureDialog(string(R.string.sure_reboot_device))
            dialog.l = { mViewModel.rebootDevice() }
            dialog.show(supportFragmentManager, "SureDialog")
        }
        mBinding.rebootRecover.setOnClickListener {
            val dialog =
                SureDialog(string(R.string.sure_factory_data_reset))
            dialog.l = { mViewModel.recoverDevice() }
            dialog.show(supportFragmentManager, "SureDialog")
        }
    }


    override fun initObserve() {
    }


}
