/*
 * Logs in with a mobile-type account and password, sending the country code, device identity,
 * device info and login language. It then saves the returned tokens, user id, credentials and
 * profile, and loads the device list. The listener's reload hook is empty, so a token refresh does
 * not retry the login.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.util.Log
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.extension.getLoginDevice
import com.xc.august.smart.extension.getLoginDeviceInfo
import com.xc.august.smart.extension.saveLoginInfo
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.TokenRefreshListener

/**
 * 静默登录接口的网络请求函数
 */
suspend fun HomeViewModel.loginSilentlyRequest(account: String, pwd: String) {
    val resp = RpcManager.getInstance().login(
        account,
        pwd,
        RpcApi.ACCOUNT_TYPE.MOBILE,
        CountryUtil.INSTANCE.countryCode,
        getLoginDevice(),
        getLoginDeviceInfo(),
        LanguageUtils.getLoginLanguage(),
        object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {}
        }
    )
    Log.e("msg", "has token     ${getLoginDevice()}")
    saveLoginInfo(resp.accessToken, resp.refreshToken, resp.userId, account, pwd, resp.profile)
    // Comes after saveLoginInfo, so the device list is requested only once the new login data is
    // stored.
    getDeviceList()
}
