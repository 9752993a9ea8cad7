/*
 * Settings screen for a lamp-and-switch device. It loads the device by the "did" intent extra and
 * copies the view model's name and time-zone LiveData into the two labels. Row taps lead to
 * renaming, device info, time-zone choice, the timer list or deletion. The device and its did are
 * read from mViewModel.device at the moment of the tap, so if the device is still null, the extras
 * passed on are null too.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityLampAndSwitchSettingBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.LampAndSwitchSettingViewModel

/**
 * 灯与开关设置
 */
class LampAndSwitchSettingActivity :
    MiddleActivity<ActivityLampAndSwitchSettingBinding, LampAndSwitchSettingViewModel>() {
    /**
     * Nothing is reloaded here; in this class, data arrives only through the getDevice call in
     * initData.
     */
    override fun reload() {

    }

    override fun initObserve() {
        mViewModel.name.observe(this) {
            mBinding.deviceName.text = it
        }
        mViewModel.timeZone.observe(this) {
            mBinding.deviceTimeZone.text = it
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        // A missing did extra is passed on as an empty string rather than null.
        mViewModel.getDevice(intent.getStringExtra("did") ?: "")
    }

    /**
     * 灯与开关设置
     */
    fun lampAndSwitchSettingClick(view: View) {
        when (view.id) {
            R.id.click_name_of -> {//名称
                // Renaming opens only when the view model's own flag is set; otherwise the tap
                // does nothing.
                if (mViewModel.own) {
                    val intent = Intent(this, ManualInputActivity::class.java)
                    intent.putExtra("device_id", mViewModel.device?.bi?.did)
                    intent.putExtra("type", InputType.EDITDECICE)
                    startActivity(intent)
                }
            }
            R.id.click_device_info -> {//设备信息
                val intent = Intent(this, DeviceInfoActivity::class.java)
                intent.putExtra("device", mViewModel.device)
                startActivity(intent)
            }
            R.id.click_time_zone -> {//时区选择
                val intent = Intent(this, TimeZoneActivity::class.java)
                intent.putExtra("device", mViewModel.device)
                intent.putExtra("did", mViewModel.device?.bi?.did)
                startActivity(intent)
            }
            R.id.click_timer_switch -> {//定时开关

                startActivity(Intent(this, TimerListActivity::class.java).putExtra("did", mViewModel.device?.bi?.did))
            }
            R.id.delete_device -> {//删除设备

                // Deletion runs only after the user confirms in SureDialog, whose setL callback
                // calls deleteDevice.
                SureDialog(string(R.string.delete_device_tip)).apply {
                    setL {
                        mViewModel.deleteDevice()
                    }
                }.show(supportFragmentManager, "SureDialog")
            }
        }
    }
}
