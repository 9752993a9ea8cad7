/*
 * Raw colour constants for the light and dark schemes, passed positionally into the two
 * LinkLeMoColors palettes built in Theme.kt.
 */
package com.xc.august.smart.ui.theme

import androidx.compose.ui.graphics.Color

val appBarColor_light = Color(0xFFBB86FC)
val bottom_navigation_light = Color(0xFF425C6E)
val springGreenColor_light = Color(0xFF5DFFCE)
val darkSlateGrayColor_light = Color(0xFF2E4657)
val whiteColor_light = Color.White
val tealColor_light= Color(0xFF305465)
val statusBarColor_one_light = Color.White
val statusBarColor_two_light = Color.Blue

/**
 * Bottom navigation, spring green and teal have the same values as their light counterparts.
 */
val appBarColor_dark = Color(0xFF3700B3)
val bottom_navigation_dark = Color(0xFF425C6E)
val whiteColor_dark = Color.White
val homeBackgroundColor_dark = Color(0xFF2E4657)
val springGreenColor_dark = Color(0xFF5DFFCE)

val tealColor_dark= Color(0xFF305465)
val statusBarColor_one_dark = Color.DarkGray
val statusBarColor_two_dark = Color.Black
