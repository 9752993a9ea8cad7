package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.xc.august.smart.mvvm.factory.MiddleViewModel

class RecordVideoTimeViewModel(application: Application) : MiddleViewModel(application) {

    val second = MutableLiveData<Int>()

    /**
     * The new value is stored and mFinish is fired only in the success callback passed to ipcUI.
     */
    fun setRecordVideoTime(s: Int) {
        ipcUI(
            setRecordVideoTimeBlock(s),
            {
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
}
