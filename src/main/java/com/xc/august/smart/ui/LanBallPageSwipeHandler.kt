/*
 * Positions a 36 dp ball over an area screenWidth wide and screenWidth * 9 / 16 tall, storing its
 * offset from the area's centre in offset3D. A press jumps the ball under the finger, each move
 * adds the drag distance, and both clamp the ball inside the area. Ending or cancelling the
 * gesture scales the offset to 0..1000 per axis, passes it to point and hides showLine, which the
 * press turned on.
 */
package com.xc.august.smart.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import com.bradalia.lib.util.logE

internal class LanBallPageSwipeHandler(
    private val screenWidth: Int,
    private val showLine: MutableState<Boolean>,
    private val offset3D: MutableState<Offset>,
    private val point: (Pair<Int, Int>) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // On start, pairX plus half the ball equals half the width, so the offset is the touch
        // point minus the centre. End and cancel map back with (width / 2 + x) * 1000 / width,
        // truncated by toInt. Example: screenWidth 1080 at density 3, touch at (900, 100) gives
        // offset (360, -203.75), then point(833, 164).
        detectSwipeGestures(
        onDragStart = { offset ->
            writeShowLine(showLine, true)

            val smallBallSize = 36f.dp.toPx()
            val offsetX = screenWidth.toFloat()
            val offsetY = screenWidth.toFloat() * 9f / 16f
            val pair = (offsetX - smallBallSize) / 2 to (offsetY - smallBallSize) / 2
            val pairX = pair.first
            val pairY = pair.second

            var newOffsetX = -(pairX + smallBallSize / 2f - offset.x)
            var newOffsetY = -(pairY + smallBallSize / 2f - offset.y)

            if (newOffsetX > pairX) newOffsetX = pairX
            if (newOffsetY < -pairY) newOffsetY = -pairY

            if (newOffsetY > pairY) newOffsetY = pairY

            if (newOffsetX < -pairX) newOffsetX = -pairX

            writeOffset3D(offset3D, Offset(newOffsetX, newOffsetY))
        },
        onDragEnd = {
            val maxValY = 1000f

            val maxValX = 1000f
            val offsetX = screenWidth.toFloat()
            val offsetY = screenWidth.toFloat() * 9f / 16f
            val pair = ((screenWidth / 2 + readOffset3D(offset3D).x) * maxValX / offsetX to (offsetY / 2f + readOffset3D(offset3D).y) * maxValY / offsetY)
            point(Pair(pair.first.toInt(), pair.second.toInt()))
            writeShowLine(showLine, false)
        },
        onDragCancel = {
            val maxValY = 1000f
            val maxValX = 1000f
            val offsetX = screenWidth.toFloat()
            val offsetY = screenWidth.toFloat() * 9f / 16f
            val pair = ((screenWidth / 2 + readOffset3D(offset3D).x) * maxValX / offsetX to (offsetY / 2f + readOffset3D(offset3D).y) * maxValY / offsetY)
            point(Pair(pair.first.toInt(), pair.second.toInt()))
            writeShowLine(showLine, false)
        }
        ) { change, dragAmount ->
            val newOffsetX = if (change.position.x in 0f..screenWidth.toFloat()) {
                // A move counts on an axis only while the pointer is inside the area on that axis,
                // so dragging past an edge freezes that coordinate.
                readOffset3D(offset3D).x + dragAmount.x
            } else {
                readOffset3D(offset3D).x
            }
            logE("change position ${change.position.x} ${change.position.y}")
            val newOffsetY = if (change.position.y in 0f..screenWidth.toFloat() * 9f / 16f) {
                readOffset3D(offset3D).y + dragAmount.y
            } else {
                readOffset3D(offset3D).y
            }

            val smallBallSize = 36.dp.toPx()
            val offsetX = screenWidth.toFloat()
            val offsetY = screenWidth.toFloat() * 9f / 16f
            // In the 1080 px example the ball may sit at most 486 px from the centre horizontally
            // and 249.75 px vertically.
            val pair = (offsetX - smallBallSize) / 2 to (offsetY - smallBallSize) / 2
            val pairX = pair.first
            val pairY = pair.second

            val maxOffsetX = if (newOffsetX > pairX) pairX else newOffsetX
            val maxOffsetY = if (newOffsetY < -pairY) -pairY else newOffsetY

            val limitedOffsetX = if (maxOffsetX < -pairX) -pairX else maxOffsetX
            val limitedOffsetY = if (maxOffsetY > pairY) pairY else maxOffsetY

            writeOffset3D(offset3D, Offset(limitedOffsetX, limitedOffsetY))
        }
    }
}
