/*
 * Writes a message to Android's error log, tagged "XCFlutter" by default.
 */
package com.minotia.flutter_plugin.extension

import android.util.Log

fun logE(msg: String, tag: String = "XCFlutter") {
    Log.e(tag, msg)
}
