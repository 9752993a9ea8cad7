/*
 * Shows a socket's countdown and timer state and lets the user open the timer list or set or clear
 * a countdown. initData stores the device id in the view model. The mAnswer and mTimer observers
 * then redraw the countdown views and the timer label, and reload asks for fresh socket state. The
 * view model's startTime is the shared base for picker values and timer offsets.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View

import com.bigkoo.pickerview.listener.OnTimeCancelListener
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySocketBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SocketViewModel
import com.xc.august.smart.utils.PickerUtil
import com.xc.august.smart.utils.TimeFormat

class SocketActivity : MiddleActivity<ActivitySocketBinding, SocketViewModel>() {
    /**
     * Passed to the picker only when a countdown already exists, so cancelling the picker deletes
     * that countdown.
     */
    private val cancel: OnTimeCancelListener = OnTimeCancelListener { mViewModel.delCountdownTimer() }

    override fun initData() {
        // The extra is required; a missing "did" throws here.
        mViewModel.did = intent.getStringExtra("did")!!
        mBinding.toolbar.setL { finish() }
    }

    override fun initObserve() {
        mViewModel.mAnswer.observe(this) {
            if (it == null) {
                mBinding.socketCountdownState.visibility = View.GONE
                mBinding.socketCountdownTime.visibility = View.GONE
                mBinding.socketCountDown.visibility = View.GONE

                mBinding.socketCountDown.stop()
                mBinding.socketCountdownTime.stop()
            } else {
                // runTime is in seconds and duration in milliseconds: runTime 1,000,060 with the
                // clock at 1,000,000,000 ms leaves 60,000 ms.
                val duration = it.runTime * 1000 - System.currentTimeMillis()
                // A countdown that has already passed changes nothing, so the views keep their
                // previous state.
                if (duration > 0) {
                    mBinding.socketCountdownTime.start(duration)
                    mBinding.socketCountDown.start(duration)
                    mBinding.socketCountdownState.visibility = View.VISIBLE
                    mBinding.socketCountdownTime.visibility = View.VISIBLE
                    mBinding.socketCountDown.visibility = View.VISIBLE

                    // 128 is labelled as a countdown to open and 129 as one to close; any other
                    // action leaves the label text as it was.
                    when (it.getAction()) {
                        128L -> mBinding.socketCountdownState.text = string(R.string.lamp_3_12_the_countdown_to_open)
                        129L -> mBinding.socketCountdownState.text = string(R.string.lamp_3_12_the_countdown_to_close)
                    }
                }
            }
        }

        mViewModel.mTimer.observe(this) {
            if (it == null) {
                mBinding.socketTimingState.text = string(R.string.lamp_3_12_timing)
                mBinding.socketTiming.visibility = View.GONE
            } else {
                val startTime: Long
                val endTime: Long
                // Equal offsets mean a single-point timer. Its first command's first value picks
                // the label: 128 shows an open time from startSec, and anything else, including
                // null, shows a close time from endSec.
                if (it.startSec == it.endSec) {
                    val runAction: Long? = it.ttcmd.cmdsList[0].pintList[0] as Long?
                    if (runAction == null || runAction != 128L) {
                        mBinding.socketTimingState.text = string(R.string.lamp_3_12_1_4_1_time_to_close)
                        // An offset is seconds added to startTime and then scaled: startTime
                        // 86,400 plus endSec 3,600 formats 90,000,000 ms.
                        startTime = (mViewModel.startTime + it.endSec) * 1000L
                        mBinding.socketTiming.text = TimeFormat.formatTimeHM(startTime)
                    } else {
                        mBinding.socketTimingState.text = string(R.string.lamp_3_12_1_4_1_time_to_open)
                        startTime = (mViewModel.startTime + it.startSec) * 1000L
                        mBinding.socketTiming.text = TimeFormat.formatTimeHM(startTime)
                    }
                } else {
                    mBinding.socketTimingState.text = string(R.string.lamp_3_12_timing)
                    startTime = (mViewModel.startTime + it.startSec) * 1000L
                    endTime = (mViewModel.startTime + it.endSec) * 1000L
                    mBinding.socketTiming.text = TimeFormat.formatTimeHM(startTime) + "-" + TimeFormat.formatTimeHM(endTime)
                }
                mBinding.socketTiming.visibility = View.VISIBLE
            }
        }

    }

    override fun reload() {
        mViewModel.getSocketState()
    }

    fun socketClick(v: View) {
        when (v.id) {
            R.id.socket_click_timing -> {
                val intent = Intent(this, TimerListActivity::class.java)
                intent.putExtra("did", mViewModel.did)
                startActivity(intent)
                return
            }

            R.id.socket_click_count_down -> {
                // Decides whether the picker offers a cancel action.
                val needCancel = mViewModel.needCancel()
                val picker = PickerUtil.countdownTimer(this, mViewModel.startTime, needCancel, if (needCancel) cancel else null) {
                    // The pick is milliseconds on the startTime base, so subtracting startTime and
                    // adding the current seconds gives an absolute deadline: picking (startTime +
                    // 300) * 1000 sends now plus 300 seconds.
                    mViewModel.setCountdownTimer(it / 1000 - mViewModel.startTime + System.currentTimeMillis() / 1000)
                }
                picker.show()
                return
            }

            else -> {}
        }
    }
}
