/*
 * Sends a device security code for the device did to the server for checking. When the server
 * accepts it, succ emits Unit. If the token must be refreshed, the same check is retried with the
 * same arguments.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import userdevice.CheckDeviceSeccode.Resp

class VerifyCodeViewModel constructor(application: Application) : MiddleViewModel(application) {
    val succ = MutableLiveData<Unit>()

    fun checkDeviceCode(code: String, did: String) {
        RpcManager.getInstance().checkDeviceSeccode(
                UserCache.INSTANCE.accessToken, did, code,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        checkDeviceCode(code, did)
                    }
                },
                object : BaseSubscribe<Resp>(mLoad) {
                    override fun onNext(t: Resp) {
                        super.onNext(t)
                        // Fires only on a successful response; observers treat an emission as a
                        // pass.
                        succ.value = Unit
                    }
                })
    }

}
