/*
 * Lets the user pick one of four detection levels (0 off, 1 low, 2 middle, 3 high) for either
 * motion or sound detection, as chosen by the "type" extra. initData stores the type in the view
 * model, sets the title and requests the current value. Each value posted to the view model's
 * alarm feeds the observer, which picks the sound or motion field and checks exactly one box. Row
 * clicks send a new level through alarmSet, and finish hands the view model's result code back to
 * the caller.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDetectSettingBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DetectSettingViewModel

/**
 * 侦测设置界面
 */
class DetectSettingActivity : MiddleActivity<ActivityDetectSettingBinding, DetectSettingViewModel>(){
    /**
     * Values expected in the "type" extra. The observer treats any type other than DETECT_NOISE as
     * motion, but a title is set only for these two values.
     */
    companion object{
        /** 移动侦测 */
        const val DETECT_MOTION = 0x36B
        /** 声音侦测 */
        const val DETECT_NOISE = 0x36C
    }
    override fun initObserve() {
        mViewModel.alarm.observe(this) {
            // For example, type 0x36C reads it.sound, while 0x36B or any unknown type reads
            // it.motion.
            val alarm = when (mViewModel.type) {
                DETECT_NOISE -> it.sound
                else -> it.motion
            }
            // Clearing every box first leaves at most one checked. A level outside 0..3 leaves all
            // four unchecked.
            resetCheckBox()
            when (alarm) {
                0 -> mBinding.detectCloseCheck.isChecked = true
                1 -> mBinding.detectLowCheck.isChecked = true
                2 -> mBinding.detectMiddleCheck.isChecked = true
                3 -> mBinding.detectHighCheck.isChecked = true
            }
        }
    }
    override fun initData() {
        // A missing extra falls back to motion detection.
        mViewModel.type = intent.getIntExtra("type", DETECT_MOTION)
        when (mViewModel.type) {
            DETECT_MOTION -> {
                mBinding.toolbar.setCenterTitle(string(R.string.motion_to_detect))
            }
            DETECT_NOISE -> {
                mBinding.toolbar.setCenterTitle(string(R.string.noise_to_detect))
            }
        }
        mBinding.toolbar.setL {
            finish()
        }
        // The type is already set at this point, so the observer reads the right field when a
        // value arrives.
        mViewModel.alarmGet()
    }

    /**
     * Maps each row id to a level: high 3, middle 2, low 1, close 0. Tapping the level that is
     * already checked returns without a request. Boxes are not changed here; they update only when
     * the alarm observer runs again.
     */
    fun detectSettingClick(v: View) {
        when (v.id) {
            R.id.detect_high -> {
                if (mBinding.detectHighCheck.isChecked) {
                    return
                }
                mViewModel.alarmSet(3)
            }
            R.id.detect_middle -> {
                if (mBinding.detectMiddleCheck.isChecked) {
                    return
                }
                mViewModel.alarmSet(2)
            }
            R.id.detect_low -> {
                if (mBinding.detectLowCheck.isChecked) {
                    return
                }
                mViewModel.alarmSet(1)
            }
            R.id.detect_close -> {
                if (mBinding.detectCloseCheck.isChecked) {
                    return
                }
                mViewModel.alarmSet(0)
            }
        }
    }

    override fun finish() {
        val intent = Intent()
        // Every exit, including the toolbar back action, returns RESULT_OK with the view model's
        // code under "code".
        intent.putExtra("code", mViewModel.getBackResultCode())
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun reload() {

    }

    fun resetCheckBox(){
        if (mBinding.detectCloseCheck.isChecked) {
            mBinding.detectCloseCheck.isChecked = false
        }

        if (mBinding.detectHighCheck.isChecked) {
            mBinding.detectHighCheck.isChecked = false
        }

        if (mBinding.detectMiddleCheck.isChecked) {
            mBinding.detectMiddleCheck.isChecked = false
        }

        if (mBinding.detectLowCheck.isChecked) {
            mBinding.detectLowCheck.isChecked = false
        }
    }
}
