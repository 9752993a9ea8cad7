package com.xc.august.ipc.bean

/** SD card format progress of a device, in percent; -1 when the format failed. */
interface XCStorageFormatRateInterface {
    fun rateCallback(did: String, channel: Int, rate: Int)
}
