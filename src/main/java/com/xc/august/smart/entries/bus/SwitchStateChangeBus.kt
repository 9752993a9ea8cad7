package com.xc.august.smart.entries.bus

/** Posted when a switch (or one of its sub-switches, sdid) is turned on or off. */
class SwitchStateChangeBus(val did: String, val isOn: Boolean, val sdid: String)
