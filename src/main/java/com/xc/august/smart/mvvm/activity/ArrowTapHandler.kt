/*
 * Connects a composable's pointer input to the PTZ arrow logic: this handler runs inside a pointer
 * input scope, waits for taps and forwards each press to ArrowTapLaunchAction.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.xc.august.ipc.util.PtzCtrlType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A direction arrow of the gun-ball's PTZ pad: press and hold turns the camera that way. */
class ArrowTapHandler(
    private val activity: LanBallIpcActivity,
    private val job: Ref.ObjectRef<Job>,
    private val scope: CoroutineScope,
    private val showDir: MutableState<Boolean>,
    private val direction: PtzCtrlType
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onPress is given, so taps and long presses trigger nothing else; the caller's own
        // job reference, scope and showDir state are passed on as they are.
        detectTapGestures(onPress = ArrowTapLaunchAction(activity, job, scope, showDir, direction))
    }
}
