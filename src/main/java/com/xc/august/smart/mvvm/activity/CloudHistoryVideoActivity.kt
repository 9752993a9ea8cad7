/*
 * Plays a device's cloud history video. It reads playback settings from the intent into the view
 * model, sizes the player once to the requested aspect ratio, and registers a MediaPool callback
 * that sends matching video and audio packets to the player view. While mp4 is true, it also
 * writes those packets into mp4Record. View-model LiveData drive the player's state, restart,
 * completion and decoder setup. Recording is toggled through recordMp4 and stopRecord, and
 * recordLock keeps the mp4 flag and mp4Record consistent between the packet callback and UI code.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityCloudHistoryVideoBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.loadAd
import com.xc.august.smart.extension.permissionGranted
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.CloudHistoryVideoViewModel
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.NoDoubleClickListener
import iotpublic.IotMixList.MixInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CloudHistoryVideoActivity :
    MiddleActivity<ActivityCloudHistoryVideoBinding, CloudHistoryVideoViewModel>() {

    /**
     * Controls whether video packet timestamps advance the player's progress bar. It comes from
     * the "progress" extra, defaults to true, and hides the bar when false.
     */
    private var progress = false

    /**
     * Held wherever the mp4 flag is checked or cleared together with mp4Record, so a video frame
     * cannot be written or start a file while stopRecord is closing the recording.
     */
    private val recordLock = Any()

    override fun initObserve() {
        mViewModel.run {

            mState.observe(this@CloudHistoryVideoActivity) {
                mBinding.videoHistory.changeState(it)
            }

            videoStart.observe(this@CloudHistoryVideoActivity) {
                mBinding.videoHistory.resetTime()
            }

            // Any running recording is stopped first, so the file is closed before the player
            // stops.
            complete.observe(this@CloudHistoryVideoActivity) {
                if (mp4) {
                    stopRecord()
                }

                mBinding.videoHistory.stop()
            }

            stopRecord.observe(this@CloudHistoryVideoActivity) {
                if (mp4) {
                    stopRecord()
                }
            }

            // The second decoder argument is 1 only when mixInfo.pintList holds 101 at index 4. A
            // shorter list yields null and therefore 0.
            audioInfo.observe(this@CloudHistoryVideoActivity) {
                val h265 = mixInfo.pintList.getOrNull(4) == 101L
                mBinding.videoHistory.initDecode(
                    it.videoFormat,
                    if (h265) 1 else 0
                )
                mBinding.videoHistory.startAudio(
                    it.audioFormat,
                    it.rate,
                    it.track,
                    it.bit
                )
            }
        }
    }

    override fun initData() {

        // Without a "bytes" extra, mixInfo keeps whatever value the view model already has.
        intent.getByteArrayExtra("bytes")?.let {
            mViewModel.mixInfo = MixInfo.parseFrom(it)
        }

        progress = intent.getBooleanExtra("progress", true)

        mViewModel.did = intent.getStringExtra("did")
        mViewModel.render = intent.getIntExtra("render", 0)
        mViewModel.channel = intent.getIntExtra("channel", 0)

        val ratio = intent.getStringExtra("ratio") ?: "16:9"
        val rotate = intent.getIntExtra("rotate", 0)

        // Runs once after the first layout and then removes itself. For example, "16:9" with
        // rotate 1 or 3 becomes "9:16", while a ratio without exactly one colon is used as given.
        // The "h," prefix makes the height follow the width.
        mBinding.videoHistory.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val rat = ratio.split(":").let {
                    if (it.size == 2) {
                        if (rotate == 1 || rotate == 3) {
                            "${it[1]}:${it[0]}"
                        } else ratio
                    } else ratio
                }

                mBinding.videoHistory.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (ratio.isNotEmpty()) {
                    mBinding.videoHistory.layoutParams =
                        (mBinding.videoHistory.layoutParams as ConstraintLayout.LayoutParams).apply {
                            dimensionRatio = "h,${rat}"
                        }

                    mBinding.videoHistory.saveRatio(rat)
                }

                mBinding.videoHistory.setRotate(rotate)

            }
        })

        // Render mode 1 exposes the split-screen button, which lets the user pick one of the
        // player's videoTypes.
        if (mViewModel.render == 1) {
            mBinding.splitScreen.visibility = View.VISIBLE
        }

        // The default of 0 also hides the record button below, since that button appears only when
        // max is at least 10.
        val maxProgress = intent.getIntExtra("max", 0)
        mBinding.videoHistory.setMaxProgress(maxProgress)

        // The same token request is repeated whenever the player fires its obtain callback.
        mViewModel.getCSTokenByUser()

        if (!progress) {
            mBinding.videoHistory.hideProgressBar()
        }

        mBinding.toolbar.setL { finish() }

        mBinding.splitScreen.setOnClickListener {
            mViewModel.showVideoType(
                mBinding.videoHistory.videoTypes,
                supportFragmentManager
            ) { type ->
                mBinding.videoHistory.setVideoType(type)
            }
        }

        //切换摄像头
        mBinding.changeCamera.visibility = if (mViewModel.channel > 1) View.VISIBLE else View.GONE
        // Changes channels through the view model. Packets are then filtered by the view model's
        // curChan.
        mBinding.changeCamera.setOnClickListener(NoDoubleClickListener({
            mViewModel.changeCamera()
        }))

        mBinding.downloadVideo.setOnClickListener {
            mViewModel.saveVideo()
        }

        mBinding.recordVideo.visibility = if (maxProgress >= 10) View.VISIBLE else View.GONE

        // Only packets with source 3 or 5 on the current channel are handled. Video frames advance
        // the progress bar on the UI thread and are decoded. While recording, the first frame
        // after recordMp4 opens the file through startRecord, and later frames are appended with
        // writeVideoData.
        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {

                if (packet.source != 3 && packet.source != 5) return

                if (packet.avChannel != mViewModel.curChan) return

                if (packet.isVideo()) {
                    if (progress)
                        runOnUiThread {
                            mBinding.videoHistory.increaseProgress(packet.timestamp.toLong())
                        }

                    mBinding.videoHistory.startVideo(packet.payload, packet.aviFrame)

                    synchronized(recordLock) {
                        if (mViewModel.mp4) {
                            if (mViewModel.mp4Record.record) {
                                mViewModel.mp4Record
                                    .writeVideoData(
                                        packet.payload,
                                        packet.aviFrame,
                                        packet.timestamp.toLong()
                                    )
                            } else {
                                mViewModel.mp4Record.startRecord(
                                    packet.payload, mViewModel.hasAudio,
                                    packet.avFormat,
                                    packet.aviFrame, packet.timestamp.toLong(), mViewModel.did
                                )
                            }

                        }
                    }

                    // A source 5 frame is still rendered and recorded before playback is marked
                    // complete.
                    if (packet.source == 5) {
                        mViewModel.playComplete()
                    }

                } else {
                    // hasAudio is set by the player's audio callback, so audio is dropped until
                    // the player reports it. Audio frames are written outside recordLock, and only
                    // when the recorder itself has an audio track.
                    if (mViewModel.hasAudio) {
                        mBinding.videoHistory.playAudioFrame(packet.payload)
                        if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio) {
                            mViewModel.mp4Record.writeAudioData(
                                packet.payload,
                                packet.timestamp.toLong()
                            )
                        }
                    }
                }
            }
        })

        // The player's play action delegates to the view model's video state check.
        mBinding.videoHistory.play = {
            mViewModel.checkVideoState()
        }

        //视频播放成功
        mBinding.videoHistory.succ = {
            mViewModel.mState.value = VideoState.SUCCESS
        }

        //音频
        mBinding.videoHistory.audio = {
            mViewModel.hasAudio = it
        }

        mBinding.videoHistory.setMute(false)

        mBinding.videoHistory.obtain = {
            mViewModel.getCSTokenByUser()
        }

        //录像
        mBinding.videoHistory.record = {
            if (mViewModel.mp4) {
                // Tapping record while recording stops it, which matches the recordVideo button
                // below.
                stopRecord()
            } else {
                permissionGranted(
                    arrayOf(
                        WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // This only raises the flag. The file is actually started by the next video
                    // frame in the packet callback.
                    recordMp4()
                }
            }
        }

        //截图
        mBinding.videoHistory.screenShot = {
            permissionGranted(arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
                screenShot()
            }
        }

        mBinding.recordVideo.setOnClickListener {

            if (mViewModel.mp4) {
                stopRecord()
            } else {
                permissionGranted(arrayOf(WRITE_EXTERNAL_STORAGE)) {
                    recordMp4()
                }
            }

        }

        //截图
        mBinding.videoScreenshot.setOnClickListener {
            permissionGranted(arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
                screenShot()
            }
        }

        //录像时长达到 900000 时自动停止
        mViewModel.mp4Record.start = {
            mBinding.videoHistory.startRecord(it)
            if (it >= 900000) {
                // stopRecord changes views, so it is posted to the UI thread because this callback
                // comes from mp4Record.
                runOnUiThread {
                    stopRecord()
                }
            }
        }

        // The one-second delay runs in lifecycleScope, so the ad load is cancelled if the activity
        // is destroyed first.
        lifecycleScope.launch {
            delay(1000)
            mBinding.adBannerContainer.loadAd(1)
        }

    }

    fun screenShot() {
        // Throws if the intent carried no "did" extra.
        mBinding.videoHistory.getBitmap(mViewModel.did!!)
    }

    /**
     * Switches the icon to the recording state and hides the record-time display flag before
     * recording is armed.
     */
    fun recordMp4() {
        mBinding.recordVideoImg.setImageResource(R.drawable.video_record_blue_icon)
        mBinding.videoHistory.setMp4TimeVis(false)
        mViewModel.mp4 = true
    }

    /**
     * Clearing mp4 and closing the recorder inside one locked block means the packet callback sees
     * either both before the change or both after it.
     */
    fun stopRecord() {
        mBinding.videoHistory.setMp4TimeVis(true)
        synchronized(recordLock) {
            mViewModel.mp4 = false
            mViewModel.mp4Record.stopRecord()
        }
        mBinding.recordVideoImg.setImageResource(R.drawable.video_record_icon)
        mBinding.videoHistory.stopRecord()
    }

    /**
     * Recording is closed under the lock before the player is released. Unregistering from
     * MediaPool then stops further packet callbacks.
     */
    override fun onDestroy() {
        synchronized(recordLock) {
            mViewModel.mp4 = false
            mViewModel.mp4Record.stopRecord()
        }
        mBinding.videoHistory.release()
        MediaPool.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Playback is paused through the view model before the activity pauses. onResume hands
        // control back to the player view.
        mViewModel.pauseVideo()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoHistory.onResume()
    }

    override fun onBackPressed() {
        // In fullscreen, back first returns the player to normal size instead of leaving the
        // screen.
        if (mBinding.videoHistory.isScreenFull()) {
            mBinding.videoHistory.goToScreenNormal()
        } else super.onBackPressed()
    }

    override fun reload() {
    }

}
