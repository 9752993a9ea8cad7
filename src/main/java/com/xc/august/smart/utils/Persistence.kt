package com.xc.august.smart.utils

import com.tencent.mmkv.MMKV

/**
 * Values that outlive a login (privacy consent, language, remembered account, Wi-Fi passwords,
 * push tokens), in their own MMKV store so that ShareUtil.clear() on logout keeps them.
 */
object Persistence {

    private val kv: MMKV get() = MMKV.mmkvWithID("persistence")

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun getString(key: String, default: String): String = kv.decodeString(key, default) ?: default

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    fun getBoolean(key: String, default: Boolean): Boolean = kv.decodeBool(key, default)
}
