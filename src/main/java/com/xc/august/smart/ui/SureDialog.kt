/*
 * Shows text in a white rounded card inside a Compose Dialog, with two equal buttons: cancel on
 * the left and sure on the right. Every way out is reported through function. The dialog never
 * closes itself, so the caller must remove it from composition after function runs, or it stays on
 * screen.
 */
package com.xc.august.smart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.xc.august.smart.R
import com.xc.august.smart.widge.TextCenter

/**
 * Asks the user to confirm text. function hears true for sure and false for cancel or a dismiss.
 */
@Composable
fun SureDialog(text: String, function: (Boolean) -> Unit) {
    // Back press and outside tap both arrive here, so they count as a cancel.
    Dialog(onDismissRequest = { function(false) }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.background_white), RoundedCornerShape(12.dp))
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The text has no line limit, so long text makes the card taller.
            Text(
                text = text,
                color = colorResource(R.color.uniform_text_black_color),
                fontSize = 16.sp,
                modifier = Modifier.padding(vertical = 24.dp)
            )
            // Both buttons take weight 1f, so they split the width left after the 24dp spacer
            // equally.
            Row(modifier = Modifier.fillMaxWidth()) {
                // Cancel reports false, the same value as a dismiss, so the caller cannot tell the
                // two apart.
                TextCenter(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clickable { function(false) },
                    color = colorResource(R.color.uniform_text_deep_gray_color)
                )
                Spacer(Modifier.width(24.dp))
                // This is the only button that reports true.
                TextCenter(
                    text = stringResource(R.string.sure),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clickable { function(true) },
                    color = colorResource(R.color.uniform_text_blue_color)
                )
            }
        }
    }
}
