/*
 * Shows a door lock's battery level and opens its user list. initData stores the device from the
 * "device" extra in deviceInfo, and the deviceInfo observer picks the battery icon. The icon
 * therefore updates whenever deviceInfo changes.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDoorLockBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DoorLockViewModel
import common.device.DeviceAdvinfo

class DoorLockActivity : MiddleActivity<ActivityDoorLockBinding, DoorLockViewModel>() {

    override fun reload() {
    }

    override fun initObserve() {
        mViewModel.deviceInfo.observe(this) {
            // netQuality 0–1 shows the low icon plus a tip, 2–3 the middle icon, and any other
            // value the full icon; the tip is never hidden again here.
            when (it.bi.netQuality) {
                0, 1 -> {
                    mBinding.doorLockBattery.setImageResource(R.drawable.electricity_low_icon)
                    mBinding.doorLockBatteryTip.visibility = View.VISIBLE
                }
                2, 3 -> {
                    mBinding.doorLockBattery.setImageResource(R.drawable.electricity_middle_icon)
                }
                else -> {
                    mBinding.doorLockBattery.setImageResource(R.drawable.electricity_full_icon)
                }
            }
        }
    }

    override fun initData() {
        mViewModel.deviceInfo.value = intent.getSerializableExtra("device") as DeviceAdvinfo?
        mBinding.doorUsers.setOnClickListener {
            val intent = Intent(this,DoorUsersActivity::class.java)
            // Passes the current deviceInfo value on to the user list screen.
            intent.putExtra("device",mViewModel.deviceInfo.value)
            startActivity(intent)
        }
    }
}
