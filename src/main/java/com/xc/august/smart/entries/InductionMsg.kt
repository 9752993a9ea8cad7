package com.xc.august.smart.entries

/**
 * Stores an arbitrary msg object; its text, level and time getters each return an empty string.
 */
class InductionMsg(msg: Any) {
    fun getText(): String {
        return ""
    }

    fun getLevel(): String {
        return ""
    }

    fun getTime(): String {
        return ""
    }

    val msg: Any

    init {
        this.msg = msg
    }
}
