package com.xc.august.smart.entries.bus

/** Posted when a device's picture flip is set to the given code. */
class FlipBus(val flip: Int)
