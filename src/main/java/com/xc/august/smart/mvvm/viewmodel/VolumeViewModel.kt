/*
 * Reads and sets the device volume through Ipc and mirrors the result into the volume LiveData.
 * Both calls run through ipcUI, which takes the suspend block and the callbacks.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.xc.august.ipc.Ipc
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class VolumeViewModel constructor(application: Application) : MiddleViewModel(application) {
    val volume = MutableLiveData<Int>()

    fun volumeGet() {
        ipcUI(volumeGetBlock(), {
            // Publishes the value read from the device, or 0 if it was null.
            volume.value = it
        })
    }

    fun volumeSet(progress: Int) {
        ipcUI(volumeSetBlock(progress), {
            // Publishes the requested value once the set call completes.
            volume.value = progress
        }, {
            // Re-post the current value so observers reset to it
            volume.value = volume.value
        })
    }

    /**
     * Calls configGet with argument 0 and takes its volume field.
     */
    private fun volumeGetBlock(): suspend () -> Int = { Ipc.INSTANCE.configGet(0).volume ?: 0 }

    private fun volumeSetBlock(volume: Int): suspend () -> Unit = { Ipc.INSTANCE.volumeSet(0, volume) }
}
