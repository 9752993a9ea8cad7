/*
 * Shows playback status overlays on top of a video view and passes that view's events on to the
 * host through lambda properties. The host sets the callbacks, then drives the view through state
 * methods such as playLoad, playSuccess, pause, playStop, playError and configNetwork. Each of
 * these switches the overlay views and records a VideoState in state. The play button, showPlay
 * and checkPlayVis all read that state, so a state method has to run first for them to react.
 * Layout helpers set the video view's margins from a "w:h" ratio string and from the screen or
 * measured size.
 */
package com.xc.august.smart.widge

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradalia.lib.util.logE
import com.bumptech.glide.Glide
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.XcVideoControlerBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.screenHeight
import com.xc.august.smart.extension.screenWidth
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.UniformResetDeviceActivity

class XCVideoController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout is already a child of this FrameLayout when
     * the init block wires its views.
     */
    val binding = XcVideoControlerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every callback starts as a no-op, so events that arrive before the host assigns one are
     * ignored.
     */
    var obtain: () -> Unit = {}
    var jump: (Intent) -> Unit = {}
    var success: () -> Unit = {}
    var click: () -> Unit = {}
    var qosChange: (Int) -> Unit = {}
    var touch: (Boolean) -> Unit = {}
    var play: (Boolean) -> Unit = {}

    /**
     * Starts as PAUSE and changes only through the state methods below.
     */
    var state: VideoState = VideoState.PAUSE
    /**
     * While true, showPlay and checkPlayVis leave the play button untouched.
     */
    var autoPlay = true

    init {
        binding.video.outImage = {
            post {
                success()
            }
        }

        binding.toObtain.setOnClickListener {
            obtain()
        }

        // Skipped in the layout editor preview, so the animated loading image is loaded only in a
        // running app.
        if (!isInEditMode) {
            Glide.with(this).load(R.drawable.ipc_live_loading).into(binding.progressBar)
        }
        val s = context.string(R.string.to_configure_net_tip)
        val str = SpannableString(s)
        // Underlines the whole tip, from index 0 to its length.
        str.setSpan(UnderlineSpan(), 0, s.length, Spannable.SPAN_MARK_MARK)
        binding.toConfigureNet.text = str

        binding.toConfigureNet.setOnClickListener {
            val intent = Intent(context, UniformResetDeviceActivity::class.java)
            jump(intent)
        }

        binding.video.touch = {
            touch(it)
        }

        binding.video.click = {
            click()
        }

        binding.video.playerChange = {
            playLoad(binding.loadTip.text.toString())
        }

        binding.video.qosChange = {
            qosChange(it)
        }

        binding.play.setOnClickListener {
            // Tells the host whether playback is running (SUCCESS) when the button is tapped.
            play.invoke(state == VideoState.SUCCESS)
        }
    }

    fun playError() {
        binding.run {
            tryAgain.visibility = View.VISIBLE
            load.visibility = View.INVISIBLE
            configureNet.visibility = View.GONE
            bg.visibility = View.GONE
            play.visibility = View.GONE
            setOutImage(true)
            state = VideoState.FAIL
        }
    }

    fun playStop() {
        binding.run {
            bg.visibility = View.GONE
            load.visibility = View.INVISIBLE
            configureNet.visibility = View.INVISIBLE
            tryAgain.visibility = View.INVISIBLE
            play.visibility = View.INVISIBLE
            play.setImageResource(R.drawable.svg_pause_icon)
            state = VideoState.STOP
            // Unlike pause, stopping also clears the video surface.
            video.glClear()
        }
    }

    fun playSuccess() {
        binding.run {

            bg.visibility = View.GONE
            load.visibility = View.INVISIBLE
            configureNet.visibility = View.INVISIBLE
            tryAgain.visibility = View.INVISIBLE
            play.visibility = View.INVISIBLE
            play.setImageResource(R.drawable.svg_pause_icon)
            state = VideoState.SUCCESS
        }
    }

    fun pause() {
        binding.run {
            load.visibility = View.INVISIBLE
            bg.visibility = View.VISIBLE
            configureNet.visibility = View.INVISIBLE
            tryAgain.visibility = View.INVISIBLE
            play.visibility = View.VISIBLE
            play.setImageResource(R.drawable.svg_play_icon)
            state = VideoState.PAUSE
        }
    }

    fun playLoad(tip: String = "") {
        binding.run {
            load.visibility = View.VISIBLE
            // An empty tip keeps the previous loadTip text. bg is not changed here, so it keeps
            // whatever the earlier state set.
            if (tip.isNotEmpty()) {
                loadTip.setText(tip)
            }
            configureNet.visibility = View.INVISIBLE
            tryAgain.visibility = View.INVISIBLE
            play.visibility = View.GONE
            setOutImage(true)
            state = VideoState.LOAD
        }
    }

    fun configNetwork() {
        binding.run {
            load.visibility = View.INVISIBLE
            configureNet.visibility = View.VISIBLE
            tryAgain.visibility = View.INVISIBLE
            bg.visibility = View.VISIBLE
            play.visibility = View.GONE
            setOutImage(true)
            state = VideoState.CONFIG
        }
    }

    fun setOutImage(c: Boolean) {
        binding.video.setOutImage(c)
    }

    fun setTryAgainText(top: String, bottom: String) {
        binding.run {
            playFailTip.setText(top)
            toObtain.setText(bottom)
        }
    }

    fun setPrivateMode(vis: Boolean) {
        binding.privateMode.visibility = if (vis) View.VISIBLE else View.INVISIBLE
    }

    fun changePlaySize(size: Boolean) {
        binding.run {
            val layoutParams = play.layoutParams
            if (size) {
                // Converts dp to px with rounding. At density 3, 66 dp gives 66*3+0.5 = 198.5, so
                // 198 px, and 42 dp gives 126.5, so 126 px.
                val scale = MyApp.app.resources.displayMetrics.density
                layoutParams.width = (66 * scale + 0.5f).toInt()
                layoutParams.height = (66 * scale + 0.5f).toInt()
            } else {
                val scale = MyApp.app.resources.displayMetrics.density
                layoutParams.width = (42 * scale + 0.5f).toInt()
                layoutParams.height = (42 * scale + 0.5f).toInt()
            }
            play.layoutParams = layoutParams
            // The large size shows the button and the small size hides it, but only under the
            // conditions in showPlay.
            showPlay(size)

        }
    }

    fun showPlay(show: Boolean) {
        // Acts only in manual mode (autoPlay false) while the stream is playing successfully.
        if (!autoPlay && state == VideoState.SUCCESS) {
            binding.play.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    fun checkPlayVis(vis: Boolean) {
        if (!autoPlay && state == VideoState.SUCCESS) {
            binding.run {
                // Acts as a toggle. With vis true, a visible button becomes invisible and a hidden
                // one becomes visible. With vis false, the button is always hidden.
                play.visibility =
                    if (vis && binding.play.visibility != View.VISIBLE) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    fun fullNormal() {
        val layoutParams = binding.video.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = 0
        layoutParams.marginEnd = 0
        binding.video.layoutParams = layoutParams
    }

    /**
     * Uses integer maths. For "16:9" on a 1080x2340 screen, 1080*16/9 = 1920, which is less than
     * 2340, so each side margin is (2340-1920)/2 = 210. A string that does not split into exactly
     * two parts leaves the margins at 0, and a non-numeric part makes toInt throw
     * NumberFormatException.
     */
    fun fullScreen(ratio: String) {
        val layoutParams = binding.video.layoutParams as ConstraintLayout.LayoutParams
        var margin = 0

        val list = ratio.split(":")
        if (list.size == 2) {
            val w = list[0].toInt()
            val h = list[1].toInt()

            if ((context.screenWidth() * w / h) < context.screenHeight()) {
                margin = (context.screenHeight() - (context.screenWidth() * w / h)) / 2
            }
        }

        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin

        binding.video.layoutParams = layoutParams
    }

    /**
     * Relies on measuredWidth and measuredHeight, so it only works after this view has been
     * measured.
     */
    fun verticalAdjust(ratio: String) {
        val layoutParams = binding.video.layoutParams as ConstraintLayout.LayoutParams
        val list = ratio.split(":")
        if (list.size == 2) {
            val w = list[0].toInt()
            val h = list[1].toInt()
            logE("---->")
            logE(layoutParams.width.toString())
            logE(layoutParams.height.toString())
            val viewRatio = measuredWidth.toFloat() / measuredHeight
            val videoRatio = w.toFloat() / h
            // If the view is wider than the video, the video gets side margins; otherwise it gets
            // top and bottom margins. The other pair keeps its previous values. Example: a
            // 1080x800 view (ratio 1.35) and "4:3" (1.333) gives side margins of (1080-1066.67)/2,
            // truncated to 6.
            if (viewRatio > videoRatio) {
                val margin = ((measuredWidth - measuredHeight * w / h.toFloat()) / 2).toInt()
                layoutParams.marginStart = margin
                layoutParams.marginEnd = margin
                binding.video.layoutParams = layoutParams
            } else {
                val margin = ((measuredHeight - measuredWidth * h / w.toFloat()) / 2).toInt()
                layoutParams.topMargin = margin
                layoutParams.bottomMargin = margin
                binding.video.layoutParams = layoutParams
            }
        }
    }

    fun setLoadDid(did: String?) {
        // A null id leaves the previously shown text in place.
        did?.let {
            binding.loadDid.text = "${context.string(R.string.device_id)}:${it}"
        }
    }

    fun hideDefaultBg() {
        binding.defaultBg.visibility = View.GONE
    }

    fun showDefaultBg() {
        binding.defaultBg.visibility = View.VISIBLE
    }
}
