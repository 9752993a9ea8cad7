/*
 * Pairs a DeviceAdvinfo with an optional ServiceInfo and an integer sub that starts at 2.
 */
package com.xc.august.smart.entries

import clouds.CSCfgByUser.ServiceInfo
import common.device.DeviceAdvinfo

class DeviceService(device: DeviceAdvinfo) {
    val device: DeviceAdvinfo
    var service: ServiceInfo? = null
    var sub: Int = 2

    init {
        this.device = device
    }
}
