package com.xc.august.smart.mvvm.factory

/**
 * The outcome of a runtime permission request: all granted, or the first refused permission,
 * Denied when a rationale may still be shown, UnPrompted when the system no longer asks.
 */
sealed class PermissionState {
    object GRANTED : PermissionState()
    data class Denied(val permission: String) : PermissionState()
    data class UnPrompted(val permission: String) : PermissionState()
}
