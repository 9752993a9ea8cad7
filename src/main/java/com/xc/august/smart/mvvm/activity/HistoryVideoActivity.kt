/*
 * Plays back a recorded video stream for one device. The activity reads playback settings from the
 * intent and wires the video view's callbacks to the view model. It registers with MediaPool so
 * that source-2 packets reach the view model, which hands them back through onPacket. There, each
 * video frame is decoded, optionally written to the MP4 recorder, and advances the progress bar
 * until it reaches max, which pauses playback. Recording is on while mViewModel.mp4 is true, set
 * by recordMp4 and cleared by stopRecord; onDestroy ends recording, releases the view and
 * unregisters.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityHistoryVideoBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.linkAsWifi
import com.xc.august.smart.extension.loadAd
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.HistoryVideoViewModel
import com.xc.august.smart.utils.MediaPool
import kotlinx.coroutines.launch

class HistoryVideoActivity : MiddleActivity<ActivityHistoryVideoBinding, HistoryVideoViewModel>() {
    private var playTimeFlag =0L
    /**
     * Progress limit from the intent: playback stops once increaseProgress reaches it, the record
     * button shows only from 10, and setMaxProgress gets true only from 15.
     */
    var max = 0
    private var pauseCount = 0
    private var playCount = 0
    /**
     * Set by the first video packet so the decoder and audio are set up once; nothing in this
     * class clears it.
     */
    var initVideo = false
    var endTime = 0L
    var render = 0
    override fun initData() {
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.channel = intent.getIntExtra("channel", 0)
        intent.getStringExtra("time")
        mViewModel.fileId = intent.getLongExtra("fileId", 0)
        max = intent.getIntExtra("max", 0)
        endTime = intent.getLongExtra("endTime", 0)
        mViewModel.startTime = intent.getLongExtra("startTime", 0)
        mBinding.videoHistory.setMaxProgress(
            max,
            max >= 15
        )
        mBinding.toolbar.setCenterTitle(intent.getStringExtra("title"))
        val ratio = intent.getStringExtra("ratio") ?: "16:9"
        // Applied after the first layout pass, and the listener removes itself so it runs once;
        // with the default "16:9" the view gets dimensionRatio "h,16:9", while an empty extra
        // leaves the layout unchanged.
        mBinding.videoHistory.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.videoHistory.viewTreeObserver.removeOnGlobalLayoutListener(this)
                ratio.let {
                    if (ratio.isNotEmpty()) {
                        val layoutParams = mBinding.videoHistory.layoutParams
                        (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                            "h,$ratio"
                        mBinding.videoHistory.layoutParams = layoutParams
                        mBinding.videoHistory.saveRatio(ratio)
                    }
                }
            }
        })
        // The seek target is the dragged progress times 1000 plus the view's start time, e.g.
        // progress 12 with start 1,000,000 asks for 1,012,000.
        mBinding.videoHistory.drag = { progress ->
            mViewModel.dragRestart((progress * 1000 + mBinding.videoHistory.getStartTime()))
        }
        mBinding.toolbar.setL {
            finish()
        }
        // Download starts only when linkAsWifi is true for this did; otherwise a hint dialog is
        // shown.
        mBinding.downloadVideo.setOnClickListener {
            val networkTypeByDid = mViewModel.did.linkAsWifi()
            if (networkTypeByDid) {
                mViewModel.downloadMp4(supportFragmentManager)
            } else {
                showTipDialog(string(R.string.tf_card_download_hint))
            }
        }
        // The camera switch is shown only when there are more than one channel.
        if (mViewModel.channel > 1)
            mBinding.changeCamera.setVisibility(View.VISIBLE)
        mBinding.splitScreen.setOnClickListener {
            mViewModel.showVideoType(
                mBinding.videoHistory.videoTypes,
                supportFragmentManager
            ) { index ->
                mBinding.videoHistory.setVideoType(index)
            }
        }
        // Playback is paused, the view stopped and any recording ended before the channel changes,
        // so one MP4 never mixes channels.
        mBinding.changeCamera.setOnClickListener {
            mViewModel.historyPause(true)
            mBinding.videoHistory.stop()
            if (mViewModel.mp4) {
                stopRecord()
            }
            mViewModel.changeChannel()
        }
        mBinding.recordVideo.setVisibility(if(max >= 10) View.VISIBLE else View.GONE)
        mBinding.videoScreenshot.setOnClickListener {
            screenShot()
        }
        mBinding.delete.setOnClickListener {
            val dialog = SureDialog(string(R.string.delete_sd_video_tip))
            dialog.setL {
                mViewModel.deleteVideo()
            }
            dialog.show(supportFragmentManager,"SureDialog")
        }
        mBinding.recordVideo.setOnClickListener {
            if (mViewModel.mp4) {
                stopRecord()
            } else {
                recordMp4()
            }
        }
        // The view's callbacks are forwarded to the view model; obtain restarts play the same way
        // as the initial startPlay call.
        mBinding.videoHistory.play = {
            mViewModel.checkVideoState()
        }

        mBinding.videoHistory.succ = { mViewModel.mState.value = VideoState.SUCCESS }
        mBinding.videoHistory.audio = { mViewModel.hasAudio = it }
        mBinding.videoHistory.setMute(false)
        mBinding.videoHistory.obtain = {
            mViewModel.startPlay()
        }
        mBinding.videoHistory.record = {
            if (mViewModel.mp4) stopRecord()
            else recordMp4()
        }
        mBinding.videoHistory.screenShot = { screenShot() }
        // Called for every packet the view model releases; video goes to the decoder and progress
        // bar, and audio is played only when hasAudio was reported by the view.
        mViewModel.onPacket = {
            if (it.isVideo()) {
                // The first video packet sets up the decoder from its format and starts audio if
                // audioInfo already holds a value.
                if (!initVideo) {
                    initVideo = true
                    mBinding.videoHistory.initDecode(it.avFormat)
                    mViewModel.audioInfo.value?.let { audio ->
                        mBinding.videoHistory.startAudio(
                            audio.codec,
                            audio.rate,
                            audio.track,
                            audio.bit
                        )
                    }
                    lifecycleScope.launch {
                        initSpecialFunction()
                    }
                }
                mBinding.videoHistory.startVideo(it.payload, it.aviFrame)
                // While mp4 is true, the first frame starts the recorder with that frame and later
                // frames are appended with their timestamps.
                if (mViewModel.mp4) {
                    if (mViewModel.mp4Record.record) {
                        mViewModel.mp4Record.writeVideoData(
                            it.payload, it.aviFrame,
                            it.timestamp
                        )
                    } else {
                        mViewModel.mp4Record.startRecord(
                            it.payload,
                            mViewModel.hasAudio, it.avFormat, it.aviFrame, it.timestamp,mViewModel.did
                        )
                    }
                }
                // Progress changes touch views, so they run on the UI thread; once the returned
                // progress reaches max, playback pauses, the view stops and recording ends.
                runOnUiThread {
                    val curProgress = mBinding.videoHistory.increaseProgress(it.timestamp)
                    if (curProgress >= max) {
                        Log.e("msg","historyPause curProgress >= max")
                        mViewModel.historyPause(true)
                        mBinding.videoHistory.stop()
                        if (mViewModel.mp4) {
                            stopRecord()
                        }
                    }
                }
            } else if (mViewModel.hasAudio) {
                mBinding.videoHistory.playAudioFrame(it.payload)
                // Audio is written to the MP4 only when the recorder was started with audio.
                if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio) {
                    mViewModel.mp4Record.writeAudioData(it.payload, it.timestamp)
                }
            }
        }
        // Packets whose source is not 2 are dropped before they reach the view model.
        MediaPool.INSTANCE.register(
            this,
            object : XCAVInterface {
                override fun avCallback(packet: AVPacket) {
                    // only packets from history playback
                    if (packet.source != 2) return
                    mViewModel.put(packet)
                }
            })
        mViewModel.startPlay()
        // The recorder reports its elapsed value; at 900,000 (15 * 60 * 1000) or more, recording
        // is stopped on the UI thread.
        mViewModel.mp4Record.start = {
            mBinding.videoHistory.startRecord(it)
            if (it >= 15 * 60 * 1000L) {
                runOnUiThread {
                    stopRecord()
                }
            }
        }
        mBinding.sdAdBannerContainer.loadAd(2)
    }

    override fun initObserve() {
        mViewModel.mState.observe(this) {
            mBinding.videoHistory.changeState(it)
        }
        mViewModel.refresh.observe(this) { mBinding.videoHistory.resetTime() }
        // Stream info sets the recorder's codec, rate, track and fps; render 1 also shows the
        // split-screen button.
        mViewModel.audioInfo.observe(this) {
            mViewModel.mp4Record.initParams(
                it.codec,
                it.rate,
                it.track
            )
            mViewModel.mp4Record.initFps(it.fps)
            render = it.render
            if (it.render == 1) {
                mBinding.splitScreen.setVisibility(View.VISIBLE)
            }
        }

        // A disconnect ends any recording still running.
        mViewModel.disconnect.observe(this) {
            if (mViewModel.mp4Record.isRecord()) {
                stopRecord()
            }
        }
        mViewModel.zoom.observe(this) { mBinding.videoHistory.setScale(it) }
        mViewModel.playTimeFlag.observe(this) {
            playTimeFlag=it
            Log.e("msg", "playTimeFlag")
        }
    }

    override fun reload() {
    }

    /**
     * In full screen, back returns to normal size instead of closing.
     */
    override fun onBackPressed() {
        if (mBinding.videoHistory.isScreenFull()) {
            mBinding.videoHistory.goToScreenNormal()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * mp4 is cleared first so onPacket stops writing before the recorder and view are released and
     * MediaPool unregistered.
     */
    override fun onDestroy() {
        mViewModel.mp4 = false
        mViewModel.mp4Record.stopRecord()
        mBinding.videoHistory.pauseAudio()
        mBinding.videoHistory.release()
        MediaPool.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    /**
     * Needs both storage permissions; did!! throws if did is null.
     */
    fun screenShot() {
        requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            if (it == PermissionState.GRANTED) {
                mBinding.videoHistory.getBitmap(mViewModel.did!!)
            }
        }
    }

    /**
     * Only sets mp4 after permission is granted and mViewModel.end() is false; the next video
     * packet then starts the recorder in onPacket.
     */
    fun recordMp4() {
        requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        ) {
            if (it == PermissionState.GRANTED) {
                if (mViewModel.end()) {
                    return@requestPermissions
                }
                mBinding.recordVideoImg.setImageResource(R.drawable.video_record_blue_icon)
                mBinding.videoHistory.setMp4TimeVis(false)
                mViewModel.mp4 = true
            }
        }
    }

    /**
     * Reverses recordMp4: clears mp4, restores the icon and time view, and stops both the recorder
     * and the view's record display.
     */
    fun stopRecord() {
        mViewModel.mp4 = false
        mBinding.videoHistory.setMp4TimeVis(true)
        mBinding.recordVideoImg.setImageResource(R.drawable.video_record_icon)
        mViewModel.mp4Record.stopRecord()
        mBinding.videoHistory.stopRecord()
    }

    /**
     * Playback is paused through the view model each time the activity leaves the foreground.
     */
    override fun onPause() {
        mViewModel.pauseVideo()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoHistory.onResume()
    }

    private fun initSpecialFunction() {
        mBinding.videoHistory.start16Two()
    }
}
