package com.xc.august.ipc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xc.august.ipc.bean.XCDevice
import com.xc.august.ipc.bean.XCWifiList
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import user.WifiAP

/**
 * Finds devices on the local network or on a device's own access point, and provisions one: the
 * Wi-Fi it should join and its clock. initWifiAp comes first; commands go to the device registered
 * with addWifiApUri.
 */
class IpcAp {
    companion object {
        val INSTANCE: IpcAp by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { IpcAp() }
        private const val PORT = 20190
    }

    private var wifiAp: WifiAP? = null
    private var apDid: String? = null
    private val gson = Gson()

    fun initWifiAp() {
        if (wifiAp == null) wifiAp = WifiAP()
    }

    fun closeWifiAp() {
        wifiAp?.close()
        wifiAp = null
        apDid = null
    }

    /** The devices that answer a broadcast to addr, only did when given, only class type when given. */
    fun discovery(did: String? = null, type: String = "", timeout: Int = 3000, addr: String = "255.255.255.255"): MutableList<XCDevice> {
        val json = wifiAp!!.discovery(addr, PORT, timeout)
        val devices: MutableList<XCDevice> = gson.fromJson(json, object : TypeToken<MutableList<XCDevice>>() {}.type)
        return devices.filter { device ->
            (did == null || device.did == did) &&
                (type.isEmpty() || device.skill_cmds == null || device.skill_cmds.any { it.class_code == type } || device.skill == type)
        }.toMutableList()
    }

    fun addWifiApUri(did: String, ip: String, port: Int) {
        wifiAp!!.addUri(did, ip, port)
        apDid = did
    }

    private fun send(name: String, body: Any): String = wifiAp!!.cmd(apDid, name, gson.toJson(body))

    /** Tells the device on the access point which Wi-Fi to join. */
    fun wifiAPSet(channel: Int, ssid: String, pwd: String) {
        send("wifiSet", mapOf("channel" to channel, "ssid" to ssid, "pwd" to pwd))
    }

    fun timeSet(channel: Int, dst: Boolean, nowTime: Long, timeZone: String, offset: Int) {
        send("timeSet", mapOf("channel" to channel, "dst" to dst, "nowTime" to nowTime, "timeZone" to timeZone, "offset" to offset))
    }

    /** The Wi-Fi networks the device on the access point sees; the link to that device is set up first when none is. */
    fun apGetAsy(): Flowable<XCWifiList> = Flowable.create({
        if (apDid == null) {
            initWifiAp()
            discovery().firstOrNull()?.let { d -> addWifiApUri(d.did, d.ipaddr, d.lis_port) }
        }
        it.onNext(gson.fromJson(send("wifiListGet", mapOf("channel" to 0)), XCWifiList::class.java))
        it.onComplete()
    }, BackpressureStrategy.BUFFER)

    /** Gives an IoT device at ip:port its Wi-Fi and clock in one request. */
    fun linklemoSetwifi(
        ip: String, port: Int, timeout: Int, ssid: String, pwd: String, extra: String,
        timeZone: String, nowTime: Long, offset: Int, dst: Boolean,
    ) {
        val body = gson.toJson(mapOf("ssid" to ssid, "pwd" to pwd, "extra" to extra, "timeZone" to timeZone,
            "nowTime" to nowTime, "offset" to offset, "dst" to dst))
        wifiAp!!.cmdByAddr(ip, port, "wifiSet", body)
    }
}
