/*
 * Backs the settings screen of a lamp or switch device: it loads the device record from the cloud,
 * exposes its name and time zone as LiveData, and can delete it. getDevice must run first, because
 * deleteDevice reads the did from the device that getDevice stores. Rename and time-zone changes
 * arrive as main-thread EventBus events, which useEventBus returning true opts into.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.AppManager
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.CountryCode
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.HomeBus
import com.xc.august.smart.mvvm.activity.BaseIPCActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import userdevice.DeleteDevice.Resp

class LampAndSwitchSettingViewModel(application: Application):MiddleViewModel(application) {
    /**
     * True when the signed-in user owns the device or UserCache.isB() holds; only getDevice sets
     * it.
     */
    var own  = false
    val name = MutableLiveData<String>()
    val timeZone = MutableLiveData<String>()
    var device: DeviceAdvinfo? = null

    /** The device that opened the screen, as the cloud has it (the device cache keeps a name from before a rename). */
    fun getDevice(did: String) {
        ipc({
            RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did), object : TokenRefreshListener(mApplication) {
                // After a token refresh the whole query is repeated with the same did.
                override fun loadAgain() {
                    getDevice(did)
                }
            }).didsList[0]
        }, {
            device = it
            own = it.ownerUid == UserCache.INSTANCE.userId || UserCache.isB()
            name.value = it.name
        })
    }

    fun deleteDevice() {
        val api = RpcManager.getInstance()
        api.deleteDevice(
            UserCache.INSTANCE.accessToken,
            device?.bi?.did,
            0,
            object :TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    deleteDevice()
                }
            },
            object :BaseSubscribe<Resp>(mLoad){
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // After a successful delete, IPC screens are closed, the camera connection is
                    // dropped, home is told to refresh through HomeBus, and this screen finishes.
                    AppManager.closeSpecialActivityBySuper(BaseIPCActivity::class.java)
                    ConnectPool.INSTANCE.disConnIpc(device?.bi?.did)
                    EventBus.getDefault().post(HomeBus())
                    mFinish.value = Unit
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDevice(bus: EditDeviceBus) {
        name.value = bus.name
        // The device object is rebuilt to carry the new name; it stays null if getDevice has not
        // set it yet.
        device = device?.toBuilder()?.setName(bus.name)?.build()
    }

    override fun useEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTimeZone(time: CountryCode){
        // Joined in the same slash form that setTimeZoneIpc builds for the camera.
        timeZone.value = "${time.countryCode}/${time.countryName}"
    }
}
