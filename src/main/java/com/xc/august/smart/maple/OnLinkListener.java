package com.xc.august.smart.maple;

import android.net.wifi.WifiInfo;

/** Told how linking a Wi-Fi module to a network goes, for both the BLE and the access-point linker. */
public interface OnLinkListener {
    void onBluetoothEnabledChanged(boolean isEnabled);

    void onWifiConnectivityChanged(boolean isWiFiConnected, String SSID, WifiInfo wifiInfo);

    void onWifiConnectivityChangedBeforeLink(boolean isWiFiConnected, String SSID, WifiInfo wifiInfo);

    /** A module was found and took the network settings. */
    void onModuleLinked(LinkedModule module);

    /** A module joined the network. */
    void onLinked(LinkedModule module);

    void onModuleLinkTimeOut();

    void onTimeOut();

    void onFinished();

    void onError(com.xc.august.smart.maple.smartBleLink.LinkingError error);

    void onError(com.xc.august.smart.maple.aplink.LinkingError error);

    void onProgress(com.xc.august.smart.maple.smartBleLink.LinkingProgress progress);

    void onProgress(com.xc.august.smart.maple.aplink.LinkingProgress progress);
}
