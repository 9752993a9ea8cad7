package com.xc.august.smart.entries.uniform

/** What PatternLockActivity is opened for; type is the "type" extra. */
enum class PatternLockType(val type: Int) {
    SET(1), SETAGAIN(2), VERIFY(3), UNREGISTER(4)
}
