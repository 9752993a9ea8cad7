/*
 * Base for Compose screens: onCreate sets content that first applies the status bar colour, then
 * renders the subclass's LinkLeMoApp, filling the screen, inside LinkLeMoTheme. Subclasses must
 * supply LinkLeMoApp and may override InitStatusBar to change the bar.
 */
package com.xc.august.smart.mvvm.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.xc.august.smart.ui.theme.LinkLeMoTheme

/**
 * Sets a white status bar and hosts [LinkLeMoApp] inside the app theme.
 */
abstract class BaseComposeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            InitStatusBar()
            LinkLeMoTheme(LinkLeMoTheme.darkTheme) {
                LinkLeMoApp(Modifier.fillMaxSize())
            }
        }
    }

    @Composable
    open fun InitStatusBar() {
        val systemUiController = rememberSystemUiController()
        // SideEffect reapplies the white colour after every composition that commits, so the bar
        // stays white across recompositions.
        SideEffect {
            systemUiController.setStatusBarColor(
                color = Color.White
            )
        }
    }
    @Composable
    abstract fun LinkLeMoApp(modifier: Modifier)
}
