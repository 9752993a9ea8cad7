package com.bradalia.lib.util

import com.tencent.mmkv.MMKV

/**
 * The signed-in user's values (tokens, ids, flags), kept in the default MMKV store, which
 * MyApp initialises. clear() drops them all on logout.
 */
object ShareUtil {

    private val kv: MMKV get() = MMKV.defaultMMKV()

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun getString(key: String, default: String = ""): String = kv.decodeString(key, default) ?: default

    fun getToken(key: String): String = getString(key)

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = kv.decodeBool(key, default)

    fun putInt(key: String, value: Int) {
        kv.encode(key, value)
    }

    fun getInt(key: String, default: Int = 0): Int = kv.decodeInt(key, default)

    fun putLong(key: String, value: Long) {
        kv.encode(key, value)
    }

    fun getLong(key: String, default: Long = 0L): Long = kv.decodeLong(key, default)

    fun clear() {
        kv.clearAll()
    }
}
