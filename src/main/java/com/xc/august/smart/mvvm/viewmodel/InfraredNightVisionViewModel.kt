/*
 * Reads and sets a camera's night-vision mode through the Ipc singleton, and reports the matching
 * option as a view id in checkedViewId. Every call goes through ipcUI: its first lambda makes the
 * request, and its second lambda receives that result and updates LiveData. The IRCUT pair uses
 * plain integer calls. The light-model pair sends a JSON IoT command. The two pairs use different
 * codes for the same options, so each pair maps view ids on its own. Both setters emit mFinish
 * after the change.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import common.device.DeviceAdvinfo

class InfraredNightVisionViewModel(application: Application) : MiddleViewModel(application) {
    var device: DeviceAdvinfo? = null
    val checkedViewId = MutableLiveData<Int>()
    val gson = Gson()

    fun ircutSet(state: Int, viewId: Int) {
        ipcUI(
            {
                ircutSetRequest(state)
            },
            {
                // The tapped view id is stored only in the result lambda, after the set request
                // has returned.
                checkedViewId.value = viewId
                mFinish.value = Unit
            })
    }

    private fun ircutSetRequest(state: Int) = Ipc.INSTANCE.setIRCUT(state)

    private fun ircutGetRequest() = Ipc.INSTANCE.ircutGet()

    fun ircutGet() {
        ipcUI(
            {
                ircutGetRequest()
            },
            {
                // ircut codes: 1 always on, 2 off, 3 automatic; any other value leaves checkedViewId
                // unchanged.
                when (it) {
                    1 -> checkedViewId.value = R.id.always_have_night_vision_on
                    2 -> checkedViewId.value = R.id.close_the_night_vision
                    3 -> checkedViewId.value = R.id.automatic_night_vision_switch
                }
            }
        )
    }

    fun lightModelGet() {
        ipcUI(
            {
                // One command with code 589 and no arguments, wrapped together with the send time
                // in Unix seconds.
                val baseCmd = BaseCmdExec(589, null, null, null)
                val execIot = PpiotCmdExec(
                    0,
                    "",
                    "",
                    arrayOf(baseCmd),
                    0,
                    System.currentTimeMillis() / 1000,
                    true
                )
                Ipc.INSTANCE.execIOTCMD(gson.toJson(ExecIot(execIot)))
            },
            {
                // a missing value counts as night vision off
                val model = gson.fromJson(it, ExecIot::class.java).iot_cmds.cmds[0].pint?.get(0) ?: 0L
                // Here 1 means automatic and 2 means always on, the reverse of ircutGet's codes.
                when (model) {
                    1L -> checkedViewId.value = R.id.automatic_night_vision_switch
                    2L -> checkedViewId.value = R.id.always_have_night_vision_on
                    0L -> checkedViewId.value = R.id.close_the_night_vision
                }
            })
    }

    fun lightModelSet(state: Int, viewId: Int) {
        ipcUI(
            {
                lightModelSetRequest(state, this)
            },
            {
                checkedViewId.value = viewId
                mFinish.value = Unit
            })
    }
}
