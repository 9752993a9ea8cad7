/*
 * Drives registration and password-recovery verification: requesting a code to be sent, checking
 * it, and registering then logging in. Each call picks EMAIL or MOBILE by whether the account
 * looks like an email, and passes the country code from CountryUtil. Results reach the screen as
 * LiveData signals: getCode for a sent code, mJump for navigation to password entry, and toMain
 * after a completed sign-up.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.bradalia.lib.base.AppManager
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.extension.getLoginDevice
import com.xc.august.smart.extension.getLoginDeviceInfo
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.toMain
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.activity.RegisterActivity
import com.xc.august.smart.mvvm.activity.RegisterPasswordActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.Persistence
import com.xc.august.smart.utils.TokenRefreshListener

import user.CheckVcode
import user.SendVcode

class RegisterCodeViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Carries no data; each emission just signals that a code request succeeded.
     */
    val getCode = MutableLiveData<Unit>()

    fun getRegisterCode(account: String) {
        RpcManager.getInstance().sendVcode(
            account,
            CountryUtil.INSTANCE.countryCode,
            if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
            RpcApi.VCODE_TYPE.REGISTER,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                }
            },
            object : BaseSubscribe<SendVcode.Resp>(mLoad) {
                override fun onNext(t: SendVcode.Resp) {
                    super.onNext(t)
                    getCode.value = Unit
                }
            }
        )
    }

    fun getForgetPwdCode(account: String) {
        RpcManager.getInstance().sendVcode(
            account,
            CountryUtil.INSTANCE.countryCode,
            RpcApi.VCODE_TYPE.FIND_PWD,
            if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                }
            },
            object : BaseSubscribe<SendVcode.Resp>(mLoad) {
                override fun onNext(t: SendVcode.Resp) {
                    super.onNext(t)
                    getCode.value = Unit
                }
            }
        )
    }

    /**
     * Registers and then logs in with the same account and password inside one grpc block, so the
     * user reaches the main screen without a separate sign-in.
     */
    fun register(account: String, code: String, pwd: String) {
        grpc({
            // The register call's return value is not read; if it throws, the lines after it in
            // this block do not run.
            RpcManager.getInstance().register(
                account,
                code,
                pwd,
                CountryUtil.INSTANCE.countryCode,
                if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                    }
                }
            )
            // The account is stored before login, so it is kept even if the login call below
            // fails.
            Persistence.putString("login_account", account)
            val data = RpcManager.getInstance().login(
                account,
                pwd,
                if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
                CountryUtil.INSTANCE.countryCode,
                getLoginDevice(),
                getLoginDeviceInfo(),
                LanguageUtils.getLoginLanguage(),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                    }
                }
            )
            Log.d("mi_push", "has token     ${getLoginDevice()}")
            // toMain receives the tokens, user id and profile returned by login together with the
            // entered account and password.
            toMain(data.accessToken, data.refreshToken, data.userId, account, pwd, data.profile)
        }, {
            // The second lambda closes the login, registration and registration-password screens.
            AppManager.closeSpecialActivity(LoginActivity::class.java, RegisterActivity::class.java, RegisterPasswordActivity::class.java)
        })
    }

    /**
     * 验证验证码
     * */
    fun checkVcode(account: String, code: String, type: Int) {
        // The verification type is always FIND_PWD here; the type argument is not sent to the
        // server and only travels in the intent.
        RpcManager.getInstance().checkVcode(
            account,
            CountryUtil.INSTANCE.countryCode,
            code,
            if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
            RpcApi.VCODE_TYPE.FIND_PWD,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                }
            },
            object : BaseSubscribe<CheckVcode.Resp>(mLoad) {
                override fun onNext(t: CheckVcode.Resp) {
                    super.onNext(t)
                    // On success, the account, code and caller's type are packed as extras for
                    // RegisterPasswordActivity and delivered through mJump rather than started
                    // here.
                    val intent = Intent(mApplication, RegisterPasswordActivity::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("account", account)
                    intent.putExtra("code", code)
                    mJump.value = intent
                }
            }
        )
    }

}
