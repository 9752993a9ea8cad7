package com.xc.august.smart.entries.bus

/** Posted to close the screens that listen for it. */
class FinishActivityBus
