/*
 * Shows decoded video on an OpenGL surface and routes the audio that goes with it, fitting the
 * picture inside the view and saving the current frame as a JPEG on request. VideoDecode hands
 * each frame's Y, U and V planes to the callback set in init, which stores them and passes them to
 * GlRender2 before asking for one redraw. A change in frame size recomputes the viewport and
 * reports a rate through qosChange. outImageFlag, waitKeyFrameFlag and waitVideoPlayAudioFlag
 * decide which incoming audio and video frames are dropped. startAudioPlayer must run before
 * playAudioFrame, and surfaceChanged must supply the surface size before any viewport is set.
 */
package com.minotia.player

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.SurfaceHolder
import android.widget.TextView
import com.minotia.player.mediaCodec.AudioDecoder
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat

class XCVideoPlayerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    GLSurfaceView(context, attributeSet) {
    //跳转图片
    var outImage: () -> Unit = {}
    private val videoDecode: VideoDecode = VideoDecode(!isInEditMode)
    /**
     * While true, the next decoded frame calls outImage once and clears it; while it stays true
     * and waitVideoPlayAudioFlag is set, playAudioFrame drops audio. setOutImage sets it again.
     */
    private var outImageFlag = true
    var glClear = true
    private var size = Size(0, 0)
    /**
     * Stays -1 until rotate is called; glViewport swaps the video width and height when it is 1 or
     * 3.
     */
    private var rotateFlag = -1
    /**
     * When true, glViewport keeps the video aspect ratio; disableSizeConfig makes the picture fill
     * the whole surface.
     */
    private var configSize = true
    val watermarkingView = TextView(context).apply {
        textSize = 12f
        setTextColor(Color.WHITE)
    }
    /**
     * Written by glViewport with the left or top margin of the fitted picture, so the watermark
     * can line up with it.
     */
    var watermarkingOffset: Pair<Int, Int> = Pair(0, 0)
    private val watermarkingFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


    /**
     * 等待首帧屏蔽充关键帧完毕后，播放音频
     */
    private var waitVideoPlayAudioFlag = true

    fun setPcmCallback(pcmCallback: PcmCallInterface) {
        videoDecode.setPcmCallback(pcmCallback)
    }

    /**
     * YUV数据
     */
    var y: ByteArray? = null
    var u: ByteArray? = null
    var v: ByteArray? = null
    private var videoHeight = 0
    private var videoWidth = 0
    var qosChange: (Int) -> Unit = {}

    /**
     * YUV宽高
     */
    var yuvWidth: Int = 0
    var yuvHeight: Int = 0

    private val render: GlRender2

    init {

        setEGLContextClientVersion(2)
        render = GlRender2()
        setRenderer(render)
        // Draws only on requestRender, which setYUVData calls once per decoded frame.
        renderMode = RENDERMODE_WHEN_DIRTY
        videoDecode.setYuvCallback(object : FFYuv {
            override fun callback(
                y: ByteArray,
                u: ByteArray,
                v: ByteArray,
                width: Int,
                height: Int
            ) {
                if (outImageFlag) {
                    outImageFlag = false
                    outImage()
                }
                var rate = 0
                // The viewport and rate are recomputed only when the frame size changes. For
                // example, a first frame of 1280x720 gives 20, a later 640x360 frame gives 5, and
                // any size not listed gives 0.
                if (videoWidth != width || videoHeight != height) {
                    videoHeight = height
                    videoWidth = width
                    rate = when {
                        (videoWidth == 1920 && videoHeight == 1080)
                                || (videoWidth == 1280 && videoHeight == 720) -> {
                            20
                        }
                        videoWidth == 960 && videoHeight == 540 -> {
                            10
                        }
                        videoWidth == 640 && videoHeight == 360 -> {
                            5
                        }
                        else -> {
                            0
                        }
                    }
                    // glViewport reads videoWidth and videoHeight, so they must be assigned before
                    // this call.
                    glViewport()
                    qosChange(rate)
                }
                setYUVData(width, height, y, u, v)
                // post runs the timestamp update on the view's UI thread.
                post {
                    watermarkingView.text = watermarkingFormat.format(System.currentTimeMillis())
                }
            }
        })
    }

    var nv21: ByteArray? = null

