/*
 * Waits deadTime seconds, then acts on the foreground activity. During a firmware update it
 * restarts the timer. Otherwise it shows the disconnect dialog, whose first action closes the
 * doorbell connection, stops the timer and finishes, and whose second action restarts the timer.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.bradalia.lib.base.AppManager
import com.xc.august.smart.extension.showDisConnTipDialog
import com.xc.august.smart.mvvm.activity.FirmwareVersionActivity
import kotlinx.coroutines.delay

/**
 * function function 抽出来的扩展函数
 */
private suspend fun IPCViewModel.startDoorbellTimer(deadTime:Int) {
    delay(deadTime * 1000L)
    val context  = AppManager.curAppCompatActivity
    // With no current activity, nothing happens after the delay.
    context?.apply {
        if (this is FirmwareVersionActivity && this.isUpdate()){
            stopDoorbellTimer()
            startDoorbellTimer()
        }
        else {
            showDisConnTipDialog(
                {
                    closeDoorbellCoon()
                    stopDoorbellTimer()
                    mFinish.value = Unit
                },
                {
                    startDoorbellTimer()
                })
        }
    }
}
