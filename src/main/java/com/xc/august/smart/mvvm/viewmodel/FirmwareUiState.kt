/*
 * Immutable snapshot of firmware update state, whose defaults give an empty info, zero progress
 * and no dialog.
 */
package com.xc.august.smart.mvvm.viewmodel

import device.FirmwareCheckByUser.FirmwareInfo

data class FirmwareUiState(
    val update: Boolean = false,
    val progress: Int = 0,
    val info: FirmwareInfo = FirmwareInfo.newBuilder().build(),
    val curVersion:String = "",
    val updateVersion:String = "",
    val dialog: FirmwareDialog = FirmwareDialog.None
)
