/*
 * Shows the activity's existing video view full screen, with a tap-toggled overlay of four
 * direction arrows on top. A tap on the area flips showDir. Showing the arrows also starts a
 * coroutine in scope that hides them after 3000 ms. That coroutine is kept in the shared job slot,
 * so the next tap can cancel it. Each arrow gets an ArrowTapHandler built from the same job,
 * scope, showDir and activity, plus its own PtzCtrlType direction. Content must be called from
 * inside a BoxScope.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.smart.R
import com.xc.august.smart.extension.noRippleClick
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * job is a Ref so the click lambda and every ArrowTapHandler read and replace one shared slot for
 * the pending auto-hide coroutine; showDir is state, so writing it recomposes the overlay.
 */
internal class LanBallIpcVideoPageOneContent(
    private val job: Ref.ObjectRef<Job>,
    private val scope: CoroutineScope,
    private val showDir: MutableState<Boolean>,
    private val activity: LanBallIpcActivity
) {

    @Composable
    fun BoxScope.Content() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClick {
                    if (showDir.value) {
                        // Hiding cancels and clears the pending timer, so the slot never keeps a
                        // job for arrows that are already hidden.
                        showDir.value = false
                        job.element?.cancel()
                        job.element = null
                    } else {
                        showDir.value = true
                        // Any earlier timer is cancelled before a new one starts, so at most one
                        // hide timer runs even if showDir was changed elsewhere while a timer was
                        // pending.
                        job.element?.cancel()
                        job.element = null
                        // 延时后自动隐藏方向按钮
                        job.element = scope.launch {
                            // Example: arrows shown at t=0 are hidden at t=3000 ms, unless a tap
                            // before then cancels this job.
                            delay(3000)
                            showDir.value = false
                        }
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs once, when the view is first created, and hands back the activity's
            // own video1 view instead of building a new one. Being the first child of the Box, it
            // is drawn underneath the arrow overlay.
            AndroidView(
                factory = {
                    activity.video.video1
                },
                modifier = Modifier.fillMaxSize()
            )

            // The overlay is composed only while showDir is true; when it turns false, the arrows
            // and their pointer handlers leave composition.
            if (showDir.value) {
                //方向控制
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // One constraint reference per arrow; each is bound to its Image through
                    // constrainAs.
                    val (leftRef, topRef, rightRef, bottomRef) = createRefs()
                    // The left arrow is pinned to the start edge and centred vertically; every
                    // arrow is a 54 dp square.
                    Image(
                        painter = painterResource(id = R.drawable.map_remote_left),
                        contentDescription = null,
                        modifier = Modifier
                            .constrainAs(leftRef) {
                                start.linkTo(parent.start)
                                centerVerticallyTo(parent)
                            }
                            .size(54.dp)
                            .pointerInput(
                                key1 = Unit,
                                block = ArrowTapHandler(
                                    activity = activity,
                                    job = job,
                                    scope,
                                    showDir,
                                    PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_LEFT
                                )
                            )
                    )
                    // The up arrow is pinned to the top edge and centred horizontally.
                    Image(
                        painter = painterResource(id = R.drawable.map_remote_top),
                        contentDescription = null,
                        modifier = Modifier
                            .constrainAs(topRef) {
                                top.linkTo(parent.top)
                                centerHorizontallyTo(parent)
                            }
                            .size(54.dp)
                            .pointerInput(
                                key1 = Unit,
                                block = ArrowTapHandler(
                                    activity = activity,
                                    job = job,
                                    scope,
                                    showDir,
                                    PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_UP
                                )
                            )
                    )
                    // The right arrow is pinned to the end edge and centred vertically, mirroring
                    // the left one.
                    Image(
                        painter = painterResource(id = R.drawable.map_remote_right),
                        contentDescription = null,
                        modifier = Modifier
                            .constrainAs(rightRef) {
                                end.linkTo(parent.end)
                                centerVerticallyTo(parent)
                            }
                            .size(54.dp)
                            .pointerInput(
                                key1 = Unit,
                                block = ArrowTapHandler(
                                    activity = activity,
                                    job = job,
                                    scope,
                                    showDir,
                                    PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_RIGHT
                                )
                            )
                    )
                    // The down arrow is pinned to the bottom edge and centred horizontally,
                    // opposite the up arrow.
                    Image(
                        painter = painterResource(id = R.drawable.map_remote_bottom),
                        contentDescription = null,
                        modifier = Modifier
                            .constrainAs(bottomRef) {
                                bottom.linkTo(parent.bottom)
                                centerHorizontallyTo(parent)
                            }
                            .size(54.dp)
                            .pointerInput(
                                key1 = Unit,
                                block = ArrowTapHandler(
                                    activity = activity,
                                    job = job,
                                    scope,
                                    showDir,
                                    PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_DOWN
                                )
                            )
                    )
                }
            }
        }
    }
}
