/*
 * Turns the stored float drag offset into a pixel IntOffset by rounding each axis and ignoring the
 * density, e.g. (-12.6, 30.4) becomes (-12, 30).
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import kotlin.math.roundToInt

private class LanBallCloudPageOffsetConverter(
    private val offset: MutableState<Offset>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(
            offset.value.x.roundToInt(), offset.value.y
                .roundToInt()
        )
    }
}
