/*
 * Shows an incoming doorbell call, including over the lock screen: it rings a looping sound, asks
 * the view model to connect to the device and feeds that device's audio and video packets from
 * MediaPool into the preview player. The call ends when the user hangs up, presses back or the
 * 30-second timer runs out, and each of these reports pickup action 2 on a background thread.
 * Answering reports action 1 or 3 and clears stop, so pause, resume and destroy no longer touch
 * the device stream. It then opens IPC2Activity or IPC3Activity. View model observers set the
 * title, preview aspect ratio, rotation and player state.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.app.KeyguardManager
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradalia.lib.base.AppManager
import com.jaeger.library.StatusBarUtil
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityDoorBellCallBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.DoorBellCallViewModel
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.NotificationUtil
import kotlin.concurrent.thread

class DoorBellCallActivity : MiddleActivity<ActivityDoorBellCallBinding, DoorBellCallViewModel>() {
    private var mPlayer: MediaPlayer? = null
    private var mTimer: CountDownTimer? = null
    private var time = 0L
    private var mDid = ""
    /**
     * Stays true until jump runs. While it is true, onPause and onResume pause and restart the
     * view model's video, and onDestroy closes the device connection; false leaves the connection
     * open for the live-view screen.
     */
    private var stop = true

    override fun reload() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flag lets this screen appear over the keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        super.onCreate(savedInstanceState)
        // The total is 30000 ms and ticks come every 10000 ms but are ignored, so only onFinish
        // acts: an unanswered call ends after 30 seconds. onFinish clears mTimer, which makes the
        // cancel in onDestroy do nothing.
        mTimer = object : CountDownTimer(30000, 10000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                mTimer = null
                homeFinish()
                hangUp()
            }
        }.start()
        mDid = intent.getStringExtra("did") ?: ""
        // Defaults to 0 when missing; this value is passed to every pickup report.
        time = intent.getLongExtra("time",0)
        AppManager.closeSpecialActivity(BaseIPCActivity::class.java,
            DeviceSettingShareActivity::class.java,
            DeviceInfoActivity::class.java,
            IPC2Activity::class.java,
            IPC3Activity::class.java)
        mViewModel.sdkConnect(mDid)
        // The ring loops until onDestroy stops and releases it, which also happens after answering
        // because jump calls finish().
        mPlayer = MediaPlayer.create(this, R.raw.doorbell_ring)
        mPlayer?.isLooping = true
        mPlayer?.start()
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, color(android.R.color.black), 0)
    }

    override fun onBackPressed() {
        // Reports the hang-up before the back press finishes the screen.
        hangUp()
        super.onBackPressed()
    }

    override fun onDestroy() {
        NotificationUtil.INSTANCE.remove()
        // Skipped after answering, so the live-view screen keeps the stream that was opened here.
        if (stop) {
            IpcConfigHelper.INSTANCE.stopThread()
            mBinding.videoPlayer.stop(0)
            IpcConfigHelper.INSTANCE.closeByDid(mDid, DoorBellCallOnDestroySubscriber())
        }
        // The player and the MediaPool listener are released whether or not the call was answered.
        mBinding.videoPlayer.release()
        MediaPool.INSTANCE.unRegister(this)
        mPlayer?.stop()
        mPlayer?.release()
        mPlayer = null
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun initObserve() {
        mViewModel.occupancy.observe(this) {
            showTipDialog(string(R.string.device_used_by_another_user)){
                finish()
            }
        }
        mViewModel.title.observe(this) {
            mBinding.intelligentDoorBell.text = it
            // The video-answer button is made visible only when the first mconf entry has
            // conf.video equal to 1; nothing here hides it again.
            if (mViewModel.config?.mconf?.get(0)?.conf?.video == 1) {
                mBinding.answerVideo.visibility = View.VISIBLE
            }
        }
        mViewModel.ratioRotate.observe(this) {
            val ratio = it.first
            val rotate = it.second
            var temp: String
            // Example: ratio "16:9" with rotate 1 or 3 becomes "9:16"; with rotate 0 or 2, or a
            // ratio that does not split into exactly two parts, temp keeps the original ratio.
            val array = ratio.split(":")
            temp = ratio
            if (array.size == 2) {
                if (rotate == 1 || rotate == 3) {
                    temp = "${array[1]}:${array[0]}"
                }
            }
            // Sizing waits for the next layout pass. The listener removes itself so it runs once
            // per ratioRotate value.
            mBinding.videoPlayer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mBinding.videoPlayer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (ratio.isNotEmpty()) {
                        val params = mBinding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams
                        // "h,9:16" makes ConstraintLayout derive the player's height from its
                        // width.
                        params.dimensionRatio = "h,$temp"
                        mBinding.videoPlayer.layoutParams = params
                        mBinding.videoPlayer.saveRatio(temp)
                    }
                    mBinding.videoPlayer.setRotate(rotate)
                }
            })
        }
        mViewModel.videoInit.observe(this) {
            mBinding.videoPlayer.initDecode(it.format)
        }
        mViewModel.success.observe(this) { state ->
            when (state) {
                VideoState.CONFIG -> mBinding.videoPlayer.configNetwork()
                VideoState.LOAD -> mBinding.videoPlayer.playLoad()
                VideoState.FAIL -> mBinding.videoPlayer.playError()
                VideoState.SUCCESS -> mBinding.videoPlayer.playSuccess()
                else -> {}
            }
        }
        mViewModel.audio.observe(this) {
        }
        mViewModel.configUpdate.observe(this) {
            mBinding.videoPlayer.setTryAgainText(it, string(R.string.ipc_connect_again))
        }
        // Retry action: shows the loading state and reconnects to the same device.
        mBinding.videoPlayer.obtain = {
            mBinding.videoPlayer.playLoad()
            mViewModel.sdkConnect(mDid)
        }
    }

    override fun initData() {
        mBinding.hangUp.setOnClickListener {
            homeFinish()
            hangUp()
        }
        mBinding.answerVideo.setOnClickListener {
            // The permission result only picks the answer mode; if it is denied, the call is still
            // answered, as voice (action 3).
            requestPermissions(arrayOf(Manifest.permission.CAMERA)) { result ->
                val videoTalk = result == PermissionState.GRANTED
                val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                // When the device is locked, the user is sent to the home screen instead. No
                // pickup is reported and this screen stays open.
                if (km.isKeyguardLocked) {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                } else {
                    jump(videoTalk)
                }
            }
        }
        mBinding.answer.setOnClickListener {
            val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            if (km.isKeyguardLocked) {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            } else {
                jump()
            }
        }
        // Drops packets from other devices or with a source other than 0 or 1. Video packets go to
        // the decoder with their frame info, and every other packet is played as audio.
        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {
                if (packet.did != mDid) return
                if (packet.source == 1 || packet.source == 0) {
                    if (packet.isVideo()) {
                        mBinding.videoPlayer.startVideo(packet.payload, packet.aviFrame)
                    } else {
                        mBinding.videoPlayer.playAudioFrame(packet.payload)
                    }
                }
            }
        })
        // This feeds the same success LiveData observed above, which then calls playSuccess.
        mBinding.videoPlayer.success = { mViewModel.success.value = VideoState.SUCCESS }
    }

    // Reports the call as hung up (action 2)
    private fun hangUp() {
        // Runs on a plain thread that is not tied to the lifecycle, so the report can finish after
        // the activity is gone.
        thread {
            Log.e("msg","pickup start")
            RpcManager.getInstance().iotSetPickup(UserCache.INSTANCE.accessToken, mDid, "", 2,time,
                HangUpHeaderRespListener(application),
                HangUpObserver()
            )
        }
    }

    // Reports the call as answered (1 = video, 3 = voice) and opens the live view
    private fun jump(videoTalk: Boolean = false) {
        // Must be cleared before finish() so the onDestroy that follows does not close the stream
        // the next screen uses.
        stop = false
        thread {
            Log.e("msg","pickup start")
            RpcManager.getInstance().iotSetPickup(UserCache.INSTANCE.accessToken, mDid, "", if (videoTalk) 1 else 3,time,
                JumpHeaderRespListener(application),
                JumpObserver())
        }
        val ratio = mViewModel.config?.mconf?.get(0)?.conf?.aspect_ratio ?: ""
        val rotate = mViewModel.config?.mconf?.get(0)?.conf?.app_rotate ?: 0
        val ptz = mViewModel.config?.mconf?.get(0)?.conf?.ptz ?: 0
        // Example: rotate 1 or 3, or a ratio of exactly "9:16", opens IPC3Activity; "16:9" with
        // rotate 0 opens IPC2Activity.
        val intent = if (rotate == 1 || rotate == 3 || ratio == "9:16") {
            Intent(this,IPC3Activity::class.java)
        } else {
            Intent(this,IPC2Activity::class.java)
        }
        intent.putExtra("did",mDid)
        intent.putExtra("call",true)
        intent.putExtra("device",mViewModel.device)
        intent.putExtra("ratio",ratio)
        intent.putExtra("upgrade",mViewModel.update)
        intent.putExtra("ptz",ptz)
        intent.putExtra("rotate",rotate)
        intent.putExtra("videoTalk",videoTalk)
        startActivity(intent)
        finish()
    }

    override fun onPause() {
        if (stop)
            mViewModel.videoPause()
        super.onPause()
    }

    override fun onResume() {
        // After answering, stop is false and the view model's video is not restarted here.
        if (stop)
            mViewModel.videoStart()
        mBinding.videoPlayer.hideSystemUI()
        super.onResume()
        mBinding.videoPlayer.onResume()
    }
}
