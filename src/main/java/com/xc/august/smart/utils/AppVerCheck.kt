/*
 * Reads the installed package's version name and code, and sends an app version check request.
 * appVerCheck picks a numeric channel code from the build flavor or the device ROM. It then passes
 * the access token, package name, that channel and the version code to RpcManager, with a listener
 * whose reload hook does nothing.
 */
package com.xc.august.smart.utils

import android.content.Context
import android.os.Build
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import user.AppVerCheck.Resp

fun Context.getVERSION_NAME(): String {
    return packageManager.getPackageInfo(this.packageName, 0).versionName ?: ""
}

/**
 * Returns a Long (longVersionCode) on API 28 and later and the deprecated Int versionCode below
 * that, hence the Any type; appVerCheck turns it into a string.
 */
fun Context.getVERSION_CODE(): Any {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageManager.getPackageInfo(this.packageName, 0).longVersionCode
    } else {
        packageManager.getPackageInfo(this.packageName, 0).versionCode
    }
}

fun appVerCheck(context: Context,errorTip:Boolean = false): Resp {
    // The checks run in order, so a Google-flavor build on a Huawei device reports 1, not 3; a
    // device matching no check reports 99.
    val forerunnerChannel = when {
        Flavors.googleChannel -> {
            1
        }
        RomUtils.isHuawei() -> {
            3
        }
        RomUtils.isOppo() -> {
            4
        }
        RomUtils.isXiaomi() -> {
            5
        }
        RomUtils.isVivo() -> {
            6
        }
        else -> {
            99
        }
    }
    return RpcManager.getInstance().appVerCheck(
        UserCache.INSTANCE.accessToken,
        context.packageName,
        0,
        forerunnerChannel,
        context.getVERSION_CODE().toString(),
        object : TokenRefreshListener(tip = errorTip) {
            override fun loadAgain() {

            }
        } as OnHeaderRespListener)
}
