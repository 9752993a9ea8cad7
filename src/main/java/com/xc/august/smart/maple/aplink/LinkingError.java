/*
 * Reasons the access-point linker passes to onError when linking ends.
 */
package com.xc.august.smart.maple.aplink;

/** Why linking stopped. */
public enum LinkingError {
    NO_NETWORK,
    MODULE_UNREACHABLE,
    UNSUPPORTED,
    REJECTED,
}
