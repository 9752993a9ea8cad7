/*
 * Shows a full-width dialog at the bottom of the screen. It hosts a Compose screen inside a view
 * binding and lets the user choose automatic or manual calibration. One observable state field
 * picks what is drawn: the two choices, or a bold status text once a choice is made. Each action
 * goes to itemClick with the dialog and a code: 1 for auto, 2 for manual, 3 for close. The close
 * icon also dismisses the dialog.
 */
package com.xc.august.smart.dialog

import android.view.Gravity
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogLinkageBinding
import com.xc.august.smart.extension.noRippleClick

/**
 * The callback gets this instance, so the caller can set state on it or dismiss it in response to
 * a code.
 */
class LinkageDialog(val itemClick: (LinkageDialog, Int)->Unit): BaseDialog<DialogLinkageBinding>() {

    /**
     * Backed by mutableStateOf, so any assignment, including one from the caller, recomposes
     * Linkage. It starts on the choice list.
     */
    var state: LinkageState by mutableStateOf(LinkageState.List)

    override fun initData() {
        // Taps outside the dialog do nothing, so the close icon is the way out shown here, and it
        // always reports code 3 first.
        dialog?.setCanceledOnTouchOutside(false)
        // The Compose content is attached only here, so nothing renders until initData runs.
        mBinding.linkageComp.setContent {
            Linkage()
        }
    }

    @Composable
    private fun Linkage() {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.White), Arrangement.Top, Alignment.Start) {
            // Taking weight 1f gives this box all height left over after the close icon, which
            // keeps the icon at the bottom edge.
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1f), contentAlignment = Alignment.TopStart) {
                when(state) {
                    LinkageState.List -> {
                        Column(modifier = Modifier.fillMaxSize(), Arrangement.Center, Alignment.Start) {
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .clickable {
                                    // State is set before the callback runs, so if the callback
                                    // assigns state itself, the callback's value is the one that
                                    // shows.
                                    state = LinkageState.Auto
                                    itemClick(this@LinkageDialog, 1)
                                }, contentAlignment = Alignment.Center
                            ) {
                                Text(text = stringResource(R.string.gun_ball_auto_calibration), color = colorResource(
                                    R.color.uniform_text_black_color
                                ), fontSize = 14.sp)
                            }
                            // With no background, this is just an empty gap of 11dp (5 + 1 + 5)
                            // between the two rows.
                            Spacer(
                                modifier = Modifier
                                    .padding(vertical = 5.dp)
                                    .height(1.dp)
                                    .fillMaxWidth()
                            )
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .clickable {
                                    state = LinkageState.Manual
                                    itemClick(this@LinkageDialog, 2)
                                }, contentAlignment = Alignment.Center
                            ) {
                                Text(text = stringResource(R.string.gun_ball_manual_calibration), color = colorResource(
                                    R.color.uniform_text_black_color
                                ), fontSize = 14.sp)
                            }
                        }
                    }

                    // Neither status view has controls. Leaving it takes the close icon or a state
                    // change from the caller.
                    LinkageState.Auto -> {
                        Text(text = stringResource(R.string.gun_ball_under_calibration), color = colorResource(
                            R.color.uniform_text_black_color
                        ), fontSize = 15.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.Center))
                    }

                    LinkageState.Manual -> {
                        Text(text = stringResource(R.string.gun_ball_initialization), color = colorResource(
                            R.color.uniform_text_black_color
                        ), fontSize = 15.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
            // Padding before size leaves a 12dp margin below. Size 48 followed by padding 12 draws
            // a 24dp icon inside a 48dp touch area.
            Image(painter = painterResource(id = R.drawable.close_cirle_gray_icon), contentDescription = null, modifier = Modifier
                .padding(bottom = 12.dp)
                .size(48.dp)
                .padding(12.dp)
                .align(Alignment.CenterHorizontally)
                .noRippleClick {
                    // The callback runs while the dialog is still showing; dismiss follows it.
                    itemClick(this@LinkageDialog, 3)
                    dismiss()
                })
        }
    }

    /**
     * Together with the full-width override below, this anchors the dialog as a bottom sheet.
     */
    override fun initGravity() = Gravity.BOTTOM

    override fun initWidth() = WindowManager.LayoutParams.MATCH_PARENT
}
