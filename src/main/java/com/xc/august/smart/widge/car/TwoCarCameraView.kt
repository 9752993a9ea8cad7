/*
 * A FrameLayout that hosts one video player and two sets of control buttons, and turns their
 * clicks and the player's callbacks into caller-supplied lambdas or local MP4 recording. The
 * caller calls initVideo to set up the decoder and the recorder's frame rate, then feeds packets
 * through startVideo. Each video packet is drawn, and while mp4 is true it is also written to
 * Mp4Record, which opens a file on the first such packet. remoteAction decides whether screenshots
 * and recording are done here or handed to screenShot(2) and recordBack. The view resumes the
 * player on ON_RESUME and releases it when detached.
 */
package com.xc.august.smart.widge.car

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ViewTwoCarCameraBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.setDoubleClickListener
import com.xc.august.smart.extension.string
import com.xc.august.smart.utils.Mp4Record
import com.xc.august.smart.widge.XCVideoPlayer

class TwoCarCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleObserver {

    val binding = ViewTwoCarCameraBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True from recordMp4 until stopRecordVideo. startVideo reads it for every packet, so
     * recording actually begins with the next video packet, not at the click.
     */
    var mp4 = false
    /**
     * Passed to both getBitmap and startRecord.
     */
    var did: String? = ""
    val mp4Record = Mp4Record(context)
    /** 退出双拍 */
    var exitTwoCamera: () -> Unit = {}

    /** 截图 */
    var screenShot: (Int) -> Unit = {}
    var record: () -> Unit = {}
    var recordBack: () -> Unit = {}
    /** 暂停或者播放 */
    var play: (Boolean) -> Unit = {}

    /** 是否横屏 */
    var screen: (Boolean) -> Unit = {}

    /** 是否点开声音 */
    var voice: (Boolean) -> Unit = {}

    /** 语音对讲 */
    var talkback: () -> Unit = {}

    /** 跳转相册 */
    var albumJump: () -> Unit = {}

    init {
        binding.frontPlayer.success = {
            setVideoState(VideoState.SUCCESS)
        }
        binding.videoFullScreen.setOnClickListener { binding.frontPlayer.gotoScreenFullscreen() } //全屏
        binding.frontPlayer.hidScreenFullLeftBottom()
        binding.frontPlayer.keepRecordAndShot()
        binding.backExitOne.setOnClickListener { exitTwoCamera() } //退出双拍
        binding.backExitTwo.setOnClickListener { exitTwoCamera() } //退出双拍
        binding.screenshotOne.setOnClickListener { screenShot(1) }
        binding.screenshotTwo.setOnClickListener {
            // remoteAction 1 or 3 hands the screenshot to the caller. 0 or 2 grabs a bitmap from
            // the player here. The player's own screenshot callback below follows the same rule.
            if (remoteAction == 1 || remoteAction == 3) { // screenshot is delegated to the caller
                screenShot(2)
            } else {
                binding.frontPlayer.getBitmap(did)
            }
        }//截图
        binding.recordOne.setOnClickListener { record() }
        binding.recordTwo.setOnClickListener { recordMp4Check() }
        // Both updates go through post so they run on the view's message queue. The timer shows
        // the elapsed time, and once it reaches 900000 (15 × 60 × 1000) recording is stopped.
        mp4Record.start = { time ->
            post { binding.recordMp4.start(time) }
            if (time >= 15 * 1000 * 60) post { stopRecordVideo() }//录制了15分钟
        }
        binding.frontPlayer.setAutoPlay(false)
        binding.frontPlayer.play = { play(it) }
        // Mirrors the recording timer's text into the player's own time label.
        binding.recordMp4.setL { binding.frontPlayer.setRecordTimeText(it) }
        // Only leaving fullscreen (false) restores the timer's visibility from mp4. Only entering
        // fullscreen is reported to screen.
        binding.frontPlayer.screenCorrection = {
            if (!it) binding.recordMp4.visibility = if (mp4) View.VISIBLE else View.GONE
            if (it) screen(it)
        } //横屏 / 竖屏
        binding.frontPlayer.record = { recordMp4Check() }
        binding.frontPlayer.screenShot = {
            if (remoteAction == 1 || remoteAction == 3) { // screenshot is delegated to the caller
                screenShot(2)
            } else {
                binding.frontPlayer.getBitmap(did)
            }
        }
        binding.frontPlayer.setTryAgainText(
            context.string(R.string.error_connect_failed),
            context.string(R.string.ipc_connect_again)
        )
        binding.videoVoiceOne.l = { voice(it) }
        binding.videoVoiceOuterOne.setDoubleClickListener { binding.videoVoiceOne.click() } //音频
        binding.videoAlbumOne.setDoubleClickListener { albumJump() } //相册
        binding.functionMoreOne.setDoubleClickListener { talkback() }
    }

    val full: Boolean get() = binding.frontPlayer.isScreenFull()

