/*
 * Shows an infrared thermal camera feed with overlays for loading, failure and network setup, and
 * reports temperatures from each frame. A caller feeds raw frames into decode, which splits each
 * frame into an RGB_565 image and a trailing block of two-byte readings. It draws the image and
 * passes the hottest reading to the temperature callback. The stored readings are read again on
 * touch to float a one-second label with the temperature under the finger. Button clicks go out
 * through the obtain and jump callbacks, and the state setters switch which overlay is visible.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradalia.lib.util.showToast
import com.bumptech.glide.Glide
import com.tencent.bugly.crashreport.CrashReport
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.ViewHotImageBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.UniformResetDeviceActivity

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**红外热成像**/
class HotImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this frame.
     */
    val binding = ViewHotImageBinding.inflate(LayoutInflater.from(context), this, true)
    private var save = true
    /**
     * Temperature block from the latest frame: two bytes per point, low byte first, in tenths of a
     * degree; replaced on each decode and read again by touches.
     */
    var temp: ByteArray? = null
    private val mHandler = Handler(Looper.getMainLooper())
    var state = VideoState.LOAD

    init {
        Glide.with(this)
            .load(R.drawable.ipc_live_loading)
            .into(binding.progressBar)
        // Retry shows the loading overlay first, then asks the owner through obtain to fetch
        // again.
        binding.toObtain.setOnClickListener {
            load()
            obtain()
        }
        binding.toConfigureNet.setOnClickListener {
            val intent = Intent(context, UniformResetDeviceActivity::class.java)
            jump(intent)
        }
    }

    var success: () -> Unit = {}
    var obtain: () -> Unit = {}
    var jump: (intent: Intent) -> Unit = {}
    var temperature = { temp: Float -> }


    private var bitmap: Bitmap? = null
    var pixel = 32
    /**
     * Set to true by load and error so that the next decoded frame calls success once to hide the
     * overlays; that frame clears it again.
     */
    private var outImage_flag = true

    fun correctionPixel() {
        pixel = 32
    }

    /**获取问题异常**/
    fun error() {
        binding.load.visibility = INVISIBLE
        binding.tryAgain.visibility = VISIBLE
        binding.bg.visibility = VISIBLE
        binding.configureNet.visibility = INVISIBLE
        state = VideoState.FAIL
        outImage_flag = true
    }

    /**成功视频显示**/
    fun success() {
        binding.load.visibility = INVISIBLE
        binding.tryAgain.visibility = INVISIBLE
        binding.bg.visibility = INVISIBLE
        binding.configureNet.visibility = INVISIBLE
        state = VideoState.SUCCESS
    }

    /**加载中**/
    fun load() {
        binding.bg.visibility = VISIBLE
        binding.load.visibility = VISIBLE
        binding.tryAgain.visibility = INVISIBLE
        binding.configureNet.visibility = INVISIBLE
        state = VideoState.LOAD
        outImage_flag = true
    }

    /**配置网络**/
    fun configNetwork() {
        binding.load.visibility = INVISIBLE
        binding.configureNet.visibility = VISIBLE
        binding.tryAgain.visibility = INVISIBLE
        binding.bg.visibility = VISIBLE
        state = VideoState.CONFIG
    }

    /**
     * Frames shorter than the image part are dropped. With pixel 32 the image part is 32*32*2 =
     * 2048 bytes, copied straight into a 32x32 RGB_565 bitmap, and every byte from 2048 on becomes
     * temp. The bitmap is built on the IO dispatcher and shown after withContext resumes in the
     * caller's context.
     */
    suspend fun decode(bytes: ByteArray) {
        if (bytes.size < pixel * pixel * 2) {
            return
        }
        bitmap = withContext(Dispatchers.IO) {
            val bmp = Bitmap.createBitmap(pixel, pixel, Bitmap.Config.RGB_565)
            val temp = ByteArray(pixel * pixel * 2)
            this@HotImageView.temp = ByteArray(bytes.size - (pixel * pixel * 2))
            System.arraycopy(bytes, 0, temp, 0, temp.size)
            System.arraycopy(bytes, (pixel * pixel * 2), this@HotImageView.temp, 0, bytes.size - (pixel * pixel * 2))
            bmp.copyPixelsFromBuffer(ByteBuffer.wrap(temp))
            // Runs inside the IO block after temp is replaced, so the maximum comes from this
            // frame's readings.
            calculateMaxTemp()
            bmp
        }
        binding.video.setImageBitmap(bitmap)
        if (outImage_flag) {
            outImage_flag = false
            success()
        }
    }

    /**
     * Does nothing until a frame has been decoded; writes the last bitmap as a quality-100 JPEG
     * named from did and the current time in milliseconds, inside the app's external media folder.
     */
    fun saveBitmap(did: String) {
        bitmap?.let {
            val mediaDir = context.getExternalFilesDir("media")
            val path = mediaDir?.path
            if (path == null) {
                // getExternalFilesDir returns null when shared storage is unavailable; the failure
                // is reported to Bugly and no file is written.
                CrashReport.postCatchedException(Throwable("创建截图文件夹失败"))
                return
            }
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            val imageFile = File(file, did + "_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(imageFile).use { out -> it.compress(Bitmap.CompressFormat.JPEG, 100, out) }
            showToast(context, string(context, R.string.save_success))
        }
    }

    /**
     * Reads each little-endian pair as an unsigned value divided by ten: bytes 0x2C, 0x01 give
     * 0x012C = 300, so 30.0. Max starts at -1, so an empty block reports -1.0, and a trailing odd
     * byte is skipped. The result is delivered to temperature on the main thread.
     */
    private suspend fun calculateMaxTemp() {
        temp?.let { data ->
            val t = ByteArray(data.size)
            System.arraycopy(data, 0, t, 0, t.size)
            withContext(Dispatchers.IO) {
                var max = -1.0f
                var now = 0.0f
                var i = 0
                while (i + 1 < t.size) {
                    val iShort = (data[i + 1].toInt() and 0x00ff) shl 8
                    val kShort = (data[i].toInt() and 0x00ff) or iShort
                    now = kShort / 10.0f
                    max = now.coerceAtLeast(max)
                    i += 2
                }
                withContext(Dispatchers.Main) {
                    temperature(max)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Drops any pending hide so the new label stays up for its full second.
            mHandler.removeCallbacksAndMessages(null)
            var curTemp = 0.0f
            val x = event.x
            val y = event.y
            Log.e("hot_image", "x == $x   y == $y")
            // map the touch point onto the 32x32 temperature grid, two bytes per point
            val lineHeight: Float = 32 * y / height
            val lineWidth: Float = 32 * x / width
            val lineH = lineHeight.toInt()
            val lineW = lineWidth.toInt()
            // The grid is fixed at 32 whatever pixel holds. For a 320x320 view, a touch at x=100,
            // y=50 gives row 5, column 10 and byte offset (5*32+10)*2 = 340.
            val temp = (lineH * 32 + lineW) * 2
            Log.e("hot_image", "temp == $temp")
            // Only offsets whose pair lies inside temp are read; otherwise curTemp stays 0 and the
            // label is hidden.
            if (this.temp != null && temp >= 0 && temp + 1 < this.temp!!.size) {
                Log.e("hot_image", (this.temp!![temp].toInt() and 0xff).toString(16))
                Log.e("hot_image", (this.temp!![temp + 1].toInt() and 0xff).toString(16))
                curTemp = (((this.temp!![temp + 1].toInt() and 0xff) shl 8) or (this.temp!![temp].toInt() and 0xff)) / 10.0f
            }
            // Posted so the margins are computed from the measured size of this view.
            post {
                val h = measuredHeight
                val w = measuredWidth
                Log.e("msg", "height $h  width $w")
                val layoutParams = binding.curTemp.layoutParams as ConstraintLayout.LayoutParams
                val density = MyApp.app.resources.displayMetrics.density
                // The label is placed 25dp up and left of the touch point. At density 2 that is
                // 50px, and the position is clamped between 0 and the view size minus 100.
                val paddingInt = (25 * density + 0.5f).toInt()
                var left = x.toInt() - paddingInt
                var top = y.toInt() - paddingInt
                if (left <= 0) left = 0
                if (left >= w - paddingInt * 2) left = w - paddingInt * 2
                if (top <= 0) top = 0
                if (top >= h - paddingInt * 2) top = h - paddingInt * 2
                layoutParams.leftMargin = left
                layoutParams.topMargin = top
                binding.curTemp.layoutParams = layoutParams
                // A zero reading, including the case of no data, hides the label instead of
                // showing 0.0.
                if (curTemp == 0.0f) {
                    binding.curTemp.visibility = GONE
                } else {
                    binding.curTempText.text = curTemp.toString()
                    binding.curTemp.visibility = VISIBLE
                }
                mHandler.postDelayed({
                    binding.curTemp.visibility = GONE
                    Log.e("msg", "thread ${Thread.currentThread().name}")
                }, 1000)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        // Cancels a pending hide so it does not run after the view leaves the window.
        mHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
