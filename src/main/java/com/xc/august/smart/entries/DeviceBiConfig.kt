/*
 * Pairs two device values: power_state must be given, while fv_temp defaults to null.
 */
package com.xc.august.smart.entries

import androidx.annotation.Keep
import androidx.compose.runtime.Stable

@Stable
@Keep
data class DeviceBiConfig(
    val fv_temp: String? = null,
    val power_state: Int,
)
