package com.xc.august.smart.entries.bus

/** Posted when the pattern lock is passed. */
class LockBus
