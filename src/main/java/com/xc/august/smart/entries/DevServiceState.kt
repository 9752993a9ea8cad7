/*
 * Defines a closed set of service states, so a `when` over DevServiceState can match every case
 * exhaustively; each case is marked @Stable for Compose.
 */
package com.xc.august.smart.entries

import androidx.compose.runtime.Stable

sealed interface DevServiceState {
    @Stable
    data class Gift(val title: String) : DevServiceState
    @Stable
    data object Flow: DevServiceState
    @Stable
    data object FlowIn: DevServiceState
    @Stable
    data object FlowNo: DevServiceState
    @Stable
    data object FlowToExpired: DevServiceState
    @Stable
    data object FlowOutOf: DevServiceState
    @Stable
    data object FlowNotActivated: DevServiceState
    @Stable
    data object CloudExpired: DevServiceState
    @Stable
    data object CloudToExpired: DevServiceState
    @Stable
    data object No: DevServiceState
}
