/*
 * Renders a picker for standby screen images: a two-column grid of remotely loaded portrait tiles
 * from uiState.data, then a confirm button. Data comes in through uiState, and user intent goes
 * out through the action callback. A tap sends Click and then sets that item's checked holder,
 * which recomposes the tile with a check icon. The button sends Sure. Selection state is kept in
 * each item's own checked value and is changed here directly, not by the caller.
 */
package com.xc.august.smart.mvvm.page

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.xc.august.smart.R
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.mvvm.viewmodel.StandbyScreenAction
import com.xc.august.smart.mvvm.viewmodel.StandbyScreenUiState
import com.xc.august.smart.widge.SureButton

@Composable
fun StandbyScreenPage(
    uiState: StandbyScreenUiState,
    action: (StandbyScreenAction) -> Unit
) {
    // Runs on every composition and recomposition of this function, so each log line marks one
    // recomposition of the page.
    Log.e("Recombination", "StandbyScreenPage")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.background_white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the grid all height left over after the button and spacer, so the grid
        // scrolls while the button stays at the bottom.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each element of uiState.data becomes one cell, two per row, with 12dp gaps and 12dp
            // outer padding.
            items(uiState.data) { item ->
                Box(
                    contentAlignment = Alignment.TopCenter
                ) {
                    // An aspect ratio of 0.5625 makes height equal to width / 0.5625, so a
                    // 160dp-wide cell is about 284dp tall.
                    Box(
                        modifier = Modifier.fillMaxWidth().aspectRatio(0.5625f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // FillBounds stretches the loaded image to the exact cell size, ignoring
                        // its own proportions.
                        Image(
                            painter = rememberAsyncImagePainter(item.info.downUrl),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .noRippleClick {
                                    // Only the first tap on an unchecked item selects it
                                    if (!item.checked.value) {
                                        // Click is sent before checked is set, so a handler for
                                        // Click still sees this item as unchecked.
                                        action(StandbyScreenAction.Click)
                                        item.checked.value = true
                                    }
                                },
                            contentScale = ContentScale.FillBounds
                        )
                        // Reading checked.value here makes this tile recompose when the tap sets
                        // it, showing a 24dp icon in the bottom-right corner.
                        if (item.checked.value) {
                            Image(
                                painter = painterResource(id = R.drawable.device_image_checked_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.BottomEnd)
                            )
                        }
                    }
                }
            }
        }
        // Sure is sent without any item data, so the receiver must read the selection from the
        // items' checked values.
        SureButton(stringResource(R.string.sure)) {
            action(StandbyScreenAction.Sure)
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
