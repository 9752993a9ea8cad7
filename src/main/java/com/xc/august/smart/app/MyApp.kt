/*
 * Boots the application process: it stores itself in the companion, starts MMKV and payment IDs,
 * and only when both a stored access token and user id are non-empty does it set up crash
 * reporting, logging, ads, WeChat, the render SDK and Lanlatia. Flutter, language, push, log
 * collection, the RPC client and the device cache are then set up on every launch. A process-wide
 * lifecycle observer restarts the ppmq connection on return to the foreground and stops it on
 * entering the background. Network callbacks are registered last, and attachBaseContext picks the
 * locale before onCreate ever runs.
 */
package com.xc.august.smart.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.lanlatia.android.card.CardComponent
import com.lanlatia.android.core.Lanlatia
import com.lanlatia.android.core.LanlatiaConfiguration
import com.lanlatia.android.core.Environment
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.ShareUtil
import com.eapil.lib.EapilRenderSDK
import com.net.api.RpcApi
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogcatLogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.launch.AppLaunch
import com.xc.august.pay.Pay
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.androidId
import com.xc.august.smart.extension.initAdSdk
import com.xc.august.smart.extension.initPushSdk
import com.xc.august.smart.flutter.XCFlutterNative
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.LogCollector
import com.xc.august.smart.utils.Persistence
import com.xc.august.smart.utils.PpmqUtil
import kotlin.properties.Delegates

class MyApp : Application() {

    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException, because
         * Delegates.notNull has no initial value.
         */
        var app by Delegates.notNull<MyApp>()
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppManager.activityLifecycleCallbacks)
        // Must come before the logged-in block, which calls app.initAdSdk and app.androidId
        // through this property.
        app = this
        MMKV.initialize(this)
        Pay.setWxID("YOUR_WX_APP_ID")
        Pay.setALIID("YOUR_ALIPAY_APP_ID")
        val user = ShareUtil.getString("access_token")
        ShareUtil.getString("user_account")
        val userId = ShareUtil.getString("user_id")
        // 已登录时才初始化第三方sdk
        if (user.isNotEmpty() && userId.isNotEmpty()) {
            "init sdk app".logE()
            app.initAdSdk()
            // Records that the logged-in SDK block ran for this process; the flag is not set when
            // the user is logged out.
            UserCache.INSTANCE.initSdk = true
            val strategy = CrashReport.UserStrategy(app)
            strategy.deviceID = app.androidId()
            CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", true, strategy)
            //初始化log库
            Logger.addLogAdapter(
                AndroidLogAdapter(
                    PrettyFormatStrategy.newBuilder()
                        .tag("linklemo")
                        .methodCount(4)
                        .logStrategy(LogcatLogStrategy())
                        .build()
                )
            )
            //注册wx
            AppLaunch.registerWechat(app)
            // The flavor flag only selects which license key the render SDK receives; the call is
            // otherwise identical.
            if (Flavors.glofineChannle) {
                EapilRenderSDK.getInstace().initEapilRenderSDK(
                    applicationContext,
                    "YOUR_EAPIL_LICENSE_KEY_GLOFINE",
                    null
                )
            } else {
                EapilRenderSDK.getInstace().initEapilRenderSDK(
                    applicationContext,
                    "YOUR_EAPIL_LICENSE_KEY",
                    null
                )
            }
            // Lanlatia runs against the production environment with logging off, and the card
            // component is its only provider.
            Lanlatia.initialize(
                app,
                LanlatiaConfiguration.Builder()
                    .enableLogging(false)
                    .setEnvironment(Environment.PRODUCTION)
                    .setSupportComponentProviders(listOf(CardComponent.PROVIDER))
                    .build()
            )
        }
        // flutter 环境初始化
        XCFlutterNative.INSTANCE.initXCFlutter(this)
        LanguageUtils.updateAppContextLanguage(this)
        initPushSdk()
        LogCollector.INSTANCE.start(this)
        RpcApi.setClient("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
        RpcApi.checkHost(this)
        // Must run before any other DeviceCache call, since its lateinit fields otherwise throw
        // UninitializedPropertyAccessException.
        DeviceCache.INSTANCE.cacheInit()

        /**
         * app前后台监听
         */
        ProcessLifecycleOwner.get().lifecycle.addObserver(object :
            DefaultLifecycleObserver {
            // ProcessLifecycleOwner sends onStart when the first activity of the process starts,
            // meaning the app has come to the foreground.
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                IpcUtils.autoDetectNetwork(app)
                //回到前台时重启ppmq
                IpcConfigHelper.INSTANCE.restartPpmq()
                // Every MainActivity instance held by AppManager gets pickUp, so several stacked
                // instances are each called.
                if (AppManager.containsActivity(MainActivity::class.java)) {
                    AppManager.activities.forEach {
                        if (it is MainActivity) {
                            it.pickUp()
                        }
                    }
                }
                LogCollector.INSTANCE.checkLogAlive() // 此时则判断存活
            }

            // ProcessLifecycleOwner sends this only after the last activity has stopped, meaning
            // the whole app is in the background.
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                //主动断开连接
                IpcConfigHelper.INSTANCE.stopPpmq()
            }
        })
        //初始化ppmq
        PpmqUtil.instance.initPpmq(this)
        //监听网络变化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val connectivityManager =
                ContextCompat.getSystemService(app, ConnectivityManager::class.java)
            // If ConnectivityManager is unavailable, the safe call skips registration silently and
            // no network changes are observed.
            connectivityManager?.registerDefaultNetworkCallback(DefaultNetworkCallback())
        } else {
            // The request is built with no extra criteria, so the callback follows networks
            // matching the builder's default capabilities.
            val builder = NetworkRequest.Builder()
            val request = builder.build()
            val connectivityManager =
                ContextCompat.getSystemService(app, ConnectivityManager::class.java)
            connectivityManager?.registerNetworkCallback(request, NetworkChangeCallback())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the chosen language after a configuration change, such as a system locale
        // switch, which could reset the resources.
        LanguageUtils.updateAppContextLanguage(this)
    }

    override fun attachBaseContext(base: Context) {
        // This runs before onCreate, so MMKV.initialize has not run yet in this process. When MMKV
        // has no root directory, the system language is used instead of the saved KEY_LOCALE.
        val language = if (MMKV.getRootDir() == null) LanguageUtils.getSystemLanguage()
        else Persistence.getString("KEY_LOCALE", LanguageUtils.getSystemLanguage())
        super.attachBaseContext(
            LanguageUtils.attachBaseContext(base, language)
        )
    }
}
