/*
 * Keeps the app's chosen language code, persists it under KEY_LOCALE, and turns it into a Locale
 * applied to contexts and resources. A stored AUTO defers to getSystemLanguage, which folds the
 * device locale into a supported code. attachBaseContext returns a new localized context, while
 * applyLanguage and updateAppContextLanguage change existing resources. The other getters map the
 * same stored code to display names, manufacturer text and web or login parameters.
 */
package com.xc.august.smart.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.entries.uniform.Manufacturer
import java.util.Locale

object LanguageUtils {
    const val AUTO = "auto"

    const val IW = "iw"
    const val ID = "id"
    const val JA = "ja"
    const val PL = "pl"
    const val NL = "nl"
    const val PT = "pt"
    const val RU = "ru"
    const val ES = "es"
    const val FR = "fr"
    const val IT = "it"
    const val DE = "de"

    const val EN = "en"
    const val CN = "zh"

    //繁體中文
    const val CN_rTW = "zh-rTW"

    const val KEY_LOCALE = "KEY_LOCALE"
    /**
     * In-memory value set by saveLang; while it is null, every read of shareLang goes back to
     * Persistence, passing the system language as the default.
     */
    private var shareLangStore: String? = null
    var shareLang: String?
        get() = shareLangStore ?: Persistence.getString(KEY_LOCALE, getSystemLanguage())
        set(value) {
            shareLangStore = value
        }

    fun updateAppContextLanguage(application: Context) {
        if (shareLang == AUTO) {
            updateConfiguration(application, getSystemLanguage())
        } else {
            updateConfiguration(application, shareLang!!)
        }
    }

    /**
     * AUTO is resolved to the device language before the Locale lookup, and the localized
     * resources are reached only through the returned context built by createConfigurationContext.
     */
    fun attachBaseContext(context: Context, lang: String = shareLang!!): Context {
        val language = if (lang == AUTO) getSystemLanguage() else lang
        val configuration = context.resources.configuration
        val locale = getLocale(language)
        setLocal(configuration, locale)
        return context.createConfigurationContext(configuration)
    }


    private fun setLocal(config: Configuration, locale: Locale) {
        config.setLocales(LocaleList(locale))
    }

