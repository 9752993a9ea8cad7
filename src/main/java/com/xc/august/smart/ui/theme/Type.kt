/*
 * Defines text styles. Typography overrides only body1 for the MaterialTheme in Theme.kt, and the
 * other Material styles keep their library defaults.
 */
package com.xc.august.smart.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val Typography = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)

/**
 * This is a separate small style that MaterialTheme does not use; callers must apply it directly.
 */
val navigation = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    fontSize = 10.sp
)
