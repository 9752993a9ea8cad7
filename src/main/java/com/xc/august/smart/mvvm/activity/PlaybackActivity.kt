/*
 * Plays back a device's recorded video for one chosen day. It takes the device id, channel and
 * aspect ratio from the intent, connects the time ruler and video view callbacks to
 * PlaybackViewModel, and observes the view model's LiveData to update the controls. Media arrives
 * through a MediaPool callback: the first accepted video packet sets up decoding, each video
 * packet is decoded, may be written to an MP4 recorder, and moves both timelines to its timestamp.
 * Recording is shared through mViewModel.mp4 and mp4Record: recordMp4 only sets the flag, the next
 * video packet starts the recorder, and stopRecord clears both.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.widge.TimeRulerView
import android.Manifest.permission
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.haibin.calendarview.CalUtils
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityPlaybackBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.linkAsWifi
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.PlaybackViewModel
import com.xc.august.smart.pop.CalPop
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.TimeFormat

/**
 * 设备回放
 */
class PlaybackActivity : MiddleActivity<ActivityPlaybackBinding, PlaybackViewModel>() {

    /**
     * Set by the first accepted video packet so the decoder and audio are set up only once;
     * nothing in this class resets it.
     */
    var initVideo = false
    /**
     * Copied from audioInfo; when it is 1 the channel button becomes a split-screen control and
     * the front/back label is no longer refreshed.
     */
    private var render = 0
    /**
     * Created on the first tap of the date container and reused for later taps.
     */
    var calPop: CalPop? = null
    override fun initObserve() {
        // The same state drives the video view's own display and the enabled controls chosen in
        // changeState.
        mViewModel.mState.observe(this) {
            mBinding.videoHistory.changeState(it)
            changeState(it)
        }
        // On disconnect an active recording is ended so the MP4 is closed instead of left open.
        mViewModel.disconnect.observe(this) {
            if (mViewModel.mp4Record.isRecord()) {
                stopRecord()
            }
        }
        mViewModel.timeZoneLiveData.observe(this) {
            // 设置时区
            mBinding.timeRuler.setTimeZone(it)
            mBinding.videoHistory.setTimeZone(it)
        }
        // Both the ruler and the video view's timeline get the same time parts, which keeps them
        // in step.
        mViewModel.timePartLiveData.observe(this) {
            mBinding.timeRuler.addMap(it)
            mBinding.videoHistory.setTimeParts(it)
        }
        // Guarded by the mp4 flag, so this does nothing when no recording is running.
        mViewModel.stopRecord.observe(this) {
            if (mViewModel.mp4) {
                stopRecord()
            }
        }
        // Besides audio data, audioInfo carries the frame rate for the recorder and the render
        // value. The view change is wrapped in runOnUiThread so it always runs on the main thread.
        mViewModel.audioInfo.observe(this) {
            mViewModel.mp4Record.initFps(it.fps)
            render = it.render
            runOnUiThread {
                if (render == 1) {
                    mBinding.videoChannelChange.visibility = View.VISIBLE
                    (mBinding.videoChannelChange.getChildAt(0) as ImageView).setImageResource(R.drawable.svg_split_screen_gray)
                    (mBinding.videoChannelChange.getChildAt(1) as TextView).text =
                        string(R.string.split_screen)
                }
            }
        }
        // When playing, both timelines are set moving; the play button shows pause while playing
        // and play otherwise.
        mViewModel.play.observe(this) {
            if (it) {
                mBinding.timeRuler.setMove()
                mBinding.videoHistory.setMove()
            }
            if (render != 1) {
                mBinding.frontBack.text = mViewModel.getBackFrontText()
            }
            if (it) {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_pause)
            } else {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }
        }
        // The download button is only ever shown here, never hidden, so it stays visible after one
        // true value.
        mViewModel.modeChange.observe(this) {
            mBinding.toolbar.setRightImagView(R.drawable.sd_mesaage_mode_chang)
            if (it) {
                mBinding.videoDownload.visibility = View.VISIBLE
            }
        }
    }

    override fun reload() {}

    override fun initData() {
        // A missing extra falls back to 16:9; an empty string skips the resize below.
        val ratio = intent.getStringExtra("ratio") ?: "16:9"
        mBinding.videoHistory.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so it runs once; otherwise the layoutParams change below would
                // trigger another layout pass and run it again.
                mBinding.videoHistory.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (ratio.isNotEmpty()) {
                    val p = mBinding.videoHistory.layoutParams as ConstraintLayout.LayoutParams
                    // The "h," prefix makes ConstraintLayout work out the height from the width,
                    // so "h,16:9" on a 1080 px wide view gives 608 px of height.
                    p.dimensionRatio = "h,$ratio"
                    mBinding.videoHistory.layoutParams = p
                    mBinding.videoHistory.saveRatio(ratio)
                }
            }
        })
        if (render != 1) {
            mBinding.frontBack.text = mViewModel.getBackFrontText()
        }
        // Back closes the screen; the right button opens SDMessageActivity for the same device and
        // channel and then closes this one.
        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> {
                    finish()
                }
                R.id.rl_right -> {
                    Intent(this, SDMessageActivity::class.java).apply {
                        putExtra("did", mViewModel.did)
                        putExtra("channel", mViewModel.channel)
                        startActivity(this)
                    }
                    finish()
                }
            }
        }
        // The toolbar listener above reads did and channel only when clicked, so setting them
        // after it is fine. Channel defaults to 0, and any other value shows the channel button.
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.channel = intent.getIntExtra("channel", 0)
        if (mViewModel.channel != 0) {
            mBinding.videoChannelChange.visibility = View.VISIBLE
        }
        mBinding.videoVoice.play(false)
        mBinding.videoHistory.setVoicePlay(true)
        // Registered with this activity as the key and unregistered in onDestroy; every packet
        // from the pool goes through this callback.
        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {
                // Only packets with source 2 and an avChannel other than 2 are handled; all others
                // are dropped.
                if (packet.source == 2 && packet.avChannel != 2) {
                    if (packet.isVideo()) {
                        // The decoder uses this packet's format. Audio starts only if audioInfo
                        // already has a value at this moment. If it does not, audio is not started
                        // here, because initVideo is already true.
                        if (!initVideo) {
                            initVideo = true
                            mBinding.videoHistory.initDecode(packet.avFormat, render)
                            mViewModel.audioInfo.value?.apply {
                                mBinding.videoHistory.startAudio(
                                    codec,
                                    rate,
                                    track,
                                    bit
                                )
                            }
                        }
                        mBinding.videoHistory.startVideo(packet.payload, packet.aviFrame)
                        // While mp4 is set, the first video packet starts the recorder with this
                        // packet's format, frame type and timestamp, and each later packet is
                        // appended. Recording therefore starts at the first video packet after
                        // recordMp4.
                        if (mViewModel.mp4) {
                            if (mViewModel.mp4Record.record) {
                                mViewModel.mp4Record.writeVideoData(
                                    packet.payload,
                                    packet.aviFrame,
                                    packet.timestamp
                                )
                            } else {
                                mViewModel.mp4Record.startRecord(
                                    packet.payload,
                                    mViewModel.hasAudio,
                                    packet.avFormat,
                                    packet.aviFrame,
                                    packet.timestamp,
                                    mViewModel.did
                                )
                            }
                        }
                        // Each video timestamp moves the ruler and the video view's own timeline
                        // to the same point.
                        mBinding.timeRuler.timeToDistance(packet.timestamp)
                        mBinding.videoHistory.timeToDistance(packet.timestamp)
                    } else {
                        // Audio packets are played and recorded only when sound is on. They go
                        // into the MP4 only if the recorder was started with audio.
                        if (mViewModel.hasAudio) {
                            mBinding.videoHistory.playAudioFrame(packet.payload)
                            if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio) {
                                mViewModel.mp4Record.writeAudioData(packet.payload,packet.timestamp)
                            }
                        }
                    }
                }
            }
        })
        // Setting SUCCESS goes through the mState observer, which enables screenshot, voice and
        // record in changeState.
        mBinding.videoHistory.succ = {
            mViewModel.mState.value = VideoState.SUCCESS
        }
        mBinding.videoHistory.back = {
            onBackPressed()
        }
        // Play and reconnect both start from the ruler's current time.
        mBinding.videoHistory.play = {
            mViewModel.checkVideoState(mBinding.timeRuler.getCurTime())
        }
        mBinding.videoHistory.obtain = {
            mViewModel.sdkConnect(mBinding.timeRuler.getCurTime())
        }
        // A screenshot is taken only after storage permission is granted; a denial does nothing.
        mBinding.videoHistory.screenShot = {
            requestPermissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE)) { it ->
                if (it == PermissionState.GRANTED) {
                    screenShot()
                }
            }
        }
        // The download icon is selected only when the device link is Wi-Fi. A click refreshes it
        // only while it is unselected.
        downloadState()
        mBinding.videoDownload.setOnClickListener {
            if (mViewModel.did.linkAsWifi()) {
                mViewModel.downloadMp4(
                    mBinding.timeRuler.getCurTime(),
                    supportFragmentManager
                )
            } else {
                showTipDialog(string(R.string.tf_card_download_hint))
            }
            if (!mBinding.videoDownload.isSelected) {
                downloadState()
            }
        }
        // Toggles recording: stop if running, otherwise start after storage permission is granted.
        mBinding.videoHistory.record = {
            if (mViewModel.mp4) {
                stopRecord()
            } else {
                requestPermissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE)) { it ->
                    if (it == PermissionState.GRANTED) {
                        recordMp4()
                    }
                }
            }
        }
        mBinding.videoHistory.restart = {
            mViewModel.recentlyTime(it)
        }
        mBinding.videoHistory.pause = {
            mViewModel.historyPause()
        }
        // The label shows month and day, while the view model's front stores year, month and day,
        // both in the device's zone. Parts the ruler already holds for that day are reused; null
        // makes the view model fetch them.
        mBinding.videoHistory.day = {
            val date = TimeFormat.formatTimeMD(it, mViewModel.zone)
            mBinding.date.text = date
            date.apply {
                TimeFormat.formatTimeYMD(it, mViewModel.zone).apply {
                    mViewModel.front = this
                    mBinding.timeRuler.getTimeByDay(mViewModel.front) { parts ->
                        if (parts == null) {
                            mViewModel.getTimePart()
                        } else {
                            mViewModel.refreshToday(parts as MutableList<TimeRulerView.TimePart>)
                        }
                    }
                }
            }
        }
        // Same action as the video view's play callback, started from the ruler's current time.
        mBinding.videoPlay.setOnClickListener {
            mViewModel.checkVideoState(mBinding.timeRuler.getCurTime())
        }
        mBinding.timeRuler.timeText = {
            mBinding.videoHistory.showTime(it)
        }
        mBinding.timeRuler.startScale = {
            mBinding.videoHistory.hideTime()
        }
        // Touching the ruler pauses playback; releasing it hides the time label and seeks to the
        // released time.
        mBinding.timeRuler.up = {
            mBinding.videoHistory.hideTime()
            mViewModel.recentlyTime(it)
        }
        mBinding.timeRuler.down = {
            mViewModel.historyPause()
        }
        // Same flow as the video view's day callback; change both together.
        mBinding.timeRuler.day = {
            val date = TimeFormat.formatTimeMD(it, mViewModel.zone)
            mBinding.date.text = date
            date.apply {
                TimeFormat.formatTimeYMD(it, mViewModel.zone).apply {
                    mViewModel.front = this
                    mBinding.timeRuler.getTimeByDay(mViewModel.front) { parts ->
                        if (parts == null) {
                            mViewModel.getTimePart()
                        } else {
                            mViewModel.refreshToday(parts as MutableList<TimeRulerView.TimePart>)
                        }
                    }
                }
            }
        }
        // The first day is today, formatted without the device zone, unlike the day callbacks
        // above. getTimePart then loads its parts.
        var todays = System.currentTimeMillis()
        val date = TimeFormat.formatTimeYMD(todays)
        mBinding.date.text = TimeFormat.formatTimeMD(todays)
        mViewModel.front = date
        mViewModel.getTimePart()
        // Full screen hides the recording overlay; onBackPressed shows it again only while
        // recording.
        mBinding.videoFullScreen.setOnClickListener {
            mBinding.videoHistory.goToScreenFullscreen()
            mBinding.recordMp4.visibility = View.GONE
        }
        // The recorder reports its elapsed value here. At 900000 or more the recording is stopped
        // on the main thread.
        mViewModel.mp4Record.start = {
            mBinding.videoHistory.startRecord(it)
            mBinding.recordMp4.start(it)
            // 录像最长 15 分钟
            if (it >= 900000L) {
                runOnUiThread {
                    stopRecord()
                }
            }
        }
        // When the video view reports an audio change, hasAudio is updated and the voice icon is
        // given the inverse value.
        mBinding.videoHistory.audio = {
            mViewModel.hasAudio = it
            mBinding.videoVoice.play(!it)
        }
        mBinding.videoVoiceOuter.setOnClickListener {
            mBinding.videoVoice.click()
        }
        // The voice toggle also tells the video view, so playback and the recording's audio both
        // follow it.
        mBinding.videoVoice.setL {
            mViewModel.hasAudio = it
            mBinding.videoVoice.play(!it)
            mBinding.videoHistory.setVoicePlay(it)
        }
        // With render 1 this opens a chooser of video types. Otherwise both timelines are cleared
        // and the camera is switched at the ruler's current time.
        mBinding.videoChannelChange.setOnClickListener {
            if (render == 1) {
                mViewModel.showVideoType(
                    mBinding.videoHistory.videoTypes,
                    supportFragmentManager
                ) {
                    mBinding.videoHistory.setVideoType(it)
                }
            } else {
                mBinding.timeRuler.clear()
                mBinding.videoHistory.clear()
                mViewModel.changeCamera(mBinding.timeRuler.getCurTime())
            }
        }
        // Screenshot and record starts work only while selected, which changeState allows only in
        // SUCCESS.
        mBinding.videoScreenshotOuter.setOnClickListener {
            if(it.isSelected){
                requestPermissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE)) { it ->
                    if (it == PermissionState.GRANTED) {
                        screenShot()
                    }
                }
            }
        }
        mBinding.videoRecordOuter.setOnClickListener {
            // Stopping is allowed whatever the state; only starting needs the selected state.
            if (mViewModel.mp4) {
                stopRecord()
            } else {
                if(it.isSelected){
                    requestPermissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE)) { it ->
                        if (it == PermissionState.GRANTED) {
                            recordMp4()
                        }
                    }
                }
            }
        }
        // The album entry is always enabled, whatever the video state.
        mBinding.videoAlbumOuter.isSelected = true
        mBinding.videoAlbumOuter.setOnClickListener {
            Intent(this@PlaybackActivity, DeviceImagesActivity::class.java).apply {
                putExtra("did", mViewModel.did)
                startActivity(this)
            }
        }
        mBinding.dateContainer.setOnClickListener {
            if (calPop == null) {
                calPop = CalPop(this)
                // Picking a date pauses playback and points both views at that day. The month is
                // passed minus one, so a picked month of 3 reaches them as 2. Cached parts also
                // resume playback at the ruler's time; a null result only fetches parts.
                calPop!!.date = { d, _, _ ->
                    mViewModel.historyPause()
                    val date = TimeFormat.formatTimeYMD(d.timeInMillis)
                    mBinding.date.text = date
                    mBinding.timeRuler.setCalTime(d.year, d.month - 1, d.day)
                    mBinding.videoHistory.setCal(d.year, d.month - 1, d.day)
                    mViewModel.front = date
                    mBinding.timeRuler.getTimeByDay(date) { parts ->
                        if (parts == null) {
                            mViewModel.getTimePart()
                        } else {
                            mViewModel.refreshToday(parts as MutableList<TimeRulerView.TimePart>)
                            mViewModel.recentlyTime(mBinding.timeRuler.getCurTime())
                        }
                    }
                }
                // Clears the selected state of the view passed to onDismiss.
                calPop?.onDismiss = {
                    it.isSelected = false
                }
            }
            // Selection is toggled before the popup is shown.
            it.isSelected = !it.isSelected
            calPop?.showPop(it)
        }
    }

    override fun onBackPressed() {
        // In full screen, back returns to normal size instead of closing.
        if (mBinding.videoHistory.isScreenFull()) {
            mBinding.videoHistory.goToScreenNormal()
            mBinding.recordMp4.visibility =
                if (mViewModel.mp4) View.VISIBLE else View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 切换文件下载图标选中状态
     */
    private fun downloadState() {
        val link = mViewModel.did.linkAsWifi()
        mBinding.videoDownload.isSelected = link
    }

    /**
     * All three controls are first unselected and voice clicks disabled; only SUCCESS turns them
     * back on. LOAD also makes the video view wait for a key frame.
     */
    private fun changeState(state: VideoState) {
        mBinding.videoScreenshotOuter.isSelected = false
        mBinding.videoVoiceOuter.isSelected = false
        mBinding.videoVoice.setClickListener(state == VideoState.SUCCESS)
        mBinding.videoRecordOuter.isSelected = false
        when (state) {
            VideoState.EMPTY -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }
            VideoState.LOAD -> {
                mBinding.videoHistory.waitKeyFrame()
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_pause)
            }
            VideoState.PAUSE -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }
            VideoState.SUCCESS -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_pause)
                mBinding.videoScreenshotOuter.isSelected = true
                mBinding.videoVoiceOuter.isSelected = true
                mBinding.videoRecordOuter.isSelected = true
            }
            VideoState.FAIL -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        CalUtils.getInstance().setInit(true)
        // The flag is cleared before the recorder stops, so packets arriving during teardown
        // cannot start a new recording.
        mViewModel.mp4 = false
        mViewModel.mp4Record.apply {
            stopRecord()
        }
        mBinding.videoHistory.pauseAudio()
        mBinding.videoHistory.release()
        MediaPool.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Playback pauses when the screen is hidden; onStart resumes the video view.
        mViewModel.pauseVideo()
    }

    override fun onStart() {
        super.onStart()
        mBinding.videoHistory.onResume()
    }

    private fun screenShot() {
        // did is forced non-null, so a missing "did" extra throws here.
        mBinding.videoHistory.getBitmap(mViewModel.did!!)
    }

    private fun recordMp4() {
        // Only the UI and the flag change here; the next video packet actually starts the
        // recorder.
        mBinding.videoRecord.setImageResource(R.drawable.video_recording_v2_icon)
        mBinding.videoHistory.setMp4TimeVis(false)
        if (!mBinding.videoHistory.isScreenFull()) {
            mBinding.recordMp4.visibility = View.VISIBLE
        }
        mViewModel.mp4 = true
    }

    fun stopRecord() {
        // The flag is cleared first so the packet callback stops writing before the recorder and
        // the overlay are stopped.
        mViewModel.mp4 = false
        mBinding.videoHistory.setMp4TimeVis(true)
        mBinding.videoRecord.setImageResource(R.drawable.selector_video_record)
        mBinding.recordMp4.visibility = View.GONE
        mBinding.recordMp4.stop()
        mViewModel.mp4Record.stopRecord()
        mBinding.videoHistory.stopRecord()
    }
}
