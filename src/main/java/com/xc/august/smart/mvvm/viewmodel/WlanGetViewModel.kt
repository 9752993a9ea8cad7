/*
 * Warns when a given Wi-Fi network cannot be found on the 2.4 GHz band. getWifi returns silently
 * if Wi-Fi is off or isOPen reports location off. Otherwise it walks the WifiManager's scan
 * results, and if no entry matches, it posts a localized tip into tip_24 through sendTipStr.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xc.august.smart.R
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import kotlinx.coroutines.launch

class WlanGetViewModel (application: Application) : MiddleViewModel(application)  {

    val tip_24 : MutableLiveData<String> = MutableLiveData() //校验WLAN是否5G

    var manager : WifiManager

    init {
        manager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager

    }
    /**
     * True when either the GPS or the network location provider is enabled.
     */
    fun isOPen (): Boolean {
        val locationManager = mApplication.getSystemService(Context.LOCATION_SERVICE) as LocationManager


        val gps =locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        return gps || network
    }

    fun getWifi(ssid: String) {
        if (!manager.isWifiEnabled) return
        if (!isOPen()) return
        viewModelScope.launch {
            manager.scanResults?.run {
                if (isNotEmpty()) {
                    forEach { w ->
                        if (w.SSID == ssid && w.frequency in 2400..2500) {
                            return@launch
                        }
                    }
                }
            }
            sendTipStr(string(mApplication,R.string.add_tips_5g))
        }
    }

    fun sendTipStr(str : String){
        tip_24.value = str
    }
}
