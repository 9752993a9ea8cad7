/*
 * Requests a security code for one device using the user's access token and signals success
 * through succ. When the token must be refreshed, TokenRefreshListener calls loadAgain, which
 * repeats the request with the same device id.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import userdevice.SendDeviceSeccode.Resp

class DoorLockNextViewModel(application: Application) : MiddleViewModel(application) {
    val succ = MutableLiveData<Unit>()

    fun sendDoorCode(deviceId: String) {
        RpcManager.getInstance().sendDeviceSeccode(
            UserCache.INSTANCE.accessToken,
            deviceId,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    sendDoorCode(deviceId)
                }
            },
            object : BaseSubscribe<Resp>(mLoad) {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // Set only after a response arrives. Observers get Unit and no data from Resp.
                    succ.value = Unit
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Log.d("", "")
                }
            }
        )
    }
}
