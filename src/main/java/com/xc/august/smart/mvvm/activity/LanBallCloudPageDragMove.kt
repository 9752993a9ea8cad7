/*
 * Moves the mini video by each drag delta and clamps the stored offset so the window stays within
 * fixed bounds. Setting the shared drag flag true tells the end handler not to swap the videos.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

import com.bradalia.lib.util.logE

import kotlin.jvm.internal.Ref

internal class LanBallCloudPageDragMove(
    private val drag: Ref.BooleanRef,
    private val screenWidth: Int,
    private val sgs: PointerInputScope,
    private val miniVideoWidth: Float,
    private val offset: MutableState<Offset>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset
    ) {
        drag.element = true
        var x = offset.value.x + dragAmount.x
        var y = offset.value.y + dragAmount.y
        // keep the mini video within the screen bounds
        if (x > 0) x = 0f
        if (y < 0) y = 0f
        // Lowest allowed y: screen width minus the mini width in pixels times 9/16, e.g. 1080 -
        // 400 * 9 / 16 = 855.
        val maxU: Float =
            screenWidth - with(sgs) { miniVideoWidth.dp.toPx() } * 9 / 16
        if (y > maxU) y = maxU
        // Negative left limit for x, which is already capped at 0: screen width scaled by 16/9
        // minus the mini width in pixels.
        val maxR: Float =
            -(screenWidth * 16f / 9f - with(sgs) { miniVideoWidth.dp.toPx() })
        "onDrag x=$x,y=$y  $maxR   $maxU".logE()
        if (x < maxR) x = maxR
        offset.value = Offset(x, y)
    }
}
