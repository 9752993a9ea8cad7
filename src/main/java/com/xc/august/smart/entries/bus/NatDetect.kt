package com.xc.august.smart.entries.bus

/** Posted (sticky) after the network's NAT type was detected again. */
class NatDetect
