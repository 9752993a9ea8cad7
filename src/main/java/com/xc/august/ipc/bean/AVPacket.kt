/*
 * Holds one audio or video packet copied from a CallAVPacket. copy constructs a new instance,
 * whose init refreshes the shared MAX_TIME_MS_RTC bound, then fills it: sources 5 and 6 keep only
 * format, did and timestamp with an empty payload, and every other source copies all fields,
 * shrinking oversized timestamps.
 */
package com.xc.august.ipc.bean

import java.util.Calendar
import kotlin.math.pow
import kotlin.math.roundToLong
import user.CallAVPacket

class AVPacket {
    companion object {
        const val MAX_TIME_MS = 99999999999999L

        //时间戳上限: 当前年份 * 10^13, 每次创建 AVPacket 时更新
        var MAX_TIME_MS_RTC: Long = 0

        internal fun copy(d: CallAVPacket): AVPacket {
            return AVPacket().also {
                if (d.getSource() == 6 || d.getSource() == 5) {
                    it.source = d.getSource()
                    it.payload = ByteArray(0)
                    it.avFormat = d.getAVFormat()
                    it.did = d.getDid()
                    it.timestamp = d.getTimestamp()
                }else{
                    it.payload = d.getPayload()
                    it.did = d.getDid()
                    it.aviFrame = d.getAVIFrame()
                    it.avFormat = d.getAVFormat()
                    it.avChannel = d.getAVChannel()
                    it.avSeq = d.getAVSeq()
                    //超过14位且小于上限的时间戳除以10000
                    if (d.getTimestamp() in (MAX_TIME_MS + 1) until MAX_TIME_MS_RTC){
                        it.timestamp = d.getTimestamp()/10000
                    }else {
                        it.timestamp = d.getTimestamp()
                    }
                    it.source = d.getSource()
                    it.fileId = d.getFileID()
                    it.extData = d.getExtData()
                    it.extJSON = d.getExtJSON()
                }

            }
        }
    }

    init {
        // Year times 10^13, recomputed for each instance, so copy's range check uses the bound set
        // by its own AVPacket() call.
        MAX_TIME_MS_RTC = Calendar.getInstance().get(Calendar.YEAR) *
                10.0.pow(13.0).roundToLong()
    }

    lateinit var did: String
    lateinit var payload: ByteArray
    var aviFrame: Int = 0
    var avFormat: Int = 0
    var avChannel: Int = 0
    var avSeq: Int = 0
    var timestamp: Long = 0
    var source: Int = 0
    var fileId: Long = 0
    var extData: ByteArray? = null
    var extJSON: String? = null

    fun isVideo(): Boolean = (avFormat == 1 || avFormat == 2 || avFormat == 4 || avFormat == 10)
}
