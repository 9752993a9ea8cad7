/*
 * Asks the IPC SDK to run NAT detection, but only when IpcConfigHelper reports it is initialised;
 * otherwise the call does nothing. On Wi-Fi it passes the current SSID and the DHCP gateway
 * address. On the mobile path it passes empty strings. Both paths then set ConnectPool's
 * natDetect_flag and, if bus is true, post a sticky NatDetect event.
 */
package com.xc.august.smart.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.util.Log

import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.entries.bus.NatDetect

import org.greenrobot.eventbus.EventBus

object NetworkUtils {
    var conn = false

    //natDetect 仅在sdk初始化后调用
    fun natDetect(context: Context, wifi: Boolean,bus: Boolean = false) {
        // When the SDK is not initialised, nothing runs: the flag stays as it was and no event is
        // posted.
        if (IpcConfigHelper.INSTANCE.isInit()) {
            if (wifi) {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                Log.e("msg", "natDetect invoke   start wifi ")
                Log.e(
                    "msg",
                    "ip = ${Formatter.formatIpAddress(wifiManager.dhcpInfo.ipAddress)}"
                )
                Log.e(
                    "msg",
                    "mask = ${Formatter.formatIpAddress(wifiManager.dhcpInfo.netmask)}"
                )
                // The gateway is an int from DhcpInfo, so Formatter turns it into dotted text
                // before it is handed over.
                IpcConfigHelper.INSTANCE.natDetect(
                    wifiManager.connectionInfo.ssid,
                    Formatter.formatIpAddress(wifiManager.dhcpInfo.gateway),
                    ""
                )

                // The flag is set right after the call returns, whatever the detection outcome
                // turns out to be.
                ConnectPool.INSTANCE.natDetect_flag = true

                Log.e("msg", "natDetect invoke   end wifi ")

                if (bus)
                {
                    // The event is sticky, so a subscriber that registers after this post still
                    // gets the latest NatDetect.
                    EventBus.getDefault().postSticky(NatDetect())
                }
            } else {
                Log.e("msg", "natDetect invoke   start 4g ")
                // Without Wi-Fi, all three arguments are empty strings.
                IpcConfigHelper.INSTANCE.natDetect(
                    "",
                    "",
                    ""
                )
                Log.e("msg", "natDetect invoke   end 4g ")

                ConnectPool.INSTANCE.natDetect_flag = true

                if (bus)
                {
                    EventBus.getDefault().postSticky(NatDetect())
                }
            }
        }
    }
}
