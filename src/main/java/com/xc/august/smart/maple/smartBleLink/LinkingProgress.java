package com.xc.august.smart.maple.smartBleLink;

/** Steps of linking over Bluetooth LE. */
public enum LinkingProgress {
    SCAN,
    CONNECT,
    SEND_CONFIG,
    CONFIG_ACCEPTED,
}
