/*
 * Immutable login screen state; defaults start with terms unagreed, the country dialog closed and
 * no country chosen.
 */
package com.xc.august.smart.mvvm.viewmodel

import androidx.compose.runtime.Stable

@Stable
data class GoogleLoginUiState(
    val agree: Boolean = false,
    val countryDialog: Boolean = false,
    val countryCode: String = "",
    val countryName: String = "",
)
