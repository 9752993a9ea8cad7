/*
 * Shows a Compose screen whose state starts as loading. It switches to success when the
 * LaunchedEffect runs on first composition. The retry callback sets the state back to loading. The
 * content lambda is empty, so nothing is drawn on success.
 */
package com.xc.august.smart.mvvm.activity

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.xc.august.smart.mvvm.base.BaseComposeActivity
import com.xc.august.smart.mvvm.viewmodel.TreeNodeListViewModel
import com.xc.august.smart.ui.UIState
import com.xc.august.smart.ui.UiState

class TreeNodeListActivity : BaseComposeActivity() {

    val viewModel = viewModels<TreeNodeListViewModel>()

    @Composable
    override fun LinkLeMoApp(modifier: Modifier) {
        var state by remember { mutableStateOf<UIState>(UIState.LoadUIState) }
        LaunchedEffect(Unit) {
            state = UIState.SuccessUIState
        }
        UiState(state, {
            state = UIState.LoadUIState
        }) {
        }
    }

}
