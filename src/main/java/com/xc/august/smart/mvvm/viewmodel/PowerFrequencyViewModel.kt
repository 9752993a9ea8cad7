/*
 * Reads and sets the mains power frequency of device channel 0 through ipcUI and publishes the
 * value in frequenc. A successful set also publishes hz and closes the screen through mFinish.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.xc.august.ipc.Ipc
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class PowerFrequencyViewModel(application: Application) : MiddleViewModel(application) {

    val frequenc = MutableLiveData<Int>()

    // 设置电网频率
    fun setPowerFrequency(hz: Int) {
        ipcUI(setPowerFrequencyRequest(hz), {
            frequenc.value = hz
            mFinish.value = Unit
        })
    }

    // 访问电网频率
    fun getPowerFrequency() {
        ipcUI(getPowerFrequencyRequest(), { frequenc.value = it })
    }

    private fun setPowerFrequencyRequest(hz: Int): suspend () -> Unit = { Ipc.INSTANCE.powerFreqSet(0, hz) }

    /**
     * A missing power_freq in the config is reported as 0.
     */
    private fun getPowerFrequencyRequest(): suspend () -> Int = { Ipc.INSTANCE.configGet(0).power_freq ?: 0 }
}
