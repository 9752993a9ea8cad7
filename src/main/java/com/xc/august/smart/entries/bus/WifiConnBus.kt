package com.xc.august.smart.entries.bus

/** Posted when a device's network or cover changed. */
class WifiConnBus(val did: String)
