/*
 * Top-level helpers that write a message to Android's error or debug log, tagged "msg" unless a
 * tag is given.
 */
package com.bradalia.lib.util

import android.util.Log

fun logE(msg: String, tag: String = "msg") {
    Log.e(tag, msg)
}

fun logD(msg: String, tag: String = "msg") {
    Log.d(tag, msg)
}

/**
 * Without these JvmNames, the extension functions would clash with the top-level logE(String,
 * String) on the JVM.
 */
@JvmName("logEString")
fun String.logE(tag: String = "msg") = logE(this, tag)

@JvmName("logEThrowable")
fun Throwable.logE(tag: String = "msg") = logE(toString(), tag)

@JvmName("logDString")
fun String.logD(tag: String = "msg") = logD(this, tag)
