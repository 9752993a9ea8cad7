/*
 * Gives composables access to the provided custom palette, plus a snapshot-state dark flag whose
 * readers recompose when it changes.
 */
package com.xc.august.smart.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object LinkLeMoTheme {
    /**
     * This reads LocalLinkLeMoColors, so it throws outside ProvideLinkLeMoColors.
     */
    val colors: LinkLeMoColors
        @Composable
        get() = LocalLinkLeMoColors.current

    // The theme defaults to light colors.
    var darkTheme: Boolean by mutableStateOf(false)
}
