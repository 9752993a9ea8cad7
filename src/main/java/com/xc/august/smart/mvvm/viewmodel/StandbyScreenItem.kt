/*
 * Pairs a resource `Info` with a Compose-observable checked flag, false by default.
 */
package com.xc.august.smart.mvvm.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import resources.ResourcesList.Info

data class StandbyScreenItem(
    val info: Info,
    val checked: MutableState<Boolean> = mutableStateOf(false)
)
