/*
 * Switches the player between full screen and normal screen, using activity.video.full to choose
 * the direction.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class LanBallCloudPageFullScreenToggleAction(
    private val activity: LanBallCloudActivity,
    private val offsetState: MutableState<Offset>
) : () -> Unit {
    override fun invoke() {
        // Only the exit path resets the mini player offset to zero, the same way the exit action
        // does; entering full screen keeps the current offset.
        if (activity.video.full) {
            offsetState.value =
                Offset.Zero
            activity.video.gotoNormalScreen(
                activity.mBinding.videoHistory
            )
        } else {
            activity.video.gotoFullscreen(
                activity.mBinding.videoHistory
            )
        }
    }

}
