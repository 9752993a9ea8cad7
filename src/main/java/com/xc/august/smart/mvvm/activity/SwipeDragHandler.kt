/*
 * Turns horizontal drags into an offset kept between 0 and maxSwipe in offsetX, so an element can
 * be swiped open. Each drag step adds its x change to the offset. When the gesture ends or is
 * cancelled between the two limits, a coroutine animates the offset to 0 or to maxSwipe, whichever
 * half it lies in. A new drag cancels that animation first, so both never write the offset at
 * once.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SwipeDragHandler(
    private val maxSwipe: Float,
    private val coroutineScope: CoroutineScope,
    private val offsetX: MutableState<Float>,
) : PointerInputEventHandler {

    /**
     * Holds the running snap animation so that the next drag start can cancel it.
     */
    private var snapJob: Job? = null

    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = { snapJob?.cancel() },
            onDragEnd = {
                // Released mid-swipe: snap back to closed or fully open
                if (offsetX.value > 0 && offsetX.value < maxSwipe) {
                    // With maxSwipe 200, a release at 80 snaps to 0 and a release at 100 snaps to
                    // 200.
                    val target = if (offsetX.value < maxSwipe / 2) 0f else maxSwipe
                    snapJob = coroutineScope.launch {
                        animate(
                            initialValue = offsetX.value,
                            targetValue = target,
                            initialVelocity = 0f,
                        ) { value, _ ->
                            offsetX.value = value
                        }
                    }
                }
            },
            onDragCancel = {
                if (offsetX.value > 0 && offsetX.value < maxSwipe) {
                    val target = if (offsetX.value < maxSwipe / 2) 0f else maxSwipe
                    snapJob = coroutineScope.launch {
                        animate(
                            initialValue = offsetX.value,
                            targetValue = target,
                            initialVelocity = 0f,
                        ) { value, _ ->
                            offsetX.value = value
                        }
                    }
                }
            }

        ) { _, offset ->
            offsetX.value = offsetX.value + offset.x
            // Clamping keeps dragging left past closed or right past fully open from moving the
            // offset.
            if (offsetX.value < 0) offsetX.value = 0f
            if (offsetX.value > maxSwipe) offsetX.value = maxSwipe
        }
    }
}
