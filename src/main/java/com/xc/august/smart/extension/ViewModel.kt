/*
 * Extension functions on MiddleViewModel store a signed-in session in several places: crash-report
 * user data, ShareUtil keys, Persistence, the UserCache singleton, GrpcCache and the IPC layer.
 * saveUser, saveLoginInfo and toMain run nearly the same sequence and differ in how they finish.
 * saveUser hands credentials to IpcConfigHelper, saveLoginInfo calls IpcUtils.syncInit, and toMain
 * also calls syncInit and then signals navigation to MainActivity. A Context extension builds a
 * help and feedback URL from the stored token and the API host, then opens it in ShoppingActivity.
 */
package com.xc.august.smart.extension

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateFormat
import android.util.Log

import androidx.core.os.bundleOf

import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.ShareUtil
import com.net.api.RpcApi
import com.net.api.base.GrpcCache
import com.tencent.bugly.crashreport.CrashReport
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.activity.GoogleLoginActivity
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.activity.ShoppingActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.Persistence

import common.user.UserProfile

/**
 * JvmName gives Java callers the getter name loginDeviceOf.
 */
@get:JvmName("loginDeviceOf")
val MiddleViewModel.loginDevice get() = getLoginDevice()
/**
 * Without JvmName this getter would compile to the same JVM signature as the getLoginDeviceInfo
 * extension function below, and the two would clash.
 */
@get:JvmName("loginDeviceInfoOf")
val MiddleViewModel.loginDeviceInfo get() = getLoginDeviceInfo()

/**
 * Produces "model,manufacturer", using "unknown" for either part when it is null or empty, for
 * example "Pixel 7,Google".
 */
fun MiddleViewModel.getLoginDeviceInfo(): String {
    val sb = StringBuilder()
    val brand = Build.MANUFACTURER
    val model = Build.MODEL
    if (model.isNullOrEmpty()) {
        sb.append("unknown")
    } else {
        sb.append(model)
    }
    sb.append(",")
    if (brand.isNullOrEmpty()) {
        sb.append("unknown")
    } else {
        sb.append(brand)
    }
    return sb.toString()
}

fun MiddleViewModel.saveUser(
    accessToken: String,
    refreshToken: String,
    userId: String,
    account: String,
    user: UserProfile
) {
    Log.e("msg", "user countryCode " + user.countryCode)
    // Crash reports are tagged with the mobile number, or with the email when the mobile number is
    // null or empty.
    CrashReport.putUserData(
        mApplication,
        "account",
        if (user.mobile.isNullOrEmpty()) user.email else user.mobile
    )
    CrashReport.putUserData(mApplication, "countryCode", user.countryCode)
    // An empty userId or account is only reported as a caught exception. Saving still goes ahead
    // with the empty value.
    if (userId.isEmpty()) {
        CrashReport.postCatchedException(Exception("userId is null"))
    }
    if (account.isEmpty()) {
        CrashReport.postCatchedException(Exception("account is null"))
    }
    ShareUtil.putString("access_token", accessToken)
    ShareUtil.putString("refresh_token", refreshToken)
    ShareUtil.putString("user_id", userId)
    ShareUtil.putString("user_account", account)
    // The same "$velbevio$"-prefixed access token is passed to IpcConfigHelper as the user
    // password below.
    ShareUtil.putString("sdk_sign", "\$velbevio\$$accessToken")
    ShareUtil.putInt("user_role", user.role)

    // countryUnique is read only after countryCode has been assigned, so the persisted value
    // follows the new user's country.
    CountryUtil.INSTANCE.countryCode = user.countryCode
    Persistence.putString("country_code", CountryUtil.INSTANCE.countryUnique)

    UserCache.INSTANCE.user = user
    UserCache.INSTANCE.accessToken = accessToken
    Log.e("msg", "access Token saved")
    // GrpcCache stores the account, country code and refresh token together.
    GrpcCache.getInstance().save(account, user.countryCode, refreshToken)
    // Unlike saveLoginInfo and toMain, this path sets the IPC user credentials directly and does
    // not call IpcUtils.syncInit.
    IpcConfigHelper.INSTANCE.setUserPass(userId, "\$velbevio\$$accessToken")
}
/**
 * Runs the same persistence steps as saveUser, but ends with IpcUtils.syncInit instead of setting
 * IPC credentials. It does not navigate.
 */
