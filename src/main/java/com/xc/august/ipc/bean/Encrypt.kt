/*
 * Turns strings into a lower-case MD5 hex digest and converts between bytes and Base64 with
 * Android's codec; decoding null gives null, and encoded text has no line breaks.
 */
package com.xc.august.ipc.bean

import android.util.Base64
import java.security.MessageDigest

object Encrypt {
    /** Lower-case hex MD5 of the string's UTF-8 bytes. */
    fun getStringMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun base64Decode(text: String?): ByteArray? = text?.let { Base64.decode(it, Base64.DEFAULT) }

    fun base64Encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
