package com.xc.august.smart.mvvm.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.extension.permission
import com.xc.august.smart.extension.needClose
import com.xc.august.smart.flutter.BleEventChannel
import com.xc.august.smart.mvvm.activity.AlertMessageActivity
import com.xc.august.smart.mvvm.activity.CloudPlaybackActivity
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.BleWriteState
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.VideoTalk
import common.device.DeviceAdvinfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Camera screen state: opening messages, toggling camera features through Ipc commands, and
 * unlocking the door over BLE with a fallback to openDoor.
 */
open class IPCViewModel : MiddleViewModel() {

    val moreState = MutableStateFlow(MoreState())
    private var talk: VideoTalk? = null
    private var config: ModeConfig? = null
    private var _cmds:MutableList<Int>? = null
    private var device: DeviceAdvinfo? = null
    var did:String? = null


    fun toMsg() {
        // In local mode no page opens and no request is made.
        if (UserCache.INSTANCE.localMode) {
            mApplication.showToast(mApplication.string(R.string.car_dev_local_mode_limit))
            return
        }
        // For this one device id the cloud service lookup is skipped and cloud playback always
        // opens.
        if (did == "PPZ2060013D679AC83") {
            mJump.value = Intent(mApplication, CloudPlaybackActivity::class.java).apply {
                putExtra("did", device?.bi?.did)
                putExtra("name", device?.name)
            }
            return
        }
        ipcUI({
            RpcManager.getInstance()
                .getCSCfgByUser(UserCache.INSTANCE.accessToken, mutableListOf(did), OnHeaderRespListener(lifecycleRecord))
        }, {
            // Only a first service of type 200 opens cloud playback. An empty service list, any
            // other type, or a failed request all open the alert message page.
            val intent = if (it.servicesList.isEmpty()) {
                Intent(mApplication, AlertMessageActivity::class.java)
            } else if (it.servicesList[0].serviceType == 200) {
                Intent(mApplication, CloudPlaybackActivity::class.java)
            } else {
                Intent(mApplication, AlertMessageActivity::class.java)
            }
            intent.apply {
                // The extras come from device, not from did, so both are null if device was never
                // set.
                putExtra("did", device?.bi?.did)
                putExtra("name", device?.name)
            }
            mJump.value = intent
        }, {
            mJump.value = Intent(mApplication, AlertMessageActivity::class.java).apply {
                putExtra("did", device?.bi?.did)
                putExtra("name", device?.name)
            }
        })
    }

    fun customVis(oriVis: Boolean,cmd: Int): Boolean {
        // 如果没有cmd权限 则逻辑隐藏
        return if (cmds.isNotEmpty()) permission(cmds,cmd) else oriVis
    }

    fun initCmds(cmd: IntArray) {
        logE("initCmds and cmd size is ${cmd.size}")
        // Replaces any earlier list with a fresh copy of cmd.
        _cmds = mutableListOf<Int>().apply {
            addAll(cmd.toMutableList())
        }
    }

    fun isBle(): Boolean {
        // True only when the first "SMLK" entry has device_ble == 1. Missing config, no such entry
        // (get(0) throws inside runCatching) or a null conf give false.
        return config?.mconf?.filter { it.class_code == "SMLK" }
            ?.runCatching { get(0).conf?.device_ble == 1 }?.getOrDefault(false) ?: false
    }

    private fun disConnectBle() {
        BleEventChannel.INSTANCE.releaseBle()
    }

    private fun openDoorBle(pwd: String) {

        ipcUI({
          return@ipcUI openDoorBleRequest(pwd)
        }, {
            // A failed write, a lost connection or a null result retries the unlock through
            // openDoor with the same password. The error callback does the same.
            when (it) {
                BleWriteState.Fail, BleWriteState.DisConnect, null -> {
                    openDoor(pwd)
                    return@ipcUI
                }
                is BleWriteState.Success -> {
                    val code = it.cmd.pint
                    // The reply must hold at least four bytes, because code[3] is the status byte.
                    // Shorter replies are treated as a failed unlock.
                    if (code?.size == null || (code.size < 4)) {
                        openFail()
                        return@ipcUI
                    }
                    // Only status 100 (success) and 101 (failure, with the error code in code[4])
                    // give the user feedback. Any other status is ignored.
                    when(code[3].toInt()) {
                        100 -> {
                            val activity = AppManager.curAppCompatActivity
                            // When an activity is in front, the screen closes only after the user
                            // confirms the dialog. Otherwise it closes at once and a toast reports
                            // the result.
                            if (activity != null) {
                                activity.showTipDialog(
                                    mApplication.string(R.string.open_door_success),
                                    onSure = {
                                        mFinish.value = Unit
                                    }
                                )
                            }else {
                                mFinish.value = Unit
                                mApplication.showToast(mApplication.string(R.string.open_door_success))
                            }
                        }
                        101 -> {
                            val errorCode = code[4].toInt()
                            openFail(ErrorCode.getMsgStrByErrorCode(errorCode,mApplication))
                        }
                    }
                }
            }
        }, {
            openDoor(pwd)
        })
    }

