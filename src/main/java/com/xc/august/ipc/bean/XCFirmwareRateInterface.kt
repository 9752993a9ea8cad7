package com.xc.august.ipc.bean

/** Firmware upgrade progress of a device, in percent. */
interface XCFirmwareRateInterface {
    fun rateCallback(did: String, channel: Int, rate: Int)
}
