/*
 * Keeps the full argument list of one lanBallContent9 call so that call can be repeated with only
 * the Composer and the changed bits supplied each time.
 */
package com.xc.august.smart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.widge.LanBallVideo

/**
 * Every field is passed on untouched and by position, so the field order must match
 * lanBallContent9's parameter order.
 */
class LanBallBackPageRestartLambda(
    val video: LanBallVideo,
    val view: ComposeView,
    val state: VideoState,
    val flag: Boolean,
    val flag1: Boolean,
    val flag2: Boolean,
    val text: String,
    val text1: String,
    val action: () -> Unit,
    val action1: () -> Unit,
    val action2: () -> Unit,
    val content: @Composable () -> Unit,
    val value: Int,
    val value1: Int,
    val value2: Int,
    ) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        lanBallContent9(
            video,
            view,
            state,
            flag,
            flag1,
            flag2,
            text,
            text1,
            action, action1, action2, content, value, value1, value2, composer, changed
                    )
    }
}
