/*
 * Finishes binding a third-party login for a new account by registering it with a password. The
 * fields are filled from the previous screen and must all be set before regBindLogin runs. The
 * request runs on an IO coroutine. On success it closes the login screens and opens the main
 * screen; otherwise it reports FAIL.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.bradalia.lib.base.AppManager
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.net.api.RpcApi
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.extension.getLoginDevice
import com.xc.august.smart.extension.getLoginDeviceInfo
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.toMain
import com.xc.august.smart.mvvm.activity.BindPlatformAccountActivity
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.ErrorCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BindPlatformPasswordViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * If this, code or platform_info is still unset, the read inside the try throws and the call
     * ends as FAIL.
     */
    lateinit var account: String

    lateinit var code: String

    var platform_type = 0

    lateinit var platform_info: Array<String>

    fun regBindLogin(password: String) {
        // Set on the calling thread before the coroutine starts; failures are posted later from
        // the IO thread.
        mLoad.value = LoadState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            try {
                //登录
                val resp = RpcManager.getInstance().regBindLogin(
                    account,
                    password,
                    code,
                    if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
                    platform_type,
                    platform_info.toList(),
                    CountryUtil.INSTANCE.countryCode,
                    RpcApi.LOGIN_TYPE.APP,
                    getLoginDevice(),
                    getLoginDeviceInfo(),
                    "cn",
                    RpcApi.LOGIN_OS.ANDPHONE,
                    OnHeaderRespListener { errorCode ->
                        if (errorCode != 0) {
                            showToast(mApplication, ErrorCode.getMsgStrByErrorCode(errorCode, mApplication))
                        }
                    }
                )

                Log.d("mi_push", "has token     ${getLoginDevice()}")
                // Both the login screen and the account-binding screen are closed, so back from
                // the main screen skips the whole binding flow.
                AppManager.closeSpecialActivity(
                    LoginActivity::class.java,
                    BindPlatformAccountActivity::class.java
                )

                toMain(
                    resp.accessToken,
                    resp.refreshToken,
                    resp.userId,
                    account,
                    resp.sign,
                    resp.profile,
                    true
                )
            } catch (e: Exception) {
                // Covers network failures and unset lateinit fields alike; nothing else reports
                // the error unless the header listener showed a toast.
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }
}
