package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo

/**
 * After a refreshed token the areas of the place are asked for again.
 */
fun placeZoomListener(viewModel: PlaceAddDeviceViewModel, app: Application) =
    object : TokenRefreshListener(app) {
        override fun loadAgain() {
            viewModel.getPlaceZoom()
        }
    }

/**
 * After a refreshed token the whole add (query, add, time zone, area) starts again.
 */
fun deviceAdvinfoListener(
    viewModel: PlaceAddDeviceViewModel, deviceId: String?, deviceName: String, code: String?, bleName: String?, app: Application
) = object : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.addDevice(deviceId, deviceName, code, bleName)
    }
}

/**
 * Like deviceAdvinfoListener; a device last seen too long ago over 4G hands its advinfo to timeout,
 * which sends the user to the reset step.
 */
fun addDeviceListener(
    viewModel: PlaceAddDeviceViewModel, deviceId: String?, deviceName: String, code: String?, bleName: String?,
    advinfo: DeviceAdvinfo, app: Application
) = object : TokenRefreshListener(app) {
    override fun onHeadResp(errorCode: Int) {
        if (errorCode == ErrorCode.CheckLasttimeTimeoutIn4g) viewModel.timeout.postValue(advinfo)
        else super.onHeadResp(errorCode)
    }

    override fun loadAgain() {
        viewModel.addDevice(deviceId, deviceName, code, bleName)
    }
}

fun timeZoneListener(
    viewModel: PlaceAddDeviceViewModel, deviceId: String?, deviceName: String, code: String?, bleName: String?, app: Application
) = object : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.addDevice(deviceId, deviceName, code, bleName)
    }
}

fun placeDeviceListener(
    viewModel: PlaceAddDeviceViewModel, deviceId: String?, deviceName: String, code: String?, bleName: String?, app: Application
) = object : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.addDevice(deviceId, deviceName, code, bleName)
    }
}
