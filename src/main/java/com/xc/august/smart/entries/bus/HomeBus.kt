package com.xc.august.smart.entries.bus

/** Posted when the device list must be reloaded. */
class HomeBus
