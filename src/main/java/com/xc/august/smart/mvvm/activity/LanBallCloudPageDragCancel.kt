/*
 * Ends a cancelled drag by clearing both the shared drag flag and the view model's dragFlag,
 * without swapping the two videos.
 */
package com.xc.august.smart.mvvm.activity

import kotlin.jvm.internal.Ref

import com.bradalia.lib.util.logE

internal class LanBallCloudPageDragCancel(
    private val drag: Ref.BooleanRef,
    private val activity: LanBallCloudActivity
) : () -> Unit {
    override fun invoke() {
        "onDragCancel".logE()
        drag.element = false
        activity.mViewModel.dragFlag = false
    }
}
