/*
 * Three fixed levels whose type values 0, 1 and 2 become list item types.
 */
package com.xc.august.smart.entries

sealed class OptionLevel(val type: Int) {
    object Parent : OptionLevel(0)
    object First : OptionLevel(1)
    object Second : OptionLevel(2)
}
