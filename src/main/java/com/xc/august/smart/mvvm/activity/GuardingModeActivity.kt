/*
 * Drives a device's guarding-mode screen by reading the device and its JSON model config from
 * intent extras, hiding the detection rows that config disables, and mirroring the view model's
 * LiveData into the toggle, the detection-level labels and the schedule list. Taps on rows open
 * detail screens under the request codes below. Their results return through onActivityResult,
 * which either writes levels into the view model's alarm value or passes a new time task to
 * setNewData. The add-time button hides once the list or the check LiveData reports one or more
 * entries.
 */
package com.xc.august.smart.mvvm.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.ipc.bean.XCTimeTask
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityGuardingModeBinding
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.TimeTask
import com.xc.august.smart.extension.screenWidth
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.GuardingModeViewModel
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.widge.SwitchFrameLayout
import common.device.DeviceAdvinfo

class GuardingModeActivity : MiddleActivity<ActivityGuardingModeBinding, GuardingModeViewModel>() {
    /**
     * The three request codes only need to differ from each other, because onActivityResult routes
     * results by matching against them.
     */
    private val NOISE_TO_DETECT = 9194

    private val MOTION_TO_DETECT = 9195

    private val TIME_ADD = 9196

    override fun reload() {
        mViewModel.notifyGet()
    }

