/*
 * Shows a full-width dialog pinned to the bottom of the screen for choosing an auto screen-off
 * duration from a fixed list, then reports the choice through callbacks. The dialog class sets its
 * width and gravity for BaseComposeDialog and draws its content through DialogPage, which passes
 * the constructor's time and the current cancel and sure lambdas to the page composable. The page
 * keeps the checked option in a remembered int state that starts at time. Tapping a row changes
 * only that state, and the confirm button passes its value to sure.
 */
package com.xc.august.smart.dialog

import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.xc.august.smart.R
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.extension.string
import com.xc.august.smart.widge.TextCenter

class ExtinguishingScreenDialog(val time: Int) : BaseComposeDialog() {
    /**
     * Both callbacks default to no-ops, so a button whose lambda is never assigned does nothing.
     * DialogPage reads them when it composes.
     */
    var cancel: () -> Unit = {}
    var sure: (Int) -> Unit = {}

    override fun initWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initGravity(): Int = Gravity.BOTTOM

    @Composable
    override fun DialogPage() {
        ExtinguishingScreenPage(time, cancel, sure)
    }

    /**
     * 自动灭屏选择
     * @param time 自动灭屏时间
     */
    @Composable
    private fun ExtinguishingScreenPage(
        time: Int,
        cancel: () -> Unit,
        sure: (Int) -> Unit
    ) {
        // Logs at error level each time the page composes, which makes recompositions visible in
        // the log.
        Log.e("Recombination", "ExtinguishingScreenPage")
        val context = LocalContext.current

        // remember seeds the state once, from time. If time matches none of the option keys, no
        // row shows as checked, and confirming without tapping a row returns time unchanged.
        val defTime = remember { mutableIntStateOf(time) }
        // Each key is the option's value in seconds, held as a string. For example, "1min" has key
        // "60", and the never option has key "0". All keys are distinct numbers, so at most one
        // row can match the state.
        val list = remember {
            listOf<OptionPicker>(
                OptionPicker("15s", false, "15"),
                OptionPicker("30s", false, "30"),
                OptionPicker("1min", false, "60"),
                OptionPicker("2min", false, "120"),
                OptionPicker("3min", false, "180"),
                OptionPicker("4min", false, "240"),
                OptionPicker("5min", false, "300"),
                OptionPicker("60min", false, "3600"),
                OptionPicker(
                    context.string(R.string.never_extinguishing_screen),
                    false,
                    "0"
                ),
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.background_white), RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextCenter(
                text = stringResource(id = R.string.auto_extinguishing_screen),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            LazyColumn(contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)) {
                items(list.size) { index ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .noRippleClick {
                                // The key is parsed on every tap. This relies on each key being
                                // non-null and numeric, which the list above guarantees. Tapping
                                // "2min" sets the state to 120.
                                defTime.intValue = list[index].key!!.toInt()
                            }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = list[index].value, color = colorResource(id = R.color.uniform_text_black_color), fontSize = 14.sp)
                        Image(
                            painter = painterResource(
                                id = if (defTime.intValue == list[index].key!!.toInt()) {
                                    R.drawable.blue_checked_icon
                                } else {
                                    R.drawable.blue_no_checked_icon
                                }
                            ), contentDescription = null, modifier = Modifier.size(24.dp)
                        )
                    }
                    // Draws a divider only between rows, not after the last one, so the nine
                    // options get eight dividers.
                    if (index < list.size - 1) {
                        Box(Modifier
                            .fillMaxWidth()
                            .height(.5.dp)
                            .background(colorResource(id = R.color.uniform_bg_gray_white_color)))
                    }
                }
            }

            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The cancel and confirm labels share the row width equally through weight(1f),
                // with the 24dp spacer between them.
                TextCenter(
                    text = stringResource(id = R.string.cancel),
                    color = colorResource(id = R.color.uniform_text_deep_gray_color),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .noRippleClick {
                            cancel()
                        }
                )
                Spacer(Modifier.width(24.dp))
                TextCenter(
                    text = stringResource(id = R.string.sure),
                    color = colorResource(id = R.color.uniform_text_blue_color),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .noRippleClick {
                            // Sends the value currently selected, not the original time. After
                            // tapping "60min" it sends 3600, and after tapping the never option it
                            // sends 0.
                            sure(defTime.intValue)
                        }
                )
            }
        }
    }
}
