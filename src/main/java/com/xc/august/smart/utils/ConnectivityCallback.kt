/*
 * Each NetworkCallback event becomes one Status value offered to the producer scope, so the flow's
 * collector sees changes in the order the system delivers them.
 */
package com.xc.august.smart.utils

import android.net.ConnectivityManager
import android.net.Network
import com.xc.august.smart.observer.ConnectivityObserver
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends each network callback of NetworkConnectivityObserver's request into its flow.
 */
class ConnectivityCallback(private val scope: ProducerScope<ConnectivityObserver.Status>) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // trySend never suspends inside the system callback; on a closed channel the status is
        // dropped instead of throwing.
        scope.trySend(ConnectivityObserver.Status.Available)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        scope.trySend(ConnectivityObserver.Status.Losing)
    }

    override fun onLost(network: Network) {
        scope.trySend(ConnectivityObserver.Status.Lost)
    }

    override fun onUnavailable() {
        scope.trySend(ConnectivityObserver.Status.Unavailable)
    }
}
