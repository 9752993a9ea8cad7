package com.xc.august.smart.entries.bus

import common.place.PlaceInfo

/** Posted with the user's places as newly loaded. */
class PlaceInfoBus(val newPlaceList: List<PlaceInfo>)
