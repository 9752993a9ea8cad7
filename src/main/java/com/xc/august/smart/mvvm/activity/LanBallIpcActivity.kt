/*
 * Shows the live stream of one camera and lets the user talk to it, listen, take screenshots,
 * record MP4 files and steer it in four directions. initData copies the intent extras into the
 * view model and creates the LanBallVideo renderer. It then puts three Compose pages into the
 * layout, connects, and registers a MediaPool callback. That callback plays each packet for this
 * device and, while mViewModel.mp4 is set, writes it to two recorders. initObserve ties view-model
 * LiveData to the classic views, and the Compose pages watch the same success state, so controls
 * only work once the stream reaches SUCCESS. The lifecycle overrides stop recording on pause,
 * restart video on later resumes, and release the renderer on destroy.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.bradalia.lib.util.logE
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityLanBallIpcBinding
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.intervalClick
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.extension.qos
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.LanBallIpcViewModel
import com.xc.august.smart.mvvm.viewmodel.ServiceState
import com.xc.august.smart.ui.AlbumItem
import com.xc.august.smart.ui.LanBallPage
import com.xc.august.smart.ui.LiveVideoPlayer
import com.xc.august.smart.ui.MoreItem
import com.xc.august.smart.ui.MsgItem
import com.xc.august.smart.ui.RecordItem
import com.xc.august.smart.ui.RecordTimePage
import com.xc.august.smart.ui.ScreeShotItem
import com.xc.august.smart.ui.SdItem
import com.xc.august.smart.ui.VoiceItem
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.utils.VideoUtil
import com.xc.august.smart.widge.LanBallVideo
import com.xc.august.smart.widge.VideoTalkView
import common.device.DeviceAdvinfo
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class LanBallIpcActivity :
    MiddleActivity<ActivityLanBallIpcBinding, LanBallIpcViewModel>() {

    /**
     * True from onCreate until the first onPause. onResume reads it so that videoStart is skipped
     * on the resume that directly follows creation and is called on every later resume.
     */
    private var initCreate = false

    /**
     * Bottom control panel in portrait mode. Every item gets the flag `video` (stream state is
     * SUCCESS) and uses it to enable or disable itself.
     */
    @Composable
    fun BottomPage() {
        val succ = mViewModel.success.observeAsState(VideoState.LOAD)
        logE("bottom page ${succ.value}")
        val video = succ.value == VideoState.SUCCESS
        // rememberSaveable keeps the "more" popup open across configuration changes, where plain
        // remember would lose it.
        val moreShow = rememberSaveable { mutableStateOf(false) }
        val talkEnd = mViewModel.talkEnd.observeAsState(true)
        // The talk view is remembered so the same Android view instance is reused by AndroidView
        // and by the click and update lambdas on every recomposition.
        val videoView = remember {
            VideoTalkView(this)
        }
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.White)) {
            Column(
                Modifier
                    .fillMaxSize()) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(98.dp)) {
                    VoiceItem(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f), mViewModel, video)
                    ScreeShotItem(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .noRippleClick {
                            screenShot()
                        }, video)
                    RecordItem(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f), mViewModel, video, click = {
                        checkRecordTime()
                    })
                    AlbumItem(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .noRippleClick {
                            toImages()
                        }, video)
                    MoreItem(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f), video) {
                        moreShow.value = true
                    }
                }
                Spacer(modifier = Modifier.weight(1F))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(72.dp)) {
                    MsgItem(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .noRippleClick {
                            // Picks the alert-message screen from the view model's sd flag:
                            // AlertMessage2Activity when it is true, AlertMessageActivity
                            // otherwise. Both get the same did and name extras.
                            val intent = if (mViewModel.sd) Intent(
                                this@LanBallIpcActivity,
                                AlertMessage2Activity::class.java
                            ) else Intent(
                                this@LanBallIpcActivity,
                                AlertMessageActivity::class.java
                            )
                            intent.putExtra("did", mViewModel.device?.bi?.did)
                            intent.putExtra("name", mViewModel.device?.name)
                            startActivity(intent)
                        }, video)
                    AndroidView(factory = {
                        videoView
                    }, modifier = Modifier
                        .weight(1f)
                        .height(60.dp)
                        .align(Alignment.Bottom)
                        .intervalClick {
                            // A tap only sends videoTalkHandle(true) while the view is selected,
                            // and it is only selected after a startTalk while the stream was
                            // SUCCESS.
                            if (videoView.isSelected) {
                                mViewModel.videoTalkHandle(true)
                            }
                        }, update = {
                        if (talkEnd.value!!) {
                            it.startTalk()
                            videoView.isSelected = video
                        } else {
                            it.stopTalk()
                        }
                    })
                    SdItem(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f), mViewModel, video)
                }
            }
            // The popup sits over the column inside the same Box and reports its own visibility
            // changes back through the lambda, which writes moreShow.
            BottomPopPage(visible = moreShow.value, video) {
                moreShow.value = it
            }
        }
    }

    /**
     * Animated popup for the extra functions. It slides in from the bottom edge and out the same
     * way because the offset lambdas return the full height.
     */
    @Composable
    private fun BottomPopPage(visible: Boolean, video: Boolean, visFun: (Boolean) -> Unit) {
        val ms = mViewModel.moreState.collectAsState()
        // Height of the item grid, which the panel sets from its own measured height. It stays
        // 0.dp until the first measure.
        val state = remember {
            mutableStateOf(0.dp)
        }
        // Column counter handed to the content. It is a fresh IntRef on each composition (not
        // remembered) and is passed as an object, so the SideEffect below changes the same
        // instance the content holds.
        val count = Ref.IntRef().apply { element = 1 }
        // SideEffect runs after each successful composition. It starts from 1, adds 1 for each of
        // the two customVis feature checks and for ownership, adds 3 when zoom == 2, and keeps the
        // remainder mod 3. Example: all checks true and zoom 2 gives 1+1+1+1+3 = 7, and 7 % 3 = 1.
        SideEffect {
            if (mViewModel.customVis(true, 553)) {
                count.element += 1
            }
            if (mViewModel.customVis(true, 3113)) {
                count.element += 1
            }
            if (mViewModel.own) {
                count.element += 1
            }
            if (mViewModel.zoom == 2) {
                count.element += 3
            }
            count.element %= 3
        }
        logE("--> count ${count.element} ${count.element}")
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically { it },
            exit = slideOutVertically { it }) {
            BottomPopPageContent(state, visFun, video, this@LanBallIpcActivity, count, ms)(this)
        }
    }

    /**
     * Binds view-model LiveData to the views in the binding. Every observer is tied to this
     * activity's lifecycle, so updates stop while it is inactive.
     */
    override fun initObserve() {
        mViewModel.speed.observe(this) {
            mBinding.videoDownSpeed.text = it
        }
        mViewModel.mTitle.observe(this) {
            mBinding.toolbar.setCenterTitle(it)
        }
        mViewModel.wifiSig.observe(this) {
            // Signal levels 0–5 each pick an icon, with 1 and 2 sharing one. Any other value,
            // including negatives, falls to the else icon. The view is only made visible after the
            // first value arrives.
            mBinding.wifiSignal.setImageResource(
                when(it){
                    0 -> R.drawable.white_signal_no_v2_icon
                    1 -> R.drawable.white_signal_one_v2_icon
                    2 -> R.drawable.white_signal_one_v2_icon
                    3 -> R.drawable.white_signal_three_v2_icon
                    4 -> R.drawable.white_signal_four_v2_icon
                    5 -> R.drawable.white_signal_five_v2_icon
                    else -> R.drawable.white_signal_six_v2_icon
                }
            )
            mBinding.wifiSignal.visibility = View.VISIBLE
        }
        mViewModel.battery.observe(this) {
            Log.e("msg", "---> battery observe")
            val e = it.electricity
            // Thresholds are checked from the top down, so 95+ is full, 70–94 more, 30–69 middle
            // and below 30 low. Example: 50 fails 95 and 70, passes 30, and shows the middle icon.
            mBinding.battery.setImageResource(
                when {
                    e >= 95 -> {
                        R.drawable.electricity_full_icon
                    }
                    e >= 70 -> {
                        R.drawable.electricity_more_icon
                    }
                    e >= 30 -> {
                        R.drawable.electricity_middle_icon
                    }
                    else -> {
                        R.drawable.electricity_low_icon
                    }
                }
            )
            // While charging, the outer power icon is shown, and it is the white variant when the
            // level is 70 or more. A level of exactly 0 hides the bar, the level and the outer
            // icon, whether charging or not.
            if (it.charge) {
                mBinding.batteryBar.visibility = View.VISIBLE
                mBinding.batteryOuter.visibility = View.VISIBLE
                if (e != 0) {
                    mBinding.battery.visibility = View.VISIBLE
                    mBinding.batteryOuter.setImageResource(
                        if (e >= 70) R.drawable.electricity_white_power_icon else R.drawable.electricity_power_icon)
                } else {
                    mBinding.batteryBar.visibility = View.GONE
                    mBinding.battery.visibility = View.GONE
                    mBinding.batteryOuter.visibility = View.GONE
                }
            } else {
                if (e != 0) {
                    mBinding.batteryBar.visibility = View.VISIBLE
                    mBinding.battery.visibility = View.VISIBLE
                } else {
                    mBinding.batteryBar.visibility = View.GONE
                    mBinding.battery.visibility = View.GONE
                }
                mBinding.batteryOuter.visibility = View.GONE
            }
        }
        mViewModel.rtt.observe(this) {
            // checkRtt reports a flag through the callback. When it is true the service link is
            // hidden. When it is false the link is shown only if the gift state is set and not
            // None (null counts as None); otherwise its visibility is left unchanged.
            mBinding.ipcRtt.checkRtt(it) { fg ->
                if (fg) {
                    mBinding.ipcServiceReceive.visibility = View.GONE
                } else {
                    if ((mViewModel.gift.value ?: ServiceState.None) != ServiceState.None) {
                        mBinding.ipcServiceReceive.visibility = View.VISIBLE
                    }
                }
            }
        }
        mViewModel.qos.observe(this) {
            mBinding.videoResolutionText.text = it.qos(this)
        }
        mViewModel.success.observe(this) {
            // The speed label is hidden for every state first, and only the SUCCESS branch shows
            // it again, so any other state leaves it hidden.
            mBinding.videoDownSpeed.visibility = View.GONE
            when(it) {
                VideoState.SUCCESS -> {
                    // On SUCCESS the resolution button is selected and given the debounced
                    // listener. Every other listed state deselects it and removes the listener.
                    setSelected(true)
                    setClickListener(doorBellClick)
                    // Reposts the cached battery and signal values so the observers above redraw
                    // the icons once the stream is up. A currentWifiSig of -1 means no cached
                    // value, so the device's netQuality is used, or 1 if that is null.
                    mViewModel.battery.value= mViewModel.currentBattery
                    mViewModel.wifiSig.value = if (mViewModel.currentWifiSig == -1) mViewModel.device?.bi?.netQuality
                        ?: 1 else mViewModel.currentWifiSig
                    mBinding.videoDownSpeed.visibility = View.VISIBLE
                }
                VideoState.LOAD -> {
                    setSelected(false)
                    setClickListener(null)
                }

                VideoState.CONFIG -> {
                    setSelected(false)
                    setClickListener(null)
                }

                VideoState.FAIL -> {
                    setSelected(false)
                    setClickListener(null)
                }

                VideoState.STOP -> {
                    setSelected(false)
                    setClickListener(null)
                }
                else -> {}
            }
        }
        mViewModel.audio.observe(this) {
            // Once audio plays and is not paused, both recorders are set up with the stream's
            // codec, rate and track. info is asserted non-null in that state, so a missing info
            // throws here.
            if (it.play && !it.pause) {
                val xcAudioInfo = it.info!!
                mViewModel.mp4Record.initParams(
                    xcAudioInfo.codec,
                    xcAudioInfo.rate,
                    xcAudioInfo.track
                )
                mViewModel.mp4Record2.initParams(
                    xcAudioInfo.codec,
                    xcAudioInfo.rate,
                    xcAudioInfo.track
                )
            }
        }
    }

    fun setClickListener(listener: View.OnClickListener?) {
        mBinding.videoResolution.setOnClickListener(listener)
    }

    private fun setSelected(selected: Boolean) {
        mBinding.videoResolution.isSelected = selected
    }

    /**
     * Only reacts to the resolution view's id, so the listener does nothing if it is set on any
     * other view.
     */
    private val doorBellClick_ = View.OnClickListener {
        if (it.id == R.id.video_resolution) {
            mViewModel.showResolution(supportFragmentManager)
        }
    }

    /**
     * The click listener the SUCCESS branch puts on the resolution button. It wraps doorBellClick_
     * in NoDoubleClickListener with 1000 as its second argument.
     */
    val doorBellClick = NoDoubleClickListener(doorBellClick_, 1000)
    /**
     * Reads the intent into the view model, creates the renderer, wires the toolbar and recorders,
     * and mounts the Compose pages before connecting. video must be set before the setContent
     * calls below, because the pages read the lateinit field.
     */
    override fun initData() {
        // Missing extras fall back to defaults: ratio "16:9", call false, own true, upgrade false.
        ratio = intent.getStringExtra("ratio") ?: "16:9"
        mViewModel.call = intent.getBooleanExtra("call", false)
        mViewModel.onResume()
        intent.getIntArrayExtra("cmds")?.run {
            mViewModel.initCmds(this)
        }
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.own = intent.getBooleanExtra("own", true)
        mViewModel.firmware.value = intent.getBooleanExtra("upgrade", false)
        mViewModel.device = intent.getSerializableExtra("device") as DeviceAdvinfo?
        video = LanBallVideo(this).apply {
            // The renderer's success callback uses postValue, so it may run off the main thread.
            // The state change reaches the observers on the main thread later.
            success = {
                mViewModel.success.postValue(VideoState.SUCCESS)
            }
        }
        // Replaces the paint flags so the service link text is drawn underlined.
        mBinding.ipcServiceReceive.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.toolbar.setL { it ->
            when (it.id) {
                R.id.rl_back -> {
                    finish()
                }
                R.id.rl_right -> {
                    // Owners first save a cover frame for the device, then open the full settings
                    // screen with the cloud value of the first mconf entry (0 when there is none)
                    // and the current command list. Other users open the share settings screen,
                    // which gets no cloud or cmds extras.
                    if (mViewModel.own) {
                        mViewModel.device?.bi?.did?.let { did ->
                            video.getCover(
                                mViewModel.success.value!!,
                                did
                            )
                        }
                        val intent = Intent(this, DeviceSettingActivity::class.java)
                        intent.putExtra("device", mViewModel.device as Serializable?)
                        intent.putExtra("did", mViewModel.did)
                        val cloud = mViewModel.config?.mconf?.getOrNull(0)?.conf?.clouds ?: 0
                        intent.putExtra("cloud", cloud)
                        intent.putExtra("upgrade", mViewModel.firmware.value!!)
                        intent.putExtra("cmds", mViewModel.getCmds().toIntArray())
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, DeviceSettingShareActivity::class.java)
                        intent.putExtra("device", mViewModel.device as Serializable?)
                        intent.putExtra("did", mViewModel.did)
                        intent.putExtra("upgrade", mViewModel.firmware.value!!)
                        startActivity(intent)
                    }

                }
            }
        }
        // The recorder reports a value that is formatted with the GMT+0 HH:mm:ss formatter into
        // the on-screen record time. Once it reaches 15 * 60 * 1000 = 900,000, recording is
        // stopped on the UI thread, because this callback may arrive on another thread.
        mViewModel.mp4Record.start = {
            val time = format.format(it)
            mViewModel.time = time
            if (it >= 15 * 60 * 1000) {
                runOnUiThread {
                    stopRecordVideo()
                }
            }
        }
        // Inside this apply block the unqualified `record` in the packet callback belongs to
        // mp4Record, while mp4Record2 is always named in full.
        mViewModel.mp4Record.apply {
            mBinding.videoComposeOne.setContent {
                VideoPageOne()
            }
            mBinding.videoCompose.setContent {
                VideoPageTwo()
            }
            mBinding.ipcBottom.setContent {
                BottomPage()
            }
            // Connection starts only after all three Compose hosts have content, and the packet
            // callback is registered right after it.
            mViewModel.sdkConnect()
            MediaPool.INSTANCE.register(this@LanBallIpcActivity, object : XCAVInterface {
                override fun avCallback(packet: AVPacket) {
                    // The pool can deliver packets for other devices, so anything whose did
                    // differs from this screen's is dropped.
                    if (packet.did != mViewModel.did) {
                        return
                    }
                    // Only sources 0 and 1 are handled; packets from other sources are ignored
                    // entirely.
                    if (packet.source == 1 || packet.source == 0) {
                        if (packet.isVideo()) {
                            video.playVideoFrameCodec(
                                packet.avChannel,
                                packet.payload,
                                packet.aviFrame
                            )
                            // Channel 1 feeds mp4Record and every other channel feeds mp4Record2.
                            // While mp4 is set, the first frame a recorder sees starts it through
                            // startRecord, and later frames are appended with writeVideoData.
                            if (packet.avChannel == 1) {
                                if (mViewModel.mp4) {
                                    if (record) {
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
                            } else {
                                if (mViewModel.mp4) {
                                    if (mViewModel.mp4Record2.record) {
                                        mViewModel.mp4Record2.writeVideoData(
                                            packet.payload,
                                            packet.aviFrame,
                                            packet.timestamp
                                        )
                                    } else {
                                        mViewModel.mp4Record2.startRecord(
                                            packet.payload,
                                            mViewModel.hasAudio,
                                            packet.avFormat,
                                            packet.aviFrame,
                                            packet.timestamp,
                                            mViewModel.did
                                        )
                                    }
                                }
                            }
                        } else {
                            video.playAudioFrame(packet.payload)
                            // Audio is played always, but written to both recorders only while
                            // recording and only when mp4Record was started with audio.
                            // mp4Record2's own audio flag is not checked.
                            if (mViewModel.mp4 && mViewModel.mp4Record.hasAudio) {
                                mViewModel.mp4Record.writeAudioData(packet.payload, 0)
                                mViewModel.mp4Record2.writeAudioData(packet.payload, 0)
                            }
                        }
                    }
                }
            })
        }
    }

    override fun reload() {
    }

    /**
     * Unregisters from the pool before releasing the renderer, so no further packet callback
     * reaches the released video.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaPool.INSTANCE.unRegister(this)
        video.release()
    }

    /**
     * Set from the intent extra in initData, defaulting to "16:9".
     */
    private var ratio = ""
    /**
     * Pinned to GMT+0 so that the recorder value formats with no local time-zone offset. Example:
     * 65,000 gives "00:01:05".
     */
    private val format = SimpleDateFormat("HH:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("GMT+0")
    }

    /**
     * Kept as a replaceable lambda shared by the portrait bottom bar and the full-screen bar. It
     * saves a screenshot tagged with the view model's did.
     */
    var screenShot: () -> Unit = {
        video.screeShot(mViewModel.did ?: "")
    }

    /**
     * Created in initData and read by the Compose pages, onResume, onDestroy and finish, so none
     * of them may run before initData.
     */
    lateinit var video: LanBallVideo

    /**
     * Portrait player area, fixed at 16:9. Nothing is drawn here while the renderer is in
     * full-screen mode.
     */
    @Composable
    fun VideoPageOne() {
        val succ = mViewModel.success.observeAsState(VideoState.LOAD)
        val scope = rememberCoroutineScope()
        var job = remember<Job?> {
            null
        }
        val isSettingShow = remember {
            mutableStateOf(false)
        }
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16 / 9f)) {
            if (!video.full) {
                LiveVideoPlayer(modifier = Modifier.fillMaxSize(), state = succ.value!!) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .noRippleClick {
                            // toggle the overlay and hide it again after a while
                            job?.cancel()
                            isSettingShow.value = !isSettingShow.value
                            if (isSettingShow.value) {
                                job = scope.launch {
                                    delay(3000)
                                    isSettingShow.value = false
                                }
                            }
                        })
                }
                // The record timer is shown only while mp4 is set and reads time directly, so it
                // updates when something else recomposes this page.
                if(mViewModel.mp4) {
                    RecordTimePage(time = mViewModel.time)
                }
            }
        }
    }

    /**
     * Collects the stream, audio, title, picture-in-picture and 3D point states and hands them to
     * LanBallPage together with the callbacks for back, retry, full-screen, picture-in-picture
     * reset and point selection.
     */
    @Composable
    fun VideoPageTwo(){
        val videoInit = mViewModel.videoInit.observeAsState()
        val audioNet = mViewModel.audio.observeAsState()
        val title = mViewModel.mTitle.observeAsState("")
        val success = mViewModel.success.observeAsState(VideoState.LOAD)
        val picInPic = mViewModel.picInPic.collectAsState()
        val point = mViewModel.lastPoint3d.collectAsState()
        // Retry sets the state back to LOAD before reconnecting, so the pages show loading until
        // the renderer posts SUCCESS again.
        LanBallPage(video = video,
            composeView = mBinding.videoCompose,
            videoState = success.value!!,
            info = videoInit.value,
            net = audioNet.value,
            lastPoint3d = point.value,
            showRecord = mViewModel.mp4,
            time = mViewModel.time,
            deviceName = title.value!!,
            showTopBar = mViewModel.fullFuncShow,
            picInPic = picInPic.value == true,
            pointSupport = mViewModel.customVis(true, 23114),
            back = { finish() },
            again = {
                mViewModel.success.value = VideoState.LOAD
                mViewModel.sdkConnect()
            },
            fullClick = {
                mViewModel.checkFullDis()
                      },
            picReset = {
                mViewModel.picInPic.update { true }
            },
            point = {
                mViewModel.point3d(it)
            },
            content = { FullBottomFucPage(Modifier.fillMaxSize()) })
    }
    /**
     * Control bar shown inside the full-screen page, with a direction pad on the left and a pill
     * of action buttons on the right.
     */
    @Composable
    private fun FullBottomFucPage(modifier: Modifier = Modifier){
        val audio = mViewModel.audio.observeAsState(AudioNet(pause = true))
        val success = mViewModel.success.observeAsState(VideoState.LOAD)
        val talkEnd = mViewModel.talkEnd.observeAsState(true)
        val picInPic = mViewModel.picInPic.collectAsState()
        val video = success.value == VideoState.SUCCESS
        // Audio icon: dis while the stream is not SUCCESS, nor while playing and not paused, and
        // the plain icon otherwise. Example: SUCCESS with play true and pause false gives
        // lan_ball_audio_nor.
        val audioRes = if (video) {
            if (audio.value.play) {
                if (audio.value.pause)
                    R.drawable.lan_ball_audio else R.drawable.lan_ball_audio_nor
            }else{
                R.drawable.lan_ball_audio
            }
        } else {
            R.drawable.lan_ball_audio_dis
        }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Square direction pad as tall as the bar. Each 36 dp box is anchored to one edge and
            // centred on the other axis, and sends the matching PtzCtrlType through ptz.
            ConstraintLayout(modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
            ) {
                val (up, down, left, right) = createRefs()
                Box(modifier = Modifier
                    .size(36.dp)
                    .constrainAs(up) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .noRippleClick { ptz(PtzCtrlType.UP) })
                Box(modifier = Modifier
                    .size(36.dp)
                    .constrainAs(down) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .noRippleClick { ptz(PtzCtrlType.DOWN) })
                Box(modifier = Modifier
                    .size(36.dp)
                    .constrainAs(left) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .noRippleClick { ptz(PtzCtrlType.LEFT) })
                Box(modifier = Modifier
                    .size(36.dp)
                    .constrainAs(right) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .noRippleClick { ptz(PtzCtrlType.RIGHT) })
            }
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .background(Color.White.copy(alpha = 0.4f), CircleShape)
                    .border(1.dp, Color.White, CircleShape)
                    .padding(horizontal = 15.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(
                        id = if (video) if (talkEnd.value!!) R.drawable.lan_ball_talk_back else R.drawable.lan_ball_talk_back_nor else R.drawable.lan_ball_talk_back_dis
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .noRippleClick {
                            // Each button acts only while the stream is SUCCESS but always calls
                            // startFullDis afterwards, so a tap on a disabled button still
                            // triggers it.
                            if (video) {
                                mViewModel.videoTalkHandle(false)
                            }
                            mViewModel.startFullDis()
                        }
                        .padding(6.dp)
                )
                Image(
                    painter = painterResource(id = audioRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(36.dp)
                        .noRippleClick {
                            if (video) {
                                mViewModel.checkAudio(audio.value.pause)
                            }
                            mViewModel.startFullDis()
                        }
                        .padding(6.dp)
                )
                Image(
                    painter = painterResource(
                        id = if (video) R.drawable.lan_ball_shot else R.drawable.lan_ball_shot_dis
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(36.dp)
                        .noRippleClick {
                            if (video) {
                                screenShot()
                            }
                            mViewModel.startFullDis()
                        }
                        .padding(6.dp)
                )
                Image(
                    painter = painterResource(
                        id = if (video) if (mViewModel.mp4) R.drawable.lan_ball_record_nor else R.drawable.lan_ball_record else R.drawable.lan_ball_record_dis
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(36.dp)
                        .noRippleClick {
                            if (video) {
                                checkRecordTime()
                            }
                            mViewModel.startFullDis()
                        }
                        .padding(6.dp)
                )
                // Picture-in-picture is the one button that works whatever the stream state. Its
                // icon shows nor when the state is true.
                Image(
                    painter = painterResource(
                        id = if(picInPic.value == true)
                            R.drawable.picture_in_picture_nor
                        else R.drawable.picture_in_picture
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(36.dp)
                        .noRippleClick {
                            mViewModel.changePicInPic()
                            mViewModel.startFullDis()
                        }
                        .padding(6.dp)
                )
            }
        }
    }
    /**
     * Sends the type value of the given direction to the view model.
     */
    fun ptz(ctrl: PtzCtrlType) {
        mViewModel.ptz(ctrl.type)
    }

    /**
     * Opens the device's image gallery with its did as the only extra.
     */
    private fun toImages() {
        val intent = Intent(this, DeviceImagesActivity::class.java)
        intent.putExtra("did", mViewModel.device?.bi?.did)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already true by the first onResume.
        initCreate = true
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        // In full-screen mode the navigation bar is hidden again on resume, before the view model
        // resumes.
        if (video.full) {
            VideoUtil.hideNavigation(this)
        }
        mViewModel.onResume()
        // Video is only restarted on resumes after an onPause, because onPause clears initCreate.
        if (!initCreate) {
            mViewModel.videoStart()
        }
        super.onResume()
    }


    /**
     * Toggle used by both record buttons: stops when recording, starts otherwise.
     */
    private fun checkRecordTime() {
        if (mViewModel.mp4) {
            stopRecordVideo()
        } else {
            recordMp4()
        }
    }

    /**
     * Only sets the flag and calls forceIFrame. The recorders start in the packet callback when
     * the next video frame on their channel arrives.
     */
    fun recordMp4() {
        mViewModel.mp4 = true
        //绘制默认关键帧
        mViewModel.forceIFrame()
    }

    /**
     * Stops both recorders together and resets the time label to the preparation text.
     */
    private fun stopRecordVideo() {
        mViewModel.mp4 = false
        mViewModel.mp4Record.stopRecord()
        mViewModel.mp4Record2.stopRecord()
        mViewModel.time = string(R.string.record_mp4_preparation)
    }

    override fun onPause() {
        // A recording still running is stopped before the activity pauses, and the pause steps
        // follow in this order.
        if(mViewModel.mp4Record.isRecord()){
            stopRecordVideo()
        }
        initCreate = false
        mViewModel.onPause()
        mViewModel.videoPause()
        mBinding.ipcRtt.hide()
        super.onPause()
    }

    /**
     * Saves a cover frame for the device before leaving, then calls super.homeFinish instead of
     * the plain finish. success.value is asserted non-null here.
     */
    override fun finish() {
        mViewModel.device?.bi?.did?.let { did ->
            video.getCover(
                mViewModel.success.value!!,
                did
            )
        }
        super.homeFinish()
    }
}
