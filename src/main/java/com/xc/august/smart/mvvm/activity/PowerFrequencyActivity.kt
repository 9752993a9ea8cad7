/*
 * Lets the user pick the power frequency: 50 Hz, 60 Hz or automatic. The view model holds the
 * current value in frequenc. reload fetches that value, the observer mirrors it onto three check
 * boxes, and a row click asks the view model for a new value. The boxes change only when frequenc
 * emits again, and leaving through finish() hands the last value back to the caller.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.xc.august.smart.databinding.ActivityPowerFrequencyBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.PowerFrequencyViewModel

class PowerFrequencyActivity : MiddleActivity<ActivityPowerFrequencyBinding, PowerFrequencyViewModel>() {


    override fun initObserve() {
        (mViewModel as PowerFrequencyViewModel).frequenc.observe(this) {
            // Any value other than 50 or 60, including 0, checks the automatic box, so exactly one
            // box is checked after each emission.
            when (it) {
                50 -> {
                    mBinding!!.apply {
                        fiftyHzCk.isChecked = true
                        sixtyHzCk.isChecked = false
                        autoHzCk.isChecked = false
                    }
                }
                60 -> {
                    mBinding!!.apply {
                        fiftyHzCk.isChecked = false
                        sixtyHzCk.isChecked = true
                        autoHzCk.isChecked = false
                    }
                }
                else -> {
                    mBinding!!.apply {
                        fiftyHzCk.isChecked = false
                        sixtyHzCk.isChecked = false
                        autoHzCk.isChecked = true
                    }

                }

            }
        }
    }

    override fun finish() {
        val data = Intent()
        // The result is set under "frequency" with RESULT_OK on every finish, and is -1 if no
        // value has arrived. For example, after 60 is confirmed, the caller reads 60.
        data.putExtra("frequency",(mViewModel as PowerFrequencyViewModel).frequenc.value?: -1)
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }
    override fun initData() {
        mBinding!!.toolbar.setL{
            finish()
        }
        mBinding!!.fiftyHz.setOnClickListener {
            // Clicking the row that is already checked sends nothing.
            if (!mBinding!!.fiftyHzCk.isChecked) {
                mViewModel.setPowerFrequency(50)
            }
        }
        mBinding!!.sixtyHz.setOnClickListener {
            if (!mBinding!!.sixtyHzCk.isChecked) {
                mViewModel.setPowerFrequency(60)
            }
        }
        mBinding!!.autoHz.setOnClickListener {
            if (!mBinding!!.autoHzCk.isChecked) {
                // Automatic is sent as 0, which the observer above shows as the automatic box.
                mViewModel.setPowerFrequency(0)
            }
        }
    }

    override fun reload() {
        mViewModel.getPowerFrequency()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
