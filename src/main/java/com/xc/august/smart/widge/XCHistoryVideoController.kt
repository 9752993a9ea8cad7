/*
 * Overlays retry, loading and centre play/pause controls on a playback video view, and forwards
 * user actions to callbacks the owner assigns. error(), load(), success() and pause() each choose
 * which overlay is visible and record state. The centre button passes that state to playAndPause,
 * so the owner decides whether to pause or resume. The inner view's callbacks are relayed to succ,
 * touch and click, and succ is posted so it runs later on the UI thread. release() frees audio,
 * then the codec, then the video view.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.xc.august.smart.R
import com.xc.august.smart.databinding.XcHistoryVideoControlerBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.screenHeight
import com.xc.august.smart.extension.screenWidth

// 回放相关
// *  显示 加载重试 | 视频加载 ｜ 暂停播放 大view
class XCHistoryVideoController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Callbacks default to no-ops, so events before the owner assigns them are ignored.
     */
    var obtain: () -> Unit = {}
    var playAndPause: (VideoState) -> Unit = {}
    var succ: () -> Unit = {}
    var click: () -> Unit = {}
    var touch: (Boolean) -> Unit = {}

    var state: VideoState = VideoState.LOAD
    var play = false
    val binding: XcHistoryVideoControlerBinding =
        XcHistoryVideoControlerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.toObtain.setOnClickListener {
            //重新加载
            obtain.invoke()
        }
        binding.video.outImage = {
            post {
                succ.invoke()
            }
        }
        binding.videoPlayCenter.setOnClickListener {
            //暂停播放
            playAndPause.invoke(state)
        }
        binding.video.touch = {
            touch.invoke(it)
        }
        binding.video.click = {
            click.invoke()
        }
    }

    //视频加载错误
    fun error() {
        binding.tryAgain.visibility = View.VISIBLE
        binding.load.visibility = View.INVISIBLE
        binding.videoPlayCenter.visibility = View.INVISIBLE
        state = VideoState.FAIL
        binding.video.setOutImage(true)
    }

    //视频加载成功
    fun success() {
        binding.tryAgain.visibility = View.INVISIBLE
        binding.load.visibility = View.INVISIBLE
        binding.videoPlayCenter.visibility = View.INVISIBLE
        // The pause icon is set while the button stays hidden, so it is ready when
        // setCenterVisible shows it.
        binding.videoPlayCenter.setImageResource(R.drawable.device_media_pause_icon)
        state = VideoState.SUCCESS
    }

    //视频加载中
    fun load() {
        binding.tryAgain.visibility = View.INVISIBLE
        binding.load.visibility = View.VISIBLE
        binding.videoPlayCenter.visibility = View.INVISIBLE
        state = VideoState.LOAD
        binding.video.setOutImage(true)
    }

    fun pause() {
        binding.tryAgain.visibility = View.INVISIBLE
        binding.load.visibility = View.INVISIBLE
        binding.videoPlayCenter.visibility = View.VISIBLE
        binding.videoPlayCenter.setImageResource(R.drawable.device_media_play_icon)
        state = VideoState.PAUSE
    }

    fun releaseAudioPlayer() {
        binding.video.releaseAudioPlayer()
    }

    fun releaseVideoCodec() {
        binding.video.releaseVideoCodec()
    }

    fun release() {
        releaseAudioPlayer()
        releaseVideoCodec()
        binding.video.release()
    }

    //启用视频失败
    fun connError() {
        binding.tryAgain.visibility = View.INVISIBLE
        binding.load.visibility = View.INVISIBLE
    }

    fun setCenterVisible(show: Boolean) {
        // true makes the button invisible and false makes it visible.
        binding.videoPlayCenter.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun stop() {
        // Releases only the audio player; unlike release(), the codec and video view are kept.
        releaseAudioPlayer()
    }

    fun fullNormal() {
        val params = binding.video.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = 0
        params.marginEnd = 0
        binding.video.layoutParams = params
    }

    /**
     * Parses "w:h" into a height of screenWidth * w / h and splits any shortfall from the screen
     * height into equal start and end margins. Example: "16:9" on a 1080x2340 screen gives height
     * 1920 and margin 210. A string without exactly one colon leaves margin 0; non-numeric parts
     * or a zero divisor throw.
     */
    fun fullScreen(ratio: String) {
        val params = binding.video.layoutParams as ConstraintLayout.LayoutParams
        val list = ratio.split(":")
        var margin = 0
        if (list.size == 2) {
            val ratioLeft = list[0].toInt()
            val ratioRight = list[1].toInt()
            val height = (context.screenWidth() * ratioLeft) / ratioRight
            // If the computed height reaches or exceeds the screen height, margin stays 0.
            if (height < context.screenHeight()) {
                margin = (context.screenHeight() - height) / 2
            }
        }
        params.marginStart = margin
        params.marginEnd = margin
        binding.video.layoutParams = params
    }

}
