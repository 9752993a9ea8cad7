/*
 * Holds a device id and a Compose-observable list of `StandbyScreenItem`s.
 */
package com.xc.august.smart.mvvm.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList

data class StandbyScreenUiState(
    val did: String = "",
    val data : SnapshotStateList<StandbyScreenItem> = SnapshotStateList()
)
