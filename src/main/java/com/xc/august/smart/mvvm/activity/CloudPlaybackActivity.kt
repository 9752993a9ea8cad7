/*
 * Plays back recorded video for the device and channel passed in the intent, tying a time ruler, a
 * video view and a view model together. Media packets come in through a MediaPool callback. Those
 * with source 3 are decoded, move the view model along with playNext, shift both time scales, and
 * are written to mp4Record while the mp4 flag is set. View model LiveData drives button states and
 * icons, and gestures on the ruler or video view call back into the view model with the ruler's
 * current time. Recording state is the view model's mp4 flag, which recordMp4 sets and stopRecord
 * and onDestroy clear; the MediaPool registration made in initData is removed in onDestroy.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.haibin.calendarview.CalUtils
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityCloudPlaybackBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.linkAsWifi
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.CloudPlaybackViewModel
import com.xc.august.smart.pop.CalPop
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.TimeFormat

class CloudPlaybackActivity : MiddleActivity<ActivityCloudPlaybackBinding, CloudPlaybackViewModel>() {
    override fun reload() {}

    /**
     * Created on the first tap of dateContainer and reused after that, so its date and dismiss
     * callbacks are set only once.
     */
    var calPop: CalPop? = null
    override fun initObserve() {
        // Each state goes to the video view and then to changeState, which resets the bottom-bar
        // selection and play icon for that state.
        mViewModel.mState.observe(this) { state: VideoState ->
            mBinding.videoHistory.changeState(state)
            changeState(state)
        }

        mViewModel.disconnect.observe(this) {
            // This checks whether the recorder itself is recording, not the mp4 flag, so a
            // disconnect only stops a recording that has already received its first video frame.
            if (mViewModel.mp4Record.isRecord()) {//播放过程中disconnect
                stopRecord()
            }
        }


        mViewModel.timeZoneLiveData.observe(this) {
            mBinding.timeRuler.setTimeZone(it)
            mBinding.videoHistory.setTimeZone(it)
        }

        mViewModel.timePartLiveData.observe(this) {
            mBinding.timeRuler.addMap(it)
            mBinding.videoHistory.setTimeParts(it)
        }
        mViewModel.stopRecord.observe(this) {
            // Unlike the disconnect observer, this one checks the mp4 flag, so it also clears a
            // recording that was requested but not yet started.
            if (mViewModel.mp4) {
                stopRecord()
            }
        }
        mViewModel.audioInfo.observe(this) { info ->
            mBinding.videoHistory.apply {
                initDecode(info.videoFormat)//先初始化视频解码器，再初始化音频解码器
                startAudio(info.audioFormat,
                    info.rate,
                    info.track,
                    info.bit)
            }

        }
        mViewModel.play.observe(this) { play ->
            if (play) {
                // The ruler and video view are switched to moving mode only when play is true; the
                // label and icon are refreshed in both cases.
                mBinding.timeRuler.setMove()
                mBinding.videoHistory.setMove()
            }
            mBinding.frontBack.text = mViewModel.getBackFrontText()
            if (play) {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_pause)
            } else
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)

        }
    }

    override fun initData() {
        // Falls back to 16:9 when the extra is missing; an extra holding an empty string skips the
        // resize below.
        val fullRatio = intent.getStringExtra("ratio") ?: "16:9"
        mBinding.videoHistory.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the ratio is applied once,
                // after the view has a measured width.
                mBinding.videoHistory.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (fullRatio.isNotEmpty()) {
                    val layoutParams = mBinding.videoHistory.layoutParams as ConstraintLayout.LayoutParams
                    // The "h," prefix makes ConstraintLayout derive the height from the width,
                    // e.g. a width of 1080 with 16:9 gives a height of about 608.
                    layoutParams.dimensionRatio = "h,$fullRatio"
                    mBinding.videoHistory.layoutParams = layoutParams
                    mBinding.videoHistory.saveRatio(fullRatio)
                }
            }
        })
        // Runs before did and channel are copied from the intent below, so the text comes from
        // whatever the view model holds at this point.
        mBinding.frontBack.text = mViewModel.getBackFrontText()
        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> this@CloudPlaybackActivity.finish()
                // Opens SDMessageActivity for the same did and channel and finishes this screen,
                // so going back from there does not return here.
                R.id.rl_right -> {
                    val intent = Intent(this@CloudPlaybackActivity,
                        SDMessageActivity::class.java)
                    intent.putExtra("did", mViewModel.did)
                    intent.putExtra("channel", mViewModel.channel)
                    startActivity(intent)
                    this@CloudPlaybackActivity.finish()
                }

            }
        }
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.channel = intent.getIntExtra("channel", 0)
        // A missing extra gives channel 0; any other channel shows the channel-change button.
        mViewModel.channel.let {
            if (mViewModel.channel != 0) {
                mBinding.videoChannelChange.visibility = View.VISIBLE
            }
        }

        mBinding.videoVoice.play(false)//默认不播放声音


        mBinding.videoHistory.setVoicePlay(true)//默认波形扩散

        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(videoFrame: AVPacket) {
                // Only packets with source 3 are handled, and audio packets are played only while
                // hasAudio is true.
                if (videoFrame.source == 3) {
                    if (videoFrame.isVideo()) {
                        mBinding.videoHistory.startVideo(videoFrame.payload, videoFrame.aviFrame)
                        mViewModel.playNext(videoFrame.timestamp)
                        // Recording starts lazily. The first video frame after mp4 becomes true
                        // calls startRecord with that frame's payload, format and timestamp, and
                        // later frames go to writeVideoData.
                        if (mViewModel.mp4) {
                            if (mViewModel.mp4Record.record) {
                                mViewModel.mp4Record.writeVideoData(videoFrame.payload,
                                    videoFrame.aviFrame,
                                    videoFrame.timestamp)
                            } else {
                                mViewModel.mp4Record.startRecord(videoFrame.payload,
                                    mViewModel.hasAudio,
                                    videoFrame.avFormat,
                                    videoFrame.aviFrame,
                                    videoFrame.timestamp,
                                    mViewModel.did)
                            }
                        }
                        mBinding.timeRuler.timeToDistance(videoFrame.timestamp);
                        mBinding.videoHistory.timeToDistance(videoFrame.timestamp);
                    } else if (mViewModel.hasAudio) {
                        mBinding.videoHistory.playAudioFrame(videoFrame.payload)
                        // Audio is written only when both the mp4 flag and the recorder's own
                        // hasAudio are set.
                        if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio) {
                            mViewModel.mp4Record.writeAudioData(videoFrame.payload,
                                videoFrame.timestamp)
                        }
                    }
                }
            }
        })
        // Setting SUCCESS here reaches changeState through the mState observer above.
        mBinding.videoHistory.succ = {
            mViewModel.mState.value = VideoState.SUCCESS
        }
        mBinding.videoHistory.back = {
            onBackPressed()
        }
        // The play and obtain callbacks both pass the ruler's current time, so playback resumes or
        // connects at the position the ruler shows.
        mBinding.videoHistory.play = {
            mViewModel.checkVideoState(mBinding.timeRuler.getCurTime())
        }
        mBinding.videoHistory.obtain = {
            mViewModel.sdkConnect(mBinding.timeRuler.getCurTime())
        }
        mBinding.videoHistory.screenShot = {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // did!! throws if the intent carried no did.
                mBinding.videoHistory.getBitmap(mViewModel.did!!)
            }
        }
        // Acts as a toggle. While mp4 is true it stops the recording; otherwise it asks for
        // storage permission and starts recording only on GRANTED.
        mBinding.videoHistory.record = {
            if (mViewModel.mp4) {//已经在录制的情况
                stopRecord()
            } else {//开始录制
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (it == PermissionState.GRANTED) {
                        recordMp4()
                    }
                    return@requestPermissions
                }
            }
        }
        mBinding.videoHistory.restart = {
            mViewModel.recentlyTime(it)
        }
        mBinding.videoHistory.pause = {
            mViewModel.historyPause()
        }
        // When the video view moves to another day, the date label and front are rebuilt in the
        // view model's zone. The ruler's list for that day is then used: null makes the view model
        // fetch time parts, and anything else refreshes it directly.
        mBinding.videoHistory.day = { time ->
            val date = TimeFormat.formatTimeMD(time, mViewModel.zone)
            mBinding.date.text = date
            mViewModel.front = TimeFormat.formatTimeYMD(time, mViewModel.zone)
            mBinding.timeRuler.getTimeByDay(mViewModel.front) { list ->
                if (list == null) {
                    mViewModel.getTimePart()
                } else {
                    mViewModel.refreshToday(list)
                }
            }
        }

        mBinding.videoPlay.setOnClickListener {
            mViewModel.checkVideoState(mBinding.timeRuler.getCurTime())
        }
        mBinding.timeRuler.timeText = {
            mBinding.videoHistory.showTime(it)
        }
        mBinding.timeRuler.startScale = {
            mBinding.videoHistory.hideTime()
        }
        //开始播放视频
        mBinding.timeRuler.up = {
            mBinding.videoHistory.hideTime()
            mViewModel.recentlyTime(it)
        }
        // Pressing the ruler stops playback, and releasing it (up) restarts playback at the
        // released time through recentlyTime.
        mBinding.timeRuler.down = {
            mViewModel.stopPlay()
        }
        // Same handling as the video view's day callback, but triggered by the ruler.
        mBinding.timeRuler.day = {
            val date = TimeFormat.formatTimeMD(it, mViewModel.zone)
            mBinding.date.text = date
            mViewModel.front = TimeFormat.formatTimeYMD(it, mViewModel.zone)
            mBinding.timeRuler.getTimeByDay(mViewModel.front) { list ->
                if (list == null) {
                    mViewModel.getTimePart()
                } else {
                    mViewModel.refreshToday(list)
                }
            }
        }
        val currentTime = System.currentTimeMillis()
        // The first day is formatted without a zone argument, unlike the day callbacks, which pass
        // mViewModel.zone.
        val front = TimeFormat.formatTimeYMD(currentTime)
        mBinding.date.text = TimeFormat.formatTimeMD(currentTime)
        mViewModel.front = front
        mViewModel.getTimePart()
        // Fullscreen hides the recording overlay, and onBackPressed restores it when leaving
        // fullscreen.
        mBinding.videoFullScreen.setOnClickListener {
            mBinding.videoHistory.goToScreenFullscreen()
            mBinding.recordMp4.visibility = View.GONE
        }

        // The elapsed value updates both recording displays before the limit check, and the stop
        // is posted with runOnUiThread so stopRecord changes views on the main thread.
        mViewModel.mp4Record.start = {
            mBinding.videoHistory.startRecord(it)
            mBinding.recordMp4.start(it)
            if (it >= 900000L) {
                runOnUiThread {//达到15分钟自动停止录制
                    stopRecord()
                }
            }
        }
        // hasAudio is shown inverted on the voice icon, e.g. hasAudio true calls play(false).
        mBinding.videoHistory.audio = {
            mViewModel.hasAudio = it
            mBinding.videoVoice.play(!it)
        }
        // Taps on the outer container are forwarded to the inner voice view.
        mBinding.videoVoiceOuter.setOnClickListener {
            mBinding.videoVoice.click()
        }
        mBinding.videoVoice.setClickListener(true)
        // Does what the video view's audio callback does and also sets the video view's voice
        // waveform flag.
        mBinding.videoVoice.l = {
            mViewModel.hasAudio = it
            mBinding.videoVoice.play(!it)
            mBinding.videoHistory.setVoicePlay(it)
        }
        // The ruler's current time is read after both clears and passed to changeCamera.
        mBinding.videoChannelChange.setOnClickListener {
            mBinding.timeRuler.clear()
            mBinding.videoHistory.clear()
            mViewModel.changeCamera(mBinding.timeRuler.getCurTime())
        }

        mBinding.videoSpeed.setOnClickListener {
            // The chosen rate is shown with an x prefix, e.g. 2 becomes "x2", and applied to the
            // video view.
            mViewModel.changeSpeed {
                mBinding.speed.text = "x$it"
                mBinding.videoHistory.setPlaybackRate(it)
            }
        }
        mBinding.videoScreenshotOuter.setOnClickListener {
            // changeState selects this button only in SUCCESS, so screenshots from the bottom bar
            // work only then.
            if (it.isSelected) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    mBinding.videoHistory.getBitmap(mViewModel.did!!)
                }
            }
        }


        // Stopping is always allowed, but starting needs the button to be selected, which happens
        // only in SUCCESS.
        mBinding.videoRecordOuter.setOnClickListener {
            if (mViewModel.mp4) {//已经在录制的情况
                stopRecord()
            } else {//开始录制
                if (it.isSelected) {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Here it is the permission result, which shadows the clicked view.
                        if (it == PermissionState.GRANTED) {
                            recordMp4()
                        }
                        return@requestPermissions
                    }
                }
            }
        }
        // The album button is always selectable, whatever the video state.
        mBinding.videoAlbumOuter.isSelected = true
        mBinding.videoAlbumOuter.setOnClickListener {
            val intent = Intent(this@CloudPlaybackActivity,
                DeviceImagesActivity::class.java)
            intent.putExtra("did", mViewModel.did)
            startActivity(intent)

        }

        // Toggles the container's selection and shows the calendar; dismissing the calendar clears
        // the selection again.
        mBinding.dateContainer.setOnClickListener {
            if (calPop == null) {
                calPop = CalPop(this, CalPop.CLOUD, mViewModel.did).apply {
                    date = { calendar, _, _ ->
                        mViewModel.historyPause()
                        val front = TimeFormat.formatTimeYMD(calendar.timeInMillis)

                        mBinding.date.text = front
                        mBinding.timeRuler.setCalTime(calendar.year, calendar.month - 1, calendar.day)

                        mBinding.videoHistory.setCal(calendar.year, calendar.month - 1, calendar.day)
                        mViewModel.front = front
                        mBinding.timeRuler.getTimeByDay(front) { list ->
                            if (list == null) {
                                mViewModel.getTimePart()
                            } else {
                                // When the ruler already has the day's list, playback resumes at
                                // the ruler's current time; the null path only fetches.
                                mViewModel.refreshToday(list)
                                mViewModel.recentlyTime(mBinding.timeRuler.getCurTime())
                            }
                        }
                    }
                }
                calPop?.onDismiss = {
                    it.isSelected = false
                }
            }
            it.isSelected = !it.isSelected
            calPop?.showPop(it)
        }
    }

    override fun onBackPressed() {
        // In fullscreen, back leaves fullscreen and shows the recording overlay again if mp4 is
        // still set.
        if (mBinding.videoHistory.isScreenFull()) {
            mBinding.videoHistory.goToScreenNormal()
            mBinding.recordMp4.visibility = if (mViewModel.mp4) View.VISIBLE else View.GONE
        } else {
            super.onBackPressed()
        }
    }

    private fun downloadState() {
        mViewModel.did.linkAsWifi()
    }

    /**
     * All three buttons are cleared and play is enabled first, so only SUCCESS re-selects them and
     * only LOAD disables play while waiting for a key frame.
     */
    private fun changeState(state: VideoState) {
        mBinding.videoScreenshotOuter.isSelected = false
        mBinding.videoVoiceOuter.isSelected = false
        mBinding.videoRecordOuter.isSelected = false
        mBinding.videoPlay.isEnabled = true
        when (state) {
            VideoState.SUCCESS -> {
                mBinding.videoScreenshotOuter.isSelected = true
                mBinding.videoVoiceOuter.isSelected = true
                mBinding.videoRecordOuter.isSelected = true
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_pause)
            }

            VideoState.LOAD -> {
                mBinding.videoHistory.waitKeyFrame()
                mBinding.videoPlay.isEnabled = false
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_pause)
            }
            VideoState.PAUSE -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }

            VideoState.FAIL -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }

            VideoState.EMPTY -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        // The mp4 flag is cleared before the recorder stops, so a frame arriving in between cannot
        // reach startRecord in the MediaPool callback.
        CalUtils.getInstance().setInit(true)
        mViewModel.mp4 = false
        mViewModel.mp4Record.stopRecord()
        mBinding.videoHistory.pauseAudio()
        mBinding.videoHistory.release()
        MediaPool.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Pausing goes through the view model, while onResume only resumes the video view and does
        // not restart playback.
        mViewModel.pauseVideo()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoHistory.onResume()
    }


    /** 开始视频录制  */
    fun recordMp4() {
        // Only sets the flag and updates the UI; the recorder starts on the next video frame in
        // the MediaPool callback.
        mBinding.videoRecord.setImageResource(R.drawable.video_recording_v2_icon)
        mBinding.videoHistory.setMp4TimeVis(false)
        if (!mBinding.videoHistory.isScreenFull()) {
            mBinding.recordMp4.visibility = View.VISIBLE
        }
        mViewModel.mp4 = true
    }

    /** 停止视频录制  */
    fun stopRecord() {//录制达到15分钟也会调用这个方法
        // Clearing the flag first stops the MediaPool callback from writing frames or starting a
        // new recording while teardown runs.
        mViewModel.mp4 = false
        mBinding.videoHistory.setMp4TimeVis(true)
        mBinding.videoRecord.setImageResource(R.drawable.selector_video_record)
        mBinding.recordMp4.visibility = View.GONE
        mBinding.recordMp4.stop()
        mViewModel.mp4Record.stopRecord()
        mBinding.videoHistory.stopRecord();
    }
}
