/*
 * Groups name, picture, model code and a mutable unread total; the alert, time zone, system flag,
 * summary and spec are optional.
 */
package com.xc.august.smart.entries.bus

import iotpublic.IotAlertSummary.LastAlertInfo
import push.GetMsgSummary.MsgStat
import java.util.TimeZone

class IndexMessage(
    val name: String,
    val pic: String,
    val modelCode: String,
    var unreadTotal: Long,
    val msg: LastAlertInfo? = null,
    val zone: TimeZone? = null,
    val isSystem: Boolean = false,
    val sysMsg: MsgStat? = null,
    val spec: Int = 0,
)
