/*
 * Builds a 48dp-high, full-width button from a shaped background, an optional border and a centred
 * TextCenter label that runs action when tapped. isFill picks the background colour and the text
 * colour together.
 */
package com.xc.august.smart.widge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.xc.august.smart.R

/**
 * A full-width confirm button: blue with white text when filled, otherwise blue text on white,
 * with a blue outline when isNeedStroke.
 */
@Composable
fun SureButton(
    text: String,
    isFill: Boolean = true,
    textSize: TextUnit = 16.sp,
    isNeedStroke: Boolean = false,
    shape: Shape = CircleShape,
    weight: FontWeight = FontWeight.Normal,
    action: () -> Unit
) {
    val blue = colorResource(R.color.uniform_bg_blue_color)
    // The background and the border both take the same shape, so the outline follows the rounded
    // ends of the default CircleShape.
    var modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(if (isFill) blue else Color.White, shape)
    if (isNeedStroke) modifier = modifier.border(1.dp, blue, shape)
    TextCenter(
        text = text,
        modifier = modifier.clickable { action() },
        color = if (isFill) Color.White else colorResource(R.color.uniform_text_blue_color),
        fontSize = textSize,
        fontWeight = weight
    )
}
