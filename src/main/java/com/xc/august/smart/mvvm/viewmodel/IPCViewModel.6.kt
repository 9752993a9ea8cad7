package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.net.api.base.HttpController
import com.net.api.base.HttpRespCallBack
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.LangText
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.str
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.needClose
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.BleWriteState
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import payment.PMGiftList
import user.UnlockGet

class IPCViewModel : MiddleViewModel() {

    private val gson = Gson()
    private var did: String? = null
    private val gift = MutableLiveData<ServiceState>()


    private suspend fun unlockGetDoorBody(
        it: UnlockGet.Resp,
        a: FragmentActivity
    ) {
        when {
            it.did.isBlank() -> {
                mLoad.value = LoadState.FAIL
                showToast(mApplication, string(mApplication, R.string.device_not_added))
            }
            // Only uid_type 1 goes on to open the door. Every other type gets the generic SDK
            // error.
            it.uid_type == 1 -> {
                val conf = it.conf

                if (it.isOnline()) {
                    // Opening is only attempted when certain_device is blank. A device bound to a
                    // specific certain_device is refused here.
                    if (it.certain_device.isNullOrBlank()) {
                        openDoor(conf)
                    } else {
                        mLoad.value = LoadState.FAIL
                        showToast(
                            mApplication,
                            string(mApplication, R.string.ip_camera_device_get_sdk_default_error)
                        )
                    }
                } else {
                    // Offline is reported as SUCCESS so the loading state ends without a failure,
                    // and the dialog explains the state.
                    mLoad.value = LoadState.SUCCESS
                    showTipDialog(a, string(mApplication, R.string.ipc_is_disconnect))
                }
            }
            else -> {
                mLoad.value = LoadState.FAIL
                showToast(
                    mApplication,
                    string(mApplication, R.string.ip_camera_device_get_sdk_default_error)
                )
            }
        }
    }


    private fun unlockGetListener(
        app: Application
    ) = object : HttpRespCallBack<UnlockGet.Resp>() {
        override fun onSuccess(p0: UnlockGet.Resp?) {
            // The response is handled on the main thread once unlockGet returns
        }

        override fun onBusinessError(errorCode: Int, errorMsg: String?) {
            // postValue lets these callbacks update the state from any thread.
            mLoad.postValue(LoadState.FAIL)
            showToastToView(app, errorCode, errorMsg)
        }

        override fun onFail(hc: HttpController.E?) {
            mLoad.postValue(LoadState.FAIL)
            showFailToView(app, hc)
        }
    }

