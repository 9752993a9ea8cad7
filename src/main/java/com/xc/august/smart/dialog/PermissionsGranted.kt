package com.xc.august.smart.dialog

/**
 * One row of PermissionsGrantedDialog: a Manifest permission or the tags "GPS" and "Bluetooth",
 * and whether it is granted now.
 */
data class PermissionsGranted(val permission: String, var granted: Boolean = false)
