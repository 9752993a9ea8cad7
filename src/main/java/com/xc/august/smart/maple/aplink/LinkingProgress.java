package com.xc.august.smart.maple.aplink;

/** Steps of linking through the module's access point. */
public enum LinkingProgress {
    SEND_CONFIG,
    CONFIG_ACCEPTED,
}
