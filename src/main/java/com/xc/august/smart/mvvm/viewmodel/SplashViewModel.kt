/*
 * Splash-screen logic that works out where the app should go first. On a background coroutine it
 * does four things: it resets MMKV flags whose keys start with "sales", loads the country domain
 * list, points the API gateway and UserCache endpoints at the matching country, and builds the
 * Intent for the next screen. initDomain is the entry point and calls jumpActivity. jumpActivity
 * in turn calls readDomain, setDefaultDomain and checkWifi before choosing a target. Results leave
 * either through mJump/mFinish or through the caller's block. saveDomain writes the cache file
 * that readDomain prefers over the bundled asset.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.util.ShareUtil
import com.bradalia.lib.util.logE
import com.google.gson.Gson
import com.net.api.RpcApi
import com.net.api.base.GrpcCache
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.xc.august.ipc.bean.XCPush
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.activity.GoogleLoginActivity
import com.xc.august.smart.mvvm.activity.LoginActivity
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.activity.PushActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.Flavors

import glbs.GetCountryDomain.CountryDomain

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates

class SplashViewModel(application: Application) : MiddleViewModel(application) {

    var intent : Intent by Delegates.notNull()

    private var count: Long = 0

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs everything on Dispatchers.IO inside viewModelScope, so the work is cancelled when the
     * view model is cleared. pushValue is either null or XCPush JSON.
     */
    fun initDomain(pushValue :String? ,block : (Intent) -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val allKeys = MMKV.defaultMMKV().allKeys()
                if (allKeys != null) {
                    // matches() needs the whole key to fit, so "sales_A1" and "sales" match, but
                    // "sales_a1" and "xsales" do not.
                    val regex = "sales[_A-Z0-9]*".toRegex()
                    allKeys.forEach { key ->
                        val matches = regex.matches(key)
                        "key--->  --->  $key  $matches".logE()
                        if (matches){
                            ShareUtil.putBoolean(key,false)
                        }
                    }
                }
                // Still on the IO dispatcher here; jumpActivity switches to Main itself only when
                // publishing results.
                jumpActivity(pushValue,block)
            }
        }
    }

    /**
     * The domain list and gateway are set before any target is chosen, so the next screen starts
     * with endpoints already configured.
     */
    suspend fun jumpActivity(pushValue: String? ,block: (Intent) -> Unit) {
        val domains = readDomain()
        UserCache.INSTANCE.domains = domains
        // The value from CountryUtil.getUnique() is compared against each
        // CountryDomain.countryCode.
        setDefaultDomain(CountryUtil.getUnique(),domains )
        UserCache.INSTANCE.readCountries()
        val intent = Intent()
        val string = ShareUtil.getString("access_token")
        checkWifi()
        // When UserCache.INSTANCE.login is true, the target is picked by flavor flags in priority
        // order: bbqChannel, then googleLogin, then LoginActivity. It is posted through mJump and
        // then mFinish on Main, and block is never called on this path.
        if (UserCache.INSTANCE.login) {
            if (Flavors.bbqChannel){
                intent.setClass(mApplication, MainActivity::class.java)
                withContext(Dispatchers.Main){
                    mJump.value = intent
                    mFinish.value = Unit
                }
                return
            }
            if (Flavors.googleLogin){
                intent.setClass(mApplication, GoogleLoginActivity::class.java)
                withContext(Dispatchers.Main){
                    mJump.value = intent
                    mFinish.value = Unit
                }
                return
            }
            intent.setClass(mApplication, LoginActivity::class.java)
            withContext(Dispatchers.Main){
                mJump.value = intent
                mFinish.value = Unit
            }
            return
        }
        // Missing preferences are stored as empty strings rather than null.
        GrpcCache.getInstance()
            .save(
                ShareUtil.getString("user_account", ""),
                CountryUtil.INSTANCE.countryCode,
                ShareUtil.getString("refresh_token", "")
            )
        CrashReport.putUserData(mApplication, "token", string)
        if (pushValue == null) {
            intent.setClass(mApplication, MainActivity::class.java)
        } else {
            val fromJson = Gson().fromJson(
                pushValue,
                XCPush::class.java
            )
            // A malformed pushValue, a null pint or an empty pint makes this throw, and nothing
            // here catches it.
            val pint = fromJson.pint!!
            // Example: pint=[5], did="d1", timestamp=100 gives
            // {"type":2,"body":{"event_id":5,"did":"d1","time_ms":"100"}}. event_id is left
            // unquoted, while did and time_ms are quoted.
            val jsonstr = "{\"type\":2,\"body\":{\"event_id\":${pint[0]},\"did\":\"${fromJson.did}\",\"time_ms\":\"${fromJson.timestamp}\"}}"

            // The Uri has no scheme or path, only the query parameter "value" holding the encoded
            // JSON.
            val build: Uri = Uri.Builder()
                .appendQueryParameter("value", jsonstr).build()
            intent.data = build
            intent.setClass(mApplication, PushActivity::class.java)
        }
        // Only the not-login path reaches block, and it is invoked on the main thread.
        withContext(Dispatchers.Main){
            block(intent)
        }
    }

    private fun checkWifi() {
        //获取当前wifi
        val hasAccessFineLocationPermission = ContextCompat.checkSelfPermission(
            mApplication,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasAccessCoarseLocationPermission = ContextCompat.checkSelfPermission(
            mApplication,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Both location permissions are required. Without them, or when Wi-Fi is off, localMode is
        // left as it was; this method only ever sets it to true.
        if (hasAccessFineLocationPermission && hasAccessCoarseLocationPermission) {
            val wifiManager = ContextCompat.getSystemService(
                mApplication,
                WifiManager::class.java
            )!!
            if (wifiManager.isWifiEnabled) { //判断wifi是否可用
                val connectionInfo = wifiManager.connectionInfo
                var ssid = connectionInfo?.ssid ?: ""
                //获取到的ssid可能带有双引号
                if (ssid.isNotEmpty() && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    // Example: "\"LLM_01\"" becomes LLM_01, which then passes the prefix test.
                    ssid = ssid.substring(1, ssid.length - 1)
                }
                if (ssid.startsWith("LLM_")) {
                    UserCache.INSTANCE.localMode = true
                }
            }
        }
    }

    /**
     * Slot 0 holds the entry whose country code matches and slot 1 the default entry. Later list
     * entries overwrite earlier ones, so the last match wins. If neither slot is filled, the
     * gateway and UserCache are left untouched.
     */
    private fun setDefaultDomain(code : String ,t : List<CountryDomain>){
        val domains = arrayOfNulls<CountryDomain>(2)
        t.forEach {
            if (it.isDefault == 1) {
                domains[1] = it
                Log.e("msg", "domains[1] glbs ${it.glbs}")
                Log.e("msg", "domains[1] iotgw ${it.iotgw}")
            }
            if (it.countryCode == code) {
                domains[0] = it
                Log.e("msg", "domains[0] glbs ${it.glbs}")
                Log.e("msg", "domains[0] iotgw ${it.iotgw}")
            }
        }
        if (domains[0] != null) {
            RpcApi.setApiWay(domains[0]!!.apigw, mApplication)
            UserCache.INSTANCE.glbsGw = domains[0]!!.glbs
            UserCache.INSTANCE.iotgw = domains[0]!!.iotgw
        } else if (domains[1] != null) {
            RpcApi.setApiWay(domains[1]!!.apigw, mApplication)
            UserCache.INSTANCE.glbsGw = domains[1]!!.glbs
            UserCache.INSTANCE.iotgw = domains[1]!!.iotgw
        }
    }

    @Throws(IOException::class)
    fun saveDomain(t : List<CountryDomain>){
        // Produces cacheDir/domain/domain, the same path readDomain opens.
        var dir =  File(mApplication.cacheDir.path + File.separator + "domain")
        if (!dir.exists()){
            dir.mkdirs()
        }
        val file = File(dir , "domain")
        // Any earlier file is overwritten, and use closes the stream even if writing throws.
        ObjectOutputStream(FileOutputStream(file)).use { oos ->
            oos.writeObject(t)
            oos.flush()
        }
    }

    //优先读取最近的域名
    private fun readDomain(): List<CountryDomain> {
        val dir =
            File(mApplication.cacheDir.path + File.separator + "domain" + File.separator + "domain")
        // A missing file is turned into an exception so that it shares the fallback path with read
        // and cast failures.
        val runCatching = runCatching {
            if (!dir.exists())
                throw Exception("countriesCacheFile not exists")
            FileInputStream(dir).use { fileInputStream ->
                val objectInputStream = ObjectInputStream(fileInputStream)
                objectInputStream.use {
                    // The cast is unchecked, so element types are not verified until the entries
                    // are used.
                    it.readObject() as MutableList<CountryDomain>
                }
            }
        }.onFailure {
            "readCountries error $it".logE()
        }
        return if (runCatching.isFailure) {
           readDomainLocalCache()
        } else {
            runCatching.getOrThrow()
        }
    }

    /**
     * Reads the bundled "domain" asset. Errors from opening or deserializing propagate to
     * jumpActivity, and only the close failure is swallowed.
     */
    private fun readDomainLocalCache(): List<CountryDomain> {
        var objectInputStream : ObjectInputStream = ObjectInputStream(mApplication.assets.open("domain"))
        "读取assets glbs缓存".logE()
        val countries = objectInputStream.readObject() as MutableList<CountryDomain>
        runCatching {
            objectInputStream.close()
        }
        return countries
    }
}
