/*
 * Manages a device that another user shared with this account: the share can be removed, and the
 * account can be checked for pending firmware. Setting device also parses its modelConfig JSON
 * into modeConfig, and checkFirmware then uses that config to choose which firmware channels to
 * query. deleteDevice and checkFirmware send their requests by the did field. After a share is
 * removed, the open camera screens close, the connection to the device is dropped, a HomeBus event
 * is posted and mFinish fires.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.AppManager
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.bus.HomeBus
import com.xc.august.smart.mvvm.activity.BaseIPCActivity
import com.xc.august.smart.mvvm.activity.IPC2Activity
import com.xc.august.smart.mvvm.activity.IPC3Activity
import com.xc.august.smart.mvvm.activity.IpcBbqActivity
import com.xc.august.smart.mvvm.activity.LanBallIpcActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import org.greenrobot.eventbus.EventBus

class DeviceSettingShareViewModel(application: Application) : MiddleViewModel(application) {

    var modeConfig: ModeConfig? = null
    var device: DeviceAdvinfo? = null
        set(value) {
            // Parsed before the field is assigned. A null device or null modelConfig parses "{}",
            // so modeConfig ends up non-null even when device is cleared.
            modeConfig = Gson().fromJson<ModeConfig>(value?.modelConfig ?: "{}", ModeConfig::class.java)
            field = value
        }
    var did: String? = null

    val firmware = MutableLiveData<Boolean>()

    fun deleteDevice() {
        // Loading state for this request is reported through mLoad via BaseSubscribe.
        RpcManager.getInstance().deleteShare(UserCache.INSTANCE.accessToken, did, "",
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    device
                }
            }, object : BaseSubscribe<userdevice.DeleteShare.Resp>(mLoad) {
                override fun onNext(t: userdevice.DeleteShare.Resp) {
                    super.onNext(t)
                    // Screens that extend BaseIPCActivity are closed first, then the four named
                    // activity classes.
                    AppManager.closeSpecialActivityBySuper(BaseIPCActivity::class.java)
                    AppManager.closeSpecialActivity(
                        IPC2Activity::class.java,
                        IpcBbqActivity::class.java,
                        IPC3Activity::class.java,
                        LanBallIpcActivity::class.java
                    )
                    // Disconnects by the device object's did, not the did field; with device null
                    // the call receives null.
                    ConnectPool.INSTANCE.disConnIpc(device?.bi?.did)
                    EventBus.getDefault().post(HomeBus())
                    mFinish.value = Unit
                }
            })
    }


    fun checkFirmware(block: (Boolean) -> Unit) {
        grpc({
            // The channels run from 0 up to pos, so pos 2 gives [0, 1, 2], and pos 0 or less gives
            // [0].
            val pos = ModeConfigUtil.getMultiRom(modeConfig)
            val listPos = mutableListOf(0)
            if (pos > 0) {
                (1..pos).forEach {
                    listPos.add(it)
                }
            }
            RpcManager.getInstance().firmwareChanCheckByUser(
                UserCache.INSTANCE.accessToken,
                did, listPos,
                object : TokenRefreshListener(mApplication) {
                    // After a token refresh the same check is rerun with the original callback.
                    override fun loadAgain() {
                        checkFirmware(block)
                    }
                }
            )
        }, {
            // True only if some returned entry has isUpdate equal to 1; an empty list gives false.
            block(it.firmwareList.any { info ->
                info.isUpdate == 1
            })
        })
    }

}
