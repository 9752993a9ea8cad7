/*
 * Validates, masks and classifies strings. The email and digit patterns go through isMatch, which
 * rejects null or empty input and otherwise needs the whole string to match. The masking helpers
 * keep a fraction of the characters at each end and star the middle.
 */
package com.xc.august.smart.extension

import com.xc.august.smart.utils.ConnectPool

import java.util.regex.Pattern

// 邮箱
@JvmField
val REGEX_EMAIL = "[\\w!#\$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#\$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?"

//手机号
@JvmField
val REGEX_MOBILE = "^[0-9]\\d*$"
fun String.isEmail() = isMatch(REGEX_EMAIL, this)
/**
 * Accepts one or more digits of any length, because REGEX_MOBILE is ^[0-9]\d*$.
 */
fun String.isMobile() = isMatch(REGEX_MOBILE, this)

fun String.replaceMobile(): String {
    val fraction = 0.275
    var beginIndex = 0
    var endIndex = 0

    val len = length
    // Keeps floor(0.275 × length) characters at each end. For 11 characters, beginIndex is 3 and
    // endIndex is 8, so "13812345678" becomes "138*****678".
    beginIndex = (fraction * len).toInt()
    endIndex = len - beginIndex

    val stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder()
    for (i in 0 until len) {
        if (i >= beginIndex && i < endIndex) {
            stringBuilder.append("*")
        } else {
            stringBuilder.append(this[i])
        }
    }

    return stringBuilder.toString()
}

fun String.replaceEmail(): String {
    return replace("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)".toRegex(), "\$1*\$3\$4")
}

fun isMatch(regex: String, input: CharSequence?): Boolean {
    return !(input == null || input.isEmpty()) && Pattern.matches(regex, input)
}

fun String.toMobile(): String {
    val rateFrist = 0.27272728f
    val rateLast = 0.36363637f
    // For 11 characters the float rates give subEnd 4 and subBeginning 3, leaving 4 stars:
    // "138****5678". The two rates add up to less than one, so subMiddle is never negative.
    var subEnd = (length * rateLast).toInt()
    var subBeginning = (length * rateFrist).toInt()
    var subMiddle = length - subEnd - subBeginning
    return "${subSequence(0, subBeginning)}${
        StringBuilder().apply {
            for (i in 0 until subMiddle) {
                append("*")
            }
        }
    }${subSequence(length - subEnd, length)}"
}

val String.china
    get() = when (this) {
        "86", "853", "886", "852" -> true
        else -> false
    }

fun String.toID(): String {
    val rateFrist = 0.16666667f
    val rateLast = 0.16666667f
    // Each end keeps length / 6, rounded down, so an 18-character value keeps 3 characters at each
    // end around 12 stars.
    var subEnd = (length * rateLast).toInt()
    var subBeginning = (length * rateFrist).toInt()
    var subMiddle = length - subEnd - subBeginning
    return "${subSequence(0, subBeginning)}${
        StringBuilder().apply {
            for (i in 0 until subMiddle) {
                append("*")
            }
        }
    }${subSequence(length - subEnd, length)}"
}

/**
 * False when either the lookup or its connection is null; true only when cType is exactly "local".
 */
fun String?.linkAsWifi() = ConnectPool.INSTANCE.getIpc(this)?.getConn()?.cType == "local"


fun String.isPushToken(): Boolean {
    if (this == "not support rom") {
        return true
    }
    if (this == "not support flavor") {
        return true
    }
    /**
     * ^.* 表示先匹配任意字符，(,\d+)+$ 表示末尾是重复若干次','后面跟数字。
     * 也就是说 a,123,345,567
     */
    val TOKEN_REGEX_STR = "^.*(,\\d+)+$"
    val regex = Regex(pattern = TOKEN_REGEX_STR)
    return regex.matches(this)
}
