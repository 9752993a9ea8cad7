/*
 * Runs the view model's checkFullDis only when dragFlag shows no drag is in progress.
 */
package com.xc.august.smart.mvvm.activity

private class LanBallCloudPageFullDisCheck(
    private val activity: LanBallCloudActivity
) : () -> Unit {
    override fun invoke() {
        if (!activity.mViewModel.dragFlag)
            activity.mViewModel.checkFullDis()
    }
}
