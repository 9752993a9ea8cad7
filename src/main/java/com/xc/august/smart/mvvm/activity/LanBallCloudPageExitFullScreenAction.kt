/*
 * Leaves full screen by resetting the shared picture-in-picture offset, then returning the player
 * to normal screen within the binding's videoHistory view.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class LanBallCloudPageExitFullScreenAction(
    private val activity: LanBallCloudActivity,
    private val offsetState: MutableState<Offset>
) : () -> Unit {
    override fun invoke() {
        // A zero offset puts the mini player back at its anchored corner.
        offsetState.value =
            Offset.Zero
        activity.video.gotoNormalScreen(
            activity.mBinding.videoHistory
        )
    }

}
