/*
 * Installs swipe detection on a pointer input scope and wires the four drag callbacks to shared
 * state. Start sets the view model's flag, move marks the drag ref and clamps the offset, end
 * swaps the videos only if no move happened, and cancel just clears both flags.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.xc.august.smart.ui.detectSwipeGestures

import kotlin.jvm.internal.Ref

private class LanBallCloudPageSwipeGestures(
    private val activity: LanBallCloudActivity,
    private val drag: Ref.BooleanRef,
    private val screenWidth: Int,
    private val miniVideoWidth: Float,
    private val offset: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // This scope is handed to the move handler so it can convert the mini width from dp to
        // pixels.
        detectSwipeGestures(
            onDragStart = LanBallCloudPageDragStart(activity),
            onDragEnd = LanBallCloudPageDragEnd(drag, activity),
            onDragCancel = LanBallCloudPageDragCancel(drag, activity),
            onDrag = LanBallCloudPageDragMove(drag, screenWidth, this, miniVideoWidth, offset),
        )
    }
}
