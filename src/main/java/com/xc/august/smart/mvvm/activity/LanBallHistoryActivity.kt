/*
 * Plays back recorded video for one device, whose id comes from the intent extra "did", alongside
 * a time ruler, a date picker and controls for sound, screenshot, MP4 recording and album. Media
 * arrives through a callback registered with MediaPool. Only packets for this device with source 2
 * are used: video goes to the decoder, and audio to the player when sound is on. Both feed the two
 * MP4 recorders while the view model's mp4 flag is set. The view model's LiveData and flows drive
 * both the classic views and the Compose pages, so each one reflects the same state.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.widge.TimeRulerView
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.haibin.calendarview.CalUtils
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityLanBallHistoryBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.LanBallHistoryViewModel
import com.xc.august.smart.pop.CalPop
import com.xc.august.smart.ui.LanBallBackPage
import com.xc.august.smart.ui.LiveVideoPlayer
import com.xc.august.smart.ui.RecordTimePage
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.TimeFormat
import com.xc.august.smart.utils.VideoUtil
import com.xc.august.smart.widge.LanBallVideo
import java.text.SimpleDateFormat
import java.util.TimeZone

class LanBallHistoryActivity: MiddleActivity<ActivityLanBallHistoryBinding, LanBallHistoryViewModel>() {

    /**
     * Assigned in initData before either Compose page is set up and before the packet callback is
     * registered, because both use it right away.
     */
    private lateinit var video: LanBallVideo
    /**
     * Formats elapsed milliseconds as a duration. Fixing the zone at GMT+0 keeps the local offset
     * out, so 75000 ms shows as 00:01:15.
     */
    private val format = SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT+0") }

    /**
     * Makes sure the decoder (and the audio player, if audio info is already known) is set up
     * once, from the first video packet only.
     */
    private var initVideo = false

    override fun initObserve() {
        mViewModel.mState.observe(this) {
            changeState(it)
        }

        // A disconnect ends any recording in progress so the MP4 files are closed.
        mViewModel.disconnect.observe(this) {
            if (mViewModel.mp4Record.isRecord()) stopRecord()
        }

        mViewModel.timeZoneLiveData.observe(this) {
            mBinding.timeRuler.setTimeZone(it)
        }

        mViewModel.timePartLiveData.observe(this) { map ->
            mBinding.timeRuler.addMap(map)
        }

        // Stops recording only if the mp4 flag shows one is running.
        mViewModel.stopRecord.observe(this) {
            //停止录制MP4
            if (mViewModel.mp4) stopRecord()
        }

        mViewModel.audioInfo.observe(this) {
            // Passes the frame rate from the stream info to the primary recorder.
            mViewModel.mp4Record.initFps(it.fps)
        }

        mViewModel.play.observe(this) {
            // true moves the ruler and shows the pause icon; false only switches back to the play
            // icon.
            if (it) mBinding.timeRuler.setMove()
            if (it) mBinding.videoPlayImg.setImageResource(R.drawable.playback_pause) else mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
        }

        mViewModel.modeChange.observe(this) {

        }
    }

    override fun reload() {

    }

    override fun initData() {
        intent.getStringExtra("ratio")
        mBinding.toolbar.setL {
            if (it.id == R.id.rl_back) {
                finish()
            }
        }
        video = LanBallVideo(this)
        // Called by the video widget; postValue can be used from any thread and updates mState on
        // the main thread.
        video.success = {
            mViewModel.mState.postValue(VideoState.SUCCESS)
        }
        // Must be set before the MediaPool registration below, because the packet callback filters
        // on this id.
        mViewModel.did = intent.getStringExtra("did")
        mBinding.videoVoice.play(false)
        mBinding.videoHistoryOne.setContent {
            VideoPageOne()
        }
        mBinding.videoHistory.setContent {
            VideoPage()
        }

        mBinding.videoPlay.setOnClickListener {
            // Passes the ruler's current position so the view model can decide whether to play,
            // pause or reconnect at that time.
            mViewModel.checkVideoState(mBinding.timeRuler.getCurTime())
        }

        mBinding.timeRuler.timeText = {

        }

        mBinding.timeRuler.startScale = {

        }

        mBinding.timeRuler.up = {
            mViewModel.recentlyTime(it)
        }

        mBinding.timeRuler.down = {
            mViewModel.historyPause()
        }

        // For the time passed in, updates the date label and `front` using the view model's zone.
        // It then asks the ruler for cached parts of that day: null means nothing cached, so the
        // parts are fetched; otherwise the list is handed to refreshToday.
        mBinding.timeRuler.day = {
            mBinding.date.text = TimeFormat.formatTimeMD(it, mViewModel.zone)
            mViewModel.front = TimeFormat.formatTimeYMD(it, mViewModel.zone)
            mBinding.timeRuler.getTimeByDay(mViewModel.front) { list ->
                if (list == null) mViewModel.getTimePart()
                else {
                    mViewModel.refreshToday(list as MutableList<TimeRulerView.TimePart>)
                }
            }
        }

        // Defaults to now when no "time" extra was passed. Unlike the day callback, it is
        // formatted without the view model's zone.
        val long = intent.getLongExtra("time", System.currentTimeMillis())
        val day = TimeFormat.formatTimeYMD(long)


        mBinding.date.text = TimeFormat.formatTimeMD(long)
        mViewModel.front = day

        Log.e("msg","timerule  " + mBinding.timeRuler.cal.time)

        // Loads the recorded time parts for the starting day.
        mViewModel.getTimePart(long)

        // Receives the elapsed recording time in ms. The limit is 15 * 60 * 1000 = 900000 ms, so
        // at 900040 ms stopRecord runs, posted to the UI thread because it changes views.
        mViewModel.mp4Record.start = {
            mViewModel.time = format.format(it)
            // recordings stop automatically after 15 minutes
            if (it >= 15 * 60 * 1000) runOnUiThread { stopRecord() }
        }

        mBinding.videoVoiceOuter.setOnClickListener {
            mBinding.videoVoice.click()
        }

        // The widget's value becomes hasAudio, and the icon shows the opposite state.
        mBinding.videoVoice.setL {
            mViewModel.hasAudio = it
            mBinding.videoVoice.play(!it)
        }

        mBinding.videoScreenshotOuter.setOnClickListener {
            // The screenshot button is only selected in the SUCCESS state (see changeState), so it
            // does nothing otherwise.
            if (it.isSelected) screenShot()
        }

        mBinding.videoRecordOuter.setOnClickListener {
            // Tapping while recording always stops. Starting needs the button to be selected,
            // which only happens in SUCCESS.
            if (mViewModel.mp4) stopRecord()
            else {
                if (it.isSelected) recordMp4()
            }
        }

        // The album button is enabled from the start, whatever the playback state.
        mBinding.videoAlbumOuter.isSelected = true
        mBinding.videoAlbumOuter.setOnClickListener {
            val intent = Intent(this,DeviceImagesActivity::class.java)
            intent.putExtra("did",mViewModel.did)
            startActivity(intent)
        }

        mBinding.dateContainer.setOnClickListener {
            // The picker is built once and reused on later taps.
            if (calPop == null) {
                calPop = CalPop(this)
                calPop?.date = { cal, year, month ->
                    mViewModel.historyPause()
                    mBinding.date.text = TimeFormat.formatTimeYMD(cal.timeInMillis)
                    mBinding.timeRuler.setCalTime(cal.year, cal.month - 1, cal.day)
                    mViewModel.front = TimeFormat.formatTimeYMD(cal.timeInMillis)
                    mBinding.timeRuler.getTimeByDay(mViewModel.front) { list ->
                        if (list == null) {
                            Log.e("msg", "timerule  " + mBinding.timeRuler.cal.timeInMillis)
                            // No cached parts for the chosen day, so they are fetched using the
                            // ruler's calendar time, which setCalTime just moved.
                            mViewModel.getTimePart(mBinding.timeRuler.cal.timeInMillis)
                        }
                        else {
                            mViewModel.refreshToday(list as MutableList<TimeRulerView.TimePart>)
                            // Cached parts exist, so playback jumps to the recorded time nearest
                            // the ruler's current position.
                            mViewModel.recentlyTime(mBinding.timeRuler.getCurTime())
                        }
                    }
                }
                // Clears the container's selected look when the popup closes.
                calPop?.onDismiss = {
                    it.isSelected = false
                }
            }
            // Toggled before showing so the container looks selected while the popup is open.
            it.isSelected = !it.isSelected
            calPop?.showPop(it)
        }

        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {
                // Packets from other devices or other sources are ignored.
                if (packet.did != mViewModel.did) return
                if (packet.source != 2) return
                when (packet.isVideo()) {
                    true -> {
                        // The first video packet supplies the format for the decoder. Audio
                        // playback starts here only if audioInfo has already arrived.
                        if (!initVideo) {
                            initVideo = true
                            video.initDecode(packet.avFormat)
                            mViewModel.audioInfo.value?.let {
                                video.startAudioPlayer(it.codec, it.rate, it.track, it.bit, 3)
                            }
                        }

                        // Every video packet is decoded, whatever its channel.
                        video.playVideoFrameCodec(packet.avChannel, packet.payload, packet.aviFrame)

                        // Channel 1 moves the ruler and feeds mp4Record, and any other channel
                        // feeds mp4Record2. A recorder starts on the first packet after mp4 turns
                        // on, then appends later packets.
                        if (packet.avChannel == 1) {
                            mBinding.timeRuler.timeToDistance(packet.timestamp)
                            if (mViewModel.mp4) {
                                if (mViewModel.mp4Record.record) {
                                    mViewModel.mp4Record.writeVideoData(packet.payload, packet.aviFrame, packet.timestamp)
                                } else
                                    mViewModel.mp4Record.startRecord(packet.payload, mViewModel.hasAudio, packet.avFormat, packet.aviFrame, packet.timestamp, mViewModel.did)
                            }
                        } else if (mViewModel.mp4) {
                            if (mViewModel.mp4Record2.record) {
                                mViewModel.mp4Record2.writeVideoData(packet.payload, packet.aviFrame, packet.timestamp)
                            } else
                                mViewModel.mp4Record2.startRecord(packet.payload, mViewModel.hasAudio, packet.avFormat, packet.aviFrame, packet.timestamp, mViewModel.did)
                        }
                    }
                    false -> {
                        // Audio is played only while sound is on, but it can be recorded even when
                        // muted.
                        if (mViewModel.hasAudio) {
                            video.playAudioFrame(packet.payload)
                        }

                        // Audio goes into both recorders only when the primary recorder was
                        // started with audio. It is written with timestamp 0.
                        if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio) {
                            mViewModel.mp4Record.writeAudioData(packet.payload, 0L)
                            mViewModel.mp4Record2.writeAudioData(packet.payload, 0L)
                        }
                    }
                }
            }
        })
    }

    private fun changeState(state: VideoState) {
        // All three controls are disabled first, and only SUCCESS turns them back on, so every
        // other state leaves them off.
        mBinding.videoScreenshotOuter.isSelected = false
        mBinding.videoVoiceOuter.isSelected = false
        mBinding.videoRecordOuter.isSelected = false
        // The voice toggle responds only in SUCCESS.
        mBinding.videoVoice.setClickListener(state == VideoState.SUCCESS)
        when (state) {
            VideoState.LOAD -> {
                // LOAD and SUCCESS show the pause icon; FAIL, EMPTY and PAUSE show the play icon.
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_pause)
            }
            VideoState.SUCCESS -> {
                mBinding.videoScreenshotOuter.isSelected = true
                mBinding.videoVoiceOuter.isSelected = true
                mBinding.videoRecordOuter.isSelected = true
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_pause)
            }
            VideoState.FAIL -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }
            VideoState.EMPTY -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }
            VideoState.PAUSE -> {
                mBinding.videoPlayImg.setImageResource(R.drawable.playback_play)
            }
            else -> {}
        }
    }


    override fun onDestroy() {
        // Sets the CalUtils singleton's init flag before the page closes.
        CalUtils.getInstance().setInit(true)
        // Clearing the flag first means a packet that arrives late cannot restart a recorder after
        // it has been stopped.
        mViewModel.mp4 = false
        mViewModel.mp4Record.stopRecord()
        mViewModel.mp4Record2.stopRecord()
        // Unregisters so MediaPool stops calling into this finished activity.
        MediaPool.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Playback is paused whenever the activity leaves the foreground.
        mViewModel.pauseVideo()
        super.onPause()
    }

    /**
     * Uses an empty string when there is no device id.
     */
    var screenShot = { video.screeShot(mViewModel.did?:"") }

    override fun onResume() {
        super.onResume()
        // In full-screen mode, the navigation bar is hidden again after returning.
        video.apply { if (full) VideoUtil.hideNavigation(this@LanBallHistoryActivity) }
    }

    /**
     * Only sets the flag and icon. The recorders start on the next video packets, in the MediaPool
     * callback.
     */
    fun recordMp4() {
        mBinding.videoRecord.setImageResource(R.drawable.video_recording_v2_icon)
        mViewModel.mp4 = true
    }

    /**
     * The flag is cleared before the recorders stop so the packet callback does not start them
     * again.
     */
    fun stopRecord() {
        mViewModel.mp4 = false
        mBinding.videoRecord.setImageResource(R.drawable.selector_video_record)
        mViewModel.mp4Record.stopRecord()
        mViewModel.mp4Record2.stopRecord()
    }


    /**
     * A 16:9 box that shows the embedded player only when the video widget is not in full screen,
     * with the recording timer on top while recording.
     */
    @Composable
    fun VideoPageOne() {
        val state by mViewModel.mState.observeAsState(VideoState.LOAD)
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9),contentAlignment = Alignment.TopStart) {
            if (!video.full) {
                LiveVideoPlayer(Modifier.fillMaxSize(), state) {
                    AndroidView(
                        factory = { video.video1 },
                        modifier = Modifier.fillMaxSize()
                    )
                }
                if (mViewModel.mp4) RecordTimePage(time = mViewModel.time)
            }
        }
    }


    /**
     * Builds the playback page from the shared video widget, the current state and the
     * picture-in-picture flag. Retry reconnects at the ruler's current time, and the bottom bar
     * below is passed in as its content.
     */
    @Composable
    private fun VideoPage() {
        val info by mViewModel.audioInfo.observeAsState()
        val state by mViewModel.mState.observeAsState(VideoState.LOAD)
        val submit by mViewModel.picInPic.collectAsState()
        LanBallBackPage(video, mBinding.videoHistory, state, mViewModel.fullFuncShow, mViewModel.mp4, submit, "", time = mViewModel.time
            , back = { finish() }
            , again = {
                mViewModel.sdkConnect(mBinding.timeRuler.getCurTime())
            }, fullClick = { mViewModel.checkFullDis() }, content = { FullBottomFucPage(Modifier.fillMaxSize()) })
    }

    /**
     * The full-screen control bar. LOAD or SUCCESS shows the pause icon, and only SUCCESS enables
     * sound, screenshot and recording. Every tap, even on a disabled control, calls startFullDis.
     */
    @Composable
    fun FullBottomFucPage(modifier: Modifier = Modifier) {
        val state by mViewModel.mState.observeAsState(VideoState.LOAD)
        val play = state == VideoState.SUCCESS || state == VideoState.LOAD
        val submit by mViewModel.picInPic.collectAsState()
        val up = state == VideoState.SUCCESS
        Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom) {
            Row(
                Modifier
                    .padding(bottom = 24.dp)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .background(Color.White.copy(alpha = 0.4f), CircleShape)
                    .border(1.dp,Color.White, CircleShape)
                    .padding(vertical = 6.dp, horizontal = 15.dp)
                , verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                val resource = if (up) R.drawable.lan_ball_shot else R.drawable.lan_ball_shot_dis
                // While recording, the "nor" icon is shown; when not in SUCCESS, the disabled icon
                // is shown.
                val record = if (up) {
                    if (mViewModel.mp4) R.drawable.lan_ball_record_nor else R.drawable.lan_ball_record
                }else R.drawable.lan_ball_record_dis
                val audio = if (mViewModel.hasAudio) R.drawable.lan_ball_audio_nor else R.drawable.lan_ball_audio
                Image(painter = painterResource(id = run { if (play) R.drawable.lan_ball_pause else R.drawable.lan_ball_play }), contentDescription = null, modifier = Modifier
                    .size(36.dp)
                    .noRippleClick {
                        mViewModel.checkVideoState(mBinding.timeRuler.getCurTime())
                        mViewModel.startFullDis()
                    }
                    .padding(6.dp))
                Image(painter = painterResource(id = audio), contentDescription = null, modifier = Modifier
                    .padding(start = 12.dp)
                    .size(36.dp)
                    .noRippleClick {
                        if (up) mViewModel.hasAudio = !mViewModel.hasAudio
                        mViewModel.startFullDis()
                    }
                    .padding(6.dp))
                Image(painter = painterResource(id = resource), contentDescription = null, modifier = Modifier
                    .padding(start = 12.dp)
                    .size(36.dp)
                    .noRippleClick {
                        if (up) screenShot()
                        mViewModel.startFullDis()
                    }
                    .padding(6.dp))
                Image(painter = painterResource(id = record), contentDescription = null, modifier = Modifier
                    .padding(start = 12.dp)
                    .size(36.dp)
                    .noRippleClick {
                        if (up) {
                            if (mViewModel.mp4) stopRecord() else recordMp4()
                        }
                        mViewModel.startFullDis()
                    }
                    .padding(6.dp))
                Image(painter = painterResource(id = run { if (submit) R.drawable.picture_in_picture_nor else R.drawable.picture_in_picture }), contentDescription = null, modifier = Modifier
                    .padding(start = 12.dp)
                    .size(36.dp)
                    .noRippleClick {
                        mViewModel.changePicInPic()
                        mViewModel.startFullDis()
                    }
                    .padding(6.dp))
            }
        }
    }

    /**
     * Left null until the date container is first tapped, then kept for the life of the activity.
     */
    var calPop: CalPop? = null

}
