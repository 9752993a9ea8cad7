/*
 * Lets the user read and change a device's lower and upper temperature alarm thresholds with a
 * two-thumb range seek bar. The device comes from the intent, and thresholdGet loads the current
 * values. The progress LiveData then places both thumbs, and releasing a thumb sends both bounds
 * back through thresholdSet.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.databinding.ActivityHotImageValveSettingBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.HotImageValveSettingViewModel
import com.xc.august.smart.widge.rangeSeekBar.OnRangeChangedListener
import com.xc.august.smart.widge.rangeSeekBar.RangeSeekBar
import common.device.DeviceAdvinfo

class HotImageValveSettingActivity :
    MiddleActivity<ActivityHotImageValveSettingBinding, HotImageValveSettingViewModel>() {
    override fun initObserve() {
        // progress must hold at least two values: index 0 sets the left thumb and index 1 the
        // right.
        mViewModel.progress.observe(this){
            mBinding.temperatureAlarmSeekOne.setProgress(it[0],it[1])
        }
    }

    override fun initData() {
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        mViewModel.thresholdGet()
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.temperatureAlarmSeekOne.apply {
            // Format "0" shows the indicators without decimals, and the same format rounds the
            // values sent on release.
            setIndicatorTextDecimalFormat("0")
            setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                // Each thumb's value is formatted with its indicator format and then parsed to
                // Int, so 37.6 becomes "38" and then 38. Both bounds are sent together, whichever
                // thumb moved.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    view.let {
                        it.leftSeekBar.indicatorTextDecimalFormat.format(it.rangeSeekBarState[0].value)
                            .let {
                                it.toInt()
                            }.let { left ->
                                it.rightSeekBar.indicatorTextDecimalFormat
                                    .format(it.rangeSeekBarState[1].value).let { it.toInt() }
                                    .let { right ->
                                        mViewModel.thresholdSet(left, right)
                                    }
                            }

                    }

                }

            })
        }

    }

    override fun reload() {
    }
}
