/*
 * Compose helpers that pick one of three screen bodies from a UIState value. UiState checks the
 * state and composes the matching slot. By default, the loading and failure slots are a
 * full-screen white spinner and a tappable error page that calls onReload. The composables keep no
 * state of their own, so callers move between bodies by passing a new UIState.
 */
package com.xc.august.smart.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.xc.august.smart.R

/**
 * What a screen shows: its content, a loading indicator, or the failure page with reload.
 */
sealed class UIState {
    object LoadUIState : UIState()
    object SuccessUIState : UIState()
    object FailUIState : UIState()
}

/**
 * The default failContent captures onReload, so passing only onReload still wires the default
 * error page, while a custom failContent ignores onReload unless it calls it itself.
 */
@Composable
fun UiState(
    uiState: UIState,
    onReload: () -> Unit = {},
    loadingContent: @Composable () -> Unit = { IndicatorState() },
    failContent: @Composable () -> Unit = { ErrorState(onReload) },
    content: @Composable () -> Unit
) {
    // Each state object has its own branch, so one slot is composed per state.
    when (uiState) {
        UIState.FailUIState -> failContent()
        UIState.LoadUIState -> loadingContent()
        UIState.SuccessUIState -> content()
    }
}

@Composable
fun IndicatorState() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // With no progress value given, the indicator spins without end.
        CircularProgressIndicator(
            modifier = Modifier
                .size(40.dp),
            color = colorResource(id = R.color.uniform_bg_gray_color),
            strokeWidth = 3.dp,
        )
    }
}

@Composable
private fun ErrorState(onReload: () -> Unit) {
    // The clickable modifier covers the whole page, so a tap anywhere calls onReload, not only on
    // the text.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .clickable { onReload() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The drawable comes from the library's R class while the string and colours come from the
        // app's R; the null description leaves only the text for screen readers.
        Image(
            painterResource(com.bradalia.lib.R.drawable.svg_load_net_error),
            null
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.click_to_reload),
            color = colorResource(id = R.color.uniform_text_little_gray_color)
        )
    }
}
