package com.xc.august.smart.entries.uniform

/** The state of a live or recorded video view. */
enum class VideoState {
    LOAD, SUCCESS, FAIL, PAUSE, STOP, EMPTY, PRIVATE, CONFIG, Reconnect
}
