/*
 * Drives binding an email address or phone number to the signed-in account. getCode sends a bind
 * verification code, bindEmailOrPhone submits the account and code, and getUser supplies the
 * current profile. The bindEmail flag must be set before either call, because it picks email or
 * phone in both requests. A successful bind refreshes UserCache, posts the new profile on EventBus
 * and signals mFinish.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.ShareUtil
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import common.user.UserProfile
import org.greenrobot.eventbus.EventBus
import user.ProfileGet.Resp
import user.SendVcode

class BindViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * The JVM name is changed because the default getter getUser would clash with the getUser()
     * method below.
     */
    @get:JvmName("getUser_2")
    val user = MutableLiveData<UserProfile>()
    var bindEmail:Boolean = true

    var countryCode: String = UserCache.INSTANCE.countryCode

    /**
     * Emits Unit each time a verification code request succeeds; it marks the event and carries no
     * data.
     */
    var code = MutableLiveData<Unit>()

    /**
     * Uses the cached profile when present; otherwise it fetches the profile for the stored
     * user_id and caches it. An empty profile list leaves user unchanged.
     */
    fun getUser() {
        UserCache.INSTANCE.user?.let {
            user.value = it
        } ?: run {
            RpcManager.getInstance().profileGet(ShareUtil.getString("access_token"), mutableListOf(ShareUtil.getString("user_id")), object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                }

            }, object : BaseSubscribe<Resp>() {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    if (t.profilesCount > 0) {
                        user.value = t.getProfiles(0)
                        UserCache.INSTANCE.user = t.getProfiles(0)
                    }
                }

            })
        }
    }
    /**
     * 绑定邮箱、电话
     */
    fun bindEmailOrPhone(account: String, code: String) {
        // The first lambda binds and then re-fetches the profile, so the success lambda reads the
        // updated account. Each token-refresh retry reruns the whole method with the same account
        // and code.
        grpc({
            if (!bindEmail){
                RpcManager.getInstance().bindPhone(UserCache.INSTANCE.accessToken,countryCode,account,code
                    ,object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            bindEmailOrPhone(account, code)
                        }
                    })

            }else{
                RpcManager.getInstance().bindEmail(UserCache.INSTANCE.accessToken,account,code
                    ,object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            bindEmailOrPhone(account, code)
                        }
                    })
            }
            RpcManager.getInstance().profileGet(ShareUtil.getString("access_token")
                , mutableListOf(ShareUtil.getString("user_id"))
                ,object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        bindEmailOrPhone(account, code)
                    }
                })

        }, {
            UserCache.INSTANCE.user = it.getProfiles(0)
            EventBus.getDefault().post(it.getProfiles(0))
            // Only email binding goes on to ManualInputActivity with NEWPWD. For silently
            // registered users, the account is first saved under user_account.
            if (bindEmail){
                if(UserCache.INSTANCE.silentlyRegister){
                    ShareUtil.putString("user_account",account)
                }
                mJump.value = Intent(mApplication, ManualInputActivity::class.java).apply {putExtra("type",InputType.NEWPWD) }
            }
            // Finishes in both the email and phone cases, after any jump has been set.
            mFinish.value = Unit

        })
    }


fun getCode(account: String) {
    // The account type follows bindEmail, so it matches what bindEmailOrPhone will later submit
    // for this code.
    RpcManager.getInstance().sendVcode(account,
        countryCode,if(bindEmail)RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE, RpcApi.VCODE_TYPE.BIND, object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                getCode(account = account)
            }

        }, object : BaseSubscribe<SendVcode.Resp>(mLoad) {
            override fun onNext(t: SendVcode.Resp) {
                super.onNext(t)
                code.value = Unit

            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
}
}
