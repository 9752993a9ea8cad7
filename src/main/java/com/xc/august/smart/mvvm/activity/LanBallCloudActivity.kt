/*
 * Plays back a device's cloud recording from intent extras and offers MP4 recording, screenshots
 * and download on top of it. initData reads the extras, wires the buttons, installs two Compose
 * pages and registers a MediaPool callback that feeds every incoming packet to the shared
 * LanBallVideo decoder and, while recording, to the view model's two MP4 recorders. The
 * composables only read mViewModel.uiState, so player state, loading text and the record timer all
 * change through view-model calls made here. The LanBallVideo must exist before the Compose
 * content is set, and onDestroy stops both recorders before unregistering from MediaPool.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.bradalia.lib.util.showToast
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityLanBallCloudBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.permissionGranted
import com.xc.august.smart.extension.screenWidth
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.LanBallCloudViewModel
import com.xc.august.smart.ui.LiveVideoPlayer
import com.xc.august.smart.ui.RecordTill
import com.xc.august.smart.ui.RecordTimePage
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.VideoUtil
import com.xc.august.smart.widge.LanBallVideo

import iotpublic.IotMixList.MixInfo

class LanBallCloudActivity : MiddleActivity<ActivityLanBallCloudBinding, LanBallCloudViewModel>() {
    /**
     * Taken from the "progress" extra, which defaults to true when the caller leaves it out.
     */
    private var progress=false
    override fun initData() {
        // The "data" extra is parsed as a protobuf MixInfo and kept on the view model as the alert
        // being played.
        mViewModel.alert = MixInfo.parseFrom(getIntent().getByteArrayExtra("data"))
        progress=getIntent().getBooleanExtra("progress",true)
        mViewModel.did = intent.getStringExtra("did")
        // Defaults to 0 when absent. Besides seeding initUiState, it gates recording at the
        // visibility line below: with max 5 the record button is GONE, with max 10 or more it
        // shows.
        val max=intent.getIntExtra("max",0)
        mViewModel.getCSTokenByUser()
        mBinding.toolbar.setL {
            finish()
        }
        // Defaults to 0 and is handed to initUiState together with max, before any playback
        // callback is registered.
        val time=getIntent().getLongExtra("startTime",0)
        mViewModel.initUiState(max,time)
        mBinding.downloadVideo.setOnClickListener {
            mViewModel.downloadMp4()
        }
        // Created before setContent is called below, because both composables read the lateinit
        // video and would throw if it were still unset.
        video=LanBallVideo(this)
        // Forwards the decoder's success signal to the view model.
        video.success = {
            mViewModel.successImage()
        }
        mBinding.recordVideo.visibility=if(max<10){View.GONE}else{View.VISIBLE}
        mBinding.recordVideo.setOnClickListener {
            // The button toggles recording. When recording is on it stops at once; when off, it
            // starts only after storage write permission is granted.
            if(mViewModel.mp4){
                stopRecord()
            }else {
                permissionGranted(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    recordMp4()
                }
            }
        }

        // Screenshots need both read and write storage permission before screenShot runs.
        mBinding.videoScreenshot.setOnClickListener {
            permissionGranted(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                screenShot()
            }
        }

        // The recorder reports elapsed time in milliseconds. 15*60*1000 = 900000, so recording is
        // cut off once 15 minutes are reached. stopRecord touches views, so it is posted to the UI
        // thread.
        mViewModel.mp4Record.start = {time->
            mViewModel.changeTimeText(time)
            // 录制最长 15 分钟
            if (time>=15*60*1000){
                runOnUiThread{
                stopRecord()
                }
            }
        }
        // videoHistory hosts the main page with video2; videoHistoryOne hosts the small 16:9 page
        // with video1.
        mBinding.videoHistory.setContent { LanBallCloudPage() }
        mBinding.videoHistoryOne.setContent {
            LanBallCloudPageOne()
        }
        // The callback is registered under the videoHistory view. Every packet the pool delivers
        // for it comes through here.
        MediaPool.INSTANCE.register(mBinding.videoHistory, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {
                // 5: 播放结束
                if(packet.source==5){
                    mViewModel.playEnd()
                    return
                }
                // Apart from the end marker (source 5), only source 3 packets are played; any
                // other source is dropped.
                if (packet.source==3) {
                    if (packet.isVideo()) {
                        video.playVideoFrameCodec(
                            packet.avChannel,
                            packet.payload,
                            packet.aviFrame
                        )
                        // Progress is driven only by channel 1 timestamps, so frames from other
                        // channels do not advance it.
                        if (packet.avChannel==1){
                            mViewModel.increaseProgress(packet.timestamp)
                        }
                        // The recorder is chosen by channel: channel 1 goes to mp4Record and every
                        // other channel to mp4Record2. The first frame after recording is enabled
                        // starts the file with that frame's format and timestamp. Later frames are
                        // appended.
                        if (mViewModel.uiState.value.mp4){
                            if(packet.avChannel==1) {
                                if (mViewModel.mp4Record.record){
                                mViewModel.mp4Record.writeVideoData(packet.payload,packet.aviFrame,packet.timestamp)}
                                else{mViewModel.mp4Record.startRecord(
                                    packet.payload,
                                    mViewModel.hasAudio,
                                    packet.avFormat,
                                    packet.aviFrame,
                                    packet.timestamp,
                                    mViewModel.did)}
                            }else{
                                if (mViewModel.mp4Record2.record){
                                    mViewModel.mp4Record2.writeVideoData(packet.payload,packet.aviFrame,packet.timestamp)}
                                else{mViewModel.mp4Record2.startRecord(
                                    packet.payload,
                                    mViewModel.hasAudio,
                                    packet.avFormat,
                                    packet.aviFrame,
                                    packet.timestamp,
                                    mViewModel.did)}
                            }
                        }
                    } else {
                        // Audio is only muted for playback; it is still recorded when the
                        // conditions below hold.
                        if (!mViewModel.uiState.value.mute) {
                            video.playAudioFrame(packet.payload)
                        }
                        // Audio goes to both recorders, but only mp4Record's hasAudio flag is
                        // checked.
                        if (mViewModel.uiState.value.mp4&&mViewModel.mp4Record.hasAudio){
                            mViewModel.mp4Record.writeAudioData(packet.payload,0)
                            mViewModel.mp4Record2.writeAudioData(packet.payload,0)
                        }
                    }
                }
            }
        })
    }

    /**
     * One decoder instance shared by both pages, the packet callback, screenshots and fullscreen
     * switching.
     */
    lateinit var video:LanBallVideo

    /**
     * Turns the recording state off, resets the icon, and reports mp4Record's path before both
     * recorders are stopped. It then puts the timer text back to the preparation string.
     */
    fun stopRecord(){
        mViewModel.changeMp4(false)
        mBinding.recordVideoImg.setImageResource(R.drawable.video_record_icon)
        showToast(this,"record video success "+mViewModel.mp4Record.getPath())
        mViewModel.mp4Record.stopRecord()
        mViewModel.mp4Record2.stopRecord()
        mViewModel.changeTimeText(string(R.string.record_mp4_preparation))
    }
    

    /**
     * Only sets the recording state. The recorders actually start on the next video packet, inside
     * the MediaPool callback.
     */
    fun recordMp4(){
        mBinding.recordVideoImg.setImageResource(R.drawable.video_record_blue_icon)
        mViewModel.changeMp4(true)
    }

    /**
     * A null device id is passed as an empty string.
     */
    var screenShot: () -> Unit = { video.screeShot(mViewModel.did ?: "") }
    /**
     * Recording state is cleared and both files stopped before the activity leaves MediaPool and
     * is destroyed.
     */
    override fun onDestroy() {
        mViewModel.changeMp4(false)
        mViewModel.mp4Record.stopRecord()
        mViewModel.mp4Record2.stopRecord()
        MediaPool.INSTANCE.unRegister(this)
        super.onDestroy()
    }

    /**
     * Playback is paused through the view model each time the activity leaves the foreground.
     */
    override fun onPause() {
        mViewModel.pauseVideo()
        super.onPause()
    }
    /**
     * When returning in fullscreen, the navigation bar is hidden again.
     */
    override fun onResume(){
        if(video.full){
            VideoUtil.hideNavigation(this)
        }
        super.onResume()
    }

    override fun initObserve() {
    }

    override fun reload() {
    }

    /**
     * Shows video1 in a 16:9 box, with the recording timer on top while recording. Nothing is
     * drawn while the decoder is in fullscreen.
     */
    @Composable
    fun LanBallCloudPageOne() {
        val uiState = mViewModel.uiState.collectAsState()
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9), contentAlignment = Alignment.TopStart
        ) {
            if(!video.full)
            {
                LiveVideoPlayer(
                    modifier = Modifier.fillMaxSize(),
                    state = uiState.value.state
                ) {
                    AndroidView(
                        factory = { video.video1 },
                        modifier = Modifier.fillMaxSize()
                    )
                }
                if (uiState.value.mp4) {
                    RecordTimePage(time = uiState.value.time)
                }
            }
        }
    }

    /**
     * Main page: a title bar with the record state, the draggable 16:9 player for video2, and a
     * loading message below it when uiState asks for one.
     */
    @Composable
    fun LanBallCloudPage() {
        val uiState = mViewModel.uiState.collectAsState()
        val context = LocalContext.current
        val ref = remember {
            // 控制是否播放
            false
        }
        // Screen width in pixels, read once and kept across recompositions.
        val videoWidth =remember{ context.screenWidth() } // 视频的宽度
        val density = LocalDensity.current
        // The player width in dp divided by 3, scaled by 16/9. For example, 1080 px at density 3
        // gives 360 dp, then 120, then about 213.3. The drag handler converts it back to pixels.
        val one = remember {
            videoWidth / density.density / 3 * 16 / 9
        }
        val format = uiState.value.format

        // 加载图片结构
        LaunchedEffect(format){
            collectFormat(uiState, this@LanBallCloudActivity)
            if (!(mViewModel.initPayloadTypeListener
                        || mViewModel.deleteData)
            ) {
                mViewModel.initPayloadTypeListener = true
                mViewModel.initCloudFile(uiState.value.format)
            }
        }

        // Translation of the fullscreen player, set by long-press drags and reset to zero when
        // leaving fullscreen.
        var pf by remember {
            mutableStateOf(Offset.Zero)
        }
        // 状态是用来控制键帧的播放的，进入加载状态时复位
        LaunchedEffect(uiState.value.state) {
            if (uiState.value.state == VideoState.LOAD) {
                video.resetWaiteKeyFrame()
                video.resetOutImage()
            }
        }
        // Back first leaves fullscreen, returning the view to videoHistory. Only a second back
        // finishes the activity.
        BackHandler {
            if(video.full)
            {
                pf=Offset.Zero
                video.gotoNormalScreen(mBinding.videoHistory)
            }else{

                finish()
            }
        }
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = Color.Black),
        ) {
            // The title is pinned to the top, the video sits under the title, and the loading view
            // fills the space between the video and the bottom.
            val (titleDate, videoFragment, loadingView) = createRefs()
            Box(
                Modifier
                    .constrainAs(videoFragment) {
                        top.linkTo(titleDate.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .aspectRatio(16f / 9)
                    .let {
                        // In fullscreen the box may grow past its parent (unbounded wrap) and is
                        // moved by pf through the graphics layer.
                        if (video.full) {
                            it.fillMaxWidth()
                            .fillMaxHeight()
                            .wrapContentSize(unbounded = true)
                            .graphicsLayer {
                                this.translationX = pf.x
                                this.translationY = pf.y
                            }
                        } else it
                    }


            ) {
                LiveVideoPlayer(
                    modifier = if (video.full) {
                        Modifier.fillMaxSize()
                    } else {
                        Modifier
                            .fillMaxSize()
                            .pointerInput(Unit) {
                                // A long press enters fullscreen at the touch point. Dragging then
                                // centres the view under the finger. With 1080 px width and
                                // density 3, x is reduced by 213.3*3/2 = 320 and y by 1080/1.8/2 =
                                // 300, so a touch at (500,400) gives pf (180,100).
                                detectDragGesturesAfterLongPress(
                                    onDragStart = {
                                        pf = Offset(it.x, it.y)
                                        video.gotoFullscreen(mBinding.videoHistory)
                                    },
                                    onDrag = { change, offset ->
                                        pf = Offset(
                                            change.position.x
                                                    - (one * density.density) / 2, change.position.y
                                                    - videoWidth / 1.8f / 2

                                        )
                                    }
                                )
                            }
                    },
                    state = uiState.value.state
                ) {
                    AndroidView(
                        factory = { video.video2 },
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            // The header shows the recording flag and elapsed time from uiState.
            RecordTill(
                modifier = Modifier
                    .constrainAs(titleDate) {
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }, isRecord = uiState.value.mp4,
                time = uiState.value.time
            )
            // While loadingView is set, entry 8 of lan_ball_cloud_file is shown during download.
            // Otherwise entry 4 is shown when hasMp4() is false, and entry 5 when it is true.
            if (uiState.value.loadingView) {
                Column(
                    modifier = Modifier
                        .constrainAs(loadingView) {
                            end.linkTo(parent.end)
                            start.linkTo(parent.start)
                            top.linkTo(videoFragment.bottom)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Column(
                        Modifier
                            .clip(
                                RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp,
                                    bottomEnd = 12.dp,
                                    bottomStart = 12.dp
                                )
                            )
                            .background(Color(0xB1000000))
                            .padding(start = 40.dp, end = 40.dp, top = 32.dp, bottom = 32.dp)
                    ) {
                        if (uiState.value.downloadView) {
                            Text(
                                stringArrayResource(R.array.lan_ball_cloud_file)[8],
                            color = Color.White
                            )
                        } else {
                            if (!mViewModel.hasMp4()) {
                                Text(
                                    stringArrayResource(R.array.lan_ball_cloud_file)[4],
                                color = Color.White
                                )
                            } else {
                                Text(
                                    stringArrayResource(R.array.lan_ball_cloud_file)[5],
                                color = Color.White
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}
