/*
 * Names a group of device sections; the devices list and checked can change after construction.
 */
package com.xc.august.smart.entries

data class DeviceCategory(
    val name: String,
    val devices: MutableList<DeviceTypeSection>,
    var checked: Boolean = false
)
