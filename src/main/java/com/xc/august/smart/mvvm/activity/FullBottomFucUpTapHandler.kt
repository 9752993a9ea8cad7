/*
 * Makes a press tilt the camera up for as long as it is held: on press it sends a move-up PTZ
 * command and calls closeFullDis, then after release sends stop and calls startFullDis.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.xc.august.ipc.util.PtzCtrlType

class FullBottomFucUpTapHandler (private val activity: LanBallIpcActivity) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                activity.apply {
                    ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_UP)
                    mViewModel.closeFullDis()
                    // Suspends until the finger lifts or the gesture is cancelled, so the stop
                    // command follows in both cases.
                    tryAwaitRelease()
                    ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP)
                    mViewModel.startFullDis()
                }
            },
        )
    }
}
