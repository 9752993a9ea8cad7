/*
 * Shows and sets the device's infrared night-vision mode. The device comes from the "device"
 * intent extra, and reload re-reads the current setting through ircutGet. Each tapped row passes
 * ircutSet a mode code together with the id of the switch that should become checked. The checked
 * switch follows the view model's checkedViewId LiveData.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityInfraredNightVisionBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.InfraredNightVisionViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo

class InfraredNightVisionActivity :
    MiddleActivity<ActivityInfraredNightVisionBinding, InfraredNightVisionViewModel>() {
    override fun reload() {
        mViewModel.ircutGet()
    }

    override fun initObserve() {
        mViewModel.checkedViewId.observe(this) {
            setChecked(it)
        }
    }

    /**
     * When viewId matches one of the three switch ids, exactly one switch ends up checked; any
     * other id unchecks all three.
     */
    fun setChecked(viewId: Int) {
        mBinding.automaticNightVisionSwitch.isChecked =
            viewId == R.id.automatic_night_vision_switch
        mBinding.alwaysHaveNightVisionOn.isChecked =
            viewId == R.id.always_have_night_vision_on
        mBinding.closeTheNightVision.isChecked =
            viewId == R.id.close_the_night_vision
    }


    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        // A missing extra, or one that is not a DeviceAdvinfo, leaves device null, so the check
        // below that can hide the automatic row is skipped.
        mViewModel.device = intent.getSerializableExtra("device") as? DeviceAdvinfo
        mViewModel.device?.let {
            if (ModeConfigUtil.getIrcutLevel(it.modelConfig) == 2) {
                mBinding.nightVisionAuto.visibility = View.GONE
            }
        }

    }

    /**
     * 夜视设置
     */
    fun nightVisionClick(v: View) {
        when (v.id) {
            R.id.night_vision_auto -> {//自动夜视
                mViewModel.ircutSet(3, R.id.automatic_night_vision_switch)

            }
            R.id.night_vision_open -> {//常开夜视
                mViewModel.ircutSet(1, R.id.always_have_night_vision_on)
            }
            R.id.night_vision_close -> {//常闭夜视
                mViewModel.ircutSet(2, R.id.close_the_night_vision)

            }
        }
    }
}
