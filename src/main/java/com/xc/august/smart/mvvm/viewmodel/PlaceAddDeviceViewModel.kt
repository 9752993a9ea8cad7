/*
 * Lists the areas of a place for the user to pick one, then adds a device through a chain of RPC
 * calls run in one grpc block. The chain queries the device, adds it, sets its time zone and, if
 * an area is chosen, assigns it to that area. When the whole block succeeds, the app goes to
 * MainActivity. placeId must be set before getPlaceZoom, or the screen finishes at once.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.goToAssignActivity
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.adapter.PlaceAreaAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import common.device.DeviceAdvinfo
import java.util.Calendar
import java.util.TimeZone

class PlaceAddDeviceViewModel(application: Application) : MiddleViewModel(application) {

    val placeAreaAdapter = MutableLiveData<PlaceAreaAdapter>()
    val timeout = MutableLiveData<DeviceAdvinfo>()

    var placeId: String? = null
    var type = InputType.DEVICE

    fun getPlaceZoom() {
        // A null or empty placeId closes the screen instead of querying.
        if (placeId == null || placeId!!.isEmpty()) {
            mFinish.value = Unit
            return
        }
        grpc({
            RpcManager.getInstance().placeAreaList(
                UserCache.INSTANCE.accessToken, placeId, 1, Int.MAX_VALUE, placeZoomListener(this, mApplication)
            )
        }, {
            // The first area is preselected. An empty list gives an areaId of "", which later
            // means no area assignment.
            val areaId = if (it.areasList!!.isNotEmpty()) it.areasList!!.first().areaId else ""
            // The first load creates the adapter. Later loads reuse it and only replace its data.
            if (placeAreaAdapter.value == null)
                placeAreaAdapter.value = PlaceAreaAdapter(R.layout.uniform_single_text_checkbox, it.areasList!!, areaId)
            else placeAreaAdapter.value?.setNewData(it.areasList)
        })
    }

    fun addDevice(deviceId: String?, deviceName: String, code: String?, bleName: String?) {
        grpc({
            // A null deviceId is queried as "". The first returned entry is passed on to the
            // addDevice listener.
            val advinfo = RpcManager.getInstance().deviceAddQuery(
                UserCache.INSTANCE.accessToken, mutableListOf(deviceId ?: ""),
                deviceAdvinfoListener(this, deviceId, deviceName, code, bleName, mApplication)
            ).didsList[0] as DeviceAdvinfo
            // Null code and bleName are sent as empty strings.
            RpcManager.getInstance().addDevice(
                UserCache.INSTANCE.accessToken, deviceId, deviceName, code ?: "", bleName ?: "",
                addDeviceListener(this, deviceId, deviceName, code, bleName, advinfo, mApplication)
            )
            // Splits the zone ID and keeps at most two parts, e.g.
            // "America/Argentina/Buenos_Aires" is sent as "America/Argentina", while
            // "Asia/Shanghai" stays whole.
            val timeZone = TimeZone.getDefault().id.split("/")
            val calendar = Calendar.getInstance()
            // isDst is 1 when a daylight-saving offset applies now, else 0.
            val isDst = if (calendar.get(Calendar.DST_OFFSET) != 0) 1 else 0
            // Raw zone offset converted from milliseconds to minutes, without DST. For example,
            // UTC+8 gives 28800000 / 1000 / 60 = 480.
            val timeZoneOffset = calendar.get(Calendar.ZONE_OFFSET) / 1000 / 60
            RpcManager.getInstance().iotTZSet(
                UserCache.INSTANCE.accessToken, deviceId, "", timeZone.take(2).joinToString("/"), isDst, timeZoneOffset,
                timeZoneListener(this, deviceId, deviceName, code, bleName, mApplication)
            )
            // The device is assigned to a place area only when the adapter holds a non-empty
            // areaId.
            val areaId = placeAreaAdapter.value?.areaId ?: ""
            if (areaId.isNotEmpty())
                RpcManager.getInstance().placeDeviceSet(
                    UserCache.INSTANCE.accessToken, placeId, areaId, deviceId, "", 1,
                    placeDeviceListener(this, deviceId, deviceName, code, bleName, mApplication)
                )
        }, {
            // Runs only after every call in the block above has finished.
            mApplication.goToAssignActivity(MainActivity::class.java)
        })
    }
}
