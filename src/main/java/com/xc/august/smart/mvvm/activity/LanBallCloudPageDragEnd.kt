/*
 * Finishes a drag gesture: when no move was recorded it toggles which video is shown large, then
 * clears both drag flags.
 */
package com.xc.august.smart.mvvm.activity

import kotlin.jvm.internal.Ref

import com.bradalia.lib.util.logE

internal class LanBallCloudPageDragEnd(
    private val drag: Ref.BooleanRef,
    private val activity: LanBallCloudActivity
) : () -> Unit {
    override fun invoke() {
        "onDragEnd".logE()
        // no movement happened: swap the two video views
        if (!drag.element)
            activity.video.exchange = !activity.video.exchange
        drag.element = false
        activity.mViewModel.dragFlag = false
    }
}
