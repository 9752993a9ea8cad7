package com.xc.august.smart.mvvm.activity

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.xc.august.ipc.util.PtzCtrlType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Press and hold on a direction arrow: the pending hide timer is dropped, the camera turns that
 * way until the finger lifts, then reset starts a new hide timer in the shared job ref.
 */
private suspend fun PressGestureScope.turnWhilePressed(
    activity: LanBallIpcActivity,
    job: Ref.ObjectRef<Job>,
    scope: CoroutineScope,
    direction: PtzCtrlType,
    reset: suspend (CoroutineScope) -> Unit
) {
    job.element?.cancel()
    activity.ptz(direction)
    tryAwaitRelease()
    activity.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP)
    job.element = scope.launch(block = reset)
}

/** A direction arrow: turns the camera in its direction while pressed. */
class ArrowTapLaunchAction(
    private val activity: LanBallIpcActivity,
    private val job: Ref.ObjectRef<Job>,
    private val scope: CoroutineScope,
    private val showDir: MutableState<Boolean>,
    private val direction: PtzCtrlType
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(press: PressGestureScope, offset: Offset) =
        press.turnWhilePressed(activity, job, scope, direction, ResetShowDirCoroutine(showDir))
}
