package com.xc.august.smart.entries

/** Posted when a device's private mode is set: secret 1 on, 0 off. */
class PrivateModeBus(val secret: Int, val did: String)
