/*
 * Toggles the voice through the view model, then calls startFullDis.
 */
package com.xc.august.smart.mvvm.activity

internal class LanBallCloudPageVoiceToggleAction(
    private val activity: LanBallCloudActivity
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.changeVoice()
        activity.mViewModel.startFullDis()
    }

}
