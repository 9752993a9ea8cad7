/*
 * Takes a screenshot through the activity, then calls startFullDis on the view model.
 */
package com.xc.august.smart.mvvm.activity

/*截屏 */
internal class LanBallCloudPageScreenshotAction(
    private val activity: LanBallCloudActivity
) : () -> Unit {
    override fun invoke() {
        activity.screenShot()
        activity.mViewModel.startFullDis()
    }

}
