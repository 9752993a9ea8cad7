/*
 * Turns each connectivity status into UI work on the home fragment. On Available it clears the
 * network error and, if both location permissions are held, runs the fragment's access-point
 * check. On Lost it shows the error. The coroutines it launches are children of the receiver
 * scope, so they end when that scope ends.
 */
package com.xc.august.smart.mvvm.fragment

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.bradalia.lib.util.logE
import com.xc.august.smart.observer.ConnectivityObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Reacts to network status changes while the fragment is at least CREATED
internal fun CoroutineScope.handleConnectivityStatus(fragment: HomeFragment, status: ConnectivityObserver.Status) {
    "HomeFragment $status".logE()
    when (status) {
        ConnectivityObserver.Status.Available -> {
            // The switch to the main dispatcher is what lets showNetError touch views from a
            // coroutine started on IO.
            launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    fragment.showNetError(false)
                }
            }
            // Both fine and coarse location must be granted, because checkApMode reads the Wi‑Fi
            // SSID.
            if (ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fragment.checkApMode()
            }
        }
        ConnectivityObserver.Status.Unavailable -> {
        }
        ConnectivityObserver.Status.Losing -> {}
        ConnectivityObserver.Status.Lost -> {
            launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    fragment.showNetError(true)
                }
            }
        }
    }
}
