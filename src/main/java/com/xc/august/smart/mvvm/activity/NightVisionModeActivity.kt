/*
 * Shows three night-vision switches and keeps exactly one of them checked. reload asks the view
 * model for the current mode. A tap on one of the rows sends a mode code and a switch id to the
 * view model. Changes to checkedViewId then drive setChecked.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityNightVisionModeBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.InfraredNightVisionViewModel

/**
 * des  : 夜视模式
 */
class NightVisionModeActivity : MiddleActivity<ActivityNightVisionModeBinding, InfraredNightVisionViewModel>() {
    override fun reload() {
        mViewModel.lightModelGet()
    }

    override fun initObserve() {
        // checkedViewId carries a switch view id, not a mode code.
        mViewModel.checkedViewId.observe(this) {
            setChecked(it)
        }
    }

    /**
     * Each switch is checked only when its id equals viewId, so an id matching none of them, such
     * as 0, unchecks all three.
     */
    fun setChecked(viewId: Int) {
        mBinding.automaticNightVisionSwitch.isChecked = viewId == R.id.automatic_night_vision_switch
        mBinding.alwaysHaveNightVisionOn.isChecked = viewId == R.id.always_have_night_vision_on
        mBinding.closeTheNightVision.isChecked = viewId == R.id.close_the_night_vision
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
    }

    fun nightVisionClick(v: View) {
        // Ids other than the three rows fall through and do nothing. Each branch passes a code (1,
        // 2 or 0) together with the switch id that setChecked expects.
        when(v.id) {
            R.id.night_vision_auto -> {
                mViewModel.lightModelSet(1, R.id.automatic_night_vision_switch)
            }
            R.id.night_vision_open -> {
                mViewModel.lightModelSet(2, R.id.always_have_night_vision_on)
            }
            R.id.night_vision_close -> {
                mViewModel.lightModelSet(0, R.id.close_the_night_vision)
            }
        }
    }
}