    fun unlockGetDoor(a: FragmentActivity) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = RpcManager.getInstance().unlockGet(
                    UserCache.INSTANCE.accessToken,
                    unlockGetListener(mApplication)
                )
                // The body sets mLoad.value and shows UI, so it must run on Main and not on the IO
                // thread that made the call.
                withContext(Dispatchers.Main) {
                    unlockGetDoorBody(resp, a)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // postValue is used because the catch runs on the IO dispatcher.
                mLoad.postValue(LoadState.FAIL)
            }

        }

    }

    private suspend fun biometricOpenDoorBody(did: String): BleWriteState {
        // The BLE write gets 8000 ms before withTimeout cancels it.
        return withTimeout(8000) {
            biometricOpenDoor(did)
        }
    }


    fun biometricOpenDoor() {
        if (isBle()) {
            ipcUI({
                // The device id passed on is the first element of the Wi-Fi config pair, or an
                // empty string when either the did or the config is missing.
                biometricOpenDoorBody(IpcConfigHelper.INSTANCE.getWifiConfV2(getDid() ?: "")?.first ?: "")
            }, {
                when (it) {

                    BleWriteState.Fail, BleWriteState.DisConnect -> {
                        // Fail and DisConnect retry the whole biometric open with no retry limit,
                        // so a lock that keeps failing keeps being retried.
                        biometricOpenDoor()
                    }

                    is BleWriteState.Success -> {
                        val pint = it.cmd.pint
                        if (pint != null) {
                            when {
                                pint.size < 4 -> {
                                    openFail()
                                }
                                // Byte 3 of the reply is the status: 100 means opened and 101
                                // means refused with the error code in byte 4. Any other value
                                // leaves the state unchanged.
                                pint[3].toInt() == 100 -> {

                                    // With no current activity there is nowhere to show a dialog,
                                    // so the screen finishes at once and a toast is shown instead.
                                    AppManager.getCurAppCompatActivity()?.let {
                                        showTipDialog(
                                            it, string(
                                                mApplication,
                                                R.string.open_door_success
                                            )
                                        ) {
                                            mFinish.value=Unit
                                        }
                                    } ?: kotlin.run {
                                        mFinish.value = Unit
                                        showToast(
                                            mApplication, string(
                                                mApplication,
                                                R.string.open_door_success
                                            )
                                        )
                                    }
                                }
                                pint[3].toInt() == 101 -> {
                                    openFail(
                                        ErrorCode.getMsgStrByErrorCode(
                                            pint[4].toInt(), mApplication
                                        )
                                    )
                                }
                            }
                        } else {
                            openFail()
                        }
                    }
                    // A null state falls back to openDoor(), the same as non-BLE devices and the
                    // third block below.
                    null -> {
                        openDoor()
                    }

                }
            }, {
                openDoor()
            })
        } else {
            openDoor()
        }

    }

    private fun queryGiftListener() =
        object : HttpRespCallBack<PMGiftList.Resp>() {
            override fun onSuccess(t: PMGiftList.Resp?) {
            }

            override fun onBusinessError(errorCode: Int, errorMsg: String?) {
            }

            override fun onFail(hc: HttpController.E?) {
            }
        }


    private fun queryGiftBody(): PMGiftList.Resp {
        return RpcManager.getInstance()
            .pmGiftList(
                UserCache.INSTANCE.accessToken, getDid(),
                queryGiftListener()
            )
    }

    fun queryGift() {
        ipc({
            queryGiftBody()
        }, { resp ->
            if (resp.giftsList.isNotEmpty()) {
                // Only the first gift is used. giftType 2 and an empty list both lead to the Buy
                // state.
                val list = resp.giftsList[0]
                val lan = LanguageUtils.getLanguage()
                // Title and remarks hold JSON LangText, and str(lan) picks the text for the
                // current app language.
                val title =
                    gson.fromJson(list.title, LangText::class.java).str(lan)
                val remark =
                    gson.fromJson(list.remarks, LangText::class.java).str(lan)

                if (list.giftType == 2) {
                    gift.value = ServiceState.Buy
                } else {
                    gift.value =
                        ServiceState.Gift(title, list.giftId, remark)
                }
            } else {
                gift.value = ServiceState.Buy
            }
        }, {

        })
    }


    fun getRemoteAction(): Int {
        // All three getters read only the first mode config and fall back to 0 or false when
        // config is null.
        return config?.mconf?.get(0)?.conf?.let {
            it.remote_action
        } ?: 0
    }

    fun getRecordMode(): Int {
        return config?.mconf?.get(0)?.conf?.let {
            it.record_mode
        } ?: 0
    }

    /**
     * 是否插入sd卡
     */

    fun isSdMsg(): Boolean {
        return config?.mconf?.get(0)?.conf?.let {
            it.sdcard != 0
        } ?: false
    }

    private var config: ModeConfig? = null

    /**
     * Each option list is built once and reused, so the checked flags set below persist across
     * reads. The strings are resolved on first access.
     */
    private val refrigerationModeDelegate = lazy {
        listOf(
            VideoConfig(1, string(mApplication, R.string.ipc_video_refrigeration_mode_1), false),
            VideoConfig(2, string(mApplication, R.string.ipc_video_refrigeration_mode_2), false),
            VideoConfig(3, string(mApplication, R.string.ipc_video_refrigeration_mode_3), false),
            VideoConfig(4, string(mApplication, R.string.ipc_video_refrigeration_mode_4), false),
            VideoConfig(5, string(mApplication, R.string.ipc_video_refrigeration_mode_5), false),
        )
    }
    private val heatingModeDelegate =
        lazy {
            listOf(
                VideoConfig(1, string(mApplication, R.string.ipc_video_heating_mode_1), false),
                VideoConfig(2, string(mApplication, R.string.ipc_video_heating_mode_2), false),
                VideoConfig(3, string(mApplication, R.string.ipc_video_heating_mode_3), false),
                VideoConfig(4, string(mApplication, R.string.ipc_video_heating_mode_4), false),
                VideoConfig(
                    5,
                    string(mApplication, R.string.ipc_video_heating_mode_5),
                    false
                )
            )
        }


    val refrigerationMode get() = refrigerationModeDelegate.value
    val heatingMode get() = heatingModeDelegate.value

    private val suctionModeDelegate =
        lazy {
            listOf(
                VideoConfig(1, string(mApplication, R.string.ipc_video_suction_mode_1), false),
                VideoConfig(2, string(mApplication, R.string.ipc_video_suction_mode_2), false),
                VideoConfig(3, string(mApplication, R.string.ipc_video_suction_mode_3), false),
                VideoConfig(4, string(mApplication, R.string.ipc_video_suction_mode_4), false),
                VideoConfig(5, string(mApplication, R.string.ipc_video_suction_mode_5), false),
            )
        }

    val suctionMode get() = suctionModeDelegate.value

    private fun setSBHIModeBlock(mode: Int, level: Int) {
        // Command 1101 with pint [mode, level] sets the mode. Mode 1 is refrigeration, 2 is
        // heating and 3 is suction, matching the lists in the result block.
        val cmd = BaseCmdExec(1101, null, longArrayOf(mode.toLong(), level.toLong()), null)

        val ipc = PpiotCmdExec(
            0,
            getDid() ?: "",
            "",
            arrayOf(cmd),
            0,
            System.currentTimeMillis() / 1000,
            true
        )
        Ipc.INSTANCE.execIOTCMD(gson.toJson(ipc))
    }

    fun setSBHIMode(mode: Int, level: Int) {

        ipc({
            setSBHIModeBlock(mode, level)
        }, {
            // The checked flags are updated only after the command block completes. Unknown modes
            // change no list.
            when (mode) {
                1 -> {
                    refrigerationMode.forEach {
                        it.checked = it.code == level
                    }
                }
                2 -> {
                    heatingMode.forEach {
                        it.checked = it.code == level
                    }
                }
                3 -> {
                    suctionMode.forEach {
                        it.checked = it.code == level
                    }
                }
            }
        })

    }

    private fun getSBHIModeBlock() {
        // The same command 1101 with no arguments reads the state back.
        val getCmd = BaseCmdExec(1101, null, null, null)
        val ipc = PpiotCmdExec(
            0,
            getDid() ?: "",
            "",
            arrayOf(getCmd),
            0,
            System.currentTimeMillis() / 1000,
            true
        )

        val result = Ipc.INSTANCE.execIOTCMD(gson.toJson(ipc))

        val execIot = gson.fromJson(result, ExecIot::class.java)

        // The reply carries pint [mode, level]. A missing value becomes 0, which matches no mode,
        // so no list is changed.
        val mode = execIot.iot_cmds.cmds[0].pint?.get(0)?.toInt() ?: 0
        val code = execIot.iot_cmds.cmds[0].pint?.get(1)?.toInt() ?: 0


        when (mode) {
            1 -> {
                refrigerationMode.forEach {
                    it.checked = it.code == code
                }
            }
            2 -> {
                heatingMode.forEach {
                    it.checked = it.code == code
                }
            }
            3 -> {
                suctionMode.forEach {
                    it.checked = it.code == code
                }
            }
        }
    }

    /**
     * Reads the current mode and level from the device and updates the checked options
     */
    fun getSBHIMode(it: List<Int>) {
        ipc({
            getSBHIModeBlock()
        }, {

        })
    }

    private fun forceIFrameBody() {
        // 强制重置视频帧
        val cmd = BaseCmdExec(1120, null, null, null)
        val ipc = PpiotCmdExec(
            0,
            getDid() ?: "",
            "",
            arrayOf(cmd),
            0,
            System.currentTimeMillis() / 1000,
            true
        )
        Ipc.INSTANCE.execIOTCMD(gson.toJson(ipc))
    }

    fun forceIFrame() {
        ipc({
            forceIFrameBody()
        }, {

        })
    }

    private var doorbellCloseJob: Job? = null
    private suspend fun startDoorbellTimerBody(time: Int) {
        // conn_deadline is in seconds, so 30 gives a 30 000 ms delay before the device is logged
        // out.
        delay(time * 1000L)
        Ipc.INSTANCE.deviceLogout()
    }

    fun startDoorbellTimer() {
        val time = config?.mconf?.get(0)?.conf?.conn_deadline ?: 0

        val conf = config?.mconf?.get(0)?.conf
        // With no need to close or a deadline of 0 or less, no timer starts, and any running timer
        // is left as it is.
        if (conf.needClose() && time > 0) {
            // The previous timer is cancelled first so only one logout is ever pending.
            stopDoorbellTimer()
            doorbellCloseJob = viewModelScope.launch(Dispatchers.IO) {
                startDoorbellTimerBody(time)
            }
        }

    }

    fun stopDoorbellTimer() {
        // Cancelling during the delay stops the logout from happening.
        doorbellCloseJob?.cancel()
        doorbellCloseJob = null
    }

}
