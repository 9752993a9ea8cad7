/*
 * Displays YUV video frames on a GLSurfaceView through a GlRender, turns touch gestures into
 * camera pan/tilt/zoom commands or into local zoom and pan of the picture, and saves the latest
 * frame as a JPEG. Frames arrive through setYUVData, which stores the planes under the view's lock
 * and passes them to the renderer. getImage reads those planes under the same lock to build NV21
 * data for saveImage and getCover. onTouchEvent is a state machine over gesturesState, move and
 * startPos, configured by setScale, setPtzControl and setMoveContrary. PTZ commands are launched
 * on mScope, which release cancels.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.YuvImage
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.bradalia.lib.util.showToast
import com.tencent.bugly.crashreport.CrashReport
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCPtzInfo
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.lib_db.DB
import com.xc.august.smart.R
import com.xc.august.smart.extension.string
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlin.math.abs
import kotlin.math.max

class XCVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GLSurfaceView(context, attrs),IGLSurfacePlayer {
    /**
     * SupervisorJob keeps one failed PTZ launch from cancelling the scope for later ones, and
     * Dispatchers.IO keeps the Ipc calls off the main thread.
     */
    val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The last frame's planes, stored by reference. glClear sets them to null, and getImage then
     * returns null.
     */
    var y: ByteArray? = null
    var u: ByteArray? = null
    var v: ByteArray? = null
    var nv21: ByteArray? = null
    /**
     * Called with true after the surface is created and with false after it is destroyed.
     */
    var surfaceSucc: (Boolean) -> Unit = { MainScope() }
    var yuvHeight = 0
    var yuvWidth = 0
    /**
     * True while a gesture that may drive pinch or pan is active. It is cleared on ACTION_UP, and
     * on pointer changes that leave anything other than two fingers.
     */
    var move = false
    /**
     * Time of ACTION_DOWN, used on ACTION_UP to detect a tap.
     */
    var time: Long = 0
    var ptz = false
    /**
     * MOVE means idle, a MOVE_* value records the PTZ direction already sent so a command goes out
     * only when the direction changes, and SCALE marks a pinch or local pan.
     */
    var gesturesState: Gestures = Gestures.MOVE
    enum class Gestures {
        MOVE,
        SCALE,
        MOVE_TOP,
        MOVE_LEFT,
        MOVE_RIGHT,
        MOVE_BOTTOM,
    }
    val render: GlRender
    init {
        // The GLES 2 context must be set before setRenderer. With RENDERMODE_WHEN_DIRTY a frame is
        // drawn only on requestRender.
        setEGLContextClientVersion(2)
        render = GlRender()
        setRenderer(render)
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    // Builds an NV21 frame: Y plane followed by interleaved V/U samples
    @Synchronized
    fun getImage(): YuvImage? {
        // The sizes assume 4:2:0 planes. For 640x480, u and v hold 76800 samples each, uvData
        // holds 153600 bytes and nv21 holds 460800 bytes. The lock stops setYUVData from swapping
        // the planes midway.
        if (y != null && u != null && v != null) {
            val uvData = ByteArray(yuvWidth * yuvHeight / 2)
            for (i in u!!.indices) {
                // NV21 stores chroma as V then U in each pair.
                uvData[i * 2 ] = v!![i]
                uvData[i * 2 + 1] = u!![i]
            }
            nv21 = ByteArray(yuvWidth * yuvHeight * 3 / 2)
            System.arraycopy(y!!, 0, nv21!!, 0, y!!.size)
            System.arraycopy(uvData, 0, nv21!!, y!!.size, uvData.size)
            return YuvImage(nv21, ImageFormat.NV21, yuvWidth, yuvHeight, null)
        } else {
            return null
        }
    }

    var touch: (Boolean) -> Unit = {}
    var click: () -> Unit = {}
    /**
     * The fields are swapped under the lock so getImage always sees matching planes and
     * dimensions. requestRender is required because the render mode is when-dirty.
     */
    override fun setYUVData(width: Int, height: Int, y: ByteArray, u: ByteArray, v: ByteArray) {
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

    var startPos: PointF = PointF(0f,0f)

    var support: ScaleGestures = ScaleGestures.None

    /**
     * When true, a drag maps to the opposite PTZ direction, so dragging left sends MOVE_RIGHT.
     */
    var contrary = true
    /**
     * The finger span at the previous pinch step, taken as the larger of the horizontal and
     * vertical distances.
     */
    var lastScaleWidth = 0
    /**
     * Wraps the command type in an XCPtzInfo whose other two fields are zero and sends it without
     * waiting. No result or error is handled here.
     */
    fun ptz(value : Int) {
        val info = XCPtzInfo(value, 0,0)
        mScope.launch {
            Ipc.INSTANCE.ptzCtrl(info)
        }
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is still reported as consumed.
        if (event == null) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                move = true
                touch(true)
                startPos = PointF(event.x, event.y)
                time = System.currentTimeMillis()
                // The tap callback itself is click, which fires on ACTION_UP.
                performClick()
            }
            MotionEvent.ACTION_MOVE -> {
                // Drag-to-PTZ applies only when PTZ control is on and no pinch is active.
                if (gesturesState != Gestures.SCALE && ptz ) {
                    if (event.pointerCount == 1) {
                        val x = event.x - startPos.x
                        val y = event.y - startPos.y
                        // There is a 10-pixel dead zone. Example: dx=-15, dy=4 makes the
                        // horizontal axis dominant, and since x<0 with contrary true, MOVE_RIGHT
                        // is sent and recorded. Further left drags send nothing until the
                        // direction changes.
                        if (abs(x) > 10 || abs(y) > 10) {
                            if (abs(x) > abs(y)) {
                                if (x < 0) {
                                    if (gesturesState != Gestures.MOVE_RIGHT) {
                                        ptz( if (contrary) PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_RIGHT.type else PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_LEFT.type)
                                        gesturesState = Gestures.MOVE_RIGHT
                                    }
                                } else {
                                    if (gesturesState != Gestures.MOVE_LEFT) {
                                        ptz( if (contrary) PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_LEFT.type else PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_RIGHT.type)
                                        gesturesState = Gestures.MOVE_LEFT
                                    }
                                }
                            } else {
                                // A negative y means an upward drag on screen. It is recorded as
                                // MOVE_BOTTOM and sends DOWN when contrary is true.
                                if (y < 0) {
                                    if (gesturesState != Gestures.MOVE_BOTTOM) {
                                        ptz(if (contrary) PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_DOWN.type else PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_UP.type)
                                        gesturesState = Gestures.MOVE_BOTTOM
                                    }
                                } else {
                                    if (gesturesState != Gestures.MOVE_TOP) {
                                        ptz( if (contrary) PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_UP.type else PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_DOWN.type)
                                        gesturesState = Gestures.MOVE_TOP
                                    }
                                }
                            }
                            // startPos moves only after the threshold is passed, so slow drags
                            // build up until they cross it.
                            startPos = PointF(event.x, event.y)
                        }
                    }
                } else if (move && support != ScaleGestures.None) {
                    gesturesState = Gestures.SCALE
                    if (event.pointerCount == 2) {
                        val x1 = event.getX(0).toInt()
                        val y1 = event.getY(0).toInt()
                        val x2 = event.getX(1).toInt()
                        val y2 = event.getY(1).toInt()
                        val nowScaleWidth = max(abs(x1 - x2), abs(y1 - y2))
                        // This is the relative change in span: from 200 to 220 gives 0.1.
                        val scale = (nowScaleWidth - lastScaleWidth)/lastScaleWidth.toFloat()

                        if (scale != 0f) {
                            // In Local mode the baseline is updated after each step, so every
                            // scale is relative to the previous event.
                            if (support == ScaleGestures.Local ){
                                    render.scaleAndTranslate(scale)
                                    lastScaleWidth = nowScaleWidth
                                    requestRender()
                            } else if (support == ScaleGestures.Ptz) {
                                // In Ptz mode only the sign matters, and a zoom command is sent on
                                // every event where the span changed.
                                lastScaleWidth = nowScaleWidth
                                if (scale < 0 ){
                                    ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_ZOOM_OUT.type)
                                } else if (scale > 0) {
                                    ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_ZOOM_IN.type)
                                }
                            }
                        }
                    } else if (event.pointerCount == 1 && support == ScaleGestures.Local) {
                        // A single finger in Local mode pans the picture by the raw delta along
                        // the dominant axis.
                        val x = event.x - startPos.x
                        val y = event.y - startPos.y
                        if (abs(x) > abs(y)) {
                            render.moveX(x)
                        } else {
                            render.moveY(y)
                        }
                        requestRender()
                        startPos = PointF(event.x, event.y)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger starts a pinch. Any active drag direction is stopped first, and
                // the span and midpoint are recorded, the midpoint through calMargin. Any other
                // finger count clears move.
                if (event.pointerCount == 2) {
                    val x1 = event.getX(0).toInt()
                    val y1 = event.getY(0).toInt()
                    val x2 = event.getX(1).toInt()
                    val y2 = event.getY(1).toInt()
                    if (gesturesState != Gestures.SCALE && gesturesState != Gestures.MOVE) {
                        ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
                    }
                    gesturesState = Gestures.SCALE
                    lastScaleWidth = max(abs(x1 - x2), abs(y1 - y2))
                    render.calMargin(Point((x1 + x2)/2, (y1 + y2)/2))
                    move = true
                } else {
                    move = false
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // pointerCount still includes the finger being lifted, so 3 means two fingers
                // remain and the pinch goes on.
                move = event.pointerCount == 3
                if (support == ScaleGestures.Ptz) {
                    ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
                }
            }
            MotionEvent.ACTION_UP -> {
                move = false
                touch(false)
                // Under 220 ms between down and up counts as a tap.
                if (System.currentTimeMillis() - time < 220) {
                    click()
                }
                // The gesture state is reset to MOVE only when render.initial is true. Otherwise
                // it carries into the next touch.
                if (render.initial) {
                    if (gesturesState != Gestures.SCALE && gesturesState != Gestures.MOVE) {
                        if (ptz) {
                            Log.e("msg", "暂停接口")
                            ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
                        }
                    }
                    gesturesState = Gestures.MOVE
                }
            }
        }

        return true
    }
    /**
     * Runs on the calling thread. It writes a quality-80 JPEG named did_timestamp.jpg under the
     * app's external "media" folder. A missing folder path is reported to the crash reporter, not
     * the user.
     */
    override fun saveImage(did: String) {
        val image = getImage()
        if (image != null) {
            val path = context.getExternalFilesDir("media")?.path
            if (null == path) {
                CrashReport.postCatchedException(Throwable("创建截图文件夹失败"))
                return
            }
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            val picture = File(file, "${did}_${System.currentTimeMillis()}.jpg")
            picture.outputStream().use { image.compressToJpeg(Rect(0, 0, image.width, image.height), 80, it) }
            showToast(context, context.string(R.string.save_success))
        } else {
            Log.e("video_view", "截图失败")
        }
    }

    override fun getCover(did: String, chan: Int) {
        // Runs on a new thread. It writes the frame to did.png in the cache "screenShot" folder,
        // replacing any earlier cover for that did.
        Thread {
            try {
                val image = getImage()
                if (image == null) {
                    Log.e("video_view", "截图失败")
                    return@Thread
                }
                val fileParent = File(context.cacheDir.path + File.separator + "screenShot")
                if (!fileParent.exists()) fileParent.mkdirs()
                val file = File(fileParent, "$did.png")
                file.outputStream().use { image.compressToJpeg(Rect(0, 0, image.width, image.height), 80, it) }
                val path = file.path
                try {
                    // In the insert callback, the result is posted to EventBus, and files inside a
                    // subfolder named did are deleted.
                    DB.insert(context, did, path) {
                        EventBus.getDefault().post(it)
                        val image =  File(fileParent, did)
                        image.let {
                            if (it.exists()) {
                                it.listFiles()?.forEach { imageFie ->
                                    imageFie.delete()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Insert failures are logged and reported, while earlier failures in the outer
                    // try are only logged.
                    Log.e("video_view", e.toString())
                    CrashReport.postCatchedException(e)
                }
            } catch (e: Exception) {
                Log.e("msg", e.toString())
            }
        }.start()
    }

    override fun setDetect(axis: List<Int>) {

    }

    override fun setRenderType(type: Int) {

    }

    override fun setScale(b: ScaleGestures) {
        support = b
    }

    override fun setPtzControl(b: Boolean) {
        ptz = b
    }

    override fun setMoveContrary(contrary: Boolean) {
        this.contrary = contrary
    }

    fun stop() {

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
        // The callback runs after super has handled the surface.
        surfaceSucc.invoke(true)
    }
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        surfaceSucc.invoke(false)
    }
    override fun release() {
        // Pending and later ptz launches are dropped, and the cancelled scope cannot launch again.
        mScope.cancel()
    }

    override fun glClear() {
        // After this, getImage returns null until the next setYUVData, so snapshots and covers are
        // skipped.
        synchronized(this) {
            y = null
            u = null
            v = null
        }
        render.clearYuv()
    }

    override fun resetDefaultScale() {
        // Passes the negated current scale to scaleAndTranslate to undo the zoom, then redraws.
        val scale = render.scale
        render.scaleAndTranslate(-scale)
        requestRender()
    }

    override fun rotate(rotate: Int) {
        // Delegated to the renderer, with no requestRender issued here.
        render.rotate(rotate)
    }
    /**
     * None disables pinch and local pan, Local zooms and pans the rendered picture, and Ptz sends
     * zoom commands to the camera.
     */
    sealed class ScaleGestures {
        object Local : ScaleGestures()
        object Ptz : ScaleGestures()
        object None : ScaleGestures()
    }
}
