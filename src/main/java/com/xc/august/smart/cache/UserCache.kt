/*
 * Keeps the signed-in user's session state as a single shared object. Most values are saved in
 * ShareUtil preferences and read back lazily whenever the in-memory field is null or empty.
 * Getting INSTANCE for the first time registers a GrpcCache listener, which writes each refreshed
 * token pair back to preferences and hands a derived sign to IpcConfigHelper. setDomain loads a
 * serialized CountryDomain list from the cache directory and points the API, GLBS and IoT gateways
 * at the entry for the country, or at the default entry if none matches. Country info comes from a
 * cache file, with the bundled asset as a fallback, and clear wipes preferences on logout while
 * keeping the gateway addresses.
 */
package com.xc.august.smart.cache

import android.content.Context
import android.util.Log
import com.bradalia.lib.util.ShareUtil
import com.bradalia.lib.util.logE
import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey
import com.net.api.RpcApi
import com.net.api.base.GrpcCache
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.androidId
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.NotificationUtil
import common.user.UserProfile
import glbs.GetCountryDomain.CountryDomain
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.CountryList.CountryInfo

class UserCache {
    /**
     * Runs after GrpcCache refreshes tokens. The !! on each token makes a null token throw before
     * anything is stored, and preferences are written before the in-memory field.
     */
    private val listener = GrpcCache.GrpcListener { access_token, refresh_token ->
        ShareUtil.putString("access_token", access_token!!)
        ShareUtil.putString("refresh_token", refresh_token!!)
        Log.e("msg", "refresh token success $accessToken    $access_token")
        this.accessToken = access_token
        val uid = ShareUtil.getString("user_id")
        // Produces "$velbevio$" plus the token, e.g. token "abc" gives "$velbevio$abc".
        val token = "\$velbevio$${access_token}"
        ShareUtil.putString("sdk_sign", token)
        // The pool is cleared before IpcConfigHelper receives the uid and the new sign, so nothing
        // pooled before the refresh remains.
        ConnectPool.INSTANCE.clear();
        IpcConfigHelper.INSTANCE.setUserPass(uid, token);
    }

    companion object {
        /**
         * Because the lazy init is synchronized, the listener is registered once, on the first
         * access to INSTANCE; a UserCache made directly with the constructor has no listener.
         */
        val INSTANCE: UserCache by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            val temp = UserCache()
            GrpcCache.getInstance().setListener(temp.listener)
            temp
        }

