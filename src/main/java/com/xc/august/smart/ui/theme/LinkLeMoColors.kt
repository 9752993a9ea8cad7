/*
 * Holds nine theme values, eight colors and a dark flag, each in its own mutableStateOf, so any
 * composable that reads one recomposes when it changes. The setters are private, so values change
 * only through update, which copies another instance field by field. copy builds a separate
 * instance from the current values.
 */
package com.xc.august.smart.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The app's own palette beside MaterialTheme. Each color is state, so update() recomposes what
 * reads it.
 */
@Stable
class LinkLeMoColors(
    statusBarColorOne: Color,
    statusBarColorTwo: Color,
    appBarColor: Color,
    bottomNavigation: Color,
    homeBackgroundColor: Color,
    whiteColor: Color,
    springGreenColor: Color,
    tealColor: Color,
    isDark: Boolean
) {
    /**
     * Each property shadows the constructor parameter of the same name, which serves only as its
     * initial value.
     */
    var statusBarColorOne by mutableStateOf(statusBarColorOne)
        private set
    var statusBarColorTwo by mutableStateOf(statusBarColorTwo)
        private set
    var appBarColor by mutableStateOf(appBarColor)
        private set
    var bottomNavigation by mutableStateOf(bottomNavigation)
        private set
    var homeBackgroundColor by mutableStateOf(homeBackgroundColor)
        private set
    var whiteColor by mutableStateOf(whiteColor)
        private set
    var springGreenColor by mutableStateOf(springGreenColor)
        private set
    var tealColor by mutableStateOf(tealColor)
        private set
    var isDark by mutableStateOf(isDark)
        private set

    /**
     * Writes all nine values in place, so readers keep the same object and recompose only for
     * values that differ.
     */
    fun update(other: LinkLeMoColors) {
        statusBarColorOne = other.statusBarColorOne
        statusBarColorTwo = other.statusBarColorTwo
        appBarColor = other.appBarColor
        bottomNavigation = other.bottomNavigation
        homeBackgroundColor = other.homeBackgroundColor
        whiteColor = other.whiteColor
        springGreenColor = other.springGreenColor
        tealColor = other.tealColor
        isDark = other.isDark
    }

    /**
     * Creates new state objects, so later update calls on either instance do not affect the other.
     */
    fun copy(): LinkLeMoColors = LinkLeMoColors(
        statusBarColorOne,
        statusBarColorTwo,
        appBarColor,
        bottomNavigation,
        homeBackgroundColor,
        whiteColor,
        springGreenColor,
        tealColor,
        isDark
    )
}
