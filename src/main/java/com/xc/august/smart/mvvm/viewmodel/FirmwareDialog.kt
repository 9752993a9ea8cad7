package com.xc.august.smart.mvvm.viewmodel

/**
 * The dialog the firmware page shows: none, the update confirmation, or the update progress.
 */
sealed class FirmwareDialog {
    data object None : FirmwareDialog()
    data object Tip : FirmwareDialog()
    data object Update : FirmwareDialog()
}
