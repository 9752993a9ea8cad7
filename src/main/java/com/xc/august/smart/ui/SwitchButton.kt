/*
 * Draws a pill-shaped toggle whose track color and white thumb position both animate whenever
 * checked changes. It holds no state of its own: a tap only calls click, so the caller must flip
 * checked for the switch to move.
 */
package com.xc.august.smart.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.xc.august.smart.R
import com.xc.august.smart.extension.noRippleClick
import kotlin.math.roundToInt

/**
 * 滑块按钮
 */
@Composable
fun SwitchButton(
    checked: Boolean,
    click: () -> Unit
) {
    // The target color resource is chosen from checked, and the change fades in with the default
    // animation spec instead of jumping.
    val backgroundColor by animateColorAsState(
        colorResource(
            if (checked)
                R.color.uniform_bg_blue_color
            else
                R.color.background_white
        )
    )

    // Thumb offset in pixels: 26dp when checked, 0 otherwise
    val offsetAnim by animateIntAsState(
        if (checked) (26 * LocalDensity.current.density).roundToInt() else 0
    )

    // The 52x26dp track with 1dp padding leaves a 50x24dp inner area, so a 24dp thumb shifted 26dp
    // ends at 50dp, flush with the right edge.
    Box(
        modifier = Modifier
            .width(52.dp)
            .height(26.dp)
            .background(backgroundColor, CircleShape)
            .border(
                0.5.dp,
                colorResource(R.color.uniform_bg_gray_color).copy(alpha = 0.3f),
                CircleShape
            )
            .noRippleClick {
                // Nothing is toggled here. The new value only appears once the caller passes an
                // updated checked.
                click()
            }
            .padding(1.dp)
    ) {
        // The lambda form of offset reads the animated pixel value during placement, so each
        // animation frame moves the thumb without changing its size.
        Box(
            modifier = Modifier
                .size(24.dp)
                .offset { IntOffset(offsetAnim, 0) }
                .shadow(
                    1.dp,
                    CircleShape
                )
                .background(Color.White, CircleShape)
        )
    }
}
