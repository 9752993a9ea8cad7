/*
 * Publishes fixed Wi-Fi name and password pairs through the wifi LiveData. Each method overwrites
 * the previous value, so the last call wins.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.xc.august.ipc.bean.XCDevWlan
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class CoonDeviceWifiViewModel(application: Application) : MiddleViewModel(application) {
    var device: DeviceType? = null

    val wifi = MutableLiveData<XCDevWlan>()

    fun getWlan() {
        wifi.value = XCDevWlan("LLM_***", "12345678")
    }

    fun setHFWlan() {
        // The hiflying_softap entry carries an empty password.
        wifi.value = XCDevWlan("hiflying_softap", "")
    }

    fun getCDRWifi() {
        wifi.value = XCDevWlan("LLM_***", "12345678")
    }
}
