package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.mvvm.viewmodel.IPCViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun IPC2Activity.observeMoreState() {
    (mViewModel as IPCViewModel).moreState.collectLatest {
        changeHumanAutoZoom(it)
    }
}
