/*
 * Picks the light or dark palette, defaulting to the system setting. It installs that palette
 * through a composition local and wraps the content in MaterialTheme. MaterialTheme is given
 * debugColors, which paints every Material slot magenta, so any widget still reading Material
 * colours stands out. App colours come from LinkLeMoTheme.colors.
 */
package com.xc.august.smart.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

@Composable
fun LinkLeMoTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {

    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    // The provider sits outside MaterialTheme, so content sees both the custom palette and the
    // Material typography and shapes.
    ProvideLinkLeMoColors(colors) {
            MaterialTheme(
                colors = debugColors(darkTheme),
                typography = Typography,
                shapes = shapes,
                content = content
            )
        }
}

@Composable
fun ProvideLinkLeMoColors(
    colors: LinkLeMoColors,
    content: @Composable () -> Unit
) {
    // remember keeps one palette instance for this composition. update is then called with the
    // current palette on every recomposition, and content receives this remembered instance rather
    // than colors.
    val colorPalette = remember {
        // Explicitly creating a new object here so we don't mutate the initial [colors]
        // provided, and overwrite the values set in it.
        colors.copy()
    }
    colorPalette.update(colors)
    CompositionLocalProvider(LocalLinkLeMoColors provides colorPalette, content = content)
}

/**
 * The arguments are positional and must follow the LinkLeMoColors constructor order. The light
 * palette uses the dark slate gray where the dark palette uses its home background.
 */
private val LightColorPalette = LinkLeMoColors(
    statusBarColor_one_light,
    statusBarColor_two_light,
    appBarColor_light,
    bottom_navigation_light,
    darkSlateGrayColor_light,
    whiteColor_light,
    springGreenColor_light,
    tealColor_light,
    isDark = false
)

private val DarkColorPalette = LinkLeMoColors(
    statusBarColor_one_dark,
    statusBarColor_two_dark,
    appBarColor_dark,
    bottom_navigation_dark,
    homeBackgroundColor_dark,
    whiteColor_dark,
    springGreenColor_dark,
    tealColor_dark,
    isDark = true
)

/**
 * There is no default palette: reading this outside ProvideLinkLeMoColors throws
 * IllegalStateException through error().
 */
internal val LocalLinkLeMoColors = staticCompositionLocalOf<LinkLeMoColors> {
    error("No BabyMonitorColorPalette provided")
}

/**
 * A set of debug colors where every color slot is [debugColor].
 */
fun debugColors(
    darkTheme: Boolean,
    debugColor: Color = Color.Magenta
) = Colors(
    primary = debugColor,
    primaryVariant = debugColor,
    secondary = debugColor,
    secondaryVariant = debugColor,
    background = debugColor,
    surface = debugColor,
    error = debugColor,
    onPrimary = debugColor,
    onSecondary = debugColor,
    onBackground = debugColor,
    onSurface = debugColor,
    onError = debugColor,
    isLight = !darkTheme
)
