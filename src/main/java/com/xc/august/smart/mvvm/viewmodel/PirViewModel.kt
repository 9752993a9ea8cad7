/*
 * Reads the PIR sensitivity of device channel 0, shows it as a checkable list, writes a new level
 * back and builds a text label for the current choice. The model config of device decides the
 * list: either the configured distance values or the four fixed levels 0–3. initPir must run
 * first, because it stores num and creates mAdapter, and setPir and getPir both depend on them. If
 * device is unset or has no PIR config, initPir and getPir return early.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCPir
import com.xc.august.smart.R
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.PirAdapter
import com.xc.august.smart.mvvm.factory.IpcSub
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo

class PirViewModel(application: Application) : MiddleViewModel(application) {

    val mAdapter = MutableLiveData<PirAdapter>()
    var num = 0
    var device: DeviceAdvinfo? = null

    // 初始化人体感应灵敏度设置页面
    fun initPir() {
        // With no PIR config for this model, nothing is requested and mAdapter stays empty.
        val pir = ModeConfigUtil.getPir(device?.modelConfig) ?: return
        ipcUI({ Ipc.INSTANCE.pirGet(0) }, {
            if (it.pirs.isNotEmpty()) {
                val level = it.pirs[0].level
                num = it.pirs[0].num
                val list = mutableListOf<PirAdapter.Pir>()
                // With ranging 1, each configured value becomes a numeric level. Otherwise the
                // fixed levels 0–3 are used. The row equal to the device's current level is
                // checked.
                if (pir.ranging == 1) {
                    pir.values.forEach { k ->
                        list.add(PirAdapter.Pir(k.toInt(), level == k.toInt()))
                    }
                } else {
                    list.add(PirAdapter.Pir(0, level == 0))
                    list.add(PirAdapter.Pir(1, 1 == level))
                    list.add(PirAdapter.Pir(2, 2 == level))
                    list.add(PirAdapter.Pir(3, 3 == level))
                }
                // Reversed so the highest level shows first, e.g. 0,1,2,3 becomes 3,2,1,0.
                list.reverse()
                mAdapter.value = PirAdapter(R.layout.uniform_single_text_checkbox, list, pir.ranging == 1)
            }
        })
    }

    // 对灵敏度进行设置
    fun setPir(level: Int) {
        // Sends back the num read by initPir, unchanged, together with the new level. Before
        // initPir has run, num is 0. The check only moves once the device accepts the set.
        Ipc.INSTANCE.pirSet(0, XCPir.Pir(num, level), object : IpcSub<Unit>(mLoad) {
            override fun next(t: Unit) {
                mAdapter.value?.setCheck(level)
            }
        })
    }

    /**
     * Returns the label of the checked row, or an empty string when no row is checked or the
     * adapter is unset.
     */
    fun getPir(): String {
        var level = ""
        val pir = ModeConfigUtil.getPir(device?.modelConfig)
            ?: return ""
        if (pir.ranging == 1) {
            mAdapter.value?.data?.forEach {
                if (it.checked)
                    // Distance mode: 0 shows the shut_down string, and any other level is its
                    // number plus the m string, e.g. 5 gives "5" followed by that unit.
                    level = if (it.level == 0) string(mApplication, R.string.shut_down) else it.level.toString() + string(mApplication, R.string.m)
            }
        } else {
            mAdapter.value?.data?.forEach {
                // Levels 1–3 map to low, middle and high. Any other level, including 0, shows
                // shut_down.
                if (it.checked) level = when (it.level) {
                    1 -> string(mApplication, R.string.low)
                    2 -> string(mApplication, R.string.middle)
                    3 -> string(mApplication, R.string.high)
                    else -> string(mApplication, R.string.shut_down)
                }
            }
        }
        return level
    }
}
