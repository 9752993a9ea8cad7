/*
 * Renders a panoramic camera stream on a GLSurfaceView through EapilRender. Touches become view
 * drags, pinch zoom and pan-tilt commands to the camera. init sets up the GL context, renderer,
 * video template and per-mode view ranges. setYUVData packs separate Y, U and V planes into one
 * buffer per frame. setRenderType switches display modes and records the choice in current_mode,
 * which onTouchEvent reads to disable pinch zoom in VR mode. Lifting the finger, or adding a
 * second one, sends the render's current longitude and latitude to Ipc on an IO coroutine scope.
 * release tears down the renderer and cancels that scope.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.bradalia.lib.util.showToast
import com.eapil.dao.EapilAlarmAreaInfo
import com.eapil.lib.EapilPlayerType
import com.eapil.lib.EapilRender
import com.tencent.bugly.crashreport.CrashReport
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCPtzInfo
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.string
import java.io.File
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class YITongVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLSurfaceView(context, attrs), IGLSurfacePlayer {

    /**
     * Created with the application context and fully configured in init before frames arrive.
     */
    val eapilRender = EapilRender(context.applicationContext)

    /**
     * With SupervisorJob, one failed ptzCtrl launch does not cancel the other children. release
     * cancels the whole scope.
     */
    val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * touch receives true on finger down and false on release or a second finger down. click fires
     * only for a short tap.
     */
    var touch: (Boolean) -> Unit = {}
    var click: () -> Unit = {}

    /**
     * Mode names stored in current_mode; only VRMODE is compared against, in onTouchEvent.
     */
    private val VRMODE = "VRMODE"
    private val NORMALMODE = "NORMALMODE"
    private val PLANTMODE = "PLANTMODE"
    private val WIDEMODE = "WIDEMODE"
    private val TWOMODE = "TWOMODE"
    private val FOURMODE = "FOURMODE"

    init {
        // The EGL client version and context factory have to be set before setRenderer, as
        // GLSurfaceView requires.
        setEGLContextClientVersion(2)
        eapilRender.initRender()
        setEGLContextFactory(eapilRender.EapilGLContextFactory())
        setRenderer(eapilRender.EapilGLSurfaceRender())
        // Continuous mode redraws frames on every GL cycle rather than waiting for requestRender.
        renderMode = RENDERMODE_CONTINUOUSLY
        // Falls back to the same built-in template as the local player view when UserCache has
        // none.
        eapilRender.setVideoType(
            "-1",
            UserCache.INSTANCE.temlate_yt
                ?: "ddbcbdbnbabnnfnctabbktabbgkbbbffabbbbfcbbkdcbbkfmababaabbnnabnnbtdgabtbgftnabbdctabbdfdbanmdbbkbgbbbbbbbbbbbtbbbbtbbbanbbafambaffbbadngbadtnbbbbbbbbbbbbbbbb T: 6"
        )
        Log.e("msg", "temlate_yt : ${UserCache.INSTANCE.temlate_yt}")
        eapilRender.renderSetIsShowLogo(false)
        eapilRender.renderBallType()
        eapilRender.renderSetWideScreenYCanMove(2)
        // 设置字幕开关状态
        eapilRender.renderSetShowSubtitleState(true)
        // 设置画面镜头改变时的视角范围值
        eapilRender.renderSetBallPosRangeType(EapilPlayerType.RENDERBALL, 0.48f, 3.0f, 2.0f)
        // Two- and four-screen modes get 1.0 as the last range value, where ball mode gets 2.0.
        eapilRender.renderSetBallPosRangeType(EapilPlayerType.RENDERBALLTWOSCREEN, 0.48f, 3.0f, 1.0f)
        eapilRender.renderSetBallPosRangeType(EapilPlayerType.RENDERBALLFOURSCREEN, 0.48f, 3.0f, 1.0f)
    }


    override fun setYUVData(width: Int, height: Int, y: ByteArray, u: ByteArray, v: ByteArray) {
        // Allocates width * height * 3 / 2 bytes for each frame. For example, 1280x720 gives
        // 1,382,400 bytes, of which the first 921,600 hold Y. The planes are copied in Y, U, V
        // order at offsets 0, y.size and y.size + u.size, so their combined size must fit the
        // buffer or arraycopy throws.
        eapilRenderYuv = ByteArray(width * height * 3 / 2)
        System.arraycopy(y, 0, eapilRenderYuv, 0, y.size)
        System.arraycopy(u, 0, eapilRenderYuv, y.size, u.size)
        System.arraycopy(v, 0, eapilRenderYuv, y.size + u.size, v.size)
        eapilRender.renderTranslateYUVData(eapilRenderYuv, width, height)
        eapilRenderYuv = null
    }

    override fun setPtzControl(b: Boolean) {

    }

    override fun glClear() {
    }

    override fun setScale(b: XCVideoView.ScaleGestures) {

    }

    override fun rotate(rotate: Int) {
    }

    override fun resetDefaultScale() {
    }

    override fun setMoveContrary(contrary: Boolean) {
    }

    /**
     * 球机转动请求(根据手动执行结束后的角度转动镜头)
     * */
    fun ptz(x: Int, y: Int) {
        // Sends the longitude and latitude as the x and y of a LNG_LAT pan-tilt command.
        val info = XCPtzInfo(PtzCtrlType.E_FUNC_LINKLEMO_PTZ_LNG_LAT.type, x, y)
        // The IPC call runs on Dispatchers.IO so the touch handler returns without waiting for it.
        mScope.launch {
            Ipc.INSTANCE.ptzCtrl(info)
        }
    }

    /**
     * Time of the last ACTION_DOWN in milliseconds, used to detect taps.
     */
    var time = 0L
    /**
     * Finger distance at the previous pinch step; 0 means no pinch baseline yet.
     */
    private var baseValue = 0.0f
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN matches for any finger.
        val action = event.action and MotionEvent.ACTION_MASK
        val x: Int = event.x.toInt()
        val y: Int = event.y.toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                eapilRender.renderButtonDown(x, y)
                touch.invoke(true)
                time = System.currentTimeMillis()
            }
            // A second finger landing is handled like a release. It ends the drag, resets the
            // pinch baseline and sends the current angle to the camera.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_UP -> {
                baseValue = 0.0f
                eapilRender.renderButtonUp()
                val data = eapilRender.renderGetCurrentRotateLonLat()
                Log.e("msg", "onTouchEvent: ${data[0]} ${data[1]}")
                ptz(data[0].toInt(), data[1].toInt())
                touch.invoke(false)
                // A tap is an ACTION_UP within 120 ms of the last ACTION_DOWN. For example, down
                // at 1000 and up at 1100 fires click, while up at 1130 does not.
                if (action == MotionEvent.ACTION_UP && System.currentTimeMillis() - time < 120) {
                    click.invoke()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // With two or more fingers outside VR mode the gesture zooms. Otherwise, and
                // always in VR mode, it drags using the first pointer's coordinates.
                if (event.pointerCount > 1 && current_mode != VRMODE) {
                    //双指缩放：按两指间距的变化比例缩放画面
                    val x0 = event.getX(0) - event.getX(1)
                    val y0 = event.getY(0) - event.getY(1)
                    val result = sqrt(x0 * x0 + y0.toDouble() * y0)
                    // The first move after a reset only records the distance and consumes the
                    // event.
                    if (baseValue == 0.0f) {
                        baseValue = result.toFloat()
                        return true
                    } else {
                        val delta = result.toFloat()
                        // Zooms only when the distance changed by at least 10 px since the
                        // previous move; baseValue is updated in either case.
                        if (delta - baseValue >= 10 || delta - baseValue <= -10) {
                            val zoom: Float = (delta / baseValue) / 1
                            // Spreading from 200 to 250 px gives zoom 1.25 and
                            // renderButtonScale(125). Pinching from 250 to 200 px gives 0.8 and
                            // renderButtonScale(-80), so the sign carries the direction.
                            if (zoom > 1) {
                                eapilRender.renderButtonScale((100 * zoom).toInt().toShort())
                            } else {
                                eapilRender.renderButtonScale((-100 * zoom).toInt().toShort())
                            }
                        }
                        baseValue = delta
                    }
                } else {
                    eapilRender.renderButtonMove(x, y)
                }
            }
        }
        return true
    }

    /**
     * Scratch buffer for one frame; it is non-null only inside setYUVData.
     */
    var eapilRenderYuv: ByteArray? = null
    override fun getCover(did: String, chan: Int) {

    }

    override fun saveImage(did: String) {
        // Screenshots go to the app's external "media" folder, named from the device id and the
        // current time in milliseconds. If that folder is unavailable, Bugly gets an exception
        // report and nothing is saved.
        context.getExternalFilesDir("media")?.path?.let {
            val f = File(it)
            if (!f.exists()) f.mkdirs()
            val file = File(f, "${did}_${System.currentTimeMillis()}.jpg")
            eapilRender.renderSaveScreenShot(file.path, false)
            showToast(context, string(context, R.string.save_success))
        } ?: run {
            CrashReport.postCatchedException(Throwable("创建截图文件夹失败"))
        }
    }

    override fun setRenderType(type: Int) {
        // Type codes: 1 ball, 2 two-screen, 3 four-screen, 4 wide, 5 renderSmallPlant, 6 VR. Any
        // other value leaves the mode unchanged.
        when (type) {
            1 -> {
                current_mode = NORMALMODE
                eapilRender.renderBallType()
            }
            3 -> {
                current_mode = FOURMODE
                eapilRender.renderFourScreenType()
            }
            2 -> {
                current_mode = TWOMODE
                eapilRender.renderTwoScreenType()
            }
            5 -> {
                current_mode = PLANTMODE
                eapilRender.renderSmallPlant()
            }
            4 -> {
                current_mode = WIDEMODE
                eapilRender.renderWideScreen()
            }
            6 -> {
                current_mode = VRMODE
                eapilRender.renderVR()
            }
        }
    }

    override fun setDetect(axis: List<Int>) {
        // Expects at least four entries: axis[0] and axis[1] place the first alarm area, and
        // axis[2] and axis[3] the second. A shorter list throws IndexOutOfBoundsException.
        eapilRender.renderSetRenderModeForQJQ(2)
        //初始化报警区域信息
        val info0 = EapilAlarmAreaInfo()
        val info1 = EapilAlarmAreaInfo()
        val infos = arrayOfNulls<EapilAlarmAreaInfo?>(2)
        info0.setInfo(axis[0], axis[1], 3.0f, 0.1f, 0.1f, 0.0f, 0.0f, 1.0f)
        infos[0] = info0
        info1.setInfo(axis[2], axis[3], 3.0f, 0.1f, 0.1f, 0.0f, 0.0f, 1.0f)
        infos[1] = info1
        eapilRender.renderSetAlarmAreaInfoForQJQ(infos)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
        // surfaceSucc gets true once the GL surface exists and false after it is destroyed, so
        // callers can follow the surface lifecycle.
        surfaceSucc.invoke(true)
    }

    /**
     * Defaults to a no-op until a caller assigns a listener.
     */
    var surfaceSucc: (Boolean) -> Unit = {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        surfaceSucc.invoke(false)
    }

    override fun release() {
        // After release the scope is cancelled, so later ptz launches never run.
        eapilRender.unInitRender()
        mScope.cancel()
    }

    /**
     * Starts as NORMALMODE, matching the renderBallType call in init.
     */
    private var current_mode: String = NORMALMODE
}
