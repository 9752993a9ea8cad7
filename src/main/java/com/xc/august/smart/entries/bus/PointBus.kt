package com.xc.august.smart.entries.bus

/** Posted when a device's messages are read; an empty did means all of them. */
class PointBus(val did: String)
