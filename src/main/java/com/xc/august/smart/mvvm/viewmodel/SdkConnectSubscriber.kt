/*
 * Routes video connection results into IPCViewModel: each XCVideoInfo goes to handleVideo, while
 * an error sets the state to Reconnect and, in debug mode, also signals debugMode and logs before
 * the base class handles it.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.util.Log
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.mvvm.factory.IpcSub

internal class SdkConnectSubscriber(private val model: IPCViewModel) : IpcSub<XCVideoInfo>() {
    override fun next(t: XCVideoInfo) {
        model.handleVideo(t)
    }

    override fun onError(e: Throwable) {
        model.success.value = VideoState.Reconnect
        if (UserCache.INSTANCE.debugMode) {
            model.debugMode.postValue(Unit)
            Log.e("debugTest", "videoPlay报错,停止连接")
        }
        super.onError(e)
    }

}
