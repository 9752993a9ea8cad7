/*
 * Hosts a playback screen for recorded video, with a time ruler and overlay controls. After
 * inflating its layout, it searches the view tree for an XCVideoFactoryView and stores it in
 * `video`. Decode, audio, render and scale calls are forwarded to that view, so they do nothing
 * while it is null. Button taps and time-ruler gestures are passed to the public lambda fields,
 * which the host assigns. The screen layout is switched between normal and fullscreen by changing
 * this view's ConstraintLayout params and the visibility of two groups, tracked by `screen`.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.xc.august.smart.R
import com.xc.august.smart.databinding.ViewHistoryVideo2Binding
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.utils.VideoUtil

import java.util.TimeZone

class HistoryVideoView2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {

    val binding: ViewHistoryVideo2Binding

    /**
     * Every callback starts as a no-op, so events that fire before the host assigns a handler are
     * dropped.
     */
    var succ: () -> Unit = {};    // 通道可以打开
    var audio: (Boolean) -> Unit = {};          // 音频播放状态 true -> 不可以播放 false -> 可以播放
    var screenShot: () -> Unit = {};  // 截屏
    var record: () -> Unit = {};    // 录制和停止录制
    var back: () -> Unit = {};      // 播放界面返回
    var play: () -> Unit = {};      // 播放或暂停视频
    var restart: (Long) -> Unit = {};    // 重新启动
    var pause: () -> Unit = {};     // 停止
    var day: (Long) -> Unit = {};         // 跳转到新的一天
    var obtain: () -> Unit = {}

    /**
     * 0 means normal and 1 means fullscreen; the two screen-switching methods check it so that a
     * repeated call returns early.
     */
    private var screen = 0;   // 屏幕状态
    var time: Long = 0;
    var pro: Long = 0;
    /**
     * Used as the height-from-width constraint when returning to normal layout; saveRatio must run
     * before goToScreenNormal for a new ratio to take effect.
     */
    private var ratio: String = "16:9"
    var video: XCVideoFactoryView? = null

    /**
     * setVideoType marks the entry whose code matches as checked; the spherical entry (code 1)
     * starts checked.
     */
    val videoTypes = mutableListOf(
        VideoConfig(string(context, R.string.panorama_spherical), 1, true),
        VideoConfig(string(context, R.string.panorama_binary_screen), 2),
        VideoConfig(string(context, R.string.panorama_quad_screen), 3),
        VideoConfig(string(context, R.string.panorama_wide_screen), 4),
        VideoConfig(string(context, R.string.panorama_planet), 5)
    )

    init {
        binding = ViewHistoryVideo2Binding.inflate(LayoutInflater.from(context), this, true)

        // Runs after inflation, so the inflated children are searched; if no match exists, `video`
        // stays null.
        findVideoView(this)

        binding.screenFullScreenshot.setOnClickListener { screenShot() }
        binding.screenFullRecord.setOnClickListener { record() }
        binding.screenFullBack.setOnClickListener { back() }
        binding.screenFullPlay.setOnClickListener { play() }
        // The voice button reports its state to `audio`, then its icon is set to the negation;
        // setVoicePlay applies the same negation when the host changes the state.
        binding.screenFullVoice.setClickListener(true)
        binding.screenFullVoice.l = {
            audio(it)
            binding.screenFullVoice.play(!it)
        }

        binding.videoPlayer2.succ = { succ() }
        binding.videoPlayer2.obtain = { obtain() }
        // While the ruler is dragged, each formatted time is shown in the overlay label.
        binding.fullTimeRuler.timeText = {
            showTime(it)
        }
        binding.fullTimeRuler.startScale = { hideTime() }
        // On release, the label is hidden and `restart` receives the Long value the ruler reports;
        // pressing down pauses playback first.
        binding.fullTimeRuler.up = {
            hideTime()
            restart(it)
        }
        binding.fullTimeRuler.down = { pause() }
        binding.fullTimeRuler.day = {
            day(it)
        }
    }

    private fun findVideoView(viewGroup: ViewGroup) {
        // The search is depth-first and recurses into nested ViewGroups; each later match
        // overwrites `video`, so the last XCVideoFactoryView in traversal order is kept.
        for (i in 0..viewGroup.childCount) {
            val childAt = viewGroup.getChildAt(i)
            when (childAt) {
                is XCVideoFactoryView -> {
                    video = childAt;
                    Log.e("msg", "video find $video")
                }
                is ViewGroup -> findVideoView(childAt)
            }
        }
    }

    /**
     * 修改UI状态
     */
    fun changeState(it: VideoState) {
        // FAIL, PAUSE and EMPTY show the play icon, while LOAD and SUCCESS show the pause icon;
        // any other state is ignored.
        when (it) {
            VideoState.FAIL -> {
                binding.videoPlayer2.error()
                binding.screenFullPlay.setImageResource(R.drawable.screen_full_play)
            }
            VideoState.LOAD -> {
                binding.videoPlayer2.load()
                binding.screenFullPlay.setImageResource(R.drawable.screen_full_pause)
            }
            VideoState.SUCCESS -> {
                binding.videoPlayer2.success()
                binding.screenFullPlay.setImageResource(R.drawable.screen_full_pause)
            }
            VideoState.PAUSE -> {
                binding.videoPlayer2.pause()
                binding.screenFullPlay.setImageResource(R.drawable.screen_full_play)
            }
            VideoState.EMPTY -> {
                binding.videoPlayer2.empty()
                binding.screenFullPlay.setImageResource(R.drawable.screen_full_play)
            }
            else -> {}
        }
    }

    /**
     * 开启视频解码
     */
    fun startVideo(frame: ByteArray, keyFrame: Int) {
        video?.playVideoFrameCodec(frame, keyFrame)
    }

    /**
     * 开启解码器
     */
    fun initDecode(type: Int, render: Int = 0) {
        video?.initDecode(type, render)
    }

    /**
     * 直接设置渲染View
     */
    fun setRender(render: Int) {
        video?.checkPlayerView(render)
    }

    /**
     * 开启音频播放器
     */
    fun startAudio(
        audioFormat: Int,
        sampleRate: Int,
        channelCount: Int,
        deep: Int,
        streamType: Int = 3
    ) {
        video?.startAudioPlayer(audioFormat, sampleRate, channelCount, deep, streamType)
    }

    /**
     * 显示时间
     */
    fun showTime(time: String) {
        binding.timeRulerText.text = time
        binding.timeRulerText.visibility = VISIBLE
    }

    /**
     * 隐藏时间
     */
    fun hideTime() {
        binding.timeRulerText.visibility = INVISIBLE
    }

    /**
     * 播放音频帧
     */
    fun playAudioFrame(frame: ByteArray) {
        video?.playAudioFrame(frame)
    }

    /**
     * 停止状态
     */
    fun stop() {
        // Besides stopping the player view, this zeroes `time` and `pro`.
        binding.videoPlayer2.stop()
        resetTime()
    }

    /**
     * 开启录像动画
     */
    fun startRecord(pro: Long) {
        binding.screenFullRecordMp4.start(pro)
    }

    /**
     * 停止录像动画
     */
    fun stopRecord() {
        binding.screenFullRecordMp4.stop()
    }

    /**
     * 隐藏录像时间
     */
    fun setMp4TimeVis(b: Boolean) {
        // true hides the recording timer and shows the idle record icon; false shows the timer and
        // the recording icon.
        if (b) {
            binding.screenFullRecordMp4.visibility = GONE
            binding.screenFullRecord.setImageResource(R.drawable.screen_video_record_icon)
        } else {
            binding.screenFullRecordMp4.visibility = VISIBLE
            binding.screenFullRecord.setImageResource(R.drawable.screen_video_recording_icon)
        }
    }

    /**
     * 暂停音频
     */
    fun pauseAudio() {
        video?.pauseAudioPlayer()
    }

    /**
     * 恢复播放组件
     */
    fun onResume() {
        video?.onResume()
    }

    fun release() {
        binding.videoPlayer2.releaseVideoCodec()
    }

    fun goToScreenFullscreen() {
        if (screen == 1) return
        binding.videoPlayer2.fullScreen(ratio)

        // The parent must be a ConstraintLayout, otherwise the cast throws. Clearing the ratio and
        // setting both sizes to -1 (MATCH_PARENT) makes the view fill its parent.
        val params = layoutParams as ConstraintLayout.LayoutParams;
        params.dimensionRatio = null
        params.width = -1
        params.height = -1
        layoutParams = params

        // The parent must contain a history_group view, which is hidden in fullscreen; this view's
        // own controller_group is shown instead.
        val constraint = parent as ConstraintLayout
        constraint.findViewById<androidx.constraintlayout.widget.Group>(R.id.history_group)
            .visibility = GONE

        findViewById<androidx.constraintlayout.widget.Group>(R.id.controller_group).visibility =
            VISIBLE

        screen = 1

        // Fullscreen also hides the system bars and locks the orientation to sensor landscape.
        VideoUtil.hideSystemUI(context)
        VideoUtil.hideStatusBar(context)
        VideoUtil.setRequestedOrientation(context, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
    }

    fun goToScreenNormal() {
        if (screen == 0) return
        binding.videoPlayer2.fullNormal()
        val params = layoutParams as ConstraintLayout.LayoutParams;

        // With width -1 and height 0 (MATCH_CONSTRAINT), "h,16:9" derives height from width; for
        // example, 1080 px wide gives 1080 × 9 / 16 = 607.5 px tall.
        params.dimensionRatio = "h,$ratio"
        params.width = -1;
        params.height = 0;

        layoutParams = params

        val constraint = parent as ConstraintLayout
        constraint.findViewById<androidx.constraintlayout.widget.Group>(R.id.history_group)
            .visibility = VISIBLE

        findViewById<androidx.constraintlayout.widget.Group>(R.id.controller_group).visibility =
            GONE

        screen = 0

        // Reverses the fullscreen steps: the bars are restored and the orientation returns to
        // portrait.
        VideoUtil.showStatusBar(context)
        VideoUtil.showSystemUI(context)
        VideoUtil.setRequestedOrientation(context, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    /**
     * 设置缩放模式
     */
    fun setScale(state: Int) {
        // 1 selects local zoom, 2 selects Ptz, and any other value disables scale gestures.
        video?.setScale(when (state) {
            1 -> XCVideoView.ScaleGestures.Local
            2 -> XCVideoView.ScaleGestures.Ptz
            else -> XCVideoView.ScaleGestures.None
        })
    }

    /**
     * 时间轴滚动
     */
    fun timeToDistance(time: Long) = binding.fullTimeRuler.timeToDistance(time)

    /**
     * 设置时区
     */
    fun setTimeZone(zone: TimeZone) = binding.fullTimeRuler.setTimeZone(zone)

    /**
     * 设置移动的View
     */
    fun setMove() {
        binding.fullTimeRuler.setMove()
    }

    /**
     * 设置回放时间
     */
    fun setTimeParts(map: TimeRulerView.TimeMap) = binding.fullTimeRuler.addMap(map)

    fun setCal(year: Int, month: Int, day: Int) =
        binding.fullTimeRuler.setCalTime(year, month, day)

    fun getBitmap(did: String) {
        // saveImage is called on the video view with the given id; if no video view was found,
        // nothing happens.
        video?.run {
            saveImage(did)
        }
    }

    /**
     * 设置音频播放状态
     */
    fun setVoicePlay(it: Boolean) {
        binding.screenFullVoice.play(!it)
    }

    /**
     * 清除当前回放状态
     */
    fun clear() {
        binding.fullTimeRuler.clear()
    }

    fun setPlaybackRate(speed: Int) {
        video?.setPlaybackRate(speed)
    }

    fun waitKeyFrame() {
        video?.waitKeyFrame()
    }

    fun setVideoType(type: Int) {
        video?.setRenderType(type)

        // The codes 1 to 5 are unique, so at most one entry ends up checked; for example, type 3
        // checks only the quad-screen entry, and type 9 leaves none checked.
        videoTypes.forEach {
            it.checked = it.code == type
        }
    }

    fun isScreenFull() = screen == 1

    fun resetTime() {
        time = 0;
        pro = 0;
    }

    fun saveRatio(ratio: String) {
        this.ratio = ratio
    }

}
