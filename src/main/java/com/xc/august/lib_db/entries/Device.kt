package com.xc.august.lib_db.entries

/**
 * A device's stored cover picture: the last screenshot saved for it.
 */
data class Device(val did: String, val path: String?)
