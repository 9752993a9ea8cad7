/*
 * Forwards every call to one of four objects from the user package: LocalConnData for device
 * setup, JSON encoding and small-packet splitting and reassembly, UserXcpp for plain encode and
 * decode, and XsppDpcmd and Binpkt for their own encoders. The last two stay null until
 * createXsppDpcmd or createBinpkt runs, and each method using them dereferences with !!, so
 * calling one earlier throws NullPointerException. Int arguments are widened to Long before they
 * reach the library.
 */
package com.xc.august.ipc.ble

import user.Binpkt
import user.LocalConnData
import user.User
import user.UserXcpp
import user.XsppDpcmd

class BleUtil {
    val localConnData = LocalConnData()
    val socket = UserXcpp()
    var xsppDpcmd: XsppDpcmd? = null
    var binpkt: Binpkt? = null
    fun setDevice(did: String, salt: String, sCode: String) {
        localConnData.setDevice(did, salt, sCode)
    }

    fun setDeviceFromString(config: String) {
        localConnData.setDeviceFromString(config)
    }

    fun encodeFromJSON(json: String): ByteArray {
        return localConnData.encodeFromJSON(json)
    }

    fun decodeToJSON(bytes: ByteArray): String {
        return localConnData.decodeToJSON(bytes)
    }

    //拆包
    fun packetGetTotal(bytes: ByteArray, mtu: Int = 20): Int {
        // toInt keeps only the low 32 bits of the Long count.
        return localConnData.smallPacketGetTotal(bytes, mtu.toLong()).toInt()
    }

    fun packetSplit(bytes: ByteArray, index: Int, mtu: Int = 20): ByteArray {
        // index and mtu are widened to Long; mtu defaults to 20 as in packetGetTotal.
        return localConnData.smallPacketSplitByIdx(bytes, mtu.toLong(), index.toLong())
    }


    //解包
    fun packetClear() {
        localConnData.smallPacketClear()
    }

    fun packetPut(bytes: ByteArray) {
        localConnData.smallPacketPut(bytes)
    }

    fun packPack(): ByteArray {
        return localConnData.smallPacketPack()
    }

    //xc++ pack
    fun encode( json: String): ByteArray {
        return socket.encode(json)
    }

    fun decode( bytes: ByteArray): String {
        return socket.decode(bytes)
    }

    fun createXsppDpcmd(modelCode: String, count: String) {
        // Replaces any earlier instance; xsppSetModelcodeAndCount changes the current one instead.
        xsppDpcmd = XsppDpcmd(modelCode, count)
    }

    fun xsppDPEncode(json: String): ByteArray {
        return xsppDpcmd!!.xsppDPEncode(json)
    }

    fun xsppDPEncodeBybin(data: ByteArray): ByteArray {
        return xsppDpcmd!!.xsppDPEncodeBybin(data)
    }

    fun xsppPutData(data: ByteArray) {
        xsppDpcmd!!.putData(data)
    }

    fun xsppGetDpcmd(): ByteArray? {
        return xsppDpcmd!!.dpcmd
    }

    fun xsppSetModelcodeAndCount(modelCode: String, count: String) {
        xsppDpcmd!!.setModelcodeAndCount(modelCode, count)
    }

    fun xsppClearData() {
        xsppDpcmd!!.clearData()
    }

    fun xsppDebug(): String {
        return xsppDpcmd!!.debug()
    }

    fun createBinpkt() {
        // Each call replaces the previous Binpkt, so rules set through setRul must be set again.
        binpkt = User.newBinpkt()
    }

    fun setRul(rules: String) {
        binpkt!!.setRules(rules)
    }

    fun unpack(data: ByteArray): String {
        return binpkt!!.unpack(data)
    }
    fun parseBitByIdx(idx: Long): ByteArray {
        return binpkt!!.parseBitByIdx(idx)
    }
}
