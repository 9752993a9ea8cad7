/*
 * Adds to MiddleViewModel one observable DeviceAdvinfo holder, which stays empty until something
 * posts a value.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import common.device.DeviceAdvinfo

class DoorLockViewModel(application: Application) : MiddleViewModel(application) {
    val deviceInfo = MutableLiveData<DeviceAdvinfo>()
}
