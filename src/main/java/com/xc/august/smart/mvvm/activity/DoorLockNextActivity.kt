/*
 * Shows four door lock setup steps, then moves on to code verification for the device passed in
 * the "device" extra. The connect button reads the security-code setting from the device's model
 * config. With 0 it opens VerifyCodeActivity at once; with 1 it asks the view model to send a door
 * code, and the succ observer opens VerifyCodeActivity later. Both paths forward the same device
 * object.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.text.Html
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDoorLockNextBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DoorLockNextViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo

class DoorLockNextActivity:MiddleActivity<ActivityDoorLockNextBinding,DoorLockNextViewModel>() {
    /**
     * Assigned in initData; the click handler and the succ observer both read it, so neither may
     * run before initData.
     */
    private lateinit var deviceInfo: DeviceAdvinfo

    override fun initObserve() {
        mViewModel.succ.observe(this){
            jumpActivity(
                Intent(
                    this@DoorLockNextActivity,
                    VerifyCodeActivity::class.java
                ).apply {
                    putExtra("device",deviceInfo)
                })
        }
    }

    override fun initData() {
        // A missing extra or one of another type makes this cast throw, so the screen needs the
        // "device" extra to start.
        deviceInfo = intent.getSerializableExtra("device") as DeviceAdvinfo
        mBinding.toolbar.setL {
            finish()
        }
        // Each step string resource is parsed as HTML so its markup shows as styled text.
        mBinding.doorLockStepOne.text = Html.fromHtml(string(this,R.string.door_lock_step_one))
        mBinding.doorLockStepTwo.text = Html.fromHtml(string(this,R.string.door_lock_step_two))
        mBinding.doorLockStepThree.text = Html.fromHtml(string(this,R.string.door_lock_step_three))
        mBinding.doorLockStepFour.text = Html.fromHtml(string(this,R.string.door_lock_step_four))

        mBinding.connectedToTheNormal.setOnClickListener {
            // Any setting other than 0 or 1 matches no branch, so the click does nothing.
            when(ModeConfigUtil.getSecCode(deviceInfo.modelConfig)){
                0->{
                    jumpActivity(
                        Intent(
                            this@DoorLockNextActivity,
                            VerifyCodeActivity::class.java
                        ).apply {
                            putExtra("device",deviceInfo)
                        })
                }
                1->{
                    // Nothing opens here; VerifyCodeActivity opens only when succ emits.
                    mViewModel.sendDoorCode(deviceInfo.bi.did)
                }
            }
        }
    }

    override fun reload() {

    }
}
