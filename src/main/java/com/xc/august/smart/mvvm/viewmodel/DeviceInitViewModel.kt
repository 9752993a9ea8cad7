/*
 * Sends a reboot or a factory reset to the camera through Ipc.INSTANCE, passing 0, with each
 * request wrapped in ipcUI. The success callback shows a toast and then navigates to MainActivity.
 * The two actions differ only in the call they make and the message they show.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.bradalia.lib.util.showToast
import com.xc.august.ipc.Ipc
import com.xc.august.smart.R
import com.xc.august.smart.extension.goToAssignActivity
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel

/**
 * 设备初始化
 */
class DeviceInitViewModel(application: Application) :
    MiddleViewModel(application) {

    fun rebootDevice() {
        ipcUI({
            rebootDeviceRequest()
        }, success = {
            showToast(mApplication, mApplication.string(R.string.device_reboot_success))
            mApplication.goToAssignActivity(MainActivity::class.java)
        })
    }

    fun recoverDevice() {
        ipcUI({
            recoverDeviceRequest()
        }, success = {
            showToast(mApplication, mApplication.string(R.string.device_recover_success))
            mApplication.goToAssignActivity(MainActivity::class.java)
        })
    }

    private fun rebootDeviceRequest() = Ipc.INSTANCE.reboot(0)

    /** Restores the device's factory settings. */
    private fun recoverDeviceRequest() = Ipc.INSTANCE.reset(0)
}
