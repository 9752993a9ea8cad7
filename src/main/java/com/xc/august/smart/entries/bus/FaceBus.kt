package com.xc.august.smart.entries.bus

/** Posted when a face entry is added or changed, so the face list reloads. */
class FaceBus
