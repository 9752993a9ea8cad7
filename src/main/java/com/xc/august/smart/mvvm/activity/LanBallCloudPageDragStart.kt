/*
 * Marks the view model's dragFlag true when a drag begins, so the full-display check is skipped
 * while dragging.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.ui.geometry.Offset

import com.bradalia.lib.util.logE

internal class LanBallCloudPageDragStart(
    private val activity: LanBallCloudActivity
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        "onDragStart".logE()
        activity.mViewModel.dragFlag = true
    }
}
