/*
 * Edits one scheduled time slot made of days of the week plus a start and end time. initData seeds
 * the view model from the "days" and "timeInfo" extras, the dialogs and pickers in timeSetClick
 * write new values into it and refresh the labels, and checkEnable recomputes after each change
 * whether the confirm button may be pressed. Confirming returns both values to the caller with
 * RESULT_OK.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityTimeSetBinding
import com.xc.august.smart.dialog.DayOfWeekDialog
import com.xc.august.smart.dialog.WeeksDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.TimeSetViewModel
import com.xc.august.smart.utils.PickerUtil
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.TimeTaskUtil
import java.io.Serializable

class TimeSetActivity : MiddleActivity<ActivityTimeSetBinding, TimeSetViewModel>() {
    override fun initObserve() {
    }

    override fun reload() {
    }

    override fun initData() {
        // Null when the caller passed no "days" extra, and the week label is set only when it is
        // present.
        mViewModel.daysArray = intent.getIntArrayExtra("days")
        (intent.getSerializableExtra("timeInfo") as XCTimeInfo?)?.let {
            mViewModel.timeinfo = it
            mBinding.timeSetStart.text = TimeTaskUtil.getStartTimeName(it.start_sec)
            mBinding.timeSetEnd.text = TimeTaskUtil.getEndTimeName(it.end_sec, it.start_sec)
            checkEnable()
        }
        mBinding.toolbar.l = { finish() }
        if (mViewModel.daysArray != null) {
            mBinding.timeSetWeek.text = TimeTaskUtil.getWeekName(this, mViewModel.daysArray!!)
        }
    }

    fun timeSetClick(v: View) {
        when (v.id) {
            R.id.time_set_week_click -> {
                // Inside run, this is the dialog, so the activity's binding and view model need
                // the qualified this@TimeSetActivity.
                DayOfWeekDialog(null).run {
                    l = {
                        this@TimeSetActivity.mBinding.timeSetWeek.text = this@TimeSetActivity.mViewModel.saveDays(it)
                        checkEnable()
                    }
                    // This callback swaps the day-of-week dialog for WeeksDialog, whose selection
                    // is saved the same way.
                    c = {
                        dismissAllowingStateLoss()
                        WeeksDialog(null).run {
                            l = {
                                this@TimeSetActivity.mBinding.timeSetWeek.text = this@TimeSetActivity.mViewModel.saveDays(it)
                                checkEnable()
                            }
                            show(supportFragmentManager, "WeeksDialog")
                        }
                    }
                    show(supportFragmentManager, "DayOfWeekDialog")
                }
            }
            R.id.time_set_start_click -> {
                PickerUtil.timeNoYearPicker(this) {
                    val time = TimeFormat.formatTimeHM(it)
                    // The picker value is divided by 1000 before saving, so the view model gets
                    // seconds while the label is formatted from the raw value.
                    mViewModel.saveStartTime(it / 1000)
                    mBinding.timeSetStart.text = time
                    checkEnable()
                }.show()
            }
            R.id.time_set_end_click -> {
                PickerUtil.timeNoYearPicker(this) {
                    mViewModel.saveEndTime(it / 1000)
                    var time = TimeFormat.formatTimeHM(it)
                    // The end is saved first, so nextDay() is asked only after the new end is in
                    // place; when it returns true the label gets the next-day prefix.
                    if (mViewModel.nextDay()) {
                        time = string(this, R.string.next_day) + time
                    }
                    mBinding.timeSetEnd.text = time
                    checkEnable()
                }.show()
            }
            R.id.time_set_sure -> {
                Intent().run {
                    putExtra("days", mViewModel.daysArray)
                    putExtra("timeInfo", mViewModel.timeinfo as Serializable)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            }
        }
    }

    fun checkEnable() {
        // Enabled only when at least one day is chosen and neither start_sec nor end_sec is -1; a
        // null daysArray counts as no days.
        mBinding.timeSetSure.isEnabled =
            mViewModel.daysArray?.isNotEmpty() == true && mViewModel.timeinfo.start_sec != -1 && mViewModel.timeinfo.end_sec != -1
    }
}
