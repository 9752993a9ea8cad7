/*
 * Registers an account and then logs in with it at once, saves the login data, loads the device
 * list and finally runs block on the main thread. During registration, error code 805 hands off to
 * loginSilently with the same account, password and block; any other code falls through to the
 * default handling. An exception thrown by registration, login or saving skips every later step,
 * so block is not run and mLoad gets FAIL.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.util.Log
import com.bradalia.lib.base.LoadState
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.extension.getLoginDevice
import com.xc.august.smart.extension.getLoginDeviceInfo
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.saveLoginInfo
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.TokenRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 注册后静默登录的网络请求函数
 * @param block 回调函数
 */
suspend fun HomeViewModel.registerSilentlyLoginRequest(
    account: String,
    pwd: String?,
    block: () -> Unit
) {
    try {
        RpcManager.getInstance().register(
            account, "", pwd, CountryUtil.INSTANCE.countryCode,
            RpcApi.ACCOUNT_TYPE.MOBILE,
            object : TokenRefreshListener(mApplication) {
                override fun onHeadResp(errorCode: Int) {
                    // 805: account already registered, log in directly
                    if (errorCode == 805) {
                        loginSilently(account, pwd!!, block)
                    } else {
                        super.onHeadResp(errorCode)
                    }
                }

                override fun loadAgain() {}
            }
        )
        val resp = RpcManager.getInstance().login(
            account, pwd, if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL
            else RpcApi.ACCOUNT_TYPE.MOBILE,
            CountryUtil.INSTANCE.countryCode,
            getLoginDevice(),
            getLoginDeviceInfo(),
            LanguageUtils.getLoginLanguage(),
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {}
            })
        Log.e("msg", "has token     ${getLoginDevice()}")
        // A null pwd throws here, and the catch below turns that into FAIL.
        saveLoginInfo(resp.accessToken, resp.refreshToken, resp.userId, account, pwd!!, resp.profile)
        getDeviceList()
        // block always runs on the main dispatcher, whichever dispatcher this function was called
        // on.
        withContext(Dispatchers.Main) {
            block()
        }
    } catch (e: Exception) {
        // postValue can be called from a background thread, unlike setValue.
        mLoad.postValue(LoadState.FAIL)
    }
}
