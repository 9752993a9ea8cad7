/*
 * Supplies a user-card screen with the signed-in profile and a QR code bitmap through two LiveData
 * fields. getUser serves the profile from UserCache when present and otherwise fetches it over
 * RPC, writing the result back to the cache. getQRCode requests a verification code from the
 * server. It folds that code with the cached country code and user id into a JSON payload via
 * getCodeJson, then renders the payload as a QR bitmap on a background thread.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData

import com.bradalia.lib.util.ShareUtil
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.net.api.base.RpcManager
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.user.UserProfile

import user.GetQRCodeinfo
import user.ProfileGet

class QRCodeCardViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * The JVM name is changed because the property's default getter getUser() would clash with the
     * getUser() function declared below.
     */
    @get:JvmName("getUser_2")
    val user = MutableLiveData<UserProfile>()
    val bitmap = MutableLiveData<Bitmap>()

    fun getUser() {
        // A cached profile is used as is, so no request is made once UserCache holds a user.
        if (UserCache.INSTANCE.user != null) {
            user.value = UserCache.INSTANCE.user
        } else {
            RpcManager.getInstance().profileGet(
                ShareUtil.getString("access_token"),
                mutableListOf(ShareUtil.getString("user_id")),
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        // After a token refresh the whole lookup is rerun, including the cache
                        // check.
                        getUser()
                    }
                },
                object : BaseSubscribe<ProfileGet.Resp>() {
                    override fun onNext(t: ProfileGet.Resp) {
                        super.onNext(t)
                        // An empty profile list leaves both the LiveData and the cache untouched.
                        if (t.profilesCount > 0) {
                            user.value = t.getProfiles(0)
                            UserCache.INSTANCE.user = t.getProfiles(0)
                        }
                    }
                })
        }

    }


    fun getQRCode() {
        RpcManager.getInstance().getQRCode(UserCache.INSTANCE.accessToken, object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                getQRCode()
            }
        }, object : BaseSubscribe<GetQRCodeinfo.Resp>() {
            override fun onNext(t: GetQRCodeinfo.Resp) {
                super.onNext(t)
                Thread {
                    // Converts 180 dp to pixels with rounding: density 2.0 gives 360.5, which
                    // toInt truncates to 360.
                    val size = (180 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
                    // countryCode and userId must already be set in UserCache; otherwise the !!
                    // throws on this worker thread and no bitmap is posted.
                    val qrCode = ScanUtil.buildBitmap(
                        getCodeJson(
                            UserCache.INSTANCE.countryCode!!,
                            UserCache.INSTANCE.userId!!,
                            t.qrVcode,
                            t.expiredTimesec
                        ), HmsScan.QRCODE_SCAN_TYPE, size, size, HmsBuildBitmapOption.Creator().create()
                    )
                    // postValue is used because this runs off the main thread, where setting value
                    // directly is not allowed.
                    bitmap.postValue(qrCode)
                }.start()
            }
        })
    }

    /**
     * Writes qr_type as the fixed string user and expired_time as a bare number, so countryCode
     * "86", uid "7", qrcode "ab" and time 600 end with "expired_time": 600 unquoted.
     */
    fun getCodeJson(countryCode: String, uid: String, qrcode: String, time: Long): String {
        return String.format(
            "{\n" +
                    "    \"qr_type\": \"user\"\n" +
                    "    ,\"country_code\": \"%s\"\n" +
                    "    ,\"uid\": \"%s\"\n" +
                    "    ,\"qr_vcode\": \"%s\"\n" +
                    "    ,\"expired_time\": %d\n" +
                    "}",
            countryCode, uid, qrcode, time
        )
    }

}
