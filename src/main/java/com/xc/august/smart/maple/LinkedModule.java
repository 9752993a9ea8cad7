package com.xc.august.smart.maple;

/** A Wi-Fi module reached while linking: its MAC address and, once known, its IP address. */
public class LinkedModule {
    private final String mac;
    private final String ip;

    public LinkedModule(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return "LinkedModule{mac='" + mac + "', ip='" + ip + "'}";
    }
}
