/*
 * Runs NAT detection through NetworkUtils.natDetect when network capabilities change: true for
 * validated Wi-Fi, false for other validated transports. With both location permissions granted it
 * reads the current SSID. The first reading is only stored; later readings trigger detection only
 * when the SSID differs from lastSsid. Without those permissions it limits detection to once per
 * 2000 ms, measured from time, which starts at construction. Unavailable is only logged, and
 * available, lost and losing just defer to the superclass. The class is open, so subclasses can
 * override these hooks.
 */
package com.xc.august.smart.utils

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.bradalia.lib.util.logE

/*
 * NETWORK CALLBACK
 */
@TargetApi(Build.VERSION_CODES.N)
open class NetworkCallbackImpl(val context: Context):ConnectivityManager.NetworkCallback(){

    //WIFI SSID
    var lastSsid = ""

    //LAST TIME CALL
    var time = System.currentTimeMillis()

    /**
     * Only logs; no detection runs when no network can be found.
     */
    override fun onUnavailable() {
        super.onUnavailable()
        //WITHOUT NETWORK
        "onUnavailable".logE()
    }


    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        //IS AVAILABLE
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        //has network
        if(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)){
            //wifi
            if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){

                //get wifi ssid
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                    //first assign
                    if(lastSsid.isEmpty()){
                        // The first reading only stores the SSID and returns, so the first Wi-Fi
                        // network seen triggers no detection.
                        lastSsid = wifiManager.connectionInfo.ssid
                        return
                    }

                    //ssid is not equals
                    if(lastSsid != wifiManager.connectionInfo.ssid){
                        "wifi onCapabilitiesChanged ssid = ${wifiManager.connectionInfo.ssid} ${network.hashCode()}".logE()
                        "wifi onCapabilitiesChanged lastSsid = ${lastSsid}}".logE()
                        // lastSsid is updated before detection, so later callbacks for the same
                        // network compare equal and do not repeat it.
                        lastSsid = wifiManager.connectionInfo.ssid
                        NetworkUtils.natDetect(context, true)
                    }
                }else{
                        //DELAY TWO SECOND
                        if(System.currentTimeMillis() - time >= 2000){
                            "wifi onCapabilitiesChanged time ${network.hashCode()}".logE()
                            // Because time starts at construction, callbacks 500 ms and 2100 ms
                            // after creation run detection only at 2100 ms, and the next run
                            // cannot come before 4100 ms.
                            NetworkUtils.natDetect(context, true)
                            time = System.currentTimeMillis()
                        }
                }

                //data(mobile data)
            } else{
                "非wifi onCapabilitiesChanged".logE()
                // Non-Wi-Fi validated networks call detection on every capability change, with no
                // SSID or time check.
                NetworkUtils.natDetect(context, false)
            }
        }
    }



    override fun onLost(network: Network) {
        super.onLost(network)
        //DISCONNECT the wifi
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
    }


}