    /**
     * Pushes the locale into the given context's own Resources, so later lookups through that
     * context use it.
     */
    @Suppress("DEPRECATION")
    private fun updateConfiguration(context: Context, lan: String) {
        val resources = context.resources
        val locale = getLocale(lan)
        val configuration = resources.configuration
        setLocal(configuration, locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    @Suppress("DEPRECATION")
    fun applyLanguage(activity: Activity) {
        // Both the activity and the application resources are updated, so strings fetched through
        // either context agree.
        if (shareLang == AUTO) {
            updateConfiguration(activity, getSystemLanguage())
            updateConfiguration(MyApp.app, getSystemLanguage())
        } else {
            updateConfiguration(activity, shareLang!!)
            updateConfiguration(MyApp.app, shareLang!!)
        }
    }

    fun updateLanguage(context: Context, key: String): Boolean {
        updateConfiguration(context, key)
        return true
    }

    /**
     * IW becomes Locale("he") and ID also gets country ID; any unknown code falls back to English,
     * e.g. "ko" gives Locale.ENGLISH.
     */
    private fun getLocale(key: String): Locale =
        when (key) {
            EN -> Locale.ENGLISH
            CN -> Locale.SIMPLIFIED_CHINESE
            CN_rTW -> Locale.TRADITIONAL_CHINESE
            DE -> Locale.GERMANY
            FR -> Locale.FRANCE
            IT -> Locale.ITALY
            JA -> Locale.JAPAN
            ES -> Locale(ES)
            RU -> Locale(RU)
            PL -> Locale(PL)
            PT -> Locale(PT)
            NL -> Locale(NL)
            IW -> Locale("he")
            ID -> Locale(ID, "ID")
            AUTO -> getLocale(getSystemLanguage())
            else -> Locale.ENGLISH
        }


    //zh-Hant 为繁体中文，zh-Hans 或中国大陆为简体中文，其他中文为英文
    fun getSystemLanguage(): String {
        // Example: a tag zh-Hant-TW returns CN_rTW, zh-Hans-CN returns CN, a bare zh-CN passes the
        // country check and returns CN, and zh-TW returns EN. Any non-Chinese language is returned
        // unchanged, e.g. "de".
        val systemLanguage = Resources.getSystem().configuration.locale.language
        return when (systemLanguage) {
            CN -> {
                val languageTag = Resources.getSystem().configuration.locale.toLanguageTag()
                if (languageTag.contains("zh-Hans")) {
                    CN//简体
                } else if (languageTag.contains("zh-Hant")) {
                    CN_rTW//繁体
                } else {
                    if (Resources.getSystem().configuration.locale.country == "CN") CN else EN
                }
            }
            else -> {
                systemLanguage
            }
        }
    }

    /**
     * Normalizes a stored code to a supported constant: "ko" becomes EN, and AUTO is normalized
     * after resolving the device language.
     */
    private fun getLang(key: String): String =
        when (key) {
            CN -> CN
            EN -> EN
            CN_rTW -> CN_rTW
            DE -> DE
            FR -> FR
            ES -> ES
            IT -> IT
            JA -> JA
            RU -> RU
            PL -> PL
            PT -> PT
            IW -> IW
            ID -> ID
            NL -> NL
            AUTO -> getLang(getSystemLanguage())
            else -> EN
        }

    fun getLanguage(): String = getLang(Persistence.getString(KEY_LOCALE, getSystemLanguage()))

    fun getLangText(): String = when (getLanguage()) {
        EN -> "English"
        CN -> "简体中文"
        CN_rTW -> "繁體中文"
        DE -> "Deutsch"
        FR -> "Français"
        ES -> "Español"
        RU -> "Pусск"
        PT -> "Português"
        PL -> "Polski"
        JA -> "日本語"
        IT -> "Italiano"
        IW -> "עברית"
        ID -> "Bahasa indonesia"
        NL -> "Nederlands"
        else -> "English"
    }

    /**
     * Only Simplified Chinese picks the cn text; Traditional Chinese and every other language get
     * en.
     */
    fun getManufacturer(m: Manufacturer) = when (getLanguage()) {
        CN -> m.cn
        else -> m.en
    }

    //Only Simplified Chinese or English is used for the website.
    fun webLang(): String {
        // AUTO is resolved first; only CN maps to cn, so CN_rTW gives en.
        val lang = Persistence.getString(KEY_LOCALE, getSystemLanguage())
        return when (if (lang == AUTO) getSystemLanguage() else lang) {
            CN -> "cn"
            else -> "en"
        }
    }


    /**
     * 返回登陆页使用的语言：
     * 支持的语言，会给到请求 登陆的地址栏上传递语言
     */
    fun getLoginLanguage(): String = getLoginLang(Persistence.getString(KEY_LOCALE, AUTO))

    /**
     * Both Chinese variants send cn and IW is sent as he; with nothing stored, getLoginLanguage
     * passes AUTO, which resolves through the device language.
     */
    private fun getLoginLang(lang: String): String = when (lang) {
        EN -> "en"
        CN -> "cn"
        CN_rTW -> "cn"
        DE -> "de"
        FR -> "fr"
        ES -> "es"
        IT -> "it"
        JA -> "ja"
        RU -> "ru"
        PL -> "pl"
        PT -> "pt"
        IW -> "he"
        ID -> "id"
        NL -> "nl"
        AUTO -> getLoginLang(getSystemLanguage())
        else -> "en"
    }

    /**
     * Updates the value read by shareLang and the persisted value read by getLanguage, webLang and
     * getLoginLanguage; resources change only at the next apply or attach call.
     */
    fun saveLang(context: Context, lang: String) {
        shareLang = lang
        Persistence.putString(KEY_LOCALE, lang)
    }
}
