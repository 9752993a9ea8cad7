/*
 * Lets the user drag a video box inside fixed bounds, storing its position in offset, and treats a
 * gesture with no movement as a toggle of video.exchange. The BooleanRef flags link the callbacks:
 * dragConflictFlag stays raised for the whole gesture, and drag marks that movement arrived.
 */
package com.xc.august.smart.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import com.xc.august.smart.widge.LanBallVideo
import kotlin.jvm.internal.Ref

internal class LanBallBackPageDragHandler(
    private val dragConflictFlag: Ref.BooleanRef,
    private val drag: Ref.BooleanRef,
    private val video: LanBallVideo,
    private val screenWidth: Int,
    private val miniVideoWidth: Float,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectSwipeGestures(
        onDragStart = { offset ->
            dragConflictFlag.element = true
        },
        onDragEnd = {
            if (!drag.element) {
                // Only reached when no onDrag call ran, since drag is set on every move and
                // cleared right after this check.
                video.exchange = !video.exchange
            }
            drag.element = false
            dragConflictFlag.element = false
        },
        onDragCancel = {
            drag.element = false
            dragConflictFlag.element = false
        }
    ) { change, dragAmount ->
            drag.element = true

            val newOffsetX = readBackOffset(offset).x + dragAmount.x
            val newOffsetY = readBackOffset(offset).y + dragAmount.y

            val constrainedOffsetX = if (newOffsetX > 0) 0f else newOffsetX
            val constrainedOffsetY = if (newOffsetY < 0) 0f else newOffsetY

            val maxOffsetX = screenWidth.toFloat()
            val maxOffsetY = maxOffsetX - miniVideoWidth.dp.toPx() * 9 / 16

            // Example: screenWidth 1080 px and miniVideoWidth 120 dp at density 3 (360 px) allow x
            // in -1560..0 and y in 0..877.5; the zero clamp runs first, so these bounds win
            // wherever they cross zero.
            val minOffsetX = -((maxOffsetX * 16f / 9f) - miniVideoWidth.dp.toPx())
            val finalOffsetX = if (constrainedOffsetX < minOffsetX) minOffsetX else constrainedOffsetX
            val finalOffsetY = if (constrainedOffsetY > maxOffsetY) maxOffsetY else constrainedOffsetY

            writeBackOffset(offset, Offset(finalOffsetX, finalOffsetY))
        }
    }
}
