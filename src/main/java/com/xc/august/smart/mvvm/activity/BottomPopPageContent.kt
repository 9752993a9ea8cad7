/*
 * Builds the white body of a bottom popup: a full-size column that writes its own measured height,
 * minus 60dp, into the shared height state, a scrolling three-per-row grid sized from that state
 * and filled by BottomPopFlowContent, and a close icon beneath it. The height state is written
 * during layout and read by the grid's height modifier, so the grid always fills the panel except
 * for the icon's strip. Tapping the icon calls visChange(false).
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.xc.august.smart.R
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.mvvm.viewmodel.MoreState

import kotlin.jvm.internal.Ref

/**
 * conn, activity, count and state are only handed on unchanged to BottomPopFlowContent; height is
 * a state the caller shares, and this class overwrites it on every layout pass.
 */
class BottomPopPageContent(
    private val height: MutableState<Dp>,
    private val visChange: (Boolean) -> Unit,
    private val conn: Boolean,
    private val activity: LanBallIpcActivity,
    private val count: Ref.IntRef,
    private val state: State<MoreState>
) {
    /**
     * As an operator invoke, an instance can be called like a composable function from an
     * AnimatedVisibility content block.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints);
                    // The scrollable area is the measured height minus room for the close button
                    height.value = placeable.height.toDp() - 60.dp
                    // The child is placed at the origin at its measured size, so this modifier
                    // only reads the height and does not change the layout; a 400dp panel gives a
                    // 340dp grid.
                    layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
                }
                .background(color = Color.White)
                .noRippleClick {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The grid's height is fixed from the state, so its items scroll inside it rather than
            // pushing the close icon down.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height.value)
                    .background(Color.White)
                    .verticalScroll(rememberScrollState()),
                maxItemsInEachRow = 3,
            ) {

                // A new BottomPopFlowContent is built on each recomposition and given the FlowRow
                // scope to emit its items into.
                BottomPopFlowContent(conn, activity, count, state).Content(this)

            }
            // The 48dp box plus its 12dp bottom padding takes exactly the 60dp kept free above;
            // the inner 12dp padding draws the icon at 24dp. remember(visChange) keeps the same
            // click lambda until visChange changes.
            Image(
                painter = painterResource(id = R.drawable.close_cirle_gray_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .size(48.dp)
                    .padding(12.dp)
                    .align(Alignment.CenterHorizontally)
                    .noRippleClick(remember(visChange) { { visChange(false) } })
            )
        }
    }
}
