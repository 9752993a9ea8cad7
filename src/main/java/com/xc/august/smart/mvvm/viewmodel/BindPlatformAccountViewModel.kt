/*
 * Binds a third-party platform login to a phone or email account in two steps. getBindCode asks
 * for a verification code and fires getCode so the screen can move on. It also records in register
 * whether the account is new. bindLogin then reads platform_type, platform_info and register. For
 * a new account it hands account, code and platform data to the password screen; otherwise it logs
 * in on an IO coroutine and opens the main screen.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData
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
import com.xc.august.smart.mvvm.activity.BindPlatformPasswordActivity
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.ErrorCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import user.SendVcode.Resp

class BindPlatformAccountViewModel(application: Application) : MiddleViewModel(application) {
    //等待获取验证码
    val getCode = MutableLiveData<Unit>()

    //第三方平台类型
    var platform_type = 0

    /**
     * Sent both as the "token" extra and as the login RPC's list argument; while it is null,
     * bindLogin does nothing.
     */
    var platform_info: Array<String>? = null

    //是否是注册第三方
    var register = false

    /**
     * 手机或邮箱登录
     */
    fun bindLogin(account: String, code: String) {
        // A platform_type of 0 or a null platform_info makes the call return silently, so the
        // caller must set both first.
        if (platform_type == 0)
            return
        if (platform_info == null)
            return

        // register is true only after getBindCode's request succeeded; it is set false when the
        // server reports the account already exists.
        if (register) {
            //跳转设置密码
            val intent =
                Intent(mApplication, BindPlatformPasswordActivity::class.java).apply {
                    putExtra("type", platform_type)
                    // Non-null here because of the check above; the password screen must read
                    // these four extras under the same keys.
                    putExtra("token", platform_info!!)
                    putExtra("account", account)
                    putExtra("code", code)
                }
            mJump.value = intent
        } else {
            // Set directly because this runs on the caller's thread, before the coroutine starts.
            mLoad.value = LoadState.LOADING
            // The RPC returns its response directly, so it runs on an IO thread; viewModelScope
            // cancels it if the ViewModel is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    //登录
                    val resp = RpcManager.getInstance().bindLogin(
                        account,
                        code,
                        if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
                        platform_type,
                        platform_info?.toMutableList() ?: mutableListOf(),
                        CountryUtil.INSTANCE.countryCode,
                        RpcApi.LOGIN_TYPE.APP,
                        getLoginDevice(),
                        getLoginDeviceInfo(),
                        "cn",
                        RpcApi.LOGIN_OS.ANDPHONE,
                        OnHeaderRespListener { errorCode ->
                            if (errorCode != 0) {
                                // A nonzero header code shows its message as a toast; this does
                                // not stop the call from returning or throwing.
                                showToast(mApplication, ErrorCode.getMsgStrByErrorCode(errorCode, mApplication))
                            }
                        }
                    )

                    Log.d("mi_push", "has token     ${getLoginDevice()}")
                    // The login screen is closed before the main screen opens, so going back does
                    // not return to it.
                    AppManager.closeSpecialActivity(LoginActivity::class.java)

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
                    // Any thrown exception, including a failed network call, ends as FAIL;
                    // postValue is used because this runs off the main thread.
                    mLoad.postValue(LoadState.FAIL)
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    fun getBindCode(account: String) {
        // The account type is chosen like in bindLogin; anything isEmail rejects is sent as
        // MOBILE.
        RpcManager.getInstance().sendVcode(
            account,
            CountryUtil.INSTANCE.countryCode,
            if(account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
            RpcApi.VCODE_TYPE.BIND_LOGIN,
            {
                // 0 means no error; any other code except EXISTMOBILEOREMAIL only shows a toast
                // and does not advance the screen.
                if (it != 0) {
                    //说明该手机号或邮箱已经被注册过了
                    if (it == ErrorCode.EXISTMOBILEOREMAIL) {
                        // An already registered account still gets the code screen, but register
                        // is set to false, so bindLogin logs in directly.
                        register = false
                        getCode.value = Unit
                    }else{
                        showToast(mApplication, ErrorCode.getMsgStrByErrorCode(it,mApplication))
                    }
                }
            },
            object : BaseSubscribe<Resp>(mLoad) {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // Success means the account is not yet registered; register becomes true just
                    // after getCode fires, before the user can submit the code.
                    getCode.value = Unit
                    register = true
                }
            }
        )
    }
}
