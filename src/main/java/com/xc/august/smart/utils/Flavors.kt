/*
 * Holds product flavor names as string constants and exposes per-build switches for channel,
 * login, ads and device location. Only googleChannel reads the real build flavor. The other flags
 * return fixed values, so channel behaviour changes by editing these getters.
 */
package com.xc.august.smart.utils

import com.xc.august.smart.BuildConfig

object Flavors {
    const val aigo = "aigo"
    const val ftycam = "ftycam"
    const val ftycamGoogle = "ftycamGoogle"
    const val huanming = "huanming"
    const val linklemo = "linklemo"
    const val google = "google"
    const val zfjly = "zfjly"
    const val zfjlyGoogle = "zfjlyGoogle"
    const val changhong = "changhong"
    const val llcam = "llcam"
    const val fenda = "fenda"
    /**
     * The value starts with a capital W, unlike the constant name.
     */
    const val wowframe = "Wowframe"
    const val hubetoch = "hubetoch"
    const val hubetochGoogle = "hubetochGoogle"
    const val hkaftor = "hkaftor"
    const val glofine = "glofine"
    const val glofineGoogle = "glofineGoogle"
    const val jxlpro = "jxlpro"
    const val jxlproGoogle = "jxlproGoogle"
    const val cameraking = "cameraking"
    const val bbq = "bbq"
    const val bbqGoogle = "bbqGoogle"

    /**
     * Example: "linklemo" contains no "Google", so the result is "linklemo". The replace is
     * case-sensitive.
     */
    val flavors: String
        get() = linklemo.replace("Google","")

    /**
     * Compares ignoring case, so a build flavor such as "bbqGoogle" or "google" gives true.
     */
    val googleChannel: Boolean
        get() = BuildConfig.FLAVOR.contains("google", true)


    val baseBbq: Boolean
        get() = false


    val googleLogin: Boolean
        get() = false

    val splashAd:Boolean
        get() = true

    val splashAdGoogle:Boolean
        get() = false

    val bannerAdGoogle:Boolean
        get() = false

    val bannerAd:Boolean
        get() = false

    val sdBannerAdGoogle:Boolean
        get() = false

    val sdBannerAd:Boolean
        get() = false

    val deviceLocationSupport:Boolean
        get() = true

    val glofineChannel:Boolean
        get() = false

    val zfjlyChannel:Boolean
        get() = false
    val jxlproChannel:Boolean
        get() = false
    val bbqChannel:Boolean
        get() = false
    val linklemoChannel:Boolean
        get() = true

    val glofineChannle:Boolean
        get() = false

}
