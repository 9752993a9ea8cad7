/*
 * Maps MOVE to 0 and NOISE to 1 through the type property.
 */
package com.xc.august.smart.entries.uniform

enum class DetectType(val type: Int) {
    MOVE(0), NOISE(1)
}
