package com.xc.august.smart.entries.bus

/** Posted when a device's firmware was updated to updateVersion. */
class FirmwareBus(val did: String, val updateVersion: String)
