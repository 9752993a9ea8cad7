/*
 * Extension helpers on Context, Application and ViewGroup for resource lookup, dp conversion,
 * app-specific file paths, device checks and channel-dependent navigation. Ad code is reached only
 * through reflection by class name, and Flavors flags decide which branches run. Flows that leave
 * the current screen go through goToAssignActivity, which clears shared state before handing off
 * to AppManager.
 */
package com.xc.august.smart.extension

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.ShareUtil
import com.google.android.gms.common.GoogleApiAvailability
import com.net.api.RpcApi
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.activity.GoogleLoginActivity
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.activity.ShoppingActivity
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.MediaPool
import java.io.File
import kotlin.reflect.KMutableProperty
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor

fun Context.dimens(id: Int) = resources.getDimension(id).toInt()
fun Context.string(id: Int) = resources.getString(id)
fun Context.string(id: Int, format: String) = resources.getString(id, format)
/**
 * The top-level function compiles to the same static JVM signature as the Context.string
 * extension, so the JvmName keeps the two from clashing for Java callers.
 */
@JvmName("stringOf")
fun string(context: Context, id: Int) = context.string(id)
@JvmName("stringOf")
fun string(context: Context, id: Int, format: String) = context.string(id, format)
fun Context.drawable(id: Int): Drawable = resources.getDrawable(id, null)
fun Context.color(id: Int) = resources.getColor(id)
fun Context.screenWidth() = resources.displayMetrics.widthPixels
fun Context.screenHeight() = resources.displayMetrics.heightPixels

/**
 * The first matching flag wins: bbqChannel goes straight to MainActivity, then googleLogin picks
 * GoogleLoginActivity, and otherwise LoginActivity is used.
 */
fun Application.goToLoginActivity() {
    Log.e("msg", "goToLoginActivity ${Flavors.bbqChannel}")
    if (Flavors.bbqChannel) {
        goToAssignActivity(MainActivity::class.java)
    } else if (Flavors.googleLogin) {
        goToAssignActivity(GoogleLoginActivity::class.java)
    } else {
        goToAssignActivity(LoginActivity::class.java)
    }
}
/**
 * Resets the stored place_id, stops the IPC thread and empties MediaPool before navigating, so the
 * next screen starts without the previous session's state.
 */
fun Application.goToAssignActivity(cls: Class<*>) {
    ShareUtil.putString("place_id","")
    IpcConfigHelper.INSTANCE.stopThread()
    MediaPool.INSTANCE.removeAll()
    AppManager.goToAssignActivity(cls, this)
}

/**
 * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
 */
fun Context.dp(value: Int): Int {
    val scale = resources.displayMetrics.density
    return (value * scale + 0.5f).toInt()
}

/**
 * Same rounding as Context.dp, but it reads the density from MyApp.app, so it needs no Context.
 */
