/*
 * Keeps an in-memory map of DeviceAdvinfo keyed by "did#sdid", filled either from decoded lists or
 * from protobuf byte arrays. refreshDeviceList publishes a snapshot of the whole map through
 * LiveData for observers. Lookups return a cached entry's bytes, or fall back to an RPC query.
 * cacheInit must be called first, and refreshDeviceList and queryDevice are the only synchronized
 * methods on the shared map.
 */
package com.xc.august.smart.cache

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo

/**
 * 设备信息缓存，以 did#sdid 作为key
 */
class DeviceCache {
    /**
     * Holds the full snapshot posted by refreshDeviceList, not only the most recent batch.
     */
    lateinit var observableDeviceList: MutableLiveData<MutableList<DeviceAdvinfo>>//所有设备
    private lateinit var deviceMap: MutableMap<String, DeviceAdvinfo>
    private lateinit var gson: Gson
    /**
     * A second call drops every cached entry and swaps in a new LiveData, so observers of the old
     * instance stop receiving updates.
     */
    fun cacheInit() {
        deviceMap = mutableMapOf()
        gson = Gson()
        observableDeviceList = MutableLiveData()
    }

    /**
     * The share, owner and admin variants behave identically; each merges into the map without
     * clearing it, so devices missing from the new list stay cached.
     */
    fun replaceShareDevice(devices: MutableList<DeviceAdvinfo>) {
        replaceDeviceList(devices)
    }

    private fun replaceDeviceList(devices: MutableList<DeviceAdvinfo>) {
        for (info in devices) {
            replaceDevice(info)
        }
    }

    /**
     * A null advinfo or a null did is skipped, and a null sdid becomes "", so did "abc" with no
     * sdid is stored under "abc#".
     */
    private fun replaceDevice(advinfo: DeviceAdvinfo?) {
        if (advinfo != null) {
            val did = advinfo.bi?.did
            val sdid = advinfo.bi?.sdid ?: ""
            did?.let { deviceMap[createCacheKey(it, sdid)] = advinfo }
        }
    }

    private fun createCacheKey(did: String, sdid: String): String {
        return "$did#$sdid"
    }

    fun replaceOwnerDevice(devices: MutableList<DeviceAdvinfo>) {
        replaceDeviceList(devices)
    }

    fun replaceAdminDevice(devices: MutableList<DeviceAdvinfo>) {
        replaceDeviceList(devices)
    }

    //通过解析列表的里面元素获取对应的DeviceAdvinfo
    @Synchronized
    fun refreshDeviceList(byteAry: MutableList<ByteArray>) {
        for (ary in byteAry) {
            if (ary.isNotEmpty()) {
                try {
                    val ad = DeviceAdvinfo.parseFrom(ary)
                    replaceDevice(ad)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val pl = mutableListOf<DeviceAdvinfo>()
        // mutableMapOf keeps insertion order, so a replaced device keeps its original position in
        // the posted list.
        for (es in deviceMap.entries) {
            val value: DeviceAdvinfo? = es.value
            if (value != null) {
                pl.add(value)
            }
        }
        observableDeviceList.postValue(pl)
    }

    @Synchronized
    fun queryDevice(did: String, sdid: String): ByteArray? {
        val cacheKey = createCacheKey(did, sdid)
        if (deviceMap.containsKey(cacheKey)) {
            val advinfo = deviceMap[cacheKey]
            if (advinfo != null) {
                return advinfo.toByteArray()
            }
        }
        return null
    }

    /**
     * 查询设备信息，优先从缓存读取
     * @param did String
     * @param listener TokenRefreshListener
     * @param sdid String
     * @return DeviceAdvinfo
     */
    fun deviceAddQuery(
        did: String,
        listener: TokenRefreshListener,
        sdid: String = ""
    ): DeviceAdvinfo {
        // The default sdid "" matches entries stored with a null sdid.
        val cacheKey = createCacheKey(did, sdid)
        if (deviceMap.containsKey(cacheKey)) {
            val deviceAdvinfo = deviceMap[cacheKey]
            if (deviceAdvinfo != null) {
                Log.e("msg", "有缓存")
                return deviceAdvinfo
            }
        }
        val accessToken = UserCache.INSTANCE.accessToken
        // On a cache miss, the RPC result is returned but not added to deviceMap, so the next miss
        // for the same device queries again.
        return RpcManager.getInstance()
            .deviceAddQuery(
                accessToken,
                mutableListOf(did),
                listener
            ).didsList[0]
    }

    companion object {
        /**
         * A lazily created, lock-guarded single instance shared by all callers.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceCache() }
    }
}