    override fun initObserve() {
        // The check stream and the adapter observer both feed checkTimeNum, so whichever reports
        // last sets the add-time button's visibility.
        mViewModel.check.observe(this) {
            checkTimeNum(it!!)
        }

        mViewModel.mTime.observe(this) {
            // A states value of 1 turns the toggle on. INVISIBLE rather than GONE keeps the
            // container's space in the layout when the mode is off.
            mBinding.toggleGuardingMode.setToggle(it.states == 1)
            if (it.states == 1) {
                mBinding.guardingModeContainer.visibility = View.VISIBLE
            } else {
                mBinding.guardingModeContainer.visibility = View.INVISIBLE
            }
        }
        mViewModel.mAlarm.observe(this) {
            mBinding.noiseToDetectState.text = detectLevel(it.sound)
            mBinding.motionToDetectState.text = detectLevel(it.motion)
        }
        // Each adapter the view model posts is reattached to the list with a fresh layout manager
        // and click listener.
        mViewModel.mAdapter.observe(this) {
            mBinding.rvGuard.layoutManager = LinearLayoutManager(this)
            mBinding.rvGuard.adapter = it
            it.bindToRecyclerView(mBinding.rvGuard)
            it.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.toggle_guarding_mode -> {
                        // The switch's current toggle state is read back from the row view at that
                        // position and passed to disEnableTime.
                        mViewModel.disEnableTime((adapter.getViewByPosition(
                            position,
                            R.id.toggle_guarding_mode,
                        ) as SwitchFrameLayout).toggle)
                    }
                    R.id.delete -> mViewModel.deleteTime()
                    R.id.swipe_body -> {
                        val intent = Intent(this, TimeSetActivity::class.java)
                        intent.putExtra(
                            "days",
                            (adapter.getItem(position) as TimeTask).task.week_day,
                        )
                        // Only the first time entry of the tapped task is handed to the edit
                        // screen, together with its week days.
                        intent.putExtra("timeInfo", (adapter.getItem(position) as TimeTask).task.time!![0])
                        startActivityForResult(intent, TIME_ADD)
                    }
                }
            }
            checkTimeNum((it.itemCount))
        }
    }

    /**
     * For example, a count of 0 shows the add button, while counts of 1 or 3 hide it.
     */
    private fun checkTimeNum(itemCount: Int) {
        if (itemCount >= 1) {
            mBinding.guardingModeAddTime.visibility = View.GONE
        } else {
            mBinding.guardingModeAddTime.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        // When the cmds extra is missing, the view model's cmds list is left unchanged.
        val intArrayExtra = intent.getIntArrayExtra("cmds")
        intArrayExtra?.forEach {
            mViewModel.cmds.add(it)
        }
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        val gson = Gson()
        // A device with no modelConfig is parsed as an empty JSON object, so mConfig still exists
        // with default fields.
        val mConfig: ModeConfig =
            gson.fromJson(mViewModel.device?.modelConfig ?: "{}", ModeConfig::class.java)
        val mconf = mConfig.mconf
        // This is true only when the first config entry exists and its motionzones equals 1. A
        // null entry or any other value gives false.
        val visibility = mconf?.get(0)?.conf?.motionzones == 1
        // When customVis returns true, the area row stays visible and the grid scale is stored,
        // defaulting to "4:3" if the config lacks one. When it returns false, the area row is
        // hidden.
        if (mViewModel.customVis(visibility, 2642)) {
            mViewModel.motion_grid_scale = mconf?.get(0)?.conf?.motion_grid_scale ?: "4:3"
        } else {
            mBinding.areaToDetect.visibility = View.GONE
        }
        mBinding.toggleGuardingMode.setOnClickListener {
            mViewModel.notifySet(mBinding.toggleGuardingMode.toggle)
        }

        val sound_detect = mconf?.get(0)?.conf?.sound_detect
        // Only an explicit 0 hides the noise row. A null value, from missing config, keeps the row
        // visible.
        if (sound_detect == 0) {
            mBinding.noiseToDetect.visibility = View.GONE
        }
    }

    @SuppressLint("NonConstantResourceId")
    fun guardingModeClick(v: View) {
        val intent = Intent()
        when (v.id) {
            R.id.guarding_mode_add_time -> startActivityForResult(
                Intent(this, TimeSetActivity::class.java),
                TIME_ADD
            )
            R.id.motion_to_detect -> {
                intent.setClass(this, DetectSettingActivity::class.java)
                // The type extra tells the shared DetectSettingActivity which variant to show. The
                // area screen below is started without a request code, so no result comes back for
                // it.
                intent.putExtra("type", 875)
                startActivityForResult(intent, MOTION_TO_DETECT)
            }
            R.id.area_to_detect -> {
                intent.setClass(this, MotionZoneActivity::class.java)
                intent.putExtra("did", mViewModel.device?.bi?.did)
                intent.putExtra("motion_grid_scale", mViewModel.motion_grid_scale)
                intent.putExtra("height", screenWidth())
                startActivity(intent)
            }
            R.id.noise_to_detect -> {
                intent.setClass(this, DetectSettingActivity::class.java)
                intent.putExtra("type", 876)
                startActivityForResult(intent, NOISE_TO_DETECT)
            }
        }
    }

    /**
     * Maps levels 0 to 3 onto labels. Any other value, such as -1 or 4, falls back to the
     * shut_down label.
     */
    private fun detectLevel(l: Int): String {
        when (l) {
            0 -> return string(this, R.string.shut_down)
            1 -> return string(this, R.string.low)
            2 -> return string(this, R.string.middle)
            3 -> return string(this, R.string.high)
            else -> return string(this, R.string.shut_down)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                NOISE_TO_DETECT -> {
                    // -1 marks a missing intent or code and leaves both the alarm value and the
                    // label untouched.
                    val intExtra = data?.getIntExtra("code", -1) ?: -1
                    if (intExtra != -1) {
                        // Changing the field inside the current value does not notify the mAlarm
                        // observer, so the label is also set directly here.
                        mViewModel.mAlarm.value?.sound = intExtra
                        mBinding.noiseToDetectState.text = detectLevel(intExtra)
                    }
                }
                MOTION_TO_DETECT -> {
                    val intExtra = data?.getIntExtra("code", -1) ?: -1
                    if (intExtra != -1) {
                        mViewModel.mAlarm.value?.motion = intExtra
                        mBinding.motionToDetectState.text = detectLevel(intExtra)
                    }
                }
                TIME_ADD -> {
                    val info = data?.getSerializableExtra("timeInfo") as XCTimeInfo?
                    val intArrayExtra = data?.getIntArrayExtra("days")
                    // The new task is sent to the view model only when both the time entry and the
                    // day array came back.
                    if (info != null && intArrayExtra != null) {
                        val timeTask =
                            XCTimeTask(null, intArrayExtra, arrayOf(info), 1)
                        mViewModel.setNewData(timeTask)
                    }
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Applies the app language again when the user returns from another screen.
        LanguageUtils.applyLanguage(this)
    }
}
