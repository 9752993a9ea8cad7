/*
 * Handles a progress drag by calling closeFullDis first, then passing the dragged progress to the
 * view model.
 */
package com.xc.august.smart.mvvm.activity

internal class LanBallCloudPageProgressDragAction(
    private val activity: LanBallCloudActivity
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        activity.mViewModel.closeFullDis()
        activity.mViewModel.dragProgress(progress) //拖拽
    }

}
