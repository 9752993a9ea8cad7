/*
 * Loads the devices of one place and area over RPC, caches them, reads the current switch state of
 * the switchable ones and shows them through a HomeZoomDeviceAdapter held in mAdapter. switchCtrl
 * then toggles the device at an adapter position. getPlaceInfo must have filled the adapter before
 * switchCtrl can act, because switchCtrl reads its item from mAdapter. Every RPC gets a
 * TokenRefreshListener whose loadAgain repeats the whole calling method with the same arguments.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.mvvm.adapter.HomeZoomDeviceAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo
import iotpublic.IotStateGet.Query

class HomeZoomDeviceViewModel(application: Application): MiddleViewModel(application) {
    /**
     * Empty until getPlaceInfo first delivers a list; later loads reuse this adapter and only
     * replace its data.
     */
    val  mAdapter = MutableLiveData<HomeZoomDeviceAdapter>()
    val gson = Gson()
    fun getPlaceInfo(placeId:String,areaId:String,loadDialog:Boolean = false): Unit = grpc({
        RpcManager.getInstance().placeDeviceList(UserCache.INSTANCE.accessToken,placeId,areaId,object : TokenRefreshListener(mApplication) {
            override fun loadAgain() {
                getPlaceInfo(placeId, areaId, loadDialog)
            }
        }).run {
            // deviceList is what the adapter shows and deviceInfoList is what the cache receives;
            // they differ in which devices they hold and in their field values.
            val deviceList = mutableListOf<DeviceList>()
            val deviceInfoList= mutableListOf<DeviceAdvinfo>()
            hdisList.forEach{ hdisInfo ->
                var ownDeviceInfo =  hdisInfo.deviceInfo
                // A blank areaId is filled from the wrapping entry and a blank houseId from
                // placeId, but only in the copy stored in the cache; the DeviceList below wraps
                // the unfilled hdisInfo.deviceInfo.
                if(ownDeviceInfo.areaId.isEmpty()){
                    ownDeviceInfo = ownDeviceInfo.toBuilder().apply {
                        this.areaId = hdisInfo.areaId
                    }.build()
                }
                if(ownDeviceInfo.houseId.isEmpty()){
                    ownDeviceInfo =ownDeviceInfo.toBuilder().apply {
                        houseId = placeId
                    }.build()
                }
                deviceInfoList.add(ownDeviceInfo)
                val deviceType = ModeConfigUtil.getClassCode(hdisInfo.deviceInfo)
                val ownDevice = hdisInfo.deviceInfo
                // A null or empty modelConfig parses as "{}", giving an empty ModeConfig instead of
                // failing.
                val modeConfigStr = gson.fromJson(hdisInfo.deviceInfo.modelConfig.takeUnless { it.isNullOrBlank() } ?: "{}",ModeConfig::class.java)
                val device = DeviceList(ownDevice, config = modeConfigStr)
                // Devices whose class code is IPAV are cached but not shown.
                if(deviceType != "IPAV"){
                    deviceList.add(device)
                }
            }
            // Runs after every entry has been processed, so the cache is replaced with the whole
            // place's device set in one call.
            DeviceCache.INSTANCE.replaceOwnerDevice(deviceInfoList)
            // Query the current switch state of devices that can be switched
            val xiuyanList = mutableListOf<Query>()
            deviceList.forEach { deviceInfo->
                if(ModeConfigUtil.needSwitch(deviceInfo.ownDevice)){
                    // One Query per switchable device, keyed by did and the sdid of its bi block;
                    // the state reply is matched back to a device by the same pair.
                    xiuyanList.add(Query.newBuilder().run {
                        did = deviceInfo.did
                        sdid = deviceInfo.ownDevice.bi.sdid
                        build()
                    })
                }
            }
            // When nothing is switchable, the state call is skipped and the list is returned as
            // built.
            if(xiuyanList.isNotEmpty()) {
                RpcManager.getInstance().iotStateGet(UserCache.INSTANCE.accessToken,xiuyanList,object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        getPlaceInfo(placeId, areaId, loadDialog)
                    }
                }).run {
                    // Replies with no matching did and sdid pair are ignored. This code only ever
                    // sets isSwitchOn to true, so a device keeps whatever value DeviceList gave it
                    // unless one of its commands matches.
                    stateList.forEach { deviceCmds ->
                        val xiuyanMode = deviceList.find { it.did == deviceCmds.did && it.sdid == deviceCmds.sdid}
                        if(xiuyanMode != null){
                              val device = xiuyanMode
                              deviceCmds.cmdsList.forEach { cmds ->
                                  val type = ModeConfigUtil.getClassCode(xiuyanMode.ownDevice)
                                  // A command marks the device on when: for SDPF, cid is 68 and
                                  // the first pint is 5; for LAMP, cid is 67 and the second pint
                                  // is 128 or 0; for SAIR, cid is 67 and the second pint is 128;
                                  // for SFAN, cid is 67 and the first pint is 128. For example, a
                                  // LAMP command with cid 67 and pints [3, 0] turns it on, while
                                  // pints [128] alone do not, because that list has no second
                                  // value.
                                  if(type == "SDPF"){
                                      if(cmds.cid == 68 && cmds.pintList.firstOrNull() == 5L){
                                          device.isSwitchOn = true
                                      }
                                  }else if(type == "LAMP"){
                                      if(cmds.cid == 67 && cmds.pintList.isNotEmpty() && cmds.pintList.size > 1 && (cmds.pintList[1] == 128L || cmds.pintList[1] == 0L)){
                                          device.isSwitchOn = true
                                      }
                                  }else if(type == "SAIR"){
                                      if(cmds.cid == 67 && cmds.pintList.isNotEmpty() && cmds.pintList.size > 1 && cmds.pintList[1] == 128L){
                                          device.isSwitchOn = true
                                      }
                                  }else if(type == "SFAN"){
                                      // Here the list is only checked for being non-empty, so a
                                      // single pint is enough.
                                      if(cmds.cid == 67 && cmds.pintList.isNotEmpty() && cmds.pintList[0] == 128L){
                                          device.isSwitchOn = true
                                      }
                                  }
                              }

                        }
                    }

                }
            }
            // The list, with switch states applied, is the result of the loading block.
            deviceList
        }
    },
        {
            // The adapter is created once, so observers keep the same instance; later loads only
            // swap its data.
            if (mAdapter.value == null) {
                mAdapter.value = HomeZoomDeviceAdapter(R.layout.item_home_zoom_device, it)
            } else {
                mAdapter.value?.setNewData(it)
            }
        }, loadDialog, error = true)

    /**
     * Does nothing when pos has no adapter item. Otherwise it sends the opposite of the device's
     * current state and returns the old state; the second block negates that old state into
     * isSwitchOn and then refreshes that one row.
     */
    fun switchCtrl(pos:Int) {
        val deviceInfo = mAdapter.value?.getItem(pos)
        if(deviceInfo != null) {
            grpc({
                // SDPF devices go through iotPowerSet with 4 when on and 5 when off. All other
                // devices go through iotSwitchCtrl with 129 when on and 128 when off, passing the
                // sdid as well.
                if(ModeConfigUtil.getClassCode(deviceInfo.ownDevice) == "SDPF"){
                    val switchOn = deviceInfo.isSwitchOn
                    val sw = if(switchOn) 4 else 5
                    RpcManager.getInstance().iotPowerSet(UserCache.INSTANCE.accessToken,sw,deviceInfo.did,"",object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            // A refreshed token restarts switchCtrl with the same position, so the
                            // item is read from the adapter again.
                            switchCtrl(pos)
                        }
                    })
                    switchOn
                }else{
                    val switchOn = deviceInfo.isSwitchOn
                    val plus = if (switchOn) {
                        129L
                    } else {
                        128L
                    }
                    RpcManager.getInstance().iotSwitchCtrl(UserCache.INSTANCE.accessToken, plus, deviceInfo.did, deviceInfo.ownDevice.bi.sdid, 0L, object : TokenRefreshListener(mApplication) {
                        override fun loadAgain() {
                            switchCtrl(pos)
                        }
                    })
                    switchOn
                }
            },{
                switchOn->
                deviceInfo.isSwitchOn = !switchOn
                // Only the row at pos is updated; the place is not reloaded.
                mAdapter.value?.setData(pos,deviceInfo)
            })
        }
    }
}
