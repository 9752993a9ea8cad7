package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.xc.august.ipc.Ipc
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.bus.FlipBus
import com.xc.august.smart.mvvm.factory.MiddleViewModel

import common.device.DeviceAdvinfo

import org.greenrobot.eventbus.EventBus

class PictureFlipViewModel(application: Application) : MiddleViewModel(application) {

    var device: DeviceAdvinfo? = null
        set(value) {
            // A null device or config parses "{}", so modeConfig is reset whenever device is set, including
            // to null.
            val gson = Gson()
            modeConfig = gson.fromJson<ModeConfig>(
                value?.modelConfig ?: "{}",
                ModeConfig::class.java
            )

            field = value

        }
    var modeConfig: ModeConfig? = null

    var flip = MutableLiveData<Int>()

    fun flipSet(f: Int) {
        // Once the device takes the mode, listeners receive FlipBus before mFinish closes the screen.
        ipcUI({ Ipc.INSTANCE.setFlip(0, f) }, {
            EventBus.getDefault().post(FlipBus(f))
            flip.value = f
            mFinish.value = Unit
        })
    }
}
