/*
 * Edits or creates one timed task for a device. initData copies the device id and any existing
 * command from the intent into TimerViewModel and shows them in the views. timerClick then handles
 * the layout's click targets: the open and close pickers store times as seconds counted from the
 * view model's startTime, and the week dialogs store the chosen weekday array. The confirm button
 * passes the two checkbox states to addTimerTask, which works on the view model fields these steps
 * filled.
 */
package com.xc.august.smart.mvvm.activity

import android.view.View

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityTimerBinding
import com.xc.august.smart.dialog.DayOfWeekDialog
import com.xc.august.smart.dialog.WeeksDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.TimerViewModel
import com.xc.august.smart.utils.PickerUtil
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.TimeTaskUtil

import common.iot.TimetaskCmd

class TimerActivity : MiddleActivity<ActivityTimerBinding, TimerViewModel>() {

    override fun initData() {
        mBinding.toolbar.l = {
            finish()
        }
        // A missing did becomes an empty string, so the view model field is never null.
        mViewModel.did = intent.getStringExtra("did") ?: ""

        if (intent.getBooleanExtra("show", false)) {
            mBinding.timerSwitchLine.visibility = View.VISIBLE
            mBinding.timerSwitchClick.visibility = View.VISIBLE
        }

        // The command is present only when the screen opens on an existing task. When it is
        // absent, the views keep their layout defaults and the view model keeps its own values.
        val cmd = intent.getSerializableExtra("cmd") as TimetaskCmd?
        if (cmd != null) {
            mViewModel.start_sec = cmd.startSec
            mViewModel.end_sec = cmd.endSec
            mViewModel.ttid = cmd.ttid
            // A stored offset is turned back into clock text by adding startTime and converting
            // seconds to milliseconds, so an offset of 28800 shows as startTime plus eight hours.
            val start = TimeFormat.formatTimeHM((mViewModel.startTime + cmd.startSec) * 1000L)
            mBinding.timerOpenSet.text = start
            val end = TimeFormat.formatTimeHM((mViewModel.startTime + cmd.endSec) * 1000L)
            // A close offset that is not after the open offset gets the next-day prefix. For
            // example, open 79200 with close 21600 gets it, and equal offsets get it too.
            mBinding.timerCloseSet.text = (if (mViewModel.end_sec <= mViewModel.start_sec) string(
                    R.string.next_day
                ) else "") + end
            // Only the first value of the first command sets the checkboxes, so both lists need at
            // least one entry. Any value but 128 checks only close, 128 with different start and
            // end checks both, and 128 with equal start and end checks only open.
            val pint = cmd.ttcmd.cmdsList[0].pintList[0]
            if (pint == null || pint != 128L) {
                mBinding.timerOpen.isChecked = false
                mBinding.timerClose.isChecked = true
            } else {
                if (cmd.startSec != cmd.endSec) {
                    mBinding.timerOpen.isChecked = true
                    mBinding.timerClose.isChecked = true
                } else {
                    mBinding.timerOpen.isChecked = true
                    mBinding.timerClose.isChecked = false
                }
            }
            // weekDayList fills both the view model array and the label, so the two start in step.
            mViewModel.weeks = cmd.weekDayList.toIntArray()
            mBinding.timerWeek.text =
                TimeTaskUtil.getWeekName(this, cmd.weekDayList.toIntArray())
        }
    }

    override fun initObserve() {

    }

    override fun reload() {

    }

    fun timerClick(v: View){
        when(v.id){
            R.id.timer_switch_click->{

            }
            R.id.timer_week_click->{
                // Both dialog paths end the same way: the chosen int array updates the label and
                // mViewModel.weeks.
                val dayOfWeekDialog = DayOfWeekDialog(null)
                dayOfWeekDialog.l = {
                    mBinding.timerWeek.text = TimeTaskUtil.getWeekName(this, it)
                    mViewModel.weeks = it
                }
                // The c callback swaps to WeeksDialog, dismissing the first dialog with state loss
                // allowed.
                dayOfWeekDialog.c = {
                    dayOfWeekDialog.dismissAllowingStateLoss()
                    val weeksDialog = WeeksDialog(null)
                    weeksDialog.l = {
                        mBinding.timerWeek.text = TimeTaskUtil.getWeekName(this, it)
                        mViewModel.weeks = it
                    }
                    weeksDialog.show(supportFragmentManager, "WeeksDialog")
                }

                dayOfWeekDialog.show(supportFragmentManager, "DayOfWeekDialog")
            }
            R.id.timer_open_click->{
                PickerUtil.timeNoYearPicker(this) {
                    // The picker returns milliseconds. Dividing by 1000 and subtracting startTime
                    // gives the same offset format that initData reads from an existing command.
                    mViewModel.start_sec = (it / 1000).toInt() - mViewModel.startTime
                    val start = TimeFormat.formatTimeHM(it)
                    mBinding.timerOpenSet.text = start
                }.show()
            }
            R.id.timer_close_click->{
                PickerUtil.timeNoYearPicker(this) {
                    mViewModel.end_sec = (it / 1000).toInt() - mViewModel.startTime
                    val end = TimeFormat.formatTimeHM(it)
                    // The prefix is worked out only when the close time is picked, so picking a
                    // new open time afterwards leaves the close label unchanged.
                    mBinding.timerCloseSet.text = (if (mViewModel.end_sec <= mViewModel.start_sec) string(
                            R.string.next_day
                        ) else "") + end
                }.show()
            }
            R.id.time_set_sure->{
                // Only the checkbox states are passed here; the times, weeks, ttid and did come
                // from the view model fields set earlier.
                mViewModel.addTimerTask(mBinding.timerOpen.isChecked, mBinding.timerClose.isChecked)
            }
        }
    }
}
