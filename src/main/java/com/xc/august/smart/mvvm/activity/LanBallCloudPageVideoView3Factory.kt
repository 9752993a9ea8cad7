/*
 * Supplies the activity's existing video3 view rather than a new one, ignoring the given Context.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Context

import com.xc.august.smart.widge.LanBallVideoView

private class LanBallCloudPageVideoView3Factory(
    private val activity: LanBallCloudActivity
) : (Context) -> LanBallVideoView {
    override fun invoke(context: Context) = activity.video.video3
}
