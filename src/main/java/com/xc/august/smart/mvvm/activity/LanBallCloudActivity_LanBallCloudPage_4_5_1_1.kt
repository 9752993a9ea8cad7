package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.xc.august.smart.databinding.ActivityLanBallCloudBinding

internal class LanBallCloudActivity_LanBallCloudPage_4_5_1_1(
    private val activity: LanBallCloudActivity,
    private val offsetState: MutableState<Offset>
) : () -> Unit {
    override fun invoke() {
        // Clears the mini-video offset so it returns to its aligned corner next full screen.
        offsetState.value =
            Offset.Zero
        activity.video.gotoNormalScreen(
            (activity.mBinding as ActivityLanBallCloudBinding).videoHistory
        )
    }

}
