/*
 * Handles password recovery by phone. getChangePwdCode asks for a FIND_PWD verification code, and
 * changePwd submits that code with the new password. Both calls use the cached country code and
 * the MOBILE account type, and neither retries after a token refresh.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradalia.lib.base.AppManager
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import user.SendVcode.Resp
import user.RecoverPass.Resp as RecoverPassResp

class CodeVerifyViewModel(
    application: Application
) : MiddleViewModel(
    application
) {
    /**
     * This carries no data and only signals that a code was sent, so observers should react to
     * each emission.
     */
    val code: MutableLiveData<Unit> = MutableLiveData<Unit>()

    fun getChangePwdCode(phone: String) {
        val sendVcodeListener = object : TokenRefreshListener(mApplication) {
            // No retry after a token refresh
            override fun loadAgain() {
            }
        }
        RpcManager.getInstance()
            .sendVcode(
                phone,
                UserCache.INSTANCE.countryCode,
                RpcApi.VCODE_TYPE.FIND_PWD,
                RpcApi.ACCOUNT_TYPE.MOBILE,
                sendVcodeListener,
                object : BaseSubscribe<Resp>() {
                    override fun onNext(t: Resp) {
                        super.onNext(t)
                        code.value = Unit
                    }
                }
            )
    }

    fun changePwd(account: String, code: String, pwd: String) {
        val changePwdListener = object : TokenRefreshListener(mApplication) {
            // No retry after a token refresh
            override fun loadAgain() {
            }
        }
        RpcManager.getInstance()
            .recoverPass(
                account,
                UserCache.INSTANCE.countryCode,
                RpcApi.ACCOUNT_TYPE.MOBILE,
                code,
                pwd,
                changePwdListener,
                object : BaseSubscribe<RecoverPassResp>(mLoad) {
                    override fun onNext(t: RecoverPassResp) {
                        // The cached user and the IPC config are dropped before going to
                        // LoginActivity, so the user must sign in again with the new password.
                        UserCache.INSTANCE.clear()
                        IpcConfigHelper.INSTANCE.release()
                        AppManager.goToAssignActivity(LoginActivity::class.java)
                        // The base handling runs only after navigation has been started.
                        super.onNext(t)
                    }
                }
            )
    }
}
