/*
 * Starts or stops MP4 recording, depending on the view model's mp4 flag, then calls startFullDis
 * in either case.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import com.xc.august.smart.extension.permissionGranted

/*mp4 */
internal class LanBallCloudPageRecordToggleAction(
    private val activity: LanBallCloudActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.mViewModel.mp4) {
            activity.stopRecord()
        } else {
            // Recording starts only inside the callback for the write-storage permission, not
            // directly.
            activity.permissionGranted(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) {
                activity.recordMp4()
            }
        }
        activity.mViewModel.startFullDis()
    }

}
