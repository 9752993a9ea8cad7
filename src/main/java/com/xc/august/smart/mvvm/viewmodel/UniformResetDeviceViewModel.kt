/*
 * Holds one DeviceType for the screen to read; device stays null until a caller sets it.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class UniformResetDeviceViewModel(application: Application) : MiddleViewModel(application) {
    var device: DeviceType? = null
}
