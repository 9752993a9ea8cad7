/*
 * Runs account login, third-party login and the prompt to register, and reports the outcome
 * through LiveData the screen observes. Each login sets mLoad to LOADING, calls RpcManager on an
 * IO coroutine, and hands the returned tokens and profile to toMain. Failures end in
 * LoadState.FAIL. Screen changes are sent as Intents through mJump. WeChat login arrives as an
 * EventBus event and goes through thirdLogin.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.WeChatType
import com.xc.august.smart.extension.getLoginDevice
import com.xc.august.smart.extension.getLoginDeviceInfo
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.string
import com.xc.august.smart.extension.toMain
import com.xc.august.smart.mvvm.activity.BindPlatformAccountActivity
import com.xc.august.smart.mvvm.activity.RegisterActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.Persistence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Registers this model with EventBus, which weChatLogin needs to receive WeChatType events.
     */
    override fun useEventBus() = true

    val userRegister: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val errorFrequent: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val handler by lazy { Handler() }

    fun login(account: String, pwd: String) {
        // Set directly because login is called on the main thread, while the IO coroutine below
        // must use postValue.
        mLoad.value = LoadState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The account is saved before the request, so it stays saved even when login
                // fails.
                Persistence.putString("login_account", account)
                // An account that passes isEmail logs in as EMAIL and any other as MOBILE.
                val response = RpcManager.getInstance().login(
                    account, pwd, if (account.isEmail()) RpcApi.ACCOUNT_TYPE.EMAIL else RpcApi.ACCOUNT_TYPE.MOBILE,
                    CountryUtil.INSTANCE.countryCode,
                    getLoginDevice(), getLoginDeviceInfo(), LanguageUtils.getLoginLanguage(),
                    LoginHeaderListener(
                        this@LoginViewModel, account, mApplication
                    )
                )
                Log.e("msg", "has token     " + getLoginDevice())
                toMain(
                    response.accessToken,
                    response.refreshToken, response.userId, account, pwd, response.profile
                )
            } catch (e: Exception) {
                // Any exception from the request or from toMain ends in FAIL.
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

    override fun onDestroy() {
        // The country selection is reset when the screen is destroyed.
        viewModelScope.launch { CountryUtil.INSTANCE.reset(mApplication) }
        super.onDestroy()
    }

    fun thirdLogin(platform: Int, platforms: List<String>) {
        // An empty token list returns at once, so mLoad never shows LOADING.
        if (platforms.isEmpty()) return
        mLoad.value = LoadState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = RpcManager.getInstance().thirdLogin(
                    platform,
                    platforms,
                    CountryUtil.INSTANCE.countryCode,
                    RpcApi.LOGIN_TYPE.APP,
                    getLoginDevice(), getLoginDeviceInfo(), LanguageUtils.getLoginLanguage(),
                    RpcApi.LOGIN_OS.ANDPHONE,
                    {
                        // The callback receives the server's result code and picks a reaction from
                        // it.
                        Log.e("msg", "code   ===   $it")
                        when (it) {
                            // An account not yet linked to a platform is sent to the bind screen,
                            // which gets the platform number and the tokens as an array.
                            ErrorCode.PlatfromUnbind -> {
                                Intent(
                                    mApplication,
                                    BindPlatformAccountActivity::class.java
                                ).run {
                                    putExtra("type", platform)
                                    putExtra("token", platforms.toTypedArray())
                                    mJump.value = this
                                }
                            }
                            // Code 0 is taken as success, so nothing happens here.
                            0 -> {
                            }
                            else -> {
                                showToast(
                                    mApplication,
                                    ErrorCode.getMsgStrByErrorCode(it, mApplication)
                                )
                            }
                        }
                    })

                Log.e("msg", "has token     " + getLoginDevice())
                toMain(
                    response.accessToken,
                    response.refreshToken, response.userId,
                    if (response.profile.mobile
                            .isNullOrEmpty()
                    ) response.profile.email else response.profile.mobile,
                    response.sign,
                    response.profile, true
                )
            } catch (e: Exception) {
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLogin(type: WeChatType) {
        // Platform 1 is used for WeChat, with the event's code as its only token.
        thirdLogin(1, mutableListOf(type.code))
    }

    fun registerPush() {

    }

    fun showToRegisterDialog(account: String, fm: FragmentManager) {
        SureDialog(mApplication.string(R.string.register_no_account_prompt)).apply {
            // Confirming the dialog opens registration with the typed account already filled in.
            l = {
                Intent(mApplication, RegisterActivity::class.java).run {
                    putExtra("account", account)
                    mJump.value = this
                }
            }
        }.show(fm, "SureDialog")
    }

    var loginLock = false
}
