/*
 * Acts as a zero-argument click callback that ignores clicks arriving within 1500 ms of the last
 * accepted one; accepted clicks load the talk view and call videoTalkHandle(false).
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.MutableState
import com.xc.august.smart.widge.VideoTalkView

internal class IntervalClickAction(
    private val lastClickTime: MutableState<Long>,
    private val talkView: VideoTalkView,
    private val activity: LanBallIpcActivity,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        val time = System.currentTimeMillis()
        // Time is measured from the last accepted click only: if a click is accepted at 10000 ms,
        // one at 11000 is dropped and one at 11600 passes.
        if (time - lastClickTime.value >= 1500) {
            talkView.load()
            activity.mViewModel.videoTalkHandle(false)
            lastClickTime.value = time
        }
    }
}
