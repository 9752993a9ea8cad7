/*
 * A video controller widget that inflates a layout holding a video view, loading, retry and
 * no-video overlays, and an obtain button. It forwards the video view's image, touch and click
 * callbacks, and the button's click, to the succ, touch, click and obtain lambdas, which callers
 * replace after construction. The error, success, load, pause and empty methods each set which
 * overlays are visible and record the matching VideoState. The fullNormal and fullScreen methods
 * only change the video view's start and end margins.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.xc.august.smart.databinding.XcHistoryVideoControler2Binding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.screenHeight
import com.xc.august.smart.extension.screenWidth

class XCHistoryVideoController2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's views are already children of this
     * FrameLayout when init runs.
     */
    val binding: XcHistoryVideoControler2Binding =
        XcHistoryVideoControler2Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts as LOAD; empty() reads it, and it refuses to leave FAIL.
     */
    var state: VideoState = VideoState.LOAD
    var succ: () -> Unit = {}
    var obtain: () -> Unit = {}
    var click: () -> Unit = {}
    var touch:(Boolean) -> Unit = {}

    init {
        binding.video.apply {
            // post queues succ on this view's message queue, so succ runs on the main thread
            // later, not inside the video view's own callback.
            outImage = {
                post{
                    succ.invoke()
                }
            }
            // Inside apply this assigns the video view's touch property, so the controller's own
            // touch needs the qualified this.
            touch = {
                this@XCHistoryVideoController2.touch.invoke(it)
            }
            click = {
                this@XCHistoryVideoController2.click.invoke()
            }
        }
        binding.toObtain.setOnClickListener {
            obtain.invoke()
        }
    }

    fun error() {
        binding.load.visibility = View.INVISIBLE
        binding.tryAgain.visibility = View.VISIBLE
        binding.emptyNoVideo.visibility = View.INVISIBLE
        state = VideoState.FAIL

        // error() calls setOutImage(true), as load() does, but does not call glClear.
        binding.video.setOutImage(true)
    }

    fun success() {
        binding.load.visibility = View.INVISIBLE
        binding.tryAgain.visibility = View.INVISIBLE
        binding.emptyNoVideo.visibility = View.INVISIBLE
        state = VideoState.SUCCESS
    }

    /**
     * Only load() calls glClear on the video view, on top of setOutImage(true).
     */
    fun load() {
        binding.load.visibility = View.VISIBLE
        binding.tryAgain.visibility = View.INVISIBLE
        binding.emptyNoVideo.visibility = View.INVISIBLE
        state = VideoState.LOAD
        binding.video.setOutImage(true)
        binding.video.glClear()
    }

    fun pause() {
        binding.load.visibility = View.INVISIBLE
        binding.tryAgain.visibility = View.INVISIBLE
        binding.emptyNoVideo.visibility = View.INVISIBLE
        state = VideoState.PAUSE
    }

    fun empty() {
        // Once error() has set FAIL, an empty result is ignored, so the retry overlay stays up
        // until load(), success() or pause() changes the state.
        if (state == VideoState.FAIL)return
        binding.load.visibility = View.INVISIBLE
        binding.tryAgain.visibility = View.INVISIBLE
        binding.emptyNoVideo.visibility = View.VISIBLE
        state = VideoState.EMPTY
    }

    fun releaseAudioPlayer() {
        binding.video.releaseAudioPlayer()
    }

    fun releaseVideoCodec() {
        binding.video.releaseVideoCodec()
    }

    /**
     * Releases only the audio player; the video codec is left for releaseVideoCodec().
     */
    fun stop(){
        releaseAudioPlayer()
    }

    fun fullNormal() {
        val params = binding.video.layoutParams as ConstraintLayout.LayoutParams
        var margin = 0
        params.marginStart = margin
        params.marginEnd = margin
        binding.video.layoutParams = params
    }

    /**
     * Pads the video horizontally so the "w:h" ratio fits, with screenWidth taken as the shown
     * height and screenHeight as the shown width. Example: "16:9" on 1080 by 2340 gives showHeight
     * 1080*16/9 = 1920, so margin = (2340-1920)/2 = 210 on each side. Both parts must parse as
     * integers, or toInt throws.
     */
    fun fullScreen(ratio: String) {
        val params = binding.video.layoutParams as ConstraintLayout.LayoutParams
        var margin = 0
        ratio.split(":").run {
            // Any ratio without exactly one colon leaves the margin at 0, the same as
            // fullNormal().
            if (size == 2) {
                val width = this[0].toInt()
                val height = this[1].toInt()
                val showHeight = context.screenWidth() * width / height
                val showWidth = context.screenHeight()
                if (showHeight < showWidth) {
                    margin = (showWidth - showHeight) / 2
                }
            }
        }
        params.marginStart = margin
        params.marginEnd = margin
        binding.video.layoutParams = params
    }


}
