/*
 * Loads every device on the account page by page, keeps only cameras whose model config passes a
 * spec check, and publishes their ids in groups of four through dids. The first grpc block does
 * the paged query and the filtering; the second receives the filtered list and builds the groups.
 * A screen observing dids gets one inner list for each group of up to four cameras.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo

class MultipleIpcViewModel(application: Application) : MiddleViewModel(application) {
    val dids = MutableLiveData<List<List<String>>>()
    val gson = Gson()

    /**
     * grpc_获取账号下设备 =======================================================
     */
    fun queryOnlineDevices() {
        grpc({
            val allDeviceList = arrayListOf<DeviceAdvinfo>()
            var i = 1
            // 逐页查询，直到某页三类设备列表都为空
            while (true) {
                // Pages start at 1 with 15 per page, and i is incremented after each call. Only
                // the owner and share lists are kept; the admin list is read only to decide when
                // to stop.
                val deviceResp = RpcManager.getInstance().deviceList(UserCache.INSTANCE.accessToken,
                    i++, 15, 0, 2, queryOnlineDevicesListener(this@MultipleIpcViewModel, mApplication)
                )
                allDeviceList.addAll(deviceResp.ownerDidsList)
                allDeviceList.addAll(deviceResp.shareDidsList)
                // Stops at the first page where all three lists are empty, so a page that holds
                // only admin devices still moves on to the next page.
                if (deviceResp.ownerDidsList.isNullOrEmpty() && deviceResp.shareDidsList.isNullOrEmpty() && deviceResp.adminDidsList.isNullOrEmpty()) {
                    break
                }
            }

            //过滤不符合连接规格的设备，只保留IPAV
            val iterator = allDeviceList.filter{  item ->
                val classCode = ModeConfigUtil.getClassCode(item)

                val deviceConf = ModeConfigUtil.getModelConfig(item.modelConfig)

                var psv: Int = 0
                var chans: Int = 0
                if(deviceConf.mconf != null && deviceConf.mconf?.get(0)?.conf != null){
                    psv = deviceConf.mconf?.get(0)?.conf!!.spec
                    chans = deviceConf.mconf?.get(0)?.conf!!.chans
                }

                // A device is rejected only when its first model entry has a conf with spec above
                // 2 and more than one channel: spec 3 with chans 2 is dropped, spec 3 with chans 1
                // or spec 2 with chans 4 is kept, and a missing conf keeps the device.
                var isMatch = if(deviceConf.mconf != null && deviceConf.mconf?.get(0)?.conf != null){
                    if(psv > 2 && chans >1){
                        false
                    }else{
                        true
                    }
                }else{
                    true
                }
                classCode == "IPAV" && isMatch
            }
            return@grpc iterator
        }, {
            val testdid = arrayListOf<List<String>>()
            // Groups in fours: for 10 devices the windows are [0,4) and [4,8), then itemCount 12
            // is clamped to 10, giving [8,10). An empty list skips the loop and posts an empty
            // list.
            var itemCount = if (it.size <= 4) it.size else 4
            var i = 0
            while (i < it.size) {
                val didList = it.subList(i, itemCount).map { it.bi.did }.toMutableList() // 可变数组，需要转字符串
                i += 4;itemCount += 4
                if (it.size <= itemCount) itemCount = it.size

                Log.e("msg",  "test size = ${it.size}")
                Log.e("msg",  didList.toString())
                testdid.add(didList)
            }
            dids.value = testdid
        })
    }
}