        fun isB(): Boolean {
            // A missing user_role falls back to 0, so only a stored value of exactly 1 gives true.
            return ShareUtil.getInt("user_role", 0) == 1
        }

    }

    /**
     * A missing account reads as an empty string, which gives false.
     */
    val silentlyRegister: Boolean
        get() = ShareUtil.getString("user_account", "").startsWith("mute_")

    var signaturePortrait: Key? = null
        get() {
            // If portrait_signature is not stored, the key uses the current time. It then stays
            // fixed until something sets it to null, as clear does, and the next read builds a new
            // key.
            if (field == null) {
                field =
                    ObjectKey(ShareUtil.getLong("portrait_signature", System.currentTimeMillis()))
            }
            return field
        }

    var iotgw: String? = null
        get() {
            // The field is reloaded from preferences whenever it is empty. The setter needs a
            // non-null value because of the !!.
            if (field.isNullOrEmpty()) {
                field = ShareUtil.getString("iot_gw")
            }
            return field
        }
        set(value) {
            field = value
            ShareUtil.putString("iot_gw", value!!)
        }

    var glbsGw: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                field = ShareUtil.getString("glbs_gw")
            }
            return field
        }
        set(value) {
            field = value
            ShareUtil.putString("glbs_gw", value!!)
        }
    /**
     * There is no backing field, so every read and write goes straight to preferences.
     */
    var localMode: Boolean
        get() = ShareUtil.getBoolean("local_mode")
        set(value) {
            ShareUtil.putBoolean("local_mode", value)
        }
    var temlate_yt: String? = null

    /**
     * 获取用户AccessToken
     */
    var accessToken: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                // The token is read with ShareUtil.getToken, not getString.
                field = ShareUtil.getToken("access_token")
            }
            return field
        }

    val countryCode: String
        get() {
            // Falls back to CountryUtil's code while no profile is loaded.
            return user?.countryCode ?: CountryUtil.INSTANCE.countryCode
        }

    /**
     * 调试模式
     */
    var debugMode = false
        set(value) {
            val androidId = MyApp.app.androidId()
            // Turning debug mode on sends a debugid header carrying this device's Android ID;
            // turning it off removes the header map.
            RpcManager.getInstance().setHeaderMap(if (value) mapOf("debugid" to androidId) else null)
            field = value
        }

    var initSdk = false

    /**
     * 退出清理
     */
    fun clear() {
        // The gateway addresses are saved first because ShareUtil.clear below erases them. The
        // setters at the end then persist them again.
        val https = glbsGw ?: ""
        val iot = iotgw ?: ""
        initSdk = false;
        place = null;
        userId = null;
        // Nulling these fields only resets memory. Their getters reload from preferences, which
        // are empty after the clear.
        accessToken = null;
        user = null;
        signaturePortrait = null;
        NotificationUtil.INSTANCE.cancelAll()
        ShareUtil.clear()
        ShareUtil.putBoolean("register_silently", true)
        iotgw = iot;
        glbsGw = https;
    }

    /**
     * 存储的 access_token 或 user_id 为空时返回 true
     */
    val login: Boolean
        get() = ShareUtil.getString("access_token").isEmpty() || ShareUtil.getString("user_id").isEmpty()

    var user: UserProfile? = null

    /**
     * 获取用户UserId
     */
    var userId: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                field = ShareUtil.getString("user_id")
            }
            return field;
        }

    /**
     * 获取用户图案锁
     */
    var picLock: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                // The key includes userId, so each user has their own entry. For example, userId
                // "42" reads "pattern_lock42", and a null userId reads "pattern_locknull".
                field = ShareUtil.getString("pattern_lock${this.userId}", "")
            }
            return field;
        }

    var domains: List<CountryDomain>? = null

    fun readDomain(context: Context): List<CountryDomain>? {
        // Reads from cacheDir/domain/domain. Returns null when the file is missing or cannot be
        // deserialized; errors are logged, not thrown.
        val path = context.cacheDir.path + File.separator + "domain" + File.separator + "domain"
        val ooiFileName = File(path)
        var domains: List<CountryDomain>? = null
        if (ooiFileName.exists()) {
            try {
                ObjectInputStream(FileInputStream(ooiFileName)).use { objIn ->
                    domains = objIn.readObject() as MutableList<CountryDomain>
                }
            } catch (e: Exception) {
                logE("readDomain error $e")
            }
        }
        return domains
    }

    /**
     * 解析域名
     */
    suspend fun setDomain(countryCode: String, context: Context) {
        withContext(Dispatchers.IO) {
            // The file is read only while domains is null, so a successful load is reused on later
            // calls.
            if (domains == null) {
                Log.e("msg","setDomain")
                this@UserCache.domains = readDomain(context)
            }
            if (this@UserCache.domains == null) {
                return@withContext;
            }
            // [0]: domain matching the country code, [1]: default domain
            val temp: Array<CountryDomain?> = arrayOfNulls(2)
            // When several entries match, the last one wins in each slot. With [A default, B
            // "US"], code "US" uses B and code "FR" uses A.
            for (domain in this@UserCache.domains!!) {
                if (domain.isDefault == 1) {
                    temp[1] = domain
                }
                if (domain.countryCode == countryCode) {
                    temp[0] = domain
                }
            }
            // A country match takes priority, and the return skips the default entry.
            temp[0]?.let {
                RpcApi.setApiWay(it.apigw, context)
                IpcUtils.setAddr(it.glbs)
                // Goes through INSTANCE's setter, which also persists iot_gw.
                INSTANCE.iotgw = it.iotgw
                return@withContext
            }
            // If neither slot was filled, no gateway is changed.
            if (temp[1] != null) {
                temp[1]?.let {
                    RpcApi.setApiWay(it.apigw, context)
                    IpcUtils.setAddr(it.glbs)
                    INSTANCE.iotgw = it.iotgw
                }
            }
        }
    }

    /**
     * 原生用浏览器打开H5页面
     *
     * @return String
     */
    fun webDefaultParameter(type: String): String {
        val localUrl =
            "https://${RpcApi.h5Host}/index.php?app=${Flavors.flavors}&lang=${LanguageUtils.webLang()}&t=${type}";
        Log.d("原生打开页面", localUrl);
        return localUrl;
    }

    fun webOptionUrl(modelCode: String): String {
        val localUrl = "${webDefaultParameter("manual")}&mc=${modelCode}";
        Log.d("原生打开操作指南页面", localUrl);
        return localUrl;
    }

    fun webItemUrl(modelCode: String, item: String): String {
        // For modelCode "M1" and item "net", the result is the manual URL followed by
        // &mc=M1&item=net.
        return "${webOptionUrl(modelCode)}&item=${item}";
    }

    fun webNetUrl(modelCode: String): String {
        val localUrl = "${webItemUrl(modelCode, "net")}";
        Log.d("原生打开配网页面", localUrl);
        return localUrl;
    }

    fun webDeviceAboutUrl(modelCode: String): String {
        val localUrl = "${webItemUrl(modelCode, "about")}";
        Log.d("原生打开配网页面", localUrl);
        return localUrl;
    }

    fun webLicenseUrl(): String {
        val localUrl = "https://apph5.vendor.example/license/index.html?name=app_android";
        Log.d("原生打开开源许可页面", localUrl);
        return localUrl;
    }

    /**
     * 国家数据
     */
    var countries: List<CountryInfo>? = null
        get() {
            // An empty or null field triggers readCountries, which assigns its result back, so
            // later reads return the stored list.
            return if (field.isNullOrEmpty()) {
                readCountries();
            } else {
                return field
            }
        }

    var place: String? = null

    fun readCountries(): List<CountryInfo> {
        val text = MyApp.app.cacheDir.path + File.separator + "countries" + File.separator + "countries"
        val countriesCacheFile = File(text)

        return runCatching {
            if (!countriesCacheFile.exists()) {
                // A missing file is thrown as an exception, so it takes the same asset fallback as
                // a corrupt one.
                throw Exception("countriesCacheFile not exists")
            }
            ObjectInputStream(countriesCacheFile.inputStream()).use { objIn ->
                objIn.readObject() as MutableList<CountryInfo>
            }
        }.onFailure { e ->
            logE("readCountries error $e")
        }.getOrElse {
            // If reading the asset also throws, that exception leaves readCountries.
            readCountriesLocalCache()
        }.also {
            countries = it
        }
    }

    private fun readCountriesLocalCache(): MutableList<CountryInfo> {
        // Reads the serialized list bundled under the asset name "countries".
        val objIn = ObjectInputStream(MyApp.app.assets.open("countries"))
        logE("读取assets countries缓存")
        val result = objIn.readObject() as MutableList<CountryInfo>
        try {
            objIn.close()
        } catch (e: Exception) {
        }
        return result
    }
}
