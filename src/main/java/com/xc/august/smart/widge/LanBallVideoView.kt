/*
 * Draws YUV pictures through a GlRender on an OpenGL ES 2 surface and keeps the latest planes so
 * snapshots can be taken. setYUVData stores the plane references under the view's lock, forwards
 * them to the renderer and requests a single redraw. getImage interleaves the stored planes into
 * NV21 under the same lock. saveImage and getCover compress that image to JPEG files.
 * surfaceDestroyed drops the stored planes, so any snapshot taken afterwards returns nothing until
 * a new frame arrives.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import com.xc.august.lib_db.DB
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class LanBallVideoView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null
) : GLSurfaceView(context,attrs) {
    private val render: GlRender
    /**
     * These hold the arrays passed to setYUVData, not copies of them.
     */
    var y: ByteArray? = null
    var u: ByteArray? = null
    var v: ByteArray? = null
    var nv21: ByteArray? = null
    private var waitKeyFrameFlag = false
    var waitKeyFrame = false
    var yuvHeight = 0
    var yuvWidth = 0
    var glClear = true

    init {
        // RENDERMODE_WHEN_DIRTY means a frame is drawn only when setYUVData calls requestRender.
        setEGLContextClientVersion(2)
        render = GlRender()
        setRenderer(render)
        renderMode = RENDERMODE_WHEN_DIRTY
    }


    /**
     * Assumes 4:2:0 planes. For example, at 640x480 Y holds 307200 bytes and U and V hold 76800
     * bytes each. The interleaved VU block is then 153600 bytes, and nv21 is 460800 bytes: Y
     * first, then V and U alternating. nv21 is replaced on each call.
     */
    @Synchronized
    fun getImage(): YuvImage? {
        if (y != null && v != null && u != null) {
            // 需要分配空间
            val bytes = ByteArray(yuvWidth * yuvHeight / 2)
            for (i in u!!.indices) {
                bytes[2 * i] = v!![i]
                bytes[2 * i + 1] = u!![i]
            }
            nv21 = ByteArray(yuvWidth * yuvHeight * 3 / 2)
            val y = y!!
            System.arraycopy(y, 0, nv21 as ByteArray, 0, y.size)
            System.arraycopy(
                bytes,
                0,
                nv21 as ByteArray,
                y.size,
                bytes.size
            )
            return YuvImage(
                nv21,
                ImageFormat.NV21,
                yuvWidth,
                yuvHeight,
                null
            )
        }
        return null
    }

    /**
     * The lock covers only the field stores, so getImage never sees planes from two different
     * frames. The renderer receives the arrays outside the lock.
     */
    fun setYUVData(width: Int, height: Int, y: ByteArray, u: ByteArray, v: ByteArray) {
        synchronized(this) {
            this.y = y
            this.u = u
            this.v = v
            yuvHeight = height
            yuvWidth = width
        }
        render.setYUVData(width, height, y, u, v)
        requestRender()
    }

    /**
     * Returns without writing anything if did is null or no frame is stored. block is called with
     * the written file only after a successful JPEG write at quality 80.
     */
    fun saveImage(
        saveFile: File,
        did: String?,
        name: String = did + "_" + System.currentTimeMillis() + ".jpg",
        block:((File)->Unit)? = null
    ) {
        if (did == null) {
            Log.d(this::class.java.name, "saveImage fail because did is null")
            return
        }
        val image = getImage()
        if (image != null) {
            if (!saveFile.exists()) {
                saveFile.mkdirs()
            }
            val picture = File(saveFile, name)
            FileOutputStream(picture).use { out ->
                image.compressToJpeg(
                    Rect(0, 0, image.width, image.height),
                    80,
                    out
                )
            }
            Log.e("video_view", "截图成功")
            block?.invoke(picture)
        } else {
            Log.e("video_view", "截图失败")
        }
    }

    private fun clearYuv() {
        if (glClear) {
            render.clearYuv()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        super.surfaceChanged(holder, format, w, h)
        Log.e("msg", "surfaceChanged")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
        Log.e("msg", "surfaceCreated")
    }

    /**
     * Dropping the planes stops getImage from returning a frame from the destroyed surface. The
     * renderer is cleared only while glClear is true.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        if (waitKeyFrame) {
            waitKeyFrameFlag = true
        }
        synchronized(this) {
            y = null
            u = null
            v = null
        }
        clearYuv()
        Log.e("msg", "surfaceDestroyed")
    }

    /**
     * Runs on a new thread and writes JPEG data at quality 80 to cacheDir/screenShot/did.png,
     * overwriting any earlier cover for the same did. Every exception is logged and swallowed.
     */
    fun getCover(did: String) {
        thread {
            try {
                val image = getImage()

                if (image != null) {
                    val saveFilePath =
                        File(context.cacheDir.path + File.separator + "screenShot")

                    if (!saveFilePath.exists()) {
                        saveFilePath.mkdirs()
                    }
                    val picture = File(saveFilePath, "${did}.png")
                    FileOutputStream(picture).use { out ->
                        image.compressToJpeg(
                            Rect(0, 0, image.width, image.height),
                            80,
                            out
                        )
                    }
                    val saveFile = File(saveFilePath,did)
                    try {
                        // After the DB.insert callback posts its result on EventBus, every file
                        // inside the screenShot/did directory is deleted, if that directory
                        // exists.
                        DB.insert(context, did, picture.path){
                            EventBus.getDefault().post(it)
                            if (saveFile.exists()){
                                saveFile.listFiles()?.forEach {
                                    it.delete()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("msg", e.toString())
                    }
                } else {
                    Log.e("video_view", "截图失败")
                }
            } catch (ex: Exception) {
                Log.e("msg", ex.toString())
            }
        }
    }
}
