/*
 * Scans the local network for devices and publishes them as a sorted list to the screen.
 * getDevices starts the access-point scan, waits, and asks the server about the serial numbers it
 * found. The server's list feeds a LanDeviceAdapter held in mAdapter, while state tracks loading,
 * success or failure.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.LoadState
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcAp
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.adapter.LanDeviceAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import common.device.DeviceAdvinfo
import kotlinx.coroutines.delay

class LanScanDeviceViewModel(application: Application) : MiddleViewModel(application) {

    val mAdapter by lazy { MutableLiveData<LanDeviceAdapter>() }

    val state by lazy { MutableLiveData<LoadState>() }

    fun getDevices() {

        // The first block does the scan and server query; its returned list goes to the second
        // block, and the third marks the load as failed.
        ipc({
            state.postValue(LoadState.LOADING)
            IpcAp.INSTANCE.initWifiAp()
            // The scan runs two seconds after the access point is set up.
            delay(2000)
            val list = IpcAp.INSTANCE.discovery(type = "IPAV")
            // No device found still sends an empty serial list to the server.
            val sns = if (list.size > 0) list.map { it.did }.toList() else ArrayList()
            RpcManager.getInstance()
                .deviceAddQuery(
                    UserCache.INSTANCE.accessToken,
                    sns,
                    GetDevicesResultListener(this, mApplication)
                )
                .didsList.run {
                    val data = ArrayList<DeviceAdvinfo>()
                    if (!this!!.isEmpty()) {
                        for (i in this) {
                            data.add(i!!)
                        }
                    }
                    //排序
                    if (data.size > 1) {
                        // Sorted by device id, so ids "B2" and "A1" show as A1 then B2.
                        data.sortBy { it.bi.did }
                    }
                    data
                }
        }, {
            // The first result creates the adapter, and later scans only replace its data.
            if (mAdapter.value == null) {
                mAdapter.value =
                    LanDeviceAdapter(R.layout.item_lan_scan_device, it)
            } else {
                mAdapter.value?.setNewData(it)
            }
            state.value = LoadState.SUCCESS
        }, { state.value = LoadState.FAIL })

    }
}