fun MiddleViewModel.saveLoginInfo(
    accessToken: String,
    refreshToken: String,
    userId: String,
    account: String,
    sign:String,
    user: UserProfile,
    ) {
    Log.e("msg", "user countryCode " + user.countryCode)
    CrashReport.putUserData(
        mApplication,
        "account",
        if (user.mobile.isNullOrEmpty()) user.email else user.mobile
    )
    CrashReport.putUserData(mApplication, "countryCode", user.countryCode)
    if (userId.isEmpty()) {
        CrashReport.postCatchedException(Exception("userId is null"))
    }
    if (account.isEmpty()) {
        CrashReport.postCatchedException(Exception("account is null"))
    }
    ShareUtil.putString("access_token", accessToken)
    ShareUtil.putString("refresh_token", refreshToken)
    ShareUtil.putString("user_id", userId)
    ShareUtil.putString("user_account", account)
    ShareUtil.putString("sdk_sign", "\$velbevio\$$accessToken")
    ShareUtil.putInt("user_role", user.role)
    CountryUtil.INSTANCE.countryCode = user.countryCode
    Persistence.putString("country_code", CountryUtil.INSTANCE.countryUnique)
    UserCache.INSTANCE.user = user
    UserCache.INSTANCE.accessToken = accessToken
    Log.e("msg", "access Token saved")
    GrpcCache.getInstance().save(account, user.countryCode, refreshToken)

    //同步动作
    IpcUtils.syncInit(mApplication)
}

/**
 * Stores the session as saveLoginInfo does, and also stores userId in UserCache. Only after
 * syncInit does it signal the switch to MainActivity.
 */
fun MiddleViewModel.toMain(
    accessToken: String, refreshToken: String, userId: String,
    account: String, sign: String, user: UserProfile,thirdLogin: Boolean = false
) {
    Log.e("msg", "user countryCode " + user.countryCode)
    CrashReport.putUserData(
        mApplication,
        "account",
        if (user.mobile.isNullOrEmpty()) user.email else user.mobile
    )
    CrashReport.putUserData(mApplication, "countryCode", user.countryCode)
    if (userId.isEmpty()) {
        CrashReport.postCatchedException(Exception("userId is null"))
    }
    if (account.isEmpty()) {
        CrashReport.postCatchedException(Exception("account is null"))
    }
    UserCache.INSTANCE.accessToken = accessToken
    UserCache.INSTANCE.userId = userId
    ShareUtil.putString("access_token", accessToken)
    ShareUtil.putString("refresh_token", refreshToken)
    ShareUtil.putString("user_id", userId)
    ShareUtil.putString("user_account", account)
    ShareUtil.putString("sdk_sign", "\$velbevio\$$accessToken")
    ShareUtil.putInt("user_role", user.role)
    CountryUtil.INSTANCE.countryCode = user.countryCode
    Persistence.putString("country_code", CountryUtil.INSTANCE.countryUnique)
    UserCache.INSTANCE.user = user
    UserCache.INSTANCE.accessToken = accessToken
    Log.e("msg", "access Token saved")
    GrpcCache.getInstance().save(account, user.countryCode, refreshToken)

    //同步动作
    IpcUtils.syncInit(mApplication)

    // The intent is posted to mJump and Unit to mFinish; nothing is started here.
    // GoogleLoginActivity is closed through AppManager between the two posts.
    val intent = Intent(mApplication, MainActivity::class.java)
    mJump.postValue(intent)
    AppManager.closeSpecialActivity(GoogleLoginActivity::class.java)
    mFinish.postValue(Unit)


}

/**
 * Builds a help-desk URL from the current session and opens it in ShoppingActivity under the "url"
 * extra.
 */
fun Context.startHelpFeedBackActivity(type: HelpFeedback){
    val is24Hour = DateFormat.is24HourFormat(this)
    val token = UserCache.INSTANCE.accessToken
    val apiHost = RpcApi.HOST!!
    val api = apiHost.split(".").firstOrNull()?:return
    Log.e("msg","apgw $apiHost api $api")
    // Sent as the hour query parameter, so the page follows the device's 12- or 24-hour setting.
    val hour = if (is24Hour) 24 else 12
    // Dev pages carry the device id in did, while List and Root differ only in their route. Every
    // URL includes the access token, language, API host and the current time in milliseconds.
    val url = when(type){
        is HelpFeedback.Dev -> "https://$api-h5.helpdesk.example/help/#/helpfeedbackfordid?did=${type.did}&token=$token&local=${LanguageUtils.getLanguage()}&apigw=$apiHost&time=${System.currentTimeMillis()}&theme=1&hour=$hour&clientid=YOUR_CLIENT_ID&appname=linklemo"
        HelpFeedback.List -> "https://$api-h5.helpdesk.example/help/#/myfeedbacklist?token=$token&local=${LanguageUtils.getLanguage()}&apigw=$apiHost&time=${System.currentTimeMillis()}&theme=1&hour=$hour&clientid=YOUR_CLIENT_ID&appname=linklemo"
        HelpFeedback.Root -> "https://$api-h5.helpdesk.example/help/#/myhelpfeedback?token=$token&local=${LanguageUtils.getLanguage()}&apigw=$apiHost&time=${System.currentTimeMillis()}&theme=1&hour=$hour&clientid=YOUR_CLIENT_ID&appname=linklemo"
    }
    val intent = Intent(this,ShoppingActivity::class.java)
    intent.putExtras(
        bundleOf(
            "url" to url
        )
    )
    startActivity(intent)
}