    /**
     * null resets the voice button to its default look. Otherwise the button shows the given
     * on/off state.
     */
    fun setAudioState(state: Boolean?) {
        if (state == null) {
            binding.videoVoiceOne.resetView()
        } else {
            binding.videoVoiceOne.play(state)
        }
    }

    /**
     * Talkback depends only on the connection. The voice button also needs the camera microphone,
     * so ok=true with cameraMicroPhoneState=false leaves voice disabled.
     */
    fun setSelectedByConn(ok: Boolean, cameraMicroPhoneState: Boolean) {
        binding.functionMoreOne.isSelected = ok
        binding.functionMoreOne.isEnabled = ok
        binding.videoVoiceOuterOne.isSelected = ok && cameraMicroPhoneState
        binding.videoVoiceOuterOne.isEnabled = ok && cameraMicroPhoneState
    }

    /**
     * 1 delegates screenshots, 2 delegates recording, 3 delegates both. For example, 2 keeps
     * screenshots local while record clicks call recordBack.
     */
    var remoteAction = 0
    private fun recordMp4Check() {
        if (remoteAction == 2 || remoteAction == 3) { // recording is delegated to the caller
            recordBack()
        } else {
            if (mp4) stopRecordVideo() else recordMp4()
        }
    }


    /**
     * Only switches the icons and sets the flag. The file is created in startVideo. The timer
     * stays hidden in fullscreen, and screenCorrection shows it on return.
     */
    fun recordMp4() {
        binding.videoRecordTwo.setImageResource(R.drawable.video_recording_v2_icon)
        binding.frontPlayer.setRecordImg(true)
        if (!binding.frontPlayer.isScreenFull()) binding.recordMp4.visibility = View.VISIBLE
        mp4 = true
    }

    /**
     * Does nothing unless a recording is running, so callers can end recording unconditionally.
     */
    fun checkStopRecordVideo() {
        if (mp4) stopRecordVideo()
    }


    /**
     * Clearing mp4 first means later packets in startVideo are no longer written before the
     * recorder and the timer are stopped.
     */
    private fun stopRecordVideo() {
        mp4 = false
        binding.recordMp4.visibility = View.GONE
        binding.videoRecordTwo.setImageResource(R.drawable.selector_video_record)
        binding.frontPlayer.setRecordImg(false)
        mp4Record.stopRecord()
        binding.recordMp4.stop()
        binding.recordTwo.isSelected = true
    }

    fun setRootView(rootView: ViewGroup) {
        binding.frontPlayer.rootView = rootView
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        binding.frontPlayer.onResume()
    }

    override fun onDetachedFromWindow() {
        binding.frontPlayer.release()
        super.onDetachedFromWindow()
    }

    /**
     * profile defaults to 0 and fps to 25. fps goes only to the recorder.
     */
    fun initVideo(videoType: Int, profile: Int = 0, fps: Int = 25) {
        binding.frontPlayer.initDecode(videoType, profile)
        mp4Record.initFps(fps)
    }

    /**
     * Non-video packets are ignored entirely. With mp4 set, the first video packet starts the
     * recording with its payload, format, frame info and timestamp, and later packets are appended
     * while mp4Record.record is true.
     */
    fun startVideo(packet: AVPacket) {
        if (packet.isVideo()) {
            binding.frontPlayer.startVideo(packet.payload, packet.aviFrame)
            if (mp4) {
                if (mp4Record.record) {
                    mp4Record.writeVideoData(packet.payload, packet.aviFrame, packet.timestamp)
                } else {
                    mp4Record.startRecord(
                        packet.payload,
                        false,
                        packet.avFormat,
                        packet.aviFrame,
                        packet.timestamp,
                        did
                    )
                }
            }
        }
    }

    /**
     * Every state first turns off private mode and shows the fullscreen button unless already
     * fullscreen. Unlisted states stop there.
     */
    fun setVideoState(it: VideoState) {
        binding.frontPlayer.setPrivateMode(false)
        if (!binding.frontPlayer.isScreenFull()) binding.videoFullScreen.visibility = View.VISIBLE
        when (it) {
            VideoState.CONFIG -> binding.frontPlayer.configNetwork()
            VideoState.LOAD -> binding.frontPlayer.playLoad()
            VideoState.PAUSE -> binding.frontPlayer.pause()
            VideoState.FAIL -> binding.frontPlayer.playError()
            VideoState.SUCCESS -> binding.frontPlayer.playSuccess()
            else -> {
            }
        }
    }

    /**
     * Updates the separate videoRecord button, not videoRecordTwo. isSelected is set to true in
     * both cases.
     */
    fun setRecordState(start: Boolean) {
        binding.videoRecord.setImageResource(
            if (start) R.drawable.video_recording_v2_icon
            else R.drawable.selector_video_record
        )
        binding.videoRecord.isSelected = true
    }

    fun setAutoPlay(auto: Boolean) { binding.frontPlayer.setAutoPlay(auto) }

    fun goToNormal() { binding.frontPlayer.gotoScreenNormal() }

}
