package com.xc.august.smart.entries

import com.google.gson.annotations.SerializedName
import com.xc.august.ipc.bean.PpiotCmdExec

/**
 * UXCPP消息包
 */
class Uxcpp(
    val ppiotcmd: PpiotCmdExec, val length: Int = 0, val seq: Int = 0,val direct: Int = 0,
    @SerializedName("cmd_type")  val cmdType:Int = 4,
    val playload :String = "",val crc16: Int = 0
) {
}
