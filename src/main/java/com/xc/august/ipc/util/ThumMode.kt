package com.xc.august.ipc.util

/** Sizes of the thumbnails a device makes for its files. */
enum class ThumMode(val type: Int) {
    smallMode(1),
    middleMode(2),
    bigMode(3),
}
