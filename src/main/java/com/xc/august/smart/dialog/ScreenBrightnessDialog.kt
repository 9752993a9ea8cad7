/*
 * A bottom sheet built with Compose that lets the user pick a brightness from 1 to 100, starting
 * at the value passed in. The slider only changes local Compose state. Cancel calls cancel, and
 * Sure passes the slider value, cut to an Int, to sure. DialogPage reads cancel and sure when it
 * composes the page. They are plain properties, so the caller must assign them before the page is
 * composed, because a later change does not recompose it. Neither button closes the dialog from
 * this code.
 */
package com.xc.august.smart.dialog

import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.xc.august.smart.R
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.widge.TextCenter

/**
 * brightness is only the slider's starting value, and the user's choice is never written back into
 * it.
 */
class ScreenBrightnessDialog(private val brightness: Int) :  BaseComposeDialog() {
    var cancel: () -> Unit = {}
    /**
     * Both callbacks default to no-ops, so a tap before they are assigned does nothing.
     */
    var sure: (Int) -> Unit = {}

    @Composable
    override fun DialogPage() {
        ScreenBrightnessPage(brightness,cancel,sure)
    }

    @Composable
    private fun ScreenBrightnessPage(brightness: Int, cancel: () -> Unit, sure: (Int) -> Unit) {
        // This logs at every composition of the page, which makes recompositions visible in the
        // log.
        Log.e("Recombination", "ScreenBrightnessDialog")
        // remember without keys keeps the slider position across recompositions, so brightness is
        // read only on the first composition.
        var brightnessState by remember {
            mutableFloatStateOf(brightness.toFloat())
        }
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(R.color.background_white), RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //标题
            TextCenter(
                text = stringResource(R.string.screen_brightness), modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp), fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            //滑动条
            Slider(
                value = brightnessState,
                onValueChange = {
                    brightnessState = it
                },
                valueRange = 1f..100f,
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(R.color.uniform_bg_blue_color),
                    activeTrackColor = colorResource(R.color.uniform_bg_blue_color),
                    inactiveTrackColor = colorResource(R.color.uniform_bg_blue_color).copy(alpha = 0.1f)
                )
            )

            //底部按钮，取消和確定
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TextCenter(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp).noRippleClick {
                            // Only the callback runs here, so the caller decides whether to
                            // dismiss.
                            cancel()
                        },
                    color = colorResource(R.color.uniform_text_deep_gray_color)
                )
                // This fixed gap sits between the two buttons, which split the remaining width
                // equally through weight(1f).
                Spacer(modifier = Modifier.width(24.dp))
                TextCenter(
                    text = stringResource(R.string.sure),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp).noRippleClick {
                            // toInt truncates, so 57.8 gives 57. If the slider was never moved,
                            // the starting brightness is sent back unchanged.
                            sure(brightnessState.toInt())
                        },
                    color = colorResource(R.color.uniform_text_blue_color)
                )
            }
        }
    }

    /**
     * This returns the value given to the constructor, not the value chosen on the slider.
     */
    fun getBrightness(): Int {
        return brightness
    }

    /**
     * The dialog fills the screen width and sits at the bottom, as set by initGravity.
     */
    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }
}
