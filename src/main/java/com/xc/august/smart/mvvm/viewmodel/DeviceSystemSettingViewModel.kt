/*
 * Backs a device's system settings screen. It reads config, time zone, history plan, PIR level and
 * screen settings over Ipc on channel 0, exposes them as LiveData or callbacks, and writes LED,
 * brightness and screen-off values back. Each call goes through ipcUI: its first lambda does the
 * Ipc work, and its second receives that lambda's result. The device setter keeps modeConfig in
 * step with the device, and device.bi.did addresses the IOT commands. Two EventBus handlers either
 * replace the time zone from a picked CountryCode or reload everything after a WifiConnBus event.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.util.logE
import com.google.gson.Gson
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.XCConfigInfo
import com.xc.august.ipc.bean.XCHistoryPlan
import com.xc.august.smart.R
import com.xc.august.smart.entries.CountryCode
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.bus.WifiConnBus
import com.xc.august.smart.extension.cmdExec
import com.xc.august.smart.extension.permission
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 系统设置
 */
class DeviceSystemSettingViewModel(application: Application) : MiddleViewModel(application) {
    var modeConfig: ModeConfig? = null

    // Setting the device also parses its model config; a missing config parses as "{}"
    var device: DeviceAdvinfo? = null
        set(value) {
            // modeConfig is replaced on every assignment, including when the device is set to null.
            modeConfig = Gson().fromJson(value?.modelConfig ?: "{}", ModeConfig::class.java)
            field = value
        }

    val led = MutableLiveData<Int>()
    val config = MutableLiveData<XCConfigInfo>()
    val timeZone = MutableLiveData<String>()
    val mPir = MutableLiveData<String>()

    /**
     * Command ids read by customVis. While this list is empty, customVis returns the visibility it
     * was given.
     */
    var cmds: MutableList<Int> = arrayListOf()
    val plan = MutableLiveData<XCHistoryPlan>()
    val gson = Gson()

    /**
     * Runs the config, time and history plan queries in sequence in one block, then posts all
     * three results. A null time zone is posted as "", so observers always get a string.
     */
    fun configGet() {
        ipcUI({
            val config = Ipc.INSTANCE.configGet(0)
            val timeGet = Ipc.INSTANCE.timeGet(0)
            val plan = Ipc.INSTANCE.historyPlanGet(0)
            this.config.postValue(config)
            this.plan.postValue(plan)
            timeZone.postValue(timeGet.timeZone ?: "")
        }, {
        })
    }

    fun ledSet(toggle: Boolean) {
        ipcUI({
            Ipc.INSTANCE.ledSet(toggle, 0)
        }, {
            // toggle is the switch before the tap: led_mode 1 shows the light on, 2 off.
            led.value = if (toggle) 2 else 1
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTimeZone(time: CountryCode) {
        // Replaces the value configGet last posted, until the next reload.
        timeZone.value = "${time.countryCode}/${time.countryName}"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTimeZone(wifi: WifiConnBus) {
        // A Wi-Fi connection event reloads config, plan and time zone, not only the time zone.
        configGet()
    }

    fun initPir() {
        // Without a PIR entry in the model config, nothing is fetched and mPir keeps its old
        // value.
        val pir = ModeConfigUtil.getPir(device?.modelConfig) ?: return
        ipcUI({
            Ipc.INSTANCE.pirGet(0)
        }, {
            // An empty pirs list leaves mPir unchanged. Otherwise only the first sensor's level is
            // shown.
            if (it.pirs.isNotEmpty()) {
                val pirlevel = it.pirs[0].level
                // With ranging 1, the level is shown as a number: level 5 shows "5" followed by
                // the R.string.m text. Otherwise levels 1, 2 and 3 map to low, middle and high,
                // and any other level maps to shut_down.
                if (pir.ranging == 1) {
                    mPir.value = "$pirlevel${mApplication.string(R.string.m)}"
                } else {
                    mPir.value = when (pirlevel) {
                        1 -> mApplication.string(R.string.low)
                        2 -> mApplication.string(R.string.middle)
                        3 -> mApplication.string(R.string.high)
                        else -> mApplication.string(R.string.shut_down)
                    }
                }
            }
        })
    }

    //特殊处理cmds.不为空·走新逻辑
    fun customVis(oriVis: Boolean, cmd: Int): Boolean {
        var vis = oriVis
        // A non-empty cmds overrides oriVis entirely. For example, customVis(true, 7) returns
        // false when permission rejects 7.
        if (cmds.isNotEmpty()) {
            "cmd is $cmd".logE()
            vis = cmds.permission(cmd)
        }
        return vis
    }

    fun getScreenBrightness(block: (Int) -> Unit) {
        ipcUI({
            // A missing device id sends "" as the target.
            val json =
                Ipc.INSTANCE.execIOTCMD(cmdExec(device?.bi?.did ?: "", 23124))
            gson.fromJson(json, ExecIot::class.java)
        }, {
            // The value is the second pint entry. A reply with fewer than two entries never calls
            // block.
            it.iot_cmds.cmds.firstOrNull()?.pint?.let { result->
                if(result.size>=2){
                    block(result[1].toInt())
                }
            }
        })
    }

    fun setScreenBrightness(brightness: Int) {
        ipcUI({
            // Sends pint [0, brightness], the layout getScreenBrightness reads back at index 1.
            // The getter uses command 23124, while the setter uses 3124.
            Ipc.INSTANCE.execIOTCMD(cmdExec(device?.bi?.did ?: "", 3124, longArrayOf(0, brightness.toLong())))
        }, {
        })
    }

    fun getExtinguishingScreen(block: (Int) -> Unit) {
        ipcUI({
            val json =
                Ipc.INSTANCE.execIOTCMD(cmdExec(device?.bi?.did ?: "", 23125))
            gson.fromJson(json, ExecIot::class.java)
        }, {
            // Same reply layout as getScreenBrightness: block receives pint[1] of the first
            // command, and only when at least two entries exist.
            it.iot_cmds.cmds.firstOrNull()?.pint?.let { result->
                if(result.size>=2){
                    block(result[1].toInt())
                }
            }
        })
    }

    fun setExtinguishingScreen(time: Int) {
        ipcUI({
            // Writes [0, time] with command 3125, the counterpart of the 23125 query.
            Ipc.INSTANCE.execIOTCMD(cmdExec(device?.bi?.did ?: "", 3125, longArrayOf(0, time.toLong())))
        }, {
        })
    }

    override fun useEventBus(): Boolean = true
}
