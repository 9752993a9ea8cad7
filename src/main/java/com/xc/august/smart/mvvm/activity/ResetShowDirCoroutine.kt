/*
 * Sets showDir to false after a two-second delay, as a suspend lambda object usable as a coroutine
 * body.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetShowDirCoroutine(
    private val showDir: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.run {
            // Cancelling the coroutine during this delay leaves showDir unchanged.
            delay(2000)
            showDir.value = false
        }
    }

}
