/*
 * Carries an optional set of Int values, acl, which defaults to null.
 */
package com.xc.august.smart.entries.bus

class ShareBus(
    val acl: Set<Int>? = null,
)
