package com.xc.august.smart.entries.bus

/** Posted when a device is renamed. */
class EditDeviceBus(val name: String, val did: String)
