package com.minotia.player.yuv

import java.nio.ByteBuffer

/** Encodes camera frames (YUV_420_888 planes) for sending to a device. */
interface IVideoEncode {
    /** The encoded frame, or null when this frame is skipped. */
    fun encode(
        y: ByteBuffer,
        srcStrideY: Int,
        u: ByteBuffer,
        srcStrideU: Int,
        v: ByteBuffer,
        srcStrideV: Int,
        srcPixelStrideUV: Int,
        width: Int,
        height: Int,
        dstWidth: Int,
        dstHeight: Int,
        degrees: Int,
    ): ByteArray?

    /** Lets the encoder know another frame interval has passed. */
    fun increaseTime()

    fun release()
}
