/*
 * Loads the devices of one place, refreshes the owner-device cache with all of them, and shows
 * only the IP cameras in a list adapter. getPlaceInfo runs the RPC and builds the list in the
 * first grpc block, then hands that list to the second block, which creates or refills the adapter
 * held in mAdapter.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.ErrorCode
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.extension.coverPath
import com.xc.august.smart.mvvm.adapter.DeviceListAdapter
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo

class HomeZoomIpcDeviceViewModel(application: Application) : HomePlaceBaseViewModel(application) {
    val gson = Gson()
    val mAdapter = MutableLiveData<DeviceListAdapter>()
    /**
     * Each device from the response goes into the cache, but a DeviceList row is built only when
     * its class code is "IPAV".
     */
    fun getPlaceInfo(placeId: String, loadDialog: Boolean = false) {
        grpc({
            val resp = RpcManager.getInstance().placeDeviceList(
                UserCache.INSTANCE.accessToken,
                placeId,
                "", object : OnHeaderRespListener {
                    // A nonzero header code shows a toast only when ErrorCode has a message for
                    // it.
                    override fun onHeadResp(code: Int) {
                        val msg = ErrorCode.getMsgStrByErrorCode(code, mApplication)
                        if (code != 0 && !msg.isNullOrEmpty()) {
                            showToast(mApplication, msg)
                        }
                    }
                }
            )
            var localdata = ArrayList<DeviceList>()
            val owner = ArrayList<DeviceAdvinfo>()
            resp.hdisList.forEach {
                var deviceInfo = it.deviceInfo
                // When the device has no area or house of its own, it takes the entry's areaId and
                // the requested placeId, so cached devices carry both.
                if (deviceInfo.areaId.isNullOrEmpty()) {
                    deviceInfo = deviceInfo.toBuilder().setAreaId(it.areaId)
                        .build()
                }
                if (deviceInfo.houseId.isNullOrEmpty()) {
                    deviceInfo =
                        deviceInfo.toBuilder().setHouseId(placeId)
                            .build()
                }
                owner.add(deviceInfo)
                val classCode = ModeConfigUtil.getClassCode(it.deviceInfo)
                // Every device is parsed, only IP cameras are listed
                val deviceList = DeviceList(
                    it.deviceInfo,
                    it.deviceInfo.ownerUid == UserCache.INSTANCE.userId,
                    gson.fromJson(
                        it.deviceInfo.modelConfig ?: "{}",
                        ModeConfig::class.java
                    )
                ).apply {
                    coverPath = it.deviceInfo.coverPath(mApplication)
                }
                if (classCode == "IPAV") {
                    localdata.add(deviceList)
                }
            }
            // The cache is given every device of the place, not only the cameras.
            DeviceCache.INSTANCE.replaceOwnerDevice(owner)
            localdata
        }, {
            // The first result creates the adapter and later results reuse it; the total is the
            // list size, so three cameras give a total of 3.
            if (mAdapter.value == null) {
                mAdapter.value = DeviceListAdapter(it, it.size.toLong())
            } else {
                mAdapter.value?.setNewDataAndTotal(it, it.size.toLong())
            }

        }, loadDialog, error = true)
    }
}