    private fun openFail(error: String = mApplication.string(R.string.open_door_fail)) {
        val activity = AppManager.curAppCompatActivity
        if (activity != null) {
            activity.showTipDialog(error)
        }else {
            mApplication.showToast(error)
        }
    }

    fun isTalking():Boolean {
        return talk?.isRecording() ?: false
    }

    private var needPause = true

    fun resetNeedPause() {
        // needPause is only ever cleared here: for IPAV devices with a did whose first conf needs
        // closing. Nothing sets it back to true.
        if (ModeConfigUtil.getClassCode(device) == "IPAV") {
            if(config?.mconf?.get(0)?.conf.needClose() && did != null) {
                needPause = false
            }
        }
    }

    private val nightModelItems = listOf<VideoConfig>()

    fun showNightModel(fm: FragmentManager) {
            VideoConfigDialog(nightModelItems).apply {
                setL {
                    setNightModel(it)
                }
            }.show(fm, "VideoConfigDialog")
    }

    private fun setNightModel(i: Int) {
        ipcUI({
            Ipc.INSTANCE.setIRCUT(i)
        }, {

        })
    }

    // 获取夜视模式
    fun ircutGet(block:() -> Unit) {
        ipc({
            Ipc.INSTANCE.ircutGet()
        }, {
            // Exactly the item whose code matches the reported mode ends up checked.
            nightModelItems.forEach { c ->
                c.checked = c.code == it
            }
            block()
        })
    }

    // 白光灯开关
    fun whiteLight() {
        ipcUI({
            val cmd = BaseCmdExec(
                201,
                longArrayOf(0, 0, 0),
                null,
                null
            )
            val content = PpiotCmdExec(
                0,
                did ?: "",
                "",
                arrayOf(cmd),
                0,
                System.currentTimeMillis() / 1000,
                true
            )
            val sendData = ExecIot(content)
            gson.toJson(sendData).let {
                Ipc.INSTANCE.execIOTCMD(it)
            }
        }, {
        })
    }

    // 人形追踪改变状态 更新人形追踪状态
    fun personChange() {
        ipcUI({
            // Sends the opposite of the current state: person on sends 0, off sends 1.
            if (moreState.value.person) {
                val cmd = BaseCmdExec(
                    553,
                    longArrayOf(0),
                    null,
                    null
                )
                val content =
                    PpiotCmdExec(0, did ?: "", "", arrayOf(cmd), 0, System.currentTimeMillis() / 1000, true)
                val sendData = ExecIot(content)
                gson.toJson(sendData).let {
                    val json = Ipc.INSTANCE.execIOTCMD(it)
                    return@ipcUI gson.fromJson(json, ExecIot::class.java)
                }
            } else {
                val cmd = BaseCmdExec(
                    553,
                    longArrayOf(1),
                    null,
                    null
                )
                val content =
                    PpiotCmdExec(
                        0,
                        did ?: "",
                        "",
                        arrayOf(cmd),
                        0,
                        System.currentTimeMillis() / 1000,
                        true
                    )
                val sendData = ExecIot(content)
                gson.toJson(sendData).let {
                    val json = Ipc.INSTANCE.execIOTCMD(it)
                    return@ipcUI gson.fromJson(json, ExecIot::class.java)
                }
            }
        }, {
            // 更新人形追踪状态
            moreState.update {
                // Flips the flag on any successful call, without reading the returned ExecIot.
                it.copy(person = !it.person)
            }
        })
    }

    // 数字缩放改变状态 更新数字缩放状态
    fun zoomChange() {
        ipcUI({
            // Zoom on sends {0,0}, off sends {0,1}. The flag flips on success, as with person
            // tracking.
            if (moreState.value.zoom) {
                val cmd = BaseCmdExec(
                    3113,
                    longArrayOf(0,0),
                    null,
                    null
                )
                val content =
                    PpiotCmdExec(0, did ?: "", "", arrayOf(cmd), 0, System.currentTimeMillis() / 1000, true)
                val sendData = ExecIot(content)
                gson.toJson(sendData).let {
                    val json = Ipc.INSTANCE.execIOTCMD(it)
                    return@ipcUI gson.fromJson(json, ExecIot::class.java)
                }
            } else {
                val cmd = BaseCmdExec(
                    3113,
                    longArrayOf(0,1),
                    null,
                    null
                )
                val content =
                    PpiotCmdExec(0, did ?: "",
                        "",
                        arrayOf(cmd),
                        0,
                        System.currentTimeMillis() / 1000,
                        true
                    )
                val sendData = ExecIot(content)
                gson.toJson(sendData).let {
                    val json = Ipc.INSTANCE.execIOTCMD(it)
                    return@ipcUI gson.fromJson(json, ExecIot::class.java)
                }
            }
        }, {
            // 更新数字缩放状态
            moreState.update {
                it.copy(zoom = !it.zoom)
            }
        })
    }
}
