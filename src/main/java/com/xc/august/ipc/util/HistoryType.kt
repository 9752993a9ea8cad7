package com.xc.august.ipc.util

/** Kinds of recordings on a device's card, as the history list filters them. */
enum class HistoryType(val type: Int) {
    e_history_record_all(0),
}
