/*
 * Handles changing the account's phone number. It asks for a verification code for the current
 * number and for the new number, then submits both codes. Each call goes through RpcManager with a
 * TokenRefreshListener and a BaseSubscribe, and onNext marks success: oldCode and newCode emit
 * Unit as events for the screen to observe. A successful change clears the cached session,
 * releases IpcConfigHelper and opens the login screen. Only changePhone repeats itself after a
 * token refresh, and only it passes mLoad to BaseSubscribe.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.goToLoginActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import user.SendVcode.Resp

class ChangePhoneViewModel(application: Application): MiddleViewModel(application){

    /**
     * Unit values act as one-shot signals, and each successful send sets the value again.
     */
    val oldCode=MutableLiveData<Unit>()
    val newCode=MutableLiveData<Unit>()

    //发送旧手机验证码
    fun getOldPhoneCode() {
        // The current number comes from the cached user, so a null user sends a null mobile.
        RpcManager.getInstance().sendVcode(
            UserCache.INSTANCE.user?.mobile,
            UserCache.INSTANCE.countryCode,
            RpcApi.VCODE_TYPE.CHANGE_PHONE,
            RpcApi.ACCOUNT_TYPE.MOBILE,
            object : TokenRefreshListener(mApplication) {
                // Empty, so a code request is not re-sent after a token refresh.
                override fun loadAgain() {
                }
            },
            object :
                BaseSubscribe<Resp>() {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    oldCode.value=Unit
                }
            })

    }

    //发送新手机验证码
    fun getNewPhoneCode(account:String) {
        RpcManager.getInstance().sendVcode(
            account,
            UserCache.INSTANCE.countryCode,
            RpcApi.VCODE_TYPE.CHANGE_NEW_PHONE,
            RpcApi.ACCOUNT_TYPE.MOBILE,
            object : TokenRefreshListener(mApplication) {
                // Empty for the same reason: the new-number code is not re-sent automatically.
                override fun loadAgain() {
                }
            },
            object :
                BaseSubscribe<Resp>() {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    newCode.value=Unit
                }
            })

    }

    //更改手机
    fun changePhone(oldCode: String, newCode: String,newPhone:String) {
        // mLoad is passed here so the screen can follow the loading state of this call only.
        RpcManager.getInstance().changePhone(UserCache.INSTANCE.accessToken,UserCache.INSTANCE.countryCode,UserCache.INSTANCE.user?.mobile,oldCode,newPhone,newCode,UserCache.INSTANCE.countryCode,
            object :TokenRefreshListener(mApplication){
                override fun loadAgain() {
                    changePhone(oldCode, newCode,newPhone)
                }

            },object : BaseSubscribe<user.ChangePhone.Resp>(mLoad) {
                override fun onNext(t: user.ChangePhone.Resp) {
                    super.onNext(t)
                    // The session is cleared and device connections released before navigation, so
                    // the login screen starts with no old state.
                    UserCache.INSTANCE.clear()

                    //清除设备链接等缓存数据
                    IpcConfigHelper.INSTANCE.release()

                    //更换手机成功跳转到登陆页面
                    mApplication.goToLoginActivity()

                }
            })
    }

}
