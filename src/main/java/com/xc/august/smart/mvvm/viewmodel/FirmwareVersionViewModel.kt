/*
 * Drives a device firmware upgrade and reports how it ended. The rate listener and the connection
 * listener registered in init share uiState, updateResult and mHandle's pending 60-second timeout.
 * firmwareInfo fills updateVersion, and firmwareUpdate sends the command and starts the timeout.
 * The rate callbacks then either finish the flow or push the timeout back.
 * checkDeviceFirmwareStatus is a separate path for reboot-style upgrades: it polls until the
 * device is online again, then asks the server whether an upgrade is still offered.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.os.Handler
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.util.logE
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCConnectStateInterface
import com.xc.august.ipc.bean.XCFirmwareRateInterface
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.FirmwareBus
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TokenRefreshListener
import common.device.DeviceAdvinfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * IPC 固件升级 ViewModel。
 *
 * 负责查询固件信息、下发升级指令、监听升级进度，
 * 并通过 [updateResult] / [tipSuccess] 通知界面升级结果。
 *
 * - 进度回调 rate == -1：判定升级失败；
 * - rate == 100：判定升级成功，并通过 EventBus 发送 [FirmwareBus]；
 * - 其余进度：更新 [uiState] 中的 progress，并重新开始 60 秒超时计时，超时判定升级失败。
 *
 * 设备连接关闭时取消超时计时并通过 updateEnd() 复位升级状态。
 */
class FirmwareVersionViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Set by the caller; the connection listener compares it with the closed device, and the
     * queries in this class send it as their one-element list.
     */
    var did: String? = null
    var channel: Int = 0

    /**
     * Written with postValue from listener callbacks and with value on Main in
     * checkDeviceFirmwareStatus; false covers both failure and timeout.
     */
    var updateResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Handler() binds to the Looper of the thread that builds this ViewModel, so the timeout
     * runnables run on that thread.
     */
    val mHandle = Handler()

    /**
     * Stays empty until firmwareInfo returns, and that value goes into FirmwareBus.
     */
    var updateVersion: String = ""

    /**
     * One-shot success signal; null is posted because only the emission matters.
     */
    var tipSuccess: MutableLiveData<Unit> = MutableLiveData()

    /**
     * 固件升级页面 UI 状态流。
     * 由升级流程逐步更新：固件信息、版本号、升级进度和弹窗。
     */
    val uiState = MutableStateFlow(FirmwareUiState())

    init {
        // Inside this callback, did is the callback parameter, which shadows the field, so
        // FirmwareBus carries the reported device id.
        IpcConfigHelper.INSTANCE.setFirmwareRateListener(object : XCFirmwareRateInterface {
            override fun rateCallback(did: String, channel: Int, rate: Int) {
                logE("firmwareRate $rate")
                when (rate) {
                    -1 -> {
                        // Cancels the pending timeout first, so it cannot post a second false
                        // after this result.
                        mHandle.removeCallbacksAndMessages(null)
                        updateEnd()
                        updateResult.postValue(false)
                    }

                    100 -> {
                        mHandle.removeCallbacksAndMessages(null)
                        updateEnd()
                        mHandle.removeCallbacksAndMessages(null)
                        updateResult.postValue(true)
                        EventBus.getDefault().post(FirmwareBus(did, updateVersion))
                        tipSuccess.postValue(null)
                    }

                    else -> {
                        mHandle.removeCallbacksAndMessages(null)
                        // Each progress report moves the deadline. Progress 40 at t schedules
                        // failure at t+60s; if 55 arrives at t+30s, the deadline becomes t+90s.
                        uiState.update { it.copy(progress = rate) }
                        mHandle.postDelayed({
                            updateEnd()
                            updateResult.postValue(false)
                        }, 60000)
                    }
                }
            }
        })
        // Registered with this as the key; onDestroy removes it with the same key.
        ConnectPool.INSTANCE.registerConn(this, object : XCConnectStateInterface {
            override fun connCallback(uid: String, d: String) {
                // Here did is the field, because the parameters are named uid and d. Only a close
                // of this device resets the flow.
                if (did == d) {
                    Log.e("ipc", "start closeByDid   ${did}")
                    mHandle.removeCallbacksAndMessages(null)
                    updateEnd()
                }
            }
        })
    }

    /**
     * 设置当前固件版本号。
     *
     * @param curVer 当前固件版本
     */
    fun initVer(curVer: String) {
        uiState.update { it.copy(curVersion = curVer) }
    }

    // 模式的升级和重启：等待设备重启上线后再查询是否仍需升级
    fun checkDeviceFirmwareStatus() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Only modelConfig is read from this first query, to size the waits.
                var advinfo: DeviceAdvinfo? = RpcManager.getInstance().deviceAddQuery(
                    UserCache.INSTANCE.accessToken,
                    mutableListOf(did),
                    deviceListener(this)
                ).didsList[0]
                // If getRebootTime returns 60, time is 60000 ms: a 30 s wait, then up to three
                // polls, each followed by a 12 s wait unless it breaks, for 66 s at most.
                val time: Long = ModeConfigUtil.getRebootTime(advinfo?.modelConfig) * 1000L
                // Cleared so that only a poll result decides the online check below.
                advinfo = null
                delay(time / 2)
                for (i in 0..2) {
                    advinfo = RpcManager.getInstance().deviceAddQuery(
                        UserCache.INSTANCE.accessToken,
                        mutableListOf(did),
                        pollListener()

                    ).didsList[0]
                    // Stops at the first poll that reports onoffLine 2, the state the wait is for.
                    if (advinfo.onoffLine == 2)
                        break
                    delay(time / 5)
                }
                if (advinfo?.onoffLine != 2) {
                    withContext(Dispatchers.Main) {
                        updateEnd()
                        updateResult.value = false
                        Log.e("msg", "升级失败2")
                    }
                    // Leaves before the firmware check, so a device that never came back is
                    // reported as failed without asking the server.
                    return@withContext
                }
                // Gives the rebooted device a short pause before its firmware is checked.
                delay(3000)
                val ins = RpcManager.getInstance().firmwareCheckByUser(
                    UserCache.INSTANCE.accessToken, mutableListOf(did),
                    firmwareListener()
                ).firmwareList[0].isUpdate
                // An upgrade still being offered after the reboot means the new firmware did not
                // take.
                if (ins == 1) {
                    withContext(Dispatchers.Main) {
                        updateEnd()
                        updateResult.value = false
                        Log.e("msg", "升级失败1")
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        updateEnd()
                        // Clears any timeout still pending from firmwareUpdate, so it cannot later
                        // post false over this success.
                        mHandle.removeCallbacksAndMessages(null)
                        updateResult.value = true
                        EventBus.getDefault().post(FirmwareBus(did.orEmpty(), updateVersion))
                        mFinish.value = null
                        Log.e("msg", "升级成功 ${advinfo!!.bi.swVer}")
                    }
                }
            }
        }
    }

    /**
     * 确认整机升级：下发升级请求后进入升级中状态并显示升级弹窗，
     * 60 秒内无进度则经 updateEnd() 复位状态，并通过 [updateResult] 通知界面升级失败。
     */
    fun firmwareUpdate() {
        ipc({ firmwareUpdateRequest() }, {
            uiState.update { it.copy(update = true, dialog = FirmwareDialog.Update) }
            // The first progress callback clears this runnable and posts its own; with no
            // callback, it fires after 60 s.
            mHandle.postDelayed({
                updateEnd()
                updateResult.postValue(false)
            }, 60000)
        })
    }

    /**
     * 复位升级流程状态：清除 update 标志和进度，并关闭弹窗。
     * 在升级成功、失败、60 秒超时以及设备连接关闭时调用。
     */
    fun updateEnd() {
        uiState.update {
            it.copy(update = false, progress = 0, dialog = FirmwareDialog.None)
        }
    }

    /**
     * 查询设备最新固件信息。
     * 将返回的第一个 FirmwareInfo 写入 [uiState].info，
     * 并记录去掉最后一段的固件版本号作为 [updateVersion]。
     */
    fun firmwareInfo() {
        ipcUI({
            RpcManager.getInstance().firmwareCheckByUser(
                UserCache.INSTANCE.accessToken, mutableListOf(did),
                firmwareInfoListener(this, mApplication)
            )
        }, {
            val firmwareList = it.firmwareList[0]
            updateVersion = firmwareList.firmwareVer.substringBeforeLast(".")

            uiState.update { state -> state.copy(info = firmwareList) }
        })
    }

    /**
     * ViewModel 销毁时释放资源：
     * 1. 清空 mHandle 中所有延迟回调（60s 超时检测）
     * 2. 解除 ConnectPool 对本 ViewModel 的连接状态监听
     */
    override fun onDestroy() {
        // Stops a pending timeout from touching state after the ViewModel is gone.
        mHandle.removeCallbacksAndMessages(null)
        ConnectPool.INSTANCE.unRegisterConn(this)
        super.onDestroy()
    }

    /*重启的时间判断，查询失败或未配置时为 15*/
    suspend fun rebootTime() = withContext(Dispatchers.IO) {
        try {
            var advinfo : DeviceAdvinfo?=null
            advinfo = RpcManager.getInstance().deviceAddQuery(
                UserCache.INSTANCE.accessToken,
                mutableListOf(did),
                rebootDeviceListener(this)
            ).didsList[0]


            // getRebootTime returning 0 gives 15 and 40 gives 40; a failing query or empty
            // didsList lands in the catch and also gives 15. checkDeviceFirmwareStatus uses
            // getRebootTime's value without this fallback.
            val rebootTime: Int = ModeConfigUtil.getRebootTime(advinfo?.modelConfig)
            rebootTime.takeIf { it != 0 } ?: 15
        } catch (_: Exception) {
            15
        }
    }

    /** 当前是否处于固件升级中。 */
    fun isUpdate() = uiState.value.update

    /** 处理界面交互动作。 */
    fun handleAction(action: FirmwareAction) {
        when (action) {
            is FirmwareAction.DialogAction -> if (action.dialog == FirmwareDialog.Update) {
                firmwareUpdate()
            } else {
                uiState.update { it.copy(dialog = action.dialog) }
            }
        }
    }

    /** Tells the device to upgrade its firmware. */
    private fun firmwareUpdateRequest() = Ipc.INSTANCE.firmwareUpdate(channel)

    /** After a refreshed token the wait for the rebooted device starts again. */
    private fun deviceListener(scope: CoroutineScope) = object : TokenRefreshListener(mApplication) {
        override fun loadAgain() {
            checkDeviceFirmwareStatus()
        }
    }

    /** A poll is not sent again by itself: the next poll asks again. */
    private fun pollListener() = object : TokenRefreshListener(mApplication) {
        override fun loadAgain() {
        }
    }

    /**
     * Used for the final firmware check. After a token refresh it reruns the whole check,
     * including the reboot wait and polls, not just the last query.
     */
    private fun firmwareListener() = object : TokenRefreshListener(mApplication) {
        override fun loadAgain() {
            checkDeviceFirmwareStatus()
        }
    }

    /** rebootTime falls back to 15 seconds when its query fails, so it is not sent again. */
    private fun rebootDeviceListener(scope: CoroutineScope) = object : TokenRefreshListener(mApplication) {
        override fun loadAgain() {
        }
    }
}
