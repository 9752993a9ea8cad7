/*
 * Starts MP4 recording directly, with no permission check and no startFullDis call.
 */
package com.xc.august.smart.mvvm.activity

/* mp4 */
internal class LanBallCloudPageStartRecordAction(
    private val activity: LanBallCloudActivity
) : () -> Unit {
    override fun invoke() {
        activity.recordMp4()
    }

}
