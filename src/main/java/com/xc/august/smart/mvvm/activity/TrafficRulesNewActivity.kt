/*
 * Lets the user create a pass rule, or edit one passed in as the "rule" extra. When that extra is
 * present, initData copies its name, repeat setting, first time slot and pass flag into the view
 * model and the labels, and sets new to false. Each editor writes its value to the view model,
 * updates its label and then calls checkEnable, so the confirm button's state always follows the
 * view model's own check. The name comes back through onActivityResult. Repeat and pass state come
 * from dialog callbacks, and the times come from picker callbacks.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityTrafficRulesNewBinding
import com.xc.august.smart.dialog.DataRepeatDialog
import com.xc.august.smart.dialog.TrafficRuleDialog
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.TrafficRulesNewViewModel
import com.xc.august.smart.utils.PickerUtil
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.TimeTaskUtil
import faceUser.PassRuleList.RuleInfo

class TrafficRulesNewActivity : MiddleActivity<ActivityTrafficRulesNewBinding, TrafficRulesNewViewModel>() {

    /**
     * Request code for the ManualInputActivity launch; onActivityResult only handles results that
     * carry this code.
     */
    private val RULE_NAME = 9021

    override fun initObserve() {

    }

    override fun initData() {
        mBinding.toolbar.l = { finish() }
        // The cast is to a nullable type, so a missing extra leaves rule null and the block below
        // is skipped, which keeps the screen in create mode.
        mViewModel.rule = intent.getSerializableExtra("rule") as RuleInfo?
        mViewModel.rule?.let { rule ->
            mViewModel.new = false
            mBinding.ruleName.text = rule.name
            mViewModel.name = rule.name
            // The three checks have no else, so when several lists are non-empty the last one
            // wins: month over week over days. The codes 0, 1 and 2 match the mapping in the
            // repeat dialog callback.
            if (rule.tt.daysList != null && rule.tt.daysList.isNotEmpty()) {
                mBinding.ruleRepeat.text = string(R.string.no_cycle)
                mViewModel.time = DataRepeatDialog.RuleTime(0, rule.tt.daysList)
            }
            if (rule.tt.weekDayList != null && rule.tt.weekDayList.isNotEmpty()) {
                mBinding.ruleRepeat.text = string(R.string.week_cycle)
                mViewModel.time = DataRepeatDialog.RuleTime(1, rule.tt.weekDayList)
            }
            if (rule.tt.monthDayList != null && rule.tt.monthDayList.isNotEmpty()) {
                mBinding.ruleRepeat.text = string(R.string.month_cycle)
                mViewModel.time = DataRepeatDialog.RuleTime(2, rule.tt.monthDayList)
            }
            // Only the first entry of timeList is read.
            mViewModel.timeinfo.start_sec = rule.tt.timeList[0].startSec
            mViewModel.timeinfo.end_sec = rule.tt.timeList[0].endSec
            mBinding.ruleStartTime.text = TimeTaskUtil.getStartTimeName(mViewModel.timeinfo.start_sec)
            mBinding.ruleEndTime.text = TimeTaskUtil.getEndTimeName(mViewModel.timeinfo.end_sec, mViewModel.timeinfo.start_sec)
            mBinding.trafficState.text = string(if (rule.passFlag) (R.string.through) else R.string.refuse)
            mViewModel.state = rule.passFlag
            // Sets the confirm button for the loaded rule; without this call it keeps its layout
            // state until the first edit.
            checkEnable()
        }
    }

    fun trafficRulesNewClick(v: View) {
        when (v.id) {
            R.id.click_rule_name -> {
                val intent = Intent(this, ManualInputActivity::class.java)
                intent.putExtra("type", InputType.RULE)
                // The entered name arrives in onActivityResult under the "data" key.
                startActivityForResult(intent, RULE_NAME)
            }

            R.id.click_rule_repeat -> {
                // Receives the current repeat setting, which is null when no rule was loaded and
                // nothing has been picked yet.
                val dialog = DataRepeatDialog(mViewModel.time)
                dialog.l = {
                    mBinding.ruleRepeat.text = when (it.type) {
                        0 -> {
                            string(R.string.no_cycle)
                        }

                        1 -> {
                            string(R.string.week_cycle)
                        }

                        2 -> {
                            string(R.string.month_cycle)
                        }

                        else -> {
                            ""
                        }
                    }
                    mViewModel.time = it
                    checkEnable()
                }
                dialog.show(supportFragmentManager, "DataRepeatDialog")
            }

            R.id.click_rule_start_time -> {
                PickerUtil.timeNoYearPicker(this) { timeStamp ->
                    val time = TimeFormat.formatTimeHM(timeStamp)
                    // The picker returns milliseconds and the view model stores seconds. For
                    // example, 1 700 000 000 000 ms is saved as 1 700 000 000. The label is
                    // formatted from the millisecond value.
                    mViewModel.saveStartTime(timeStamp / 1000)
                    mBinding.ruleStartTime.text = time
                    checkEnable()
                }.show()
            }

            R.id.click_rule_end_time -> {
                PickerUtil.timeNoYearPicker(this) { timeStamp ->
                    mViewModel.saveEndTime(timeStamp / 1000)
                    val time = TimeFormat.formatTimeHM(timeStamp)
                    // nextDay is called after saveEndTime, so it sees the new end time. When it is
                    // true, the next_day text is put in front of the time.
                    mBinding.ruleEndTime.text = if (mViewModel.nextDay()) (string(R.string.next_day) + time) else time
                    checkEnable()
                }.show()
            }

            R.id.click_traffic_state -> {
                val dialog = TrafficRuleDialog()
                // true means through and false means refuse, the same mapping initData uses for
                // rule.passFlag.
                dialog.l = {
                    mViewModel.state = it
                    mBinding.trafficState.text = string(if (it) R.string.through else R.string.refuse)
                    checkEnable()
                }
                dialog.show(supportFragmentManager, "TrafficRuleDialog")
            }

            R.id.sure -> {
                // This click is only possible after checkEnable has enabled the button.
                mViewModel.addTrafficRule()
            }
        }
    }

    override fun reload() {

    }

    /**
     * This is the only place that sets the confirm button's enabled state.
     */
    private fun checkEnable() {
        mBinding.sure.isEnabled = mViewModel.checkEnable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. A null name clears the label and is stored as an empty
        // string.
        if (resultCode == RESULT_OK) {
            if (requestCode == RULE_NAME) {
                val name = data?.getStringExtra("data")
                mBinding.ruleName.text = name
                mViewModel.name = name ?: ""
                checkEnable()
            }
        }
    }

}
