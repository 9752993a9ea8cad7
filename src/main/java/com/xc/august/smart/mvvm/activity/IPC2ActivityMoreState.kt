/*
 * Hands each moreState emission to changeHumanAutoZoom; a newer value cancels unfinished handling.
 */
package com.xc.august.smart.mvvm.activity

import kotlinx.coroutines.flow.collectLatest

internal suspend fun IPC2Activity.observeMoreState() {
    mViewModel.moreState.collectLatest {
        changeHumanAutoZoom(it)
    }
}
