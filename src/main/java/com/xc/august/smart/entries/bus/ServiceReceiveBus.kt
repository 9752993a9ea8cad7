package com.xc.august.smart.entries.bus

/** Posted when a gift service was received for a device. */
class ServiceReceiveBus(val did: String)
