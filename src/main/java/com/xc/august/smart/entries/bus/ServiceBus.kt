package com.xc.august.smart.entries.bus

/** Posted when a cloud service was bought or changed, so service states reload. */
class ServiceBus
