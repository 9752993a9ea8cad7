/*
 * Takes a code for the device passed in the "device" extra and opens ManualInputActivity with the
 * device id and that code. When the model's security code is 0 the code is forwarded at once.
 * Otherwise checkDeviceCode sends it to the view model, and the succ observer forwards it once
 * that check reports success.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import androidx.lifecycle.Observer
import com.xc.august.smart.databinding.ActivityVerifyCodeBinding
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.VerifyCodeViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo

class VerifyCodeActivity : MiddleActivity<ActivityVerifyCodeBinding,VerifyCodeViewModel>() {

    /**
     * Set in initData from the "device" extra; if the extra is missing, the cast throws before the
     * screen is usable.
     */
    private lateinit var  deviceInfo:DeviceAdvinfo

    override fun initObserve() {
        mViewModel.succ.observe(this, Observer {
            val intent = Intent(this, ManualInputActivity::class.java)
            intent.putExtra("type",InputType.DEVICE)
            intent.putExtra("device_id",deviceInfo.bi?.did)
            // On the verified path, the code is read back from the input widget, not taken from
            // the listener's value.
            intent.putExtra("device_code",mBinding.verifyCode.content)
            jumpActivity(intent)
        })
    }
    override fun initData() {
        deviceInfo = intent.getSerializableExtra("device") as DeviceAdvinfo
        mBinding.toolbar.setL{
            finish()
        }

        mBinding.verifyCode.setInputCompleteListener { boolean, s ->
            // A security code of 0 means the device needs no server-side code check
            if(ModeConfigUtil.getSecCode(deviceInfo.modelConfig)==0){
                val intent = Intent(this, ManualInputActivity::class.java)
                intent.putExtra("type",InputType.DEVICE)
                intent.putExtra("device_id",deviceInfo.bi?.did)
                intent.putExtra("device_code",s)
                jumpActivity(intent)
            }else{
                // The forward to ManualInputActivity then happens in the succ observer, not here.
                mViewModel.checkDeviceCode(s!!,deviceInfo.bi.did)
            }
        }
    }

    override fun reload() {

    }

}
