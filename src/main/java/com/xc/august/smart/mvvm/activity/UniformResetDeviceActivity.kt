/*
 * Shows reset instructions for the DeviceType passed as the "device" extra and sends the user to a
 * setup screen chosen by the device's type codes. The start button is enabled only while the beep
 * confirmation box is checked. The reset picture and text also change with the device's data.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityUniformResetDeviceBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.UniformResetDeviceViewModel
import com.xc.august.smart.utils.GlideUtil

class UniformResetDeviceActivity : MiddleActivity<ActivityUniformResetDeviceBinding, UniformResetDeviceViewModel>() {
    override fun initObserve() {

    }

    override fun initData() {
        mBinding.toolbar.l = {
            finish()
        }
        mViewModel.device = intent.getSerializableExtra("device") as DeviceType?
        mBinding.startConfigureTheNetwork.setOnClickListener {
            // If no device was passed, the click does nothing.
            mViewModel.device?.let {
                // The first matching branch wins. Codes 59 or 60 open WlanGetActivity with the BLE
                // link type. Code 51 opens it with no type. Codes 11 or 13 open DeviceConnActivity
                // with QUERY and the did. Any other device opens CoonDeviceWifiActivity.
                if (it.types.contains(59) || it.types.contains(60)) {
                    val intent = Intent(this, WlanGetActivity::class.java)
                    intent.putExtra("device", it)
                    intent.putExtra("type", DeviceConnActivity.LinkType.BLE)
                    startActivity(intent)
                } else if (it.types.contains(51)) {
                    val intent = Intent(this, WlanGetActivity::class.java)
                    intent.putExtra("device", mViewModel.device)
                    startActivity(intent)
                } else if (it.types.contains(11) || it.types.contains(13)) {
                    val intent = Intent(this, DeviceConnActivity::class.java)
                    intent.putExtra("device", it)
                    intent.putExtra("did", it.did)
                    intent.putExtra("type", DeviceConnActivity.LinkType.QUERY)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, CoonDeviceWifiActivity::class.java)
                    intent.putExtra("device", mViewModel.device)
                    startActivity(intent)
                }
            }
        }
        // Index 2 is read, so at least three pictures are needed; otherwise the image keeps its
        // layout default.
        if (!mViewModel.device?.modelPicList.isNullOrEmpty() && (mViewModel.device?.modelPicList?.size ?: 0) >= 3) {
            GlideUtil.loadDevicePic(
                mBinding.deviceResetImg,
                mViewModel.device?.modelPicList?.get(2),
                mViewModel.device?.modelCode
            )
        }
        // Tapping anywhere on the row toggles the checkbox. The start button's enabled state then
        // copies the new checked value.
        mBinding.hearBeep.setOnClickListener {
            mBinding.hearBeepCk.isChecked = !mBinding.hearBeepCk.isChecked
            mBinding.startConfigureTheNetwork.isEnabled = mBinding.hearBeepCk.isChecked
        }
        // Only type 11 replaces the reset text; type 13 keeps the default.
        if (mViewModel.device?.types?.contains(11) == true) {
            mBinding.deviceResetText.text = string(R.string.add_device_rj45)
        }
    }

    override fun reload() {

    }
}
