package com.xc.august.smart.mvvm.activity

internal class LanBallCloudActivity_LanBallCloudPage_4_9_1_1(
    private val activity: LanBallCloudActivity
) : () -> Unit {
    /**
     * Toggles voice, then calls startFullDis as the other control buttons do.
     */
    override fun invoke() {
        activity.mViewModel.changeVoice()
        activity.mViewModel.startFullDis()
    }

}
