/*
 * Runs the forgotten-password flow: getForgetPwdCode asks the server to send a recovery code, and
 * setNewPassword submits the account, code and new password. Both calls choose the email or mobile
 * account type from account.isEmail() and pass the stored country code. Results go out through
 * LiveData. getCode emits Unit once the code is sent, and resultIntent carries the account and new
 * password back toward the login screen.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.TokenRefreshListener

import user.RecoverPass
import user.SendVcode.Resp

class ForgetPwdViewModel(application: Application) : MiddleViewModel(application) {
    val getCode = MutableLiveData<Unit>()
    val resultIntent = MutableLiveData<Intent>()

    /**
     * 发送忘记密码验证码
     */
    fun getForgetPwdCode(account: String) {
        RpcManager.getInstance().sendVcode(account,
            CountryUtil.INSTANCE.countryCode,
            RpcApi.VCODE_TYPE.FIND_PWD,
            if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                }
            },
            object : BaseSubscribe<Resp>(mLoad, false) {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // Unit carries no data; setting it only tells observers that the code was
                    // sent.
                    getCode.value = Unit
                }
            })
    }

    /**
     * 设置新密码
     */
    fun setNewPassword(account: String, code: String, pwd: String) {
        RpcManager.getInstance().recoverPass(
            account, CountryUtil.INSTANCE.countryCode,
            if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE, code,
            pwd, object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                }
            },
            SetNewPasswordObserver(account, pwd))
    }


    /**
     * Keeps account and pwd so the success handler can return them; it is an inner class so it can
     * set the outer resultIntent.
     */
    private inner class SetNewPasswordObserver(val account: String, val pwd: String) :
        BaseSubscribe<RecoverPass.Resp>(mLoad, false) {

        override fun onNext(t: RecoverPass.Resp) {
            super.onNext(t)
            setResultLogin()
        }

        // 将账号和新密码带回登录页
        private fun setResultLogin() {
            // The extras are keyed "account" and "password", and whatever reads this intent must
            // use the same keys.
            resultIntent.value = Intent().apply {
                putExtra("account", account)
                putExtra("password", pwd)
            }
        }
    }
}
