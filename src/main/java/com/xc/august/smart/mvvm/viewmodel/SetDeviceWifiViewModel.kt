/*
 * Holds a chosen DeviceType and Wi-Fi SSID, both null until a caller assigns them.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class SetDeviceWifiViewModel(application: Application) : MiddleViewModel(application) {
    var device: DeviceType? = null
    var ssid: String? = null
}
