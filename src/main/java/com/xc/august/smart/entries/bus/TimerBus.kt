package com.xc.august.smart.entries.bus

/**
 * Holds one mutable Boolean, r, which is false when omitted.
 */
class TimerBus(
    var r: Boolean = false,
)
