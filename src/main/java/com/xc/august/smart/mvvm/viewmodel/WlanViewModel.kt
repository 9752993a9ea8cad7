/*
 * Builds the list of nearby Wi-Fi networks for a device's network setup and publishes it through
 * one shared WifiAdapter held in LiveData. getNetWifi picks the source from the numeric type: a
 * scan by the phone's own WifiManager, an asynchronous request through IpcAp, or a JSON request
 * through Ipc run inside grpc. Each path builds a list of XCWifi entries, records the current
 * SSID, and either creates the adapter on first use or replaces its data. mJump carries settings
 * intents to the screen, and setWifi sends the chosen credentials to the device.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.base.LoadState
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcAp
import com.xc.august.ipc.bean.XCWifiList
import com.xc.august.smart.R
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.WifiAdapter
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import io.reactivex.subscribers.DisposableSubscriber
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WlanViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Only the 1931 path writes to this, copying iot_device when the adapter is first created.
     */
    var device: DeviceType? = null
    /**
     * Chooses the branch in getNetWifi; a null type or any value not listed there loads nothing.
     */
    var type: Int? = null
    /**
     * Observers get a new value only on the first load; later loads call setNewData on the same
     * adapter instance.
     */
    val mAdapter = MutableLiveData<WifiAdapter>()

    var manager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Needs Wi-Fi and the GPS provider to be on. If either is off, it shows a tip dialog whose
     * confirm action posts the matching settings intent, and it reports FAIL without scanning.
     */
    fun getWifi() {
        if (!manager.isWifiEnabled) {
            AppManager.curAppCompatActivity?.showTipDialog(mApplication.string(R.string.wifi_remind)) {
                mJump.value = Intent(Settings.ACTION_WIFI_SETTINGS)
            }
            mLoad.value = LoadState.FAIL
            return
        }
        val gpsOpen = isGpsOpen()
        Logger.d("gps isOpen $gpsOpen")
        if (!gpsOpen) {
            AppManager.curAppCompatActivity?.showTipDialog(mApplication.string(R.string.gps_remind)) {
                mJump.value = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            }
            mLoad.value = LoadState.FAIL
            return
        }
        viewModelScope.launch {
            mLoad.value = LoadState.LOADING
            val list = mutableListOf<XCWifiList.XCWifi>()
            try {
                manager.startScan()
            } catch (e: Throwable) {
                delay(1500)
                throw e
            }
            // give the scan time to finish before reading the results
            delay(1500)
            val scanResults = manager.scanResults
            // Holds SSIDs already added, so only the first scan result for a repeated network name
            // is kept; results with an empty SSID are dropped.
            val ss = mutableListOf<String>()
            if (scanResults != null && scanResults.size > 0) {
                scanResults.forEach {
                    if (!it.SSID.isNullOrEmpty() && !ss.contains(it.SSID)) {
                        // The signal level goes into the qos slot, which the sort below uses.
                        list.add(XCWifiList.XCWifi(it.SSID, it.level, ""))
                        ss.add(it.SSID)
                        Log.e("msg", "level == ${it.level}")
                    }
                }
                if (list.size > 1) {
                    // Levels are dBm values, so the strongest comes first, for example -40 before
                    // -70.
                    list.sortByDescending { it.qos }
                }
                val currentSSID = getCurrentSSID()

                if (mAdapter.value == null) {
                    mAdapter.value = WifiAdapter(R.layout.item_wifi, list)
                    mAdapter.value?.currentSSID = currentSSID
                } else {
                    mAdapter.value?.setNewData(list)
                    mAdapter.value?.currentSSID = currentSSID
                }
                mLoad.value = LoadState.SUCCESS
            } else {
                // A null or empty scan result reports FAIL and leaves any existing adapter data
                // unchanged.
                mLoad.value = LoadState.FAIL
            }
        }
    }

    private fun getCurrentSSID(): String {
        // Android reports the connected SSID wrapped in double quotes, so "\"Home\"" becomes Home;
        // no connection info gives an empty string.
        var ssid = manager.connectionInfo?.ssid ?: ""
        return ssid.replace("\"", "")
    }

    private fun needPwd(capabilities: String) = capabilities.contains("WEP") || capabilities.contains("PSK") || capabilities.contains("EAP")

    private fun isGpsOpen(): Boolean {
        val locationManager = mApplication.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Checks only the GPS provider; network-based location alone counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Returns false for any name that starts with llm in any letter case, for example LLM_cam.
     */
    private fun filterWifi(ssid: String) = !ssid.lowercase(Locale.ROOT).startsWith("llm")

    /**
     * refresh is inverted before it is passed to initiate and grpc; the phone-scan path ignores
     * it.
     */
    fun getNetWifi(refresh: Boolean = false) {
        when {
            // these device types scan with the phone's own Wi-Fi
            type == 1933 || type == 1935 || type == 1934 -> {
                getWifi()
            }
            type == 1931 -> {
                // Unlike the phone scan, this list is neither sorted nor de-duplicated.
                initiate(IpcAp.INSTANCE.apGetAsy(), !refresh).subscribe(object : IpcSub<XCWifiList>(mLoad) {

                    override fun next(t: XCWifiList) {
                        val list = mutableListOf<XCWifiList.XCWifi>()
                        t.wifis?.forEach {
                            if (!it.ssid.isNullOrEmpty() && filterWifi(it.ssid)) {
                                Log.e("msg", "WlanActivity.AP_IPAV ssid:${it.ssid}")
                                // strip surrounding quotes; a bare pair of quotes is skipped
                                if (it.ssid.startsWith("\"") && it.ssid.endsWith("\"")) {
                                    // A value of exactly two quotes is an empty name and is
                                    // skipped; "\"Cam\"" becomes Cam.
                                    if (it.ssid.length != 2) {
                                        list.add(XCWifiList.XCWifi(it.ssid.substring(1, it.ssid.length - 1), it.qos, ""))
                                    }
                                } else {
                                    list.add(XCWifiList.XCWifi(it.ssid, it.qos, ""))
                                }
                            }
                        }
                        // The current network is read from the phone's own connection, not from
                        // the device reply.
                        val currentSSID = getCurrentSSID()

                        if (mAdapter.value == null) {
                            mAdapter.value = WifiAdapter(R.layout.item_wifi, list)
                            mAdapter.value?.currentSSID = currentSSID
                            // Copied only on the first load; refreshes do not update it.
                            device?.iot_device = t.iot_device
                        } else {
                            mAdapter.value?.setNewData(list)
                            mAdapter.value?.currentSSID = currentSSID
                        }
                    }
                })
            }
            type == 1932 -> {
                // netWifiRequest runs as the request inside grpc, and the lambda below handles its
                // parsed result.
                grpc({ netWifiRequest() }, {
                    val list = mutableListOf<XCWifiList.XCWifi>()
                    it.wifis.wifis?.forEach {
                        if (!it.ssid.isNullOrEmpty() && filterWifi(it.ssid)) {
                            Log.e("msg", "WlanActivity.NET ssid:${it.ssid}")
                            // strip surrounding quotes; a bare pair of quotes is skipped
                            if (it.ssid.startsWith("\"") && it.ssid.endsWith("\"")) {
                                if (it.ssid.length != 2) {
                                    list.add(XCWifiList.XCWifi(it.ssid.substring(1, it.ssid.length - 1), it.qos, ""))
                                }
                            } else {
                                list.add(XCWifiList.XCWifi(it.ssid, it.qos, ""))
                            }
                        }
                    }
                    // Here the current network comes from the device's own reply, with null shown
                    // as an empty string.
                    var currentSSID = it.ssid
                    if (mAdapter.value == null) {
                        mAdapter.value = WifiAdapter(R.layout.item_wifi, list)
                        mAdapter.value?.currentSSID = currentSSID ?: ""
                    } else {
                        mAdapter.value?.setNewData(list)
                        mAdapter.value?.currentSSID = currentSSID ?: ""
                    }
                }, !refresh)
            }
        }
    }

    fun setWifi(ssid: String, pwd: String, sub: DisposableSubscriber<Unit>) {
        // Sends the credentials through Ipc; the outcome is delivered to sub.
        Ipc.INSTANCE.wifiSet(0, ssid, pwd, sub)
    }

    /**
     * Parses the JSON text returned by netWifiListGet into IpcWifi.
     */
    private fun netWifiRequest(): IpcWifi = Gson().fromJson(Ipc.INSTANCE.netWifiListGet(0), IpcWifi::class.java)

    /**
     * Mirrors the reply: the device's current SSID plus the nested list of visible networks.
     */
    class IpcWifi(val ssid: String?, val wifis: XCWifiList)
}
