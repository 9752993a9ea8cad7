/*
 * Wraps a Text in a Box that takes the caller's modifier, so size, background and click handling
 * all apply to the box, and the text sits in its centre.
 */
package com.xc.august.smart.widge

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.xc.august.smart.R

/**
 * A text centred in the area its modifier gives it.
 */
@Composable
fun TextCenter(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.uniform_text_black_color),
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal
) {
    // When the modifier gives no size, the box wraps the text and the centring has no visible
    // effect.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = text, color = color, fontSize = fontSize, fontWeight = fontWeight)
    }
}