    /**
     * Returns null until a frame arrives, or after surfaceDestroyed clears the planes. Otherwise
     * it copies the planes and builds an NV21 buffer: the Y plane, then V and U interleaved. A 4x2
     * frame gives 8 Y bytes, then 4 VU bytes, 12 bytes in all, which is 4*2*3/2.
     */
    fun getImage(): YuvImage? {
        val yCopy = y?.copyOf()
        val uCopy = u?.copyOf()
        val vCopy = v?.copyOf()
        var yuvImage: YuvImage? = null
        if (yCopy != null && vCopy != null && uCopy != null) {
            val vuBytes = ByteArray(yuvWidth * yuvHeight / 2)
            val length = uCopy.size
            for (i in 0 until length) {
                // V 和 U 交错排列成 NV21 的 VU 平面
                vuBytes[i * 2] = vCopy[i]
                vuBytes[i * 2 + 1] = uCopy[i]
            }


            val outBytes = ByteArray(yuvWidth * yuvHeight * 3 / 2)
            // Keeps the buffer built by the most recent getImage call.
            nv21 = outBytes
            System.arraycopy(yCopy, 0, outBytes, 0, yCopy.size)
            System.arraycopy(vuBytes, 0, outBytes, yCopy.size, vuBytes.size)
            yuvImage = YuvImage(outBytes, ImageFormat.NV21, yuvWidth, yuvHeight, null)
        }
        return yuvImage
    }

    private fun setYUVData(width: Int, height: Int, y: ByteArray, u: ByteArray, v: ByteArray) {
        // Only the references are kept here; getImage makes its own copies when it reads them.
        this.y = y
        this.u = u
        this.v = v
        yuvHeight = height
        yuvWidth = width


        render.setYUVData(width, height, y, u, v)
        requestRender()
    }

    /**
     * Returns with only a log line when did is null. The default name combines did with the
     * current time. The directory is created if missing, the frame is written as a JPEG at quality
     * 80, and block is called only after the file has been written.
     */
    fun saveImage(saveFile: File, did: String?, name: String = "${did}_${System.currentTimeMillis()}.jpg", block: ((File) -> Unit)? = null) {
        if (did == null) {
            Log.d(this.javaClass.name, "saveImage fail because did is null")
            return
        }
        val yuvImage = getImage()
        if (yuvImage != null) {
            if (!saveFile.exists()) {
                saveFile.mkdirs()
            }
            val file = File(saveFile, name)
            FileOutputStream(file).use { outputStream ->
                yuvImage.compressToJpeg(
                    Rect(0, 0, yuvImage.width, yuvImage.height),
                    80, outputStream
                )
            }
            block?.invoke(file)
        } else {
            Log.e("video_view", "截图失败")
        }
    }

    /**
     * Frees the video decoder and, when startAudioPlayer chose MediaCodec, stops that audio
     * decoder.
     */
    fun release() {
        videoDecode.free()
        if (useAudioMediaCodec) {
            audioMediaCodec?.stopAudio()
        }
    }

    private fun clearYuv() {
        if (glClear) {
            render.clearYuv()
        }
    }

    private var audioMediaCodec: AudioDecoder? = null
    private var useAudioMediaCodec = false

    fun playAudioFrame(frame: ByteArray) {
        // Audio is held back until the first video frame has cleared outImageFlag; after
        // changeAudioWaitVideo(false) every frame plays at once. In both cases useAudioMediaCodec
        // chooses the decoder.
        if (waitVideoPlayAudioFlag) {
            if (!outImageFlag) {
                if (useAudioMediaCodec) {
                    audioMediaCodec?.decode(frame)
                } else
                    videoDecode.audioDecode(frame)
            }
        } else {
            if (useAudioMediaCodec) {
                audioMediaCodec?.decode(frame)
            } else
                videoDecode.audioDecode(frame)
        }
    }

    fun initDecode(type: Int) {
        videoDecode.initDecode(type)
    }

    /**
     * 等待关键帧
     */
    var waitKeyFrame: Boolean = false
    private var waitKeyFrameFlag = false

    /**
     * Used only in the log line below, to show how long ago the last key frame arrived.
     */
    private var lastKeyFrame = System.currentTimeMillis()

