package com.xc.august.smart.entries.bus

/**
 * Holds one mutable Boolean, listUpdated, which is false when omitted.
 */
class TimerBus(
    var listUpdated: Boolean = false,
)