val Int.dp: Int get() = (this * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Ends with a separator, so callers can append a file name directly.
 */
val Context.pspPath: String get() = "${cacheDir.path}${File.separator}psp${File.separator}"
@JvmName("pspPathOf")
fun Context.getPspPath() = pspPath

fun Context.googleServiceEnable(): Boolean {
    val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    // 0 is ConnectionResult.SUCCESS. Any other status, such as a missing or outdated Play
    // Services, returns false.
    return status == 0
}

val Context.isGoogleService: Boolean get() = Flavors.googleChannel

/**
 * getExternalFilesDir returns null when shared storage is unavailable, and in that case an empty
 * string is returned.
 */
fun Context.mediaPath(): String = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path ?: ""

/**
 * Unlike pspPath there is no trailing separator, and time becomes the last path segment as given.
 */
fun Context.cloudSavePath(time: String): String {
    return "${cacheDir.path}${File.separator}cloud${File.separator}${time}"
}

fun Context.isBluetoothEnabled(): Boolean {
    val manager = ContextCompat.getSystemService(this, BluetoothManager::class.java)
    // Returns false when there is no BluetoothManager or when the device reports no adapter.
    return manager?.adapter?.isEnabled ?: false
}

fun Context.isGpsEnabled(): Boolean {
    val manager = ContextCompat.getSystemService(this, LocationManager::class.java)
    return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
}

fun Context.registerAndroidId(): String = "mute_${androidId()}"

@SuppressLint("HardwareIds")
fun Context.androidId(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Builds a page URL carrying the device id, the cached access token, the current language, the RPC
 * host and a Unix time in seconds (1700000000123 ms becomes 1700000000). It then opens
 * ShoppingActivity with the URL in the "url" extra.
 */
fun Context.pushToCloudBuy(did: String) {
    val token = UserCache.INSTANCE.accessToken
    val host = RpcApi.HOST
    val intent = Intent(this, ShoppingActivity::class.java)
    val s = "spu_type=1&local=${LanguageUtils.getLanguage()}&apigw=$host" +
            "&time=${System.currentTimeMillis() / 1000}&close=1"
    val url = "https://pay.vendor.example/#/serverSingeDetails?bind_type=1&bind_obj=$did&token=$token&$s"
    val bundle = bundleOf("url" to url)
    intent.putExtras(bundle)
    startActivity(intent)
}


/**
 * Returns at once if the container already has children, so repeated calls do not stack a second
 * banner. When adType is 2 the sd flags are checked, and for any other value the banner flags are;
 * the Google flag is checked first. When neither flag is set, nothing is loaded. BannerAd is built
 * through reflection: its adType property is set, then loadAd is called with this container.
 * Reflection errors are not caught here.
 */
fun ViewGroup.loadAd(adType: Int) {
    if (childCount > 0) return
    if (adType == 2) {
        if (Flavors.sdBannerAdGoogle) {
            val clazz = Class.forName("com.xc.august.smart.ad.BannerAd").kotlin
            val target = clazz.primaryConstructor!!.call(context)
            val property = clazz.declaredMemberProperties.first { it.name == "adType" }
            (property as KMutableProperty<*>).setter.call(target, adType)
            val loadAdFun = clazz.declaredMemberFunctions.first { it.name == "loadAd" }
            loadAdFun.call(target, this@loadAd)
        } else if (Flavors.sdBannerAd) {
            val clazz = Class.forName("com.xc.august.smart.ad.BannerAd").kotlin
            val target = clazz.primaryConstructor!!.call(context)
            val property = clazz.declaredMemberProperties.first { it.name == "adType" }
            (property as KMutableProperty<*>).setter.call(target, adType)
            val loadAdFun = clazz.declaredMemberFunctions.first { it.name == "loadAd" }
            loadAdFun.call(target, this@loadAd)
        }
    } else {
        if (Flavors.bannerAdGoogle) {
            val clazz = Class.forName("com.xc.august.smart.ad.BannerAd").kotlin
            val target = clazz.primaryConstructor!!.call(context)
            val property = clazz.declaredMemberProperties.first { it.name == "adType" }
            (property as KMutableProperty<*>).setter.call(target, adType)
            val loadAdFun = clazz.declaredMemberFunctions.first { it.name == "loadAd" }
            loadAdFun.call(target, this@loadAd)
        } else if (Flavors.bannerAd) {
            val clazz = Class.forName("com.xc.august.smart.ad.BannerAd").kotlin
            val target = clazz.primaryConstructor!!.call(context)
            val property = clazz.declaredMemberProperties.first { it.name == "adType" }
            (property as KMutableProperty<*>).setter.call(target, adType)
            val loadAdFun = clazz.declaredMemberFunctions.first { it.name == "loadAd" }
            loadAdFun.call(target, this@loadAd)
        }
    }
}

/**
 * Builds AdInit with the Application and calls its initAdSdk when either splash flag is set. Any
 * reflection or init failure is caught and only logged.
 */
fun Application.initAdSdk(){
    if (Flavors.splashAdGoogle) {
        runCatching {
            val clazz = Class.forName("com.xc.august.smart.ad.AdInit").kotlin
            val instance: Any? = clazz.primaryConstructor!!.call(this@initAdSdk)
            val loadAdFun = clazz.declaredMemberFunctions.first { it.name == "initAdSdk" }
            loadAdFun.call(instance)
        }.onFailure {
            Log.e("msg", "initAdSdk ${it.message}")
        }
    } else if (Flavors.splashAd) {
        runCatching {
            val clazz = Class.forName("com.xc.august.smart.ad.AdInit").kotlin
            val instance: Any? = clazz.primaryConstructor!!.call(this@initAdSdk)
            val loadAdFun = clazz.declaredMemberFunctions.first { it.name == "initAdSdk" }
            loadAdFun.call(instance)
        }.onFailure {
            Log.e("msg", "initAdSdk ${it.message}")
        }
    }
}
