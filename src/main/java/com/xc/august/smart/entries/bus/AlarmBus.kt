package com.xc.august.smart.entries.bus

/** Posted when a device's alarm (do-not-disturb) settings change. */
class AlarmBus
