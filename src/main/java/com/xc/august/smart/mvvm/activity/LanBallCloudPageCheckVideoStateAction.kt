/*
 * Logs, asks the view model to check the audio and video state, then calls startFullDis.
 */
package com.xc.august.smart.mvvm.activity

import com.bradalia.lib.util.logE

internal class LanBallCloudPageCheckVideoStateAction(
    private val activity: LanBallCloudActivity
) : () -> Unit {
    override fun invoke() {
        logE(" mViewModel.checkVideoState()")
        activity.mViewModel.checkVideoState() //检查音视频状态

        activity.mViewModel.startFullDis()
    }

}
