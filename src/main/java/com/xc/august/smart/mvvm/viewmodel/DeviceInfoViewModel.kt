/*
 * Holds the user, device, sw and firmware state for a device's settings screen and signals mFinish
 * on the main thread whenever a FirmwareBus event arrives, which it can receive because
 * useEventBus returns true.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.xc.august.smart.entries.bus.FirmwareBus
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import common.device.DeviceAdvinfo
import common.user.UserProfile
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//设备设置
class DeviceInfoViewModel(application: Application) : MiddleViewModel(application) {

    val user = MutableLiveData<UserProfile>()
    var device: DeviceAdvinfo? = null
    val sw = MutableLiveData<String>()

    val firmware = MutableLiveData<Boolean>()


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus: FirmwareBus) {
        mFinish.value = Unit
    }

    override fun useEventBus(): Boolean {
        return true;
    }
}
