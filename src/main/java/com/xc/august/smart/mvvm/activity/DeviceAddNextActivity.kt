/*
 * Shows reset instructions for the device passed in the "device" extra. The device's reset image
 * and a deviceType-specific hint are applied, with a default image when none is given. The start
 * button opens a pairing screen chosen from the device's types list and forwards the same device.
 * Tapping the beep row toggles its checkbox, and the start button is enabled only while that box
 * is checked.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.os.Bundle
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDeviceAddNextBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.WlanQrCode
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.OtherActivity

/**
 * 添加设备重置操作
 */
class DeviceAddNextActivity : OtherActivity<ActivityDeviceAddNextBinding>(){

    /**
     * Null when the extra is missing. In that case the default image is shown, no text is
     * replaced, and the start button does nothing.
     */
    var device: DeviceType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        // The nullable cast turns a missing extra into null instead of throwing.
        device = intent.getSerializableExtra("device") as DeviceType?
        mBinding.addDeviceTypeImg.setImageResource(device?.resetImg?:R.drawable.au_device_wifi_add_reset)
        // A deviceType not listed here keeps the layout's own texts. Only codes 990 to 993 also
        // replace cueCopy.
        when (device?.deviceType) {
            7 -> mBinding.deviceResetText.text = string(R.string.visual_lock_rest_hint)
            3 -> mBinding.deviceResetText.text = string(R.string.device_yt_add_reset_tip)
            9 -> mBinding.deviceResetText.text = string(R.string.add_device_gunball_reset_prompt)
            4 -> mBinding.deviceResetText.text = string(R.string.add_device_rj45)
            8 -> mBinding.deviceResetText.text = string(R.string.add_reset_tip_1)
            990 -> {
                mBinding.deviceResetText.text = string(R.string.babiq_reset_1)
                mBinding.cueCopy.text = string(R.string.babiq_reset_5)
            }
            991 -> {
                mBinding.deviceResetText.text = string(R.string.babiq_reset_2)
                mBinding.cueCopy.text = string(R.string.babiq_reset_4)
            }
            992 -> {
                mBinding.deviceResetText.text = string(R.string.babiq_reset_3)
                mBinding.cueCopy.text = string(R.string.babiq_reset_5)
            }
            993 -> {
                mBinding.deviceResetText.text = string(R.string.babiq_reset_6)
                mBinding.cueCopy.text = string(R.string.babiq_reset_7)
            }
            994 -> {
                mBinding.deviceResetText.text = string(R.string.recorder_reset_tip)
            }
        }

        mBinding.startConfigureTheNetwork.setOnClickListener {
            device?.let {
                // The first matching branch wins, so the order matters. For example, types
                // containing both 51 and 11 opens WlanGetActivity, not LanScanDeviceActivity.
                val intent = when {
                    it.types.contains(51) -> {
                        Intent(this, WlanGetActivity::class.java)
                    }
                    device?.types!!.contains(59) || device?.types!!.contains(60) -> {
                        Intent(this, BleScanDeviceActivity::class.java)
                    }
                    device?.types!!.contains(11) -> {
                        Intent(this, LanScanDeviceActivity::class.java)
                    }
                    device?.types!!.contains(13) -> {
                        Intent(this, ApGetDidWlanActivity::class.java)
                    }
                    device?.types!!.contains(1322) -> {
                        Intent(this, WlanQrCodeActivity::class.java).apply {
                            putExtra("json", WlanQrCode("", ""))
                        }
                    }
                    else -> {
                        // Used when the list contains none of 51, 59, 60, 11, 13 or 1322.
                        Intent(this, CoonDeviceWifiActivity::class.java)
                    }
                }
                // Every target screen receives the same device object under "device".
                intent.putExtra("device", device)
                startActivity(intent)
            }
        }

        mBinding.hearBeep.setOnClickListener {
            // Toggling flips the box each tap, and the start button follows it: checked enables
            // it, unchecked disables it again.
            mBinding.hearBeepCk.isChecked = !mBinding.hearBeepCk.isChecked
            mBinding.startConfigureTheNetwork.isEnabled = mBinding.hearBeepCk.isChecked
        }
    }
}
