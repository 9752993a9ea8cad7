package com.xc.august.smart.entries.bus

/** Posted when a place (home) is deleted. */
class PlaceDeleteBus(val deletePlaceId: String)
