/*
 * Pairs the activity with its NavHostController, so that calling this route draws the sensitivity
 * page, which the activity exposes as GuardingModelSensitivityPage.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class GuardingModeSensitivityRoute(
    private val activity: GuardingMode2Activity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        activity.GuardingModelSensitivityPage(navController)
    }

}
