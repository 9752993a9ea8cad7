/*
 * Runs a login entry screen by keeping a GoogleLoginUiState in a StateFlow, which is seeded from
 * CountryUtil and kept current by a country callback registered in init. handleAction turns each
 * UI action into one of three things: a state change, an Intent placed in mJump for the login or
 * register screen, or an agreement page started from the current activity. Events from FlowBus
 * send token events to the toMain extension, and send logout and error events to the code that
 * closes the country dialog. The country dialog opens only after the user agrees, and switching
 * agreement on triggers one-time SDK setup guarded by UserCache.initSdk.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.lanlatia.android.card.CardComponent
import com.lanlatia.android.core.Lanlatia
import com.lanlatia.android.core.LanlatiaConfiguration
import com.lanlatia.android.core.Environment
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.eapil.lib.EapilRenderSDK
import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogcatLogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.bugly.crashreport.CrashReport
import com.xc.august.launch.AppLaunch
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.initAdSdk
import com.xc.august.smart.extension.loginDevice
import com.xc.august.smart.extension.loginDeviceInfo
import com.xc.august.smart.extension.string
import com.xc.august.smart.extension.toMain
import com.xc.august.smart.mvvm.activity.AgreementWebActivity
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.activity.RegisterActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.FlowBus
import com.xc.august.smart.utils.FlowEvents
import com.xc.august.smart.utils.LanguageUtils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GoogleLoginViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Only this class writes the state; callers read it through uiState, which has no setter.
     */
    private val _googleLoginUiState = MutableStateFlow(GoogleLoginUiState())
    val uiState: StateFlow<GoogleLoginUiState> = _googleLoginUiState.asStateFlow()

    init {
        // Seeds the country from CountryUtil's current values, so the screen shows a country
        // before any change callback fires.
        _googleLoginUiState.update { s ->
            s.copy(
                countryCode = CountryUtil.INSTANCE.countryCode,
                countryName = CountryUtil.INSTANCE.countryName
            )
        }

        // Registered with this view model as the key; onCleared removes the same registration.
        CountryUtil.INSTANCE.register(this) { code: String, name: String ->
            _googleLoginUiState.update { s ->
                s.copy(countryCode = code, countryName = name)
            }
        }

        // The FlowBus registration is made inside viewModelScope, so it is tied to this view
        // model's lifetime.
        viewModelScope.launch {
            FlowBus.with().register {
                when (it) {
                    is FlowEvents.InternalEvent.LoginTokenEvent -> {
                        // Passes the event's six fields straight to the toMain extension.
                        toMain(
                            it.token,
                            it.refreshToken,
                            it.userId,
                            it.loginId,
                            it.sign,
                            it.profile
                        )
                    }

                    is FlowEvents.LoginLogoutEvent -> {
                        // The explicit view model argument selects the private two-argument toMain
                        // below, not the extension.
                        toMain(this@GoogleLoginViewModel, it.code)
                    }

                    is FlowEvents.InternalEvent.LoginErrorEvent -> {
                        // An error only closes the dialog and shows no message, unlike a logout
                        // event.
                        _googleLoginUiState.update { s ->
                            s.copy(countryDialog = false)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    fun handleAction(action: GoogleLoginAction) {
        when (action) {
            is GoogleLoginAction.CountryDialog -> {
                // StateFlow updates apply at once, so this read sees the agree flag set by any
                // earlier Agree action.
                if (!uiState.value.agree) {
                    showToast(
                        getApplication<Application>(),
                        getApplication<Application>().string(R.string.login_1_prompt)
                    )
                    // Any CountryDialog action is ignored until the user agrees, including one
                    // that hides the dialog: with agree false and show true, only the toast
                    // appears and countryDialog keeps its old value.
                    return
                }
                _googleLoginUiState.update { s ->
                    s.copy(countryDialog = action.show)
                }
            }

            GoogleLoginAction.Google -> {}

            GoogleLoginAction.Login -> {
                // Navigation is requested by setting mJump; this class does not start the activity
                // itself.
                mJump.value = Intent(mApplication, LoginActivity::class.java)
            }

            GoogleLoginAction.Main -> {}

            GoogleLoginAction.Register -> {
                mJump.value = Intent(mApplication, RegisterActivity::class.java)
            }

            GoogleLoginAction.Agree -> {
                // The read below runs after the update, so it sees the new value: false to true
                // calls initSdk, while true to false calls nothing and leaves any SDK setup in
                // place.
                _googleLoginUiState.update { s ->
                    s.copy(agree = !s.agree)
                }
                if (uiState.value.agree) {
                    initSdk()
                }
            }

            GoogleLoginAction.Privacy -> {
                // When AppManager has no current activity, the page does not open and nothing else
                // happens.
                AppManager.getCurrentActivity()?.apply {
                    startActivity(Intent(this, AgreementWebActivity::class.java).apply {
                        // The "type" extra tells AgreementWebActivity which agreement to show; the
                        // Service branch below differs only in this value.
                        putExtra("type", AgreementWebActivity.PRIVACY_STATEMENT)
                    })
                }
            }

            GoogleLoginAction.Service -> {
                AppManager.getCurrentActivity()?.apply {
                    startActivity(Intent(this, AgreementWebActivity::class.java).apply {
                        putExtra("type", AgreementWebActivity.SERVICE_AGREEMENT)
                    })
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the CountryUtil registration made in init.
        CountryUtil.INSTANCE.unRegister(this)
    }

    private fun thirdLogin(platform: Int, tokens: List<String?>, countryCode: String?) {
        _googleLoginUiState.update { s ->
            s.copy(countryDialog = false)
        }

        grpc({
            val resp = RpcManager.getInstance().thirdLoginNew(
                platform,
                tokens,
                countryCode,
                RpcApi.LOGIN_TYPE.APP,
                loginDevice,
                loginDeviceInfo,
                LanguageUtils.getLoginLanguage(),
                RpcApi.LOGIN_OS.ANDPHONE,
                { code: Int ->
                    if (code != 0) showToast(
                        mApplication,
                        ErrorCode.getMsgStrByErrorCode(code, mApplication)
                    )
                })
            Log.e("msg", "has token     $loginDevice")
            val phone =
                if (resp.profile.mobile.isNullOrEmpty()) resp.profile.email else resp.profile.mobile
            toMain(
                resp.accessToken,
                resp.refreshToken,
                resp.userId,
                phone,
                resp.sign,
                resp.profile,
                true
            )
        }, {

        })
    }

    /** An ended login goes no further: the dialog closes and the code's message shows. */
    private fun toMain(viewModel: GoogleLoginViewModel, code: Int) {
        viewModel._googleLoginUiState.update { s -> s.copy(countryDialog = false) }
        showToast(mApplication, ErrorCode.getMsgStrByErrorCode(code, mApplication))
    }

    private fun initSdk() {
        // The flag is set before any setup step runs, so a later Agree toggle, or another view
        // model sharing UserCache, skips the whole block.
        if (UserCache.INSTANCE.initSdk.not()) {
            logE("init sdk login")
            UserCache.INSTANCE.initSdk = true
            // Every SDK below is given this activity or its application context.
            AppManager.getCurrentActivity()?.apply {
                // 初始化腾讯bugly
                CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, CrashReport.UserStrategy(this))

                // 打印日志框架
                val formatStrategy = PrettyFormatStrategy.newBuilder()
                    .tag("linklemo")
                    .logStrategy(LogcatLogStrategy())
                    .build()
                // Logger keeps each adapter that is added, so this line relies on the initSdk
                // guard to run once.
                Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))

                mApplication.initAdSdk()

                AppLaunch.registerWechat(this)

                // The build flavor decides which licence string goes to the render SDK, and both
                // branches pass the application context.
                if (Flavors.glofineChannle) {
                    EapilRenderSDK.getInstace().initEapilRenderSDK(this.applicationContext,
                        "YOUR_EAPIL_LICENSE_KEY_GLOFINE",
                        null)
                } else {
                    EapilRenderSDK.getInstace().initEapilRenderSDK(this.applicationContext,
                        "YOUR_EAPIL_LICENSE_KEY",
                        null)
                }

                // Lanlatia is set up with the Application itself, with logging off, the production
                // environment and the card component provider.
                Lanlatia.initialize(
                    getApplication(), LanlatiaConfiguration.Builder()
                        .enableLogging(false)
                        .setEnvironment(Environment.PRODUCTION)
                        .setSupportComponentProviders(listOf(CardComponent.PROVIDER))
                        .build()
                )
            }
        }
    }
}
