/*
 * A callable that flips the view model's picture-in-picture flag from the current UI state, then
 * calls startFullDis.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.State
import com.xc.august.smart.mvvm.viewmodel.LanBallUiState

internal class PicInPicToggleAction(
    private val activity: LanBallCloudActivity,
    private val uiState: State<LanBallUiState>,
) : () -> Unit {
    override fun invoke() {
        // The value is read on each call, so repeated calls alternate between true and false.
        activity.mViewModel.changePicInPic(!uiState.value.picInPic)
        activity.mViewModel.startFullDis()
    }
}
