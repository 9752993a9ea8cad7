/*
 * Presents Wi-Fi connectivity as a Flow of ConnectivityObserver.Status. Each collection registers
 * a new ConnectivityCallback, built with the flow's producer scope, for Wi-Fi transport networks.
 * awaitClose keeps the flow open until collection ends and then unregisters that callback.
 * distinctUntilChanged drops consecutive repeated statuses.
 */
package com.xc.august.smart.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import com.xc.august.smart.observer.ConnectivityObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * NETWORK CONNECTIVITY OBSERVER - IMPL
 */
class NetworkConnectivityObserver(
    context: Context
): ConnectivityObserver{

    /**
     * getSystemService may return null; the safe calls below then register nothing, and the flow
     * stays open without emitting until it is cancelled.
     */
    private val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    override fun observer(): Flow<ConnectivityObserver.Status> {
        return callbackFlow {
            val callback = ConnectivityCallback(this)
            //get wifi service
            val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
            // Only networks that match the Wi-Fi transport request are reported to this callback.
            connectivityManager?.registerNetworkCallback(request,callback)

            /**
             * 当挂起函数被取消时，会抛出 CancellationException。
             * 在这种情况下，我们需要调用 unregisterNetworkCallback 方法来取消注册我们之前注册的网络回调。
             * */
            awaitClose {
                connectivityManager?.unregisterNetworkCallback(callback)
            }
        }.distinctUntilChanged()
    }
}
