package com.xc.august.smart.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import com.bradalia.lib.util.logE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun AwaitPointerEventScope.detectLongPressLoop(
    coroutineScope: CoroutineScope, action: (Boolean) -> Unit) {
    awaitFirstDown()

    "down".logE()
    coroutineScope.launch {
        delay(viewConfiguration.longPressTimeoutMillis)
        action(true)
    }.let {
        // Keep reading events until no pointer is pressed any more
        while (true) {
            awaitPointerEvent().apply {
                "move ".logE()
                // Any still-pressed pointer keeps the loop waiting.
                changes.forEach { change ->
                    if (change.pressed) return@apply
                }
                // Releasing before the timeout cancels the pending job, so a short tap never
                // reports true; false is reported on every release.
                it.cancel()
                "up".logE()
                action(false)
                return
            }
        }
    }
}
