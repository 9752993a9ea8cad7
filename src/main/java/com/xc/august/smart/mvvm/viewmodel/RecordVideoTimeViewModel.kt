/*
 * Reads and writes the recording duration on IPC channel 0, exposing the value in seconds through
 * the second LiveData.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.xc.august.ipc.Ipc

import com.xc.august.smart.mvvm.factory.MiddleViewModel

class RecordVideoTimeViewModel(application: Application) : MiddleViewModel(application) {

    val second = MutableLiveData<Int>()

    fun setRecordVideoTime(s: Int) {
        ipcUI(
            setRecordVideoTimeBlock(s),
            {
                // The new value is published only after the device call returns, and mFinish is
                // emitted after it.
                second.value = s
                mFinish.value = Unit
            }
        )
    }

    fun getRecordVidelTime() {
        ipcUI(getRecordVidelTimeBlock(), {
            second.value = it
        })
    }

    private fun setRecordVideoTimeBlock(seconds: Int): suspend () -> Unit = { Ipc.INSTANCE.durationSet(0, seconds) }

    /**
     * A null duration from the device is reported as 0.
     */
    private fun getRecordVidelTimeBlock(): suspend () -> Int = { Ipc.INSTANCE.configGet(0).duration ?: 0 }
}
