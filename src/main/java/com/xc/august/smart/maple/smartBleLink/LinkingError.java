/*
 * Reasons the BLE linker passes to onError when linking ends.
 */
package com.xc.august.smart.maple.smartBleLink;

/** Why linking stopped. */
public enum LinkingError {
    NO_NETWORK,
    MODULE_UNREACHABLE,
    UNSUPPORTED,
    REJECTED,
}
