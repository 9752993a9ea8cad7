/*
 * Sends AI recognition settings: the points become the parameters of command 0xC3B, wrapped in an
 * IoT exec request for the model's device.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.util.Log
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec

//设置设备AI识别
suspend fun setAiRecognition(points: LongArray, model: IPCViewModel): String {
    val setAiExec = BaseCmdExec(0xC3B, points, null, null)
    // The timestamp is in seconds.
    val pExec = PpiotCmdExec(0, model.did.orEmpty(), "", arrayOf(setAiExec), 0, System.currentTimeMillis() / 1000, true)
    val cmd = ExecIot(pExec)
    val setAiJson = model.gson.toJson(cmd)
    Log.e("msg", "setAiRecognition $setAiJson")
    // Returns the string result of running the JSON.
    return Ipc.INSTANCE.execIOTCMD(setAiJson)
}
