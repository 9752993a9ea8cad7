/*
 * Drives a lamp control screen. Observers on the view model's LiveData (countdown answer, lamp
 * state, colour, timer and colour temperature) update the binding, while clicks, the brightness
 * slider and dialogs send commands back through view model methods. Times from the view model are
 * in seconds. They are turned into milliseconds for the countdown views and TimeFormat. Both
 * reload and the end of the visible countdown call getLampEvent, which brings fresh data back
 * through these observers. The "did" extra is stored on the view model and passed on to the
 * settings and timer list screens.
 */
package com.xc.august.smart.mvvm.activity

import android.graphics.Color
import android.content.Intent
import android.view.View

import com.bigkoo.pickerview.listener.OnTimeCancelListener
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySmartLampBinding
import com.xc.august.smart.dialog.LampFunDialog
import com.xc.august.smart.dialog.SceneModeDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SmartLampViewModel
import com.xc.august.smart.utils.PickerUtil
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.widge.LampBrightness

class SmartLampActivity : MiddleActivity<ActivitySmartLampBinding, SmartLampViewModel>() {

    override fun initObserve() {

        // A null answer means no countdown, so all three countdown views are hidden and both
        // timers stopped. Otherwise runTime is read as epoch seconds, and the remaining time is
        // runTime*1000 minus now in ms. For example, runTime 1700000060 at now 1700000000000
        // leaves 60000 ms.
        mViewModel.mAnswer.observe(this) {
            if (it == null) {
                mBinding.lampCountdownState.visibility = View.GONE
                mBinding.lampCountdownTime.visibility = View.GONE
                mBinding.lampCountDown.visibility = View.GONE
                mBinding.lampCountDown.stop()
                mBinding.lampCountdownTime.stop()
            } else {
                val time = it.runTime * 1000 - System.currentTimeMillis()
                // When the target time has already passed, nothing is changed, so the views keep
                // their previous state.
                if (time > 0)  {
                    mBinding.lampCountdownTime.start(time)
                    mBinding.lampCountDown.start(time)
                    mBinding.lampCountdownState.visibility = View.VISIBLE
                    mBinding.lampCountdownTime.visibility = View.VISIBLE
                    mBinding.lampCountDown.visibility = View.VISIBLE
                    // 128 = open, 129 = close
                    when (it.action) {
                        128L ->
                            mBinding.lampCountdownState.text = string(R.string.lamp_3_12_the_countdown_to_open)
                        129L ->
                            mBinding.lampCountdownState.text = string(R.string.lamp_3_12_the_countdown_to_close)
                        else -> {}
                    }
                }
            }
        }

        mViewModel.lamp.observe(this) {
            // Only the first element is read. The value 128 shows the blue switch icon and the
            // open text, and any other value shows the grey icon and the close text. The colour
            // row is revealed on the first lamp update.
            mBinding.lampState.text = if (it[0] == 128L) {
                mBinding.lampSwitch.setImageResource(R.drawable.august_switch_blue_icon)
                string(R.string.lamp_3_12_open)
            }
            else {
                mBinding.lampSwitch.setImageResource(R.drawable.au_switch_gray_icon)
                string(R.string.lamp_3_12_close)
            }
            mBinding.lampColor.visibility = View.VISIBLE
        }

        mViewModel.mColor.observe(this) {
            // mColor holds an HSV float array; the same value is turned into an ARGB int when the
            // colour dialog opens.
            mBinding.lamp.setColor(it!!)
        }

        mViewModel.mTimer.observe(this) {
            if (it == null) {
                mBinding.lampTimingState.text = string(R.string.lamp_3_12_timing)
                mBinding.lampTiming.visibility = View.GONE
            } else {
                // Equal startSec and endSec mean a single-point timer. The first pint of the first
                // command picks open (128, shown at startSec) or close (shown at endSec). Unequal
                // values show a "start-end" range. Offsets are added to startTime and multiplied
                // by 1000. For example, startTime 1700000000 plus startSec 3600 formats
                // 1700003600000 ms.
                if (it.startSec == it.endSec) {
                    when (it.ttcmd.cmdsList[0].pintList[0]) {
                        128L -> {
                            mBinding.lampTimingState.text = string(R.string.lamp_3_12_1_4_1_time_to_open)
                            mBinding.lampTiming.text = TimeFormat.formatTimeHM((mViewModel.startTime + it.startSec) * 1000L)
                        }
                        else -> {
                            mBinding.lampTimingState.text = string(R.string.lamp_3_12_1_4_1_time_to_close)
                            mBinding.lampTiming.text = TimeFormat.formatTimeHM((mViewModel.startTime + it.endSec) * 1000L)
                        }
                    }
                } else {
                    mBinding.lampTimingState.text = string(R.string.lamp_3_12_timing)
                    mBinding.lampTiming.text = TimeFormat.formatTimeHM((mViewModel.startTime + it.startSec) * 1000L) + "-" + TimeFormat.formatTimeHM((mViewModel.startTime + it.endSec) * 1000L)
                }
                mBinding.lampTiming.visibility = View.VISIBLE
            }
        }

        mViewModel.mTemp.observe(this) {
            mBinding.lampColorTemperature.text = "${it}K"
            mBinding.lampColorTemperature.visibility = View.VISIBLE
        }
    }

