/*
 * Builds the content of the video box: the main player view always fills the box, and in full
 * screen a draggable picture-in-picture player and a record timer may be added on top. The mini
 * player's position lives in offsetState, which the full-screen actions reset to zero. The shared
 * drag flag is cleared when a drag starts or ends and set while a drag reports consumed changes.
 * The picInPic, mp4 and time values from uiState decide what is drawn, and reading uiState here
 * makes the content recompose when they change.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.viewinterop.AndroidView
import com.bradalia.lib.util.logE
import com.xc.august.smart.mvvm.viewmodel.LanBallUiState
import com.xc.august.smart.ui.RecordTimePage
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * miniVideoWidth is in dp, while screenWidth is subtracted from a pixel value, so it is treated as
 * pixels.
 */
internal class LanBallCloudPageVideoBoxContent(
    private val activity: LanBallCloudActivity,
    private val miniVideoWidth: Float,
    private val uiState: State<LanBallUiState>,
    private val offsetState: MutableState<Offset>,
    private val drag: Ref.BooleanRef,
    private val screenWidth: Int
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        //视频控件
        AndroidView(factory = {
            return@AndroidView with(activity) { video.video2 }
        }, Modifier
            .fillMaxSize()
        )

        // Outside full screen, only the main player is shown.
        if (activity.video.full) {
            //画中画 小视频
            if (uiState.value.picInPic) {
                with(scope) {
                    // The mini player is miniVideoWidth dp wide at a 16:9 ratio (for example,
                    // 160dp wide gives 90dp tall), anchored at the top end and then shifted by the
                    // offset.
                    Box(
                        Modifier
                            .width(miniVideoWidth.dp)
                            .aspectRatio(1.7777778f)
                            .offset {    //做位移
                                // The offset lambda reads the state during layout, and round turns
                                // the float offset into whole pixels.
                                offsetState.value.round()
                            }
                            .align(Alignment.TopEnd)
                            .pointerInput(Unit) { //位移
                                // The drag flag is cleared at the start and end of every gesture.
                                detectDragGestures(onDragStart = {
                                    drag.element = false
                                    logE("onDragStart")
                                }, onDrag = { change, dragAmount -> //拖动
                                    try {
                                        // The three branches keep the new x within 0 to maxX,
                                        // where maxX is screenWidth minus the mini width in
                                        // pixels; both arguments to min are the same, so min is
                                        // simply maxX. For example, with screenWidth 1080 and a
                                        // 160dp width at density 3 (480px), maxX is 600; at x 590
                                        // with dx 20, the sum 610 is over 600, so x is pinned to
                                        // 600.
                                        if (offsetState.value.x + dragAmount.x > 0
                                            && offsetState.value.x + dragAmount.x <= min(
                                                (screenWidth - miniVideoWidth.dp.toPx()),
                                                (screenWidth - miniVideoWidth.dp.toPx())
                                            )
                                        ) {
                                            // Within range, both axes follow the drag; y is never
                                            // clamped in any branch.
                                            offsetState.value =
                                                Offset(
                                                    offsetState.value.x + dragAmount.x,
                                                    offsetState.value.y + dragAmount.y
                                                )
                                        }
                                        else if (offsetState.value.x + dragAmount.x > 0
                                            && offsetState.value.x + dragAmount.x > min(
                                                (screenWidth - miniVideoWidth.dp.toPx()),
                                                (screenWidth - miniVideoWidth.dp.toPx())
                                            )
                                        ) {
                                            // Past the right limit, x stays at maxX while y still
                                            // moves.
                                            offsetState.value =
                                                Offset(
                                                    min(
                                                        (screenWidth - miniVideoWidth.dp.toPx()),
                                                        (screenWidth - miniVideoWidth.dp.toPx())
                                                    ),
                                                    offsetState.value.y + dragAmount.y
                                                )
                                        }
                                        else if (offsetState.value.x + dragAmount.x <= 0) {
                                            // At or below zero, x is pinned to 0 and only y moves.
                                            offsetState.value =
                                                Offset(0f, offsetState.value.y + dragAmount.y)
                                        }
                                        // The flag is set only when the pointer change is reported
                                        // as consumed.
                                        if (change.isConsumed) {
                                            drag.element = true
                                        }
                                        // Every drag event is logged with its pointer change.
                                        logE("onDrag - ${change}")
                                    } catch (e: Exception) {
                                    }
                                }, onDragEnd = {
                                    drag.element = false
                                    logE("onDragEnd")
                                })
                            }
                    ) {
                        //画中画视频
                        AndroidView(factory = {
                            return@AndroidView with(activity) { video.video3 }
                        })
                    }
                }
            }

            // The record timer shows uiState.time only while uiState.mp4 is true, and only in full
            // screen.
            if (uiState.value.mp4) {
                RecordTimePage(time = uiState.value.time)
            }
        }
    }
}
