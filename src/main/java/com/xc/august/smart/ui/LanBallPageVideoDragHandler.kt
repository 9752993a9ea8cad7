/*
 * Drags a video box within bounds derived from screenWidth and miniVideoWidth, storing its
 * position in offset, and toggles video.exchange when a gesture ends without moving. dragConflict
 * is raised while a gesture is in progress, and drag marks that a move arrived; both are cleared
 * on end or cancel.
 */
package com.xc.august.smart.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import com.bradalia.lib.util.logE
import com.xc.august.smart.widge.LanBallVideo
import kotlin.jvm.internal.Ref

internal class LanBallPageVideoDragHandler(
    private val dragConflict: Ref.BooleanRef,
    private val drag: Ref.BooleanRef,
    private val video: LanBallVideo,
    private val screenWidth: Int,
    private val miniVideoWidth: Float,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectSwipeGestures(
        onDragStart = { offset ->
            logE("onDragStart")
            dragConflict.element = true
        },
        onDragEnd = {
            dragConflict.element = false
            if (!drag.element) {
                // drag is read before it is cleared, so only a gesture with no onDrag call
                // toggles; a cancelled gesture never does.
                video.exchange = !video.exchange
            }
            drag.element = false
        },
        onDragCancel = {
            dragConflict.element = false
            drag.element = false
        }
    ) { change, dragAmount ->
            drag.element = true

            val newOffsetX = readOffset(offset).x + dragAmount.x
            val newOffsetY = readOffset(offset).y + dragAmount.y

            // X stays at or below 0 and Y at or above 0, then within minOffsetX and maxOffsetY; a
            // 1080 px width and a 360 px box allow x -1560..0 and y 0..877.5.
            val constrainedOffsetX = if (newOffsetX > 0) 0f else newOffsetX
            val constrainedOffsetY = if (newOffsetY < 0) 0f else newOffsetY

            val maxOffsetX = screenWidth.toFloat()
            val maxOffsetY = maxOffsetX - miniVideoWidth.dp.toPx() * 9 / 16

            val minOffsetX = -((maxOffsetX * 16f / 9f) - miniVideoWidth.dp.toPx())
            val finalOffsetX = if (constrainedOffsetX < minOffsetX) minOffsetX else constrainedOffsetX
            val finalOffsetY = if (constrainedOffsetY > maxOffsetY) maxOffsetY else constrainedOffsetY

            writeOffset(offset, Offset(finalOffsetX, finalOffsetY))
        }
    }
}