    //跳帧模式
    fun playVideoFrameCodec(frame: ByteArray, keyFrame: Int) {
        // While waiting, frames with keyFrame other than 1 are dropped. The first key frame ends
        // the wait and is decoded.
        if (waitKeyFrameFlag) {
            Log.e("msg", "wait keyFrame ,cur key is $keyFrame ${System.currentTimeMillis() - lastKeyFrame}")
            if (keyFrame == 1) {
                lastKeyFrame = System.currentTimeMillis()
                waitKeyFrameFlag = false
                videoDecode.decode(frame)
            }
        } else {
            videoDecode.decode(frame)
        }
    }

    /**
     * Picks the audio decoder that playAudioFrame uses later. initAudioDecode takes deep before
     * channelCount, and streamType reaches only that path.
     */
    fun startAudioPlayer(audioFormat: Int, sampleRate: Int,channelCount:Int ,deep: Int, streamType:Int = 0,useMediaCodec: Boolean = false) {
        useAudioMediaCodec = useMediaCodec
        Log.e("msg", "sampleRate = $sampleRate channelCount=  $channelCount deep = $deep")
        if (useAudioMediaCodec) {
            audioMediaCodec = AudioDecoder(audioFormat, sampleRate, channelCount, deep)
            audioMediaCodec?.prepare()
        } else {
            videoDecode.initAudioDecode(audioFormat, sampleRate, deep, channelCount, streamType)
        }
    }

    /**
     * rotate 为 1 或 3 时视频宽高互换
     */
    fun rotate(rotate: Int) {
        // The viewport is not recomputed here; the swap takes effect the next time the frame size
        // or surface size changes.
        rotateFlag = rotate
        render.rotate(rotate)
    }

    /**
     * Does nothing until both the surface size and the video size are known. Example: a 1080x1920
     * surface with 1280x720 video gives realWidth 3413, which is not less than 1080, so realHeight
     * = 1080/(1280/720) = 607, bottomY = (1920-607)/2 = 656, and the viewport is (0, 656, 1080,
     * 607).
     */
    private fun glViewport() {
        Log.e("msg", "glViewport qos $videoWidth  $videoHeight")
        Log.e("msg", "glViewport surface size ${size.width}  ${size.height}")
        if (size.width != 0 && videoWidth != 0) {
            if (configSize) {
                var width = videoWidth
                var height = videoHeight
                if (rotateFlag == 1 || rotateFlag == 3) {
                    val tmp = height
                    height = width
                    width = tmp
                }
                val realWidth = (size.height * 1.0 * width / height).toInt()
                if (realWidth < size.width) {
                    val bottomX = (size.width - realWidth) / 2
                    Log.e("msg", "glViewport realWidth $realWidth bottomX = $bottomX")
                    render.setGlViewport(bottomX, 0, realWidth, size.height)
                    watermarkingOffset = Pair(bottomX, 0)
                } else {
                    val realHeight = (size.width * 1.0 / (width * 1.0 / height)).toInt()
                    val bottomY = (size.height - realHeight) / 2
                    Log.e("msg", "glViewport realHeight $realHeight bottomY = $bottomY")
                    render.setGlViewport(0, bottomY, size.width, realHeight)
                    watermarkingOffset = Pair(0, bottomY)
                }
            } else {
                render.setGlViewport(0, 0, size.width, size.height)
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        super.surfaceChanged(holder, format, w, h)
        Log.e("msg", "surfaceChanged")
        // The size must be stored before glViewport, which reads it.
        size = Size(w, h)
        glViewport()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
        Log.e("msg", "surfaceCreated")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        // When waitKeyFrame is set, decoding resumes only at the next key frame after the surface
        // comes back.
        if (waitKeyFrame) {
            waitKeyFrameFlag = true
        }
        // Clearing the planes makes getImage and saveImage fail until a new frame is decoded.
        y = null
        u = null
        v = null
        clearYuv()
        Log.e("msg", "surfaceDestroyed")
    }

    fun changeAudioWaitVideo(bool: Boolean) {
        waitVideoPlayAudioFlag = bool
    }

    /**
     * Makes playVideoFrameCodec drop frames until the next key frame, whether or not waitKeyFrame
     * is set.
     */
    fun changeVideoWaitKeyFrame() {
        waitKeyFrameFlag = true
    }

    fun disableSizeConfig() {
        configSize = false
    }

    fun setOutImage(flag: Boolean) {
        outImageFlag = flag
    }
}
