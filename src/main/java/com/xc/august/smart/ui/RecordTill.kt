package com.xc.august.smart.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The strip over a video that shows the recording time while a recording runs, and is empty
 * otherwise.
 */
@Composable
fun RecordTill(modifier: Modifier = Modifier, isRecord: Boolean, time: String) {
    Box(modifier = modifier) {
        if (isRecord) RecordTimePage(time = time)
    }
}
