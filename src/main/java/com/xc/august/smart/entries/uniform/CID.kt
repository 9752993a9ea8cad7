/*
 * Maps each of four named constants to a fixed hex Int id.
 */
package com.xc.august.smart.entries.uniform

enum class CID(val id: Int) {
    Battery(0x40), EXCEPTION(0x42), STATECHANGE(0x43), Config(0x46)
}