    override fun initData() {

        mBinding.toolbar.l = {
            when (it.id) {
                R.id.rl_back -> finish()
                R.id.rl_right -> {
                    val i = Intent(this@SmartLampActivity, LampAndSwitchSettingActivity::class.java)
                    i.putExtra("did", mViewModel.did)
                    startActivity(i)
                }
            }
        }

        mViewModel.did = intent.getStringExtra("did")

        // Brightness is scaled by 100 and truncated, so 0.456 sends level 45. A level is sent only
        // when the slider is released, because move does nothing.
        mBinding.lamp.lis = object : LampBrightness.BrightnessListener {
            override fun up(brightness: Float) {
                mViewModel.setLampLevel((brightness * 100).toInt())
            }

            override fun move(brightness: Float) {
            }
        }

        // When the countdown view runs out, lamp events are fetched again so that mAnswer can hide
        // or restart the countdown.
        mBinding.lampCountdownTime.setOnCountdownEndListener {
            mViewModel.getLampEvent()
        }
    }

    override fun reload() {
        mViewModel.getLampEvent()
    }

    /**
     * Given to the picker only when needCancel is true; it deletes the current countdown timer.
     */
    private val cancel = OnTimeCancelListener {
        mViewModel.delCountdownTimer()
    }

    fun smartLampClick(v: View) {
        when (v.id) {
            R.id.lamp_click_color -> {
                // The dialog is seeded with the current HSV colour converted to an ARGB int, or
                // null when no colour is known. The chosen value is sent together with the lamp
                // view's pos.
                val dialog = LampFunDialog(
                    11,
                    mViewModel.mColor.value?.let { Color.HSVToColor(it) }
                )
                dialog.l = {
                    mViewModel.setLampColor(it, mBinding.lamp.pos)
                }
                dialog.show(supportFragmentManager, "LampFunDialog")
            }
            R.id.lamp_click_temp -> {
                // Seeded with the current temperature as an Int, or 0 before any temperature has
                // arrived.
                val dialog = LampFunDialog(10, mViewModel.mTemp.value?.toInt() ?: 0)
                dialog.l = { mViewModel.setLampTemp(it) }
                dialog.show(supportFragmentManager, "LampFunDialog")
            }
            R.id.lamp_click_count_down -> {
                // needCancel decides both whether the picker offers cancelling and whether it gets
                // the cancel listener.
                val needCancel = mViewModel.needCancel()
                PickerUtil.countdownTimer(
                    this,
                    mViewModel.startTime,
                    needCancel,
                    if (needCancel) cancel else null
                ) {
                    // The picked value in ms is divided by 1000 and startTime is subtracted, which
                    // gives seconds after startTime. Adding now in seconds makes an absolute epoch
                    // second. For example, a pick of (startTime+300)*1000 sends now+300.
                    mViewModel.setCountdownTimer(it / 1000 - mViewModel.startTime + System.currentTimeMillis() / 1000)
                }.show()
            }
            R.id.lamp_click_timing -> {
                val intent = Intent(this@SmartLampActivity, TimerListActivity::class.java)
                intent.putExtra("did", mViewModel.did)
                startActivity(intent)
            }
            R.id.lamp_switch -> mViewModel.lampCtrl()
            R.id.lamp_click_scene_mode -> {
                val dialog = SceneModeDialog()
                dialog.show(supportFragmentManager, "sceneModeDialog")
            }
            else -> {}
        }
    }
}
