/*
 * Drives the last steps of the account flows from the password screen: requesting a registration
 * code, resetting a password and then logging in, or resetting it alone. The code request goes
 * through RpcManager.sendVcode with a subscriber tied to mLoad. A successful reply posts an Intent
 * on mJump carrying the account, the password and a type extra for the code screen. Both reset
 * methods pass grpc a work block and a follow-up block, and the follow-up closes earlier flow
 * activities through AppManager.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log
import com.bradalia.lib.base.AppManager
import com.net.api.RpcApi.ACCOUNT_TYPE
import com.net.api.RpcApi.VCODE_TYPE
import com.net.api.base.RpcManager
import com.xc.august.smart.extension.getLoginDevice
import com.xc.august.smart.extension.getLoginDeviceInfo
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.toMain
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.activity.RegisterActivity
import com.xc.august.smart.mvvm.activity.RegisterCodeActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.Persistence
import user.SendVcode.Resp

class RegisterPasswordViewModel(application: Application): MiddleViewModel(
    application
) {

    fun getRegisterCode(account: String, pwd: String) {
        RpcManager.getInstance().sendVcode(account, CountryUtil.INSTANCE.countryCode,
            if (account.isEmail()) ACCOUNT_TYPE.EMAIL else ACCOUNT_TYPE.MOBILE,
            VCODE_TYPE.REGISTER,
            RegisterPasswordCodeListener(mApplication),
            object : BaseSubscribe<Resp>(mLoad){
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // Type PWD_REGISTER is the value the registration path uses. The forgot-password
                    // path sends PWD_FORGET, so the code screen can tell the flows apart.
                    mJump.value = Intent(mApplication, RegisterCodeActivity::class.java).apply {
                        putExtra("account", account)
                        putExtra("password", pwd)
                        putExtra("type", RegisterActivity.PWD_REGISTER)
                    }
                }
            })
    }

    /**
     * The login depends on recoverPass having already set pwd, so both calls share one grpc block
     * and one countryCode, and they run in that order.
     */
    fun setNewPasswordLogin(account: String, code: String, pwd: String) {
        grpc({
            val countryCode = CountryUtil.INSTANCE.countryCode
            RpcManager.getInstance().recoverPass(
                account,
                countryCode,
                if (account.isEmail()) ACCOUNT_TYPE.EMAIL else ACCOUNT_TYPE.MOBILE,
                code,
                pwd,
                RecoverPassLoginListener(mApplication)
            )
            // The account is saved before login is called, so it stays stored even if the login
            // step fails.
            Persistence.putString("login_account", account)
            val loginResp = RpcManager.getInstance().login(
                account,
                pwd,
                if (account.isEmail()) ACCOUNT_TYPE.EMAIL else ACCOUNT_TYPE.MOBILE,
                countryCode,
                getLoginDevice(),
                getLoginDeviceInfo(),
                LanguageUtils.getLoginLanguage(),
                LoginListener(
                    mApplication
                )
            )

            // Only the token, user id and profile values come from the login reply; the account
            // and password passed to toMain are the plain values given to this method.
            toMain(
                loginResp.accessToken,
                loginResp.refreshToken,
                loginResp.userId,
                account,
                pwd,
                loginResp.profile
            )
            Log.d("push", "has token     ${getLoginDevice()}")
            // The block ends in Unit so its result is Unit, not the Int that Log.d returns.
            Unit
        }, {
            // LoginActivity is closed along with the register screens because this path ends with
            // the user logged in.
            AppManager.closeSpecialActivity(
                LoginActivity::class.java,
                RegisterActivity::class.java,
                RegisterCodeActivity::class.java
            )
        })
    }

    /**
     * This only resets the password and does not log in, so unlike setNewPasswordLogin its
     * follow-up leaves LoginActivity open.
     */
    fun setNewPassword(account: String, code: String, pwd: String) {
        grpc({
            val countryCode = CountryUtil.INSTANCE.countryCode
            RpcManager.getInstance().recoverPass(
                account,
                countryCode,
                if (account.isEmail()) ACCOUNT_TYPE.EMAIL else ACCOUNT_TYPE.MOBILE,
                code,
                pwd,
                RecoverPassListener(mApplication)
            )
        },{
            AppManager.closeSpecialActivity(
                RegisterActivity::class.java,
                RegisterCodeActivity::class.java
            )
            // mFinish is posted only after the earlier screens are closed, and the observer of
            // mFinish handles this screen's own finishing.
            mFinish.value = Unit
        })
    }
}
