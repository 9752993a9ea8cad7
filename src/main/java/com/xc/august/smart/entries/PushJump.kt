package com.xc.august.smart.entries

import com.xc.august.ipc.bean.XCPush
import com.xc.august.smart.entries.uniform.CID

class PushJump(val type : Int, val body : BodyBean) {


    /**
     * A missing time_ms is sent as 0 in both timestamp and the last pint slot; a null did
     * becomes "".
     */
    fun toXCPush() : XCPush {
        return XCPush(
            CID.EXCEPTION.id,
            body.did ?: "",
            "",
            null,
            timestamp = (body.time_ms?:0L),
            null,
            pint = longArrayOf(0x53,0,0,0x63,0,(body.time_ms?:0L)),
        )
    }

    class BodyBean(
        val event_id : Long,
        val did : String? = null
    ) {
        var sdid : String ?= null
        var title : String ?= null
        var des : String ?= null
        var page : String? = null
        var time_ms: Long?= null
    }
}
