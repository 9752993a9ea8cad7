/*
 * Ends a progress drag by calling dragProgressUp, then startFullDis, on the view model.
 */
package com.xc.august.smart.mvvm.activity

internal class LanBallCloudPageProgressDragUpAction(
    private val activity: LanBallCloudActivity
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.dragProgressUp()
        activity.mViewModel.startFullDis()
    }

}
