package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.ipc.util.IpcSubscriber
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.utils.TokenRefreshListener
import kotlinx.coroutines.CoroutineScope

/**
 * After a refreshed token the device is looked up and connected again.
 */
fun sdkConnectListener(
    scope: CoroutineScope,
    viewModel: MultipleIpcFragmentViewModel,
    did: String,
    app: Application
) = object : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.sdkConnect(did)
    }
}

/**
 * The answer to the first play request of a device; a failed request shows the error state on its
 * player.
 */
fun sdkVideoSubscriber(viewModel: MultipleIpcFragmentViewModel, did: String) =
    object : IpcSubscriber<XCVideoInfo>() {
        override fun onNext(t: XCVideoInfo) {
            viewModel.handleVideo(did, t)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            viewModel.deviceVideoState.value =
                MultipleIpcFragmentViewModel.DeviceVideoState(did, VideoState.FAIL)
        }
    }

fun videoPlayRequest(ipc: Ipc): suspend () -> XCVideoInfo = { ipc.videoPlay(0, 1, 0) }

fun videoPauseRequest(ipc: Ipc): suspend () -> Unit = { ipc.videoPause(0) }

/**
 * After a refreshed token the device list is asked for again.
 */
fun queryOnlineDevicesListener(viewModel: MultipleIpcViewModel, app: Application) =
    object : TokenRefreshListener(app) {
        override fun loadAgain() {
            viewModel.queryOnlineDevices()
        }
    }
