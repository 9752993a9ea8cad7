package com.xc.august.ipc

/** An alert as the SDK's cloud player takes it (as JSON) to find and play the alert's recording. */
class CloudAlertInfo(
    val cid: Int,
    val pint: List<Long>,
    val pfloat: List<Float>,
    val pstr: List<String>,
    val pbs: ByteArray,
    val timestamp: Number,
    val csState: Number,
    val videoDuration: Number,
    val pickUp: Number,
    val imgLength: Number,
    val cloudsSize: Number,
    val imgFace: Number,
) {
    /** When the alert's recording ends, in ms: its start plus its duration. */
    fun endTime(): Long = timestamp.toLong() + videoDuration.toLong()
}
