/*
 * Shows a fixed tip, a linear bar and a percent label for one progress value. The bar and the
 * label use the same clamped value, so they always agree. Nothing inside the dialog can close it,
 * so the caller removes it from composition when the update ends.
 */
package com.xc.august.smart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.xc.august.smart.R

/**
 * The firmware update under way, progress 0 to 100. It stays until the screen removes it; back
 * and outside taps do not close it.
 */
@Composable
fun UpdateProgressDialog(progress: Int) {
    // The empty onDismissRequest matters too: even if a dismiss did get through, it would change
    // nothing.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.background_white), RoundedCornerShape(12.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.firmware_update_tip),
                color = colorResource(R.color.uniform_text_black_color),
                fontSize = 16.sp
            )
            Spacer(Modifier.height(24.dp))
            // Progress is clamped before dividing: 150 becomes 100 and gives 1f, -5 becomes 0 and
            // gives 0f, and 42 gives 0.42f.
            LinearProgressIndicator(
                progress = progress.coerceIn(0, 100) / 100f,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.uniform_bg_blue_color),
                backgroundColor = colorResource(R.color.uniform_bg_gray_color)
            )
            Spacer(Modifier.height(12.dp))
            // This uses the same clamp as the bar, so 150 shows as 100%.
            Text(
                text = "${progress.coerceIn(0, 100)}%",
                color = colorResource(R.color.uniform_text_deep_gray_color),
                fontSize = 14.sp
            )
        }
    }
}
