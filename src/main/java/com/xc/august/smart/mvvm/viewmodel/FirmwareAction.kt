package com.xc.august.smart.mvvm.viewmodel

/**
 * What the firmware page sends to FirmwareVersionViewModel: the dialog it asks for.
 */
sealed class FirmwareAction {
    data class DialogAction(val dialog: FirmwareDialog) : FirmwareAction()
}
