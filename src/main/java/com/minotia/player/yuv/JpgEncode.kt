/*
 * Turns YUV 4:2:0 planes into JPEG bytes at a capped frame rate. encode() drops frames that arrive
 * too soon and picks an output size. Native code then fills the reused nv21 buffer at that size
 * and rotation, and a centred crop is compressed at quality 70. release() clears the buffer so the
 * next encode reallocates it, and increaseTime() delays the next accepted frame.
 */
package com.minotia.player.yuv

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Log
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlin.math.max

class JpgEncode(fps: Int) : IVideoEncode {
    private var nv21: ByteArray? = null
    private val interval: Long
    /**
     * Time of the last emitted JPEG. It is set only after a frame is encoded, so skipped frames do
     * not restart the wait.
     */
    private var time: Long

    init {
        System.loadLibrary("opengl-lib")
        time = System.currentTimeMillis()
        // Integer milliseconds per frame, e.g. fps 15 gives 66. encode() accepts a frame only once
        // more than this has passed.
        interval = 1000L / fps
    }

    override fun release() {
        nv21 = null
    }

    override fun encode(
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
    ): ByteArray? {
        //控制帧率
        if (System.currentTimeMillis() - time <= interval) {
            return null
        }

        // Square input gives a square of the larger target side. Otherwise the width is dstWidth,
        // and the height is scaled by height/width at 0 or 180 degrees and by width/height at any
        // other angle. E.g. 1280x720 at 0 degrees with dstWidth 640 gives 640x360.
        val dWidthAndDHeight = if (width == height) {
            val size = max(dstWidth, dstHeight)
            size to size
        } else {
            if (degrees == 0 || degrees == 180) {
                dstWidth to (height * dstWidth / width)
            } else {
                dstWidth to (width * dstWidth / height)
            }
        }
        if (nv21 == null || nv21!!.size != dWidthAndDHeight.first * dWidthAndDHeight.second / 2 * 3) {
            Log.e("msg", "nv21 init")
            // Allocated on the first encode after construction or release(), and again whenever the
            // output size changes. NV21 needs w*h*3/2 bytes, e.g. 640x360 gives 345600.
            nv21 = ByteArray(dWidthAndDHeight.first * dWidthAndDHeight.second / 2 * 3)
        }
        android420ToNv21(
            y = y,
            srcStrideY = srcStrideY,
            u = u,
            srcStrideU = srcStrideU,
            v = v,
            srcStrideV = srcStrideV,
            srcPixelStrideUV = srcPixelStrideUV,
            width = width,
            height = height,
            dstWidth = dWidthAndDHeight.first,
            dstHeight = dWidthAndDHeight.second,
            degrees = degrees,
        )
        val yuv = YuvImage(
            nv21, ImageFormat.NV21, dWidthAndDHeight.first, dWidthAndDHeight.second,
            null
        )
        // Centres the crop on the requested size. A 640x640 image with dstWidth 480 and dstHeight
        // 640 gives Rect(80, 0, 560, 640).
        val top = max(0, (yuv.height - dstHeight) / 2)
        val left = (yuv.width - dstWidth) / 2
        val out = ByteArrayOutputStream()
        yuv.compressToJpeg(Rect(left, top, yuv.width - left, yuv.height - top), 70, out)
        time = System.currentTimeMillis()
        return out.toByteArray()
    }

    // 写入当前的 nv21 缓冲区
    private fun android420ToNv21(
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
        degrees: Int
    ) {
        // nv21 was sized by encode() just before this call.
        android420ToNv21(
            y, srcStrideY, u, srcStrideU, v, srcStrideV, srcPixelStrideUV,
            nv21!!, width, height, dstWidth, dstHeight, degrees
        )
    }

    private external fun yuv420ToNv21(
        y: ByteArray,
        u: ByteArray,
        v: ByteArray,
        nv21: ByteArray,
        width: Int,
        height: Int,
        degree: Int
    )

    private external fun android420ToNv21(
        y: ByteBuffer,
        srcStrideY: Int,
        u: ByteBuffer,
        srcStrideU: Int,
        v: ByteBuffer,
        srcStrideV: Int,
        srcPixelStrideUV: Int,
        nv21: ByteArray,
        width: Int,
        height: Int,
        dstWidth: Int,
        dstHeight: Int,
        degree: Int
    )

    override fun increaseTime() {
        // The next frame is then accepted only after 500 ms plus the interval.
        time = System.currentTimeMillis() + 500
    }
}
