package com.xc.august.smart.utils

import android.os.Build

/**
 * Tells the phone maker's ROM from Build.MANUFACTURER and Build.BRAND, to pick its push service
 * and app store.
 */
object RomUtils {

    private fun isRom(vararg names: String): Boolean {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val brand = Build.BRAND.orEmpty()
        return names.any { manufacturer.equals(it, true) || brand.equals(it, true) }
    }

    fun isHuawei() = isRom("huawei", "honor")

    fun isXiaomi() = isRom("xiaomi", "redmi")

    fun isOppo() = isRom("oppo", "realme", "oneplus")

    fun isVivo() = isRom("vivo")
}
