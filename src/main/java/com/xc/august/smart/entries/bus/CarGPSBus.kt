package com.xc.august.smart.entries.bus

/** Posted when a car device's GPS is switched on or off. */
class CarGPSBus(val gpsEnable: Boolean)
