/*
 * Builds the Compose screens that show a device's video from a LanBallVideo object in a 16:9
 * frame. Both pages switch between a normal and a fullscreen layout by reading video.full, and
 * call gotoFullscreen or gotoNormalScreen with the hosting ComposeView to change it. In fullscreen
 * they can add a draggable picture-in-picture window, a recording-time badge, a top bar and
 * caller-supplied bottom content. LiveVideoPlayer stacks a loading, error or empty view over the
 * video according to VideoState. On the live page, detectSwipeGestures moves a marker whose
 * position is converted to and from thousandths of the frame, and point receives that position.
 */
package com.xc.august.smart.ui

import android.os.Build
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.bradalia.lib.util.logE
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.R
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.extension.screenWidth
import com.xc.august.smart.widge.LanBallVideo
import kotlin.math.roundToInt

/**
 * 检测滑动手势
 * @param onDragStart 开始回调
 * @param onDragEnd 结束回调
 * @param onDragCancel 取消回调
 * @param onDrag 拖动回调
 */
suspend fun PointerInputScope.detectSwipeGestures(
    onDragStart: (Offset) -> Unit = {},
    onDragEnd: () -> Unit = {},
    onDragCancel: () -> Unit = {},
    onDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit
) = awaitEachGesture {
    // Wait for a pointer to press down, and report the first contact position
    val down = awaitFirstDown(requireUnconsumed = false)
    // The press is taken even if another handler already consumed it, because requireUnconsumed is
    // false. Start is reported at the press, before the touch slop is crossed. So a plain tap also
    // produces start and then end: on LanBallPage that reports the marker's current position
    // through point even though it did not move.
    onDragStart.invoke(down.position)
    // Holds the part of the first movement that lies past the touch slop, so the first onDrag call
    // gets that distance rather than zero.
    var overSlop = Offset.Zero
    var pointerInputChange: PointerInputChange?
    do {
        // The slop lambda consumes the change, so the returned change is normally consumed and the
        // loop ends after one pass. The loop repeats only if an unconsumed change comes back. A
        // null result means the pointer lifted, or its events were consumed elsewhere, before the
        // slop was crossed.
        pointerInputChange = awaitTouchSlopOrCancellation(down.id) { change, over ->
            change.consume() // Consume the touch slop event
            overSlop = over
        }
    } while (pointerInputChange != null && !pointerInputChange.isConsumed)
    // Lifting without dragging is reported as an end, not a cancel, so callers that act on end
    // (such as reporting a position) also run after a tap.
    if (pointerInputChange == null) {
        onDragEnd.invoke()
        return@awaitEachGesture
    }
    // The first drag step uses the over-slop amount, and every later step uses the pointer's own
    // position change.
    onDrag(pointerInputChange, overSlop)
    // drag returns true when the pointer went up normally and false when its events were consumed
    // by another handler mid-gesture. That result chooses between end and cancel below.
    val up = drag(pointerInputChange.id) { v ->
        onDrag(v, v.positionChange())
        // Each move is consumed after the callback so that enclosing gesture handlers do not also
        // act on it.
        v.consume()
    }
    if (up) {
        onDragEnd.invoke()
    } else {
        onDragCancel.invoke()
    }
}


/**
 * Draws content first and then the status overlay in the same Box, so any overlay covers the
 * video. SUCCESS, PAUSE and every other unlisted state add nothing, leaving the content visible.
 * FAIL shows the retry view only when showError is set and otherwise covers the video with plain
 * black. The retry tap forwards to onClick, which may be null.
 */
@Composable
fun LiveVideoPlayer(
    modifier: Modifier = Modifier,
    state: VideoState,
    showError: Boolean = false, //是否显示点击重试
    onClick: (() -> Unit)? = null,
    content: @Composable() (BoxScope.() -> Unit)
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        content()
        when (state) {
            VideoState.SUCCESS -> {

            }

            VideoState.PAUSE -> {

            }

            VideoState.FAIL -> {
                if (showError) {
                    VideoPlayerError {
                        onClick?.invoke()
                    }
                } else {
                    // With no retry offered, this black fill hides whatever frame the content last
                    // showed.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black))
                }
            }

            VideoState.LOAD -> {
                Log.e("msg", "xcPlayer LOAD")
                VideoPlayerLoad()
            }

            VideoState.EMPTY -> {
                Log.e("msg", "xcPlayer LOAD")

                // Covers the video with a black panel and a centred message when there is nothing
                // to show.
                VideoPlayerEmpty()
            }

            else -> {

            }
        }
    }
}

@Composable
private fun VideoPlayerEmpty() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.no_video_now),
            color = colorResource(id = R.color.uniform_text_white_color),
            fontSize = 14.sp
        )
    }
}

/**
 * Shows a 40 dp animated loading image centred on black. The decoder is picked by API level:
 * ImageDecoderDecoder from Android P (API 28), where the platform ImageDecoder exists, and
 * GifDecoder on older versions.
 */
@Composable
private fun VideoPlayerLoad() {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(R.drawable.ipc_live_loading)
            .build()
        val imageLoader = ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        AsyncImage(
            model = imageRequest,
            imageLoader = imageLoader,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
    }
}

/**
 * Error panel: a message, a 6 dp gap, then a 112 by 36 dp blue pill whose tap calls onClick.
 * LiveVideoPlayer passes its own onClick here, which the pages set to their again callback.
 */
@Composable
private fun VideoPlayerError(onClick: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.video_play_fail),
                color = colorResource(id = R.color.uniform_text_white_color),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(6.dp))
            Box(
                modifier = Modifier
                    .width(112.dp)
                    .height(36.dp)
                    .background(
                        colorResource(id = R.color.uniform_bg_blue_color), CircleShape
                    )
                    .noRippleClick {
                        onClick.invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.to_obtain),
                    color = colorResource(id = R.color.uniform_text_white_color),
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Live page. It sets up decoding and audio from info and net, hosts video.video2 in the main frame
 * and video.video3 in the picture-in-picture window. In the normal layout it shows a swipeable
 * marker positioned from lastPoint3d and reports its new position through point. All marker
 * positions are in thousandths of the frame width and height, with 0 at the left and top.
 */
@Composable
fun LanBallPage(
    video: LanBallVideo,
    composeView: ComposeView,
    videoState: VideoState,
    info: XCVideoInfo? = null,
    net: AudioNet? = null,
    lastPoint3d: Pair<Int, Int>? = null,
    showRecord: Boolean = false,
    deviceName: String,
    time: String,
    showTopBar: Boolean,
    picInPic: Boolean,//是否开启了画中画
    pointSupport: Boolean = true,//是否支持点选3d
    back: () -> Unit,
    again: () -> Unit,
    fullClick: () -> Unit,
    picReset: () -> Unit,
    point: (Pair<Int, Int>) -> Unit,
    content: (@Composable() (BoxScope.() -> Unit))? = null
) {
    val context = LocalContext.current
    // 记录是否拖动
    var drag = remember {
        false
    }

    // 是否显示3d标签的辅助线
    var showLine by remember {
        mutableStateOf(false)
    }

    //视频小组件拖拽事件记录
    var dragConflict by remember {
        // Stays true from the start to the end or cancel of a drag on the picture-in-picture
        // window. While it is true, the fullscreen tap handler skips fullClick, so dragging the
        // small window does not count as a tap on the video.
        mutableStateOf(false)
    }

    //取屏幕宽度
    val screenWidth = remember {
        // Read once and kept for the life of this composition. It is treated as pixels: it is
        // divided by density below to get dp, and the marker offsets computed from it are pixel
        // offsets.
        context.screenWidth()
    }

    //屏幕密度
    val density = LocalDensity.current.density
    val miniWidth = remember {
        // Width in dp of the picture-in-picture window, chosen so that its 16:9 height is one
        // third of the screen width. For example, 1080 px at density 3 gives 360 dp, divided by 3
        // gives 120 dp, and times 16/9 gives about 213.3 dp wide by 120 dp high.
        screenWidth / density / 3 * 16 / 9
    }

    //小窗口的位置
    var miniOffset by remember {
        // Pixel offset added to the window's TopEnd position while it is dragged. It is reset to
        // zero when fullscreen is entered from the icon or left from the top-bar icon.
        mutableStateOf(Offset.Zero)
    }

    // 3d标签的位置
    var offset3D by remember {
        // Marker offset in pixels from the centre of the video frame. The marker is centred in a
        // layout that is shifted by this amount, so (0, 0) places it in the middle.
        mutableStateOf(Offset.Zero)
    }

    // Runs again on every change of videoState, but only calls the two resets on video when the
    // new state is LOAD, so each entry into loading triggers them once.
    LaunchedEffect(key1 = videoState, block = {
        if (videoState == VideoState.LOAD) {
            video.resetWaiteKeyFrame()
            video.resetOutImage()
        }
    })


    LaunchedEffect(key1 = lastPoint3d, block = {
        if (lastPoint3d != null) {
            // 按千分比换算成相对视频中心的偏移量
            val x = lastPoint3d.first * screenWidth / 1000 - screenWidth / 2
            val offsetYPermille = lastPoint3d.second.toFloat()
            // The frame height is derived from the screen width at 16:9, matching the normal
            // layout where the frame fills the width. With a width of 1080 it is 607.5, so second
            // = 500 gives 303.75 − 303.75 = 0.
            val height = screenWidth * 9f / 16f
            val y = offsetYPermille * height / 1000 - height / 2

            offset3D = Offset(x.toFloat(), y)
            "x=${offset3D.x} y=${offset3D.y}".logE()
        }

    })

    // These calls run during composition rather than in an effect, so they repeat on every
    // recomposition while info, or net together with its info, is non-null.
    if (info != null) {
        video.initDecode(info.format)
    }
    if (net != null) {
        net.info?.apply {
            video.startAudioPlayer(codec, rate, track, bit)
        }
    }
    //处理返回键
    BackHandler {
        // In fullscreen, Back returns to the normal layout instead of leaving the page. Only in
        // the normal layout does it call back.
        if (video.full) {
            video.gotoNormalScreen(composeView)
        } else {
            back()
        }
    }

    /**
     * 16:9的比例
     * ●指定一个比率 ● 提供一个最初计算比率的参数（可选） ● 根据需要调整大小（可选）
     * */
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Fullscreen fills the height and takes a width 16/9 times that height. The normal layout
        // fills the width and takes a height 9/16 of it, for example 1080 px wide by 607.5 px
        // high. That 607.5 is the height the marker conversions assume.
        Box(
            modifier = if (video.full) {//宽是高的 16:9
                Modifier
                    .fillMaxHeight()
                    .aspectRatio(16 / 9f)
            } else {
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16 / 9f)
            },
            contentAlignment = Alignment.TopStart
        ) {
            LiveVideoPlayer(
                Modifier
                    .fillMaxSize()
                    .composed {
                        // The gesture handling depends on the layout. In fullscreen a tap calls
                        // fullClick unless the small window is being dragged. In the normal
                        // layout, swipes move the marker instead and no tap handler is attached.
                        if (video.full) {
                            Modifier.noRippleClick {
                                if (!dragConflict) {
                                    fullClick()
                                }
                            }
                        } else {
                            // The Unit key keeps the gesture coroutine running across
                            // recompositions. Start shows the guide lines, and end or cancel hides
                            // them. On end the centre offset is converted back to thousandths, for
                            // example x = −270 with width 1080 gives (−270 + 540) × 1000 / 1080 =
                            // 250, and the rounded pair goes to point. A cancel reports nothing.
                            Modifier.pointerInput(
                                key1 = Unit,
                                block = {
                                    val height = screenWidth * 9f / 16f
                                    detectSwipeGestures(
                                        onDragStart = {
                                            showLine = true
                                        },
                                        onDragEnd = {
                                            showLine = false
                                            val realX =
                                                ((offset3D.x + screenWidth / 2f) * 1000 / screenWidth).roundToInt()
                                            val realY = ((offset3D.y + height / 2) * 1000 / height).roundToInt()
                                            point(realX to realY)
                                        },
                                        onDragCancel = {
                                            showLine = false
                                        }
                                    ) { change, dragAmount ->
                                        change.consume()
                                        // Moves are added up without bounds, so dragging the
                                        // marker past a frame edge produces values below 0 or
                                        // above 1000 when it is reported.
                                        offset3D += dragAmount
                                    }
                                }
                            )
                        }
                    },
                state = videoState,
                showError = true,
                onClick = { again.invoke() }
            ) {
                // The main video view is created once by the factory and kept by AndroidView
                // across recompositions.
                AndroidView(factory = { video.video2 })
            }

            //显示画中画小窗口
            if (video.full) {
                // The small window exists only in fullscreen with picInPic set. It is placed at
                // the frame's TopEnd, shifted by miniOffset, and drawn after the player, so it
                // stays above the player's status overlays. If fullscreen ends during a drag, the
                // onDrag guard drops the remaining moves.
                if (picInPic) {
                    //画中画
                    Box(
                        modifier = Modifier
                            .width(miniWidth.dp)
                            .aspectRatio(16 / 9f)
                            .offset { IntOffset(miniOffset.x.roundToInt(), miniOffset.y.roundToInt()) }
                            .align(Alignment.TopEnd)
                            .pointerInput(
                                key1 = Unit,
                                block = {
                                    detectDragGestures(
                                        onDragStart = {
                                            dragConflict = true
                                        },
                                        onDragEnd = {
                                            dragConflict = false
                                            drag = false
                                        },
                                        onDragCancel = {
                                            dragConflict = false
                                            drag = false
                                        },
                                        onDrag = { change: PointerInputChange, dragAmount: Offset ->
                                            if (!video.full) {
                                                return@detectDragGestures
                                            }
                                            //记录是否拖动
                                            if (change.positionChange() != Offset.Zero) drag =
                                                true
                                            change.consume()
                                            miniOffset += dragAmount
                                        }
                                    )
                                })
                    ) {
                        AndroidView(factory = { video.video3 })
                    }
                }
                // The recording badge appears only in fullscreen, at the frame's top start.
                if (showRecord) {
                    RecordTimePage(time = time)
                }
            }


            //全屏控制
            if (!video.full) {
                // The 48 dp tap area keeps 12 dp inner padding, so the icon itself draws in 24 dp.
                // The outer end and bottom padding insets it from the frame corner.
                val painter = painterResource(id = R.drawable.video_full_screen_icon)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp, bottom = 12.dp)
                        .size(48.dp)
                        .noRippleClick {
                            // Before entering fullscreen, the small window is returned to its
                            // TopEnd spot and picReset is called.
                            miniOffset = Offset.Zero
                            picReset.invoke()
                            video.gotoFullscreen(composeView)
                        }
                        .padding(12.dp)
                        .align(Alignment.BottomEnd),
                )
            }

            //3d标签
            if (videoState == VideoState.SUCCESS && !video.full && pointSupport) {
                // The marker shows only in the normal layout, with a playing video and
                // pointSupport set. The whole layout fills the frame and is shifted by offset3D,
                // so the centred 36 dp marker moves with the swipe.
                ConstraintLayout(
                    Modifier
                        .fillMaxSize()
                        .offset { IntOffset(offset3D.x.roundToInt(), offset3D.y.roundToInt()) }
                ) {
                    val (feed1, line1, line2, line3, line4) = createRefs()
                    Box(
                        modifier = Modifier
                            .constrainAs(feed1) {
                                centerTo(parent)
                            }
                            .size(36.dp)
                            .background(colorResource(id = R.color.uniform_bg_blue_color).copy(alpha = 0.3f))
                            .paint(
                                painter = painterResource(id = R.drawable.lan_ball_3_d),
                                contentScale = ContentScale.FillBounds
                            )
                    )
                    // While a swipe is in progress, four 1 dp white lines, each 1000 dp long,
                    // extend from the marker's four sides to form a crosshair across the frame.
                    if (showLine && pointSupport) {
                        Box(
                            modifier = Modifier
                                .constrainAs(line1) {
                                    centerVerticallyTo(feed1)
                                    end.linkTo(feed1.start)
                                }
                                .height(1.dp)
                                .width(1000.dp)
                                .background(Color.White)
                        )
                        Box(
                            modifier = Modifier
                                .constrainAs(line2) {
                                    centerHorizontallyTo(feed1)
                                    bottom.linkTo(feed1.top)
                                }
                                .height(1000.dp)
                                .width(1.dp)
                                .background(Color.White)
                        )
                        Box(
                            modifier = Modifier
                                .constrainAs(line3) {
                                    centerVerticallyTo(feed1)
                                    start.linkTo(feed1.end)
                                }
                                .height(1.dp)
                                .width(1000.dp)
                                .background(Color.White)
                        )
                        Box(
                            modifier = Modifier
                                .constrainAs(line4) {
                                    centerHorizontallyTo(feed1)
                                    top.linkTo(feed1.bottom)
                                }
                                .height(1000.dp)
                                .width(1.dp)
                                .background(Color.White)
                        )
                    }
                }
            }

            //上面导航栏
            if (video.full && showTopBar) {
                // The fullscreen top bar appears only when showTopBar is set. Its back icon resets
                // miniOffset and returns to the normal layout, and deviceName is centred in the
                // bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(Color.Black.copy(alpha = 0.1f))
                        .align(Alignment.TopCenter),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.white_back_icon),
                        contentDescription = null, modifier = Modifier
                            .size(42.dp)
                            .noRippleClick {
                                miniOffset = Offset.Zero
                                video.gotoNormalScreen(composeView)
                            }
                            .padding(9.dp)
                    )
                    Text(
                        text = deviceName,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 18.sp
                    )
                }

                //底部导航栏
                if (content != null) {
                    // Caller content fills a 165 dp band at the bottom of the frame, shown only in
                    // fullscreen.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(165.dp)
                            .align(Alignment.BottomCenter),
                        contentAlignment = Alignment.TopStart
                    ) {
                        content()
                    }
                }
            }
        }

    }
}


/**
 * Playback page. It is laid out like LanBallPage but has no marker, no decoder or audio setup, and
 * a content slot without a BoxScope receiver. Here the picture-in-picture window and the badge are
 * placed inside LiveVideoPlayer's content, so its loading, error and empty overlays are drawn over
 * them too. The badge is gated by mp4.
 */
@Composable
fun LanBallBackPage(
    video: LanBallVideo,
    composeView: ComposeView,
    videoState: VideoState,
    showTopBar: Boolean,
    mp4: Boolean = false,
    picInPic: Boolean,//是否开启了画中画
    deviceName: String,
    time: String,
    back: () -> Unit,
    again: () -> Unit,
    fullClick: () -> Unit,
    content: (@Composable() (() -> Unit))? = null
) {
    "videoState $videoState".logE()
    val context = LocalContext.current

    //拖动
    var drag = remember {
        false
    }

    //视频小组件拖拽事件记录
    var dragConflictFlag by remember {
        // Same role as dragConflict on the live page: it stops a drag of the small window from
        // also counting as a tap on the video.
        mutableStateOf(false)
    }

    //小窗口偏移量
    var miniOffset by remember {
        mutableStateOf(Offset.Zero)
    }

    //取屏幕宽度
    val screenWidth = remember {
        context.screenWidth()
    }

    //屏幕密度
    val density = LocalDensity.current.density
    val miniWidth = remember {
        screenWidth / density / 3 * 16 / 9
    }
    // As on the live page, entering LOAD calls both resets on video once per change of videoState.
    LaunchedEffect(key1 = videoState, block = {
        if (videoState == VideoState.LOAD) {
            video.resetWaiteKeyFrame()
            video.resetOutImage()
        }
    })


    //处理返回键
    BackHandler {
        // Unlike the live page, Back in fullscreen also returns the small window to its TopEnd
        // spot before leaving fullscreen.
        if (video.full) {
            miniOffset = Offset.Zero
            video.gotoNormalScreen(composeView)
        } else {
            back()
        }
    }

    /**
     * 16:9的比例
     * ●指定一个比率 ● 提供一个最初计算比率的参数（可选） ● 根据需要调整大小（可选）
     * */
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = if (video.full) {//宽是高的 16:9
                Modifier
                    .fillMaxHeight()
                    .aspectRatio(16 / 9f)
            } else {
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16 / 9f)
            },
            contentAlignment = Alignment.TopStart
        ) {
            // The click handler is attached in both layouts, but fullClick runs only in fullscreen
            // and only when no window drag is in progress.
            LiveVideoPlayer(
                Modifier
                    .fillMaxSize()
                    .noRippleClick {
                        if (!dragConflictFlag && video.full) {
                            fullClick()
                        }
                    },
                state = videoState,
                showError = true,
                onClick = { again.invoke() }
            ) {
                AndroidView(factory = { video.video2 })

                // Content of the player: it is laid out in the player's Box, below any state
                // overlay.
                if (video.full) {
                    if (picInPic) {
                        //画中画
                        Box(
                            modifier = Modifier
                                .width(miniWidth.dp)
                                .aspectRatio(16 / 9f)
                                .offset { IntOffset(miniOffset.x.roundToInt(), miniOffset.y.roundToInt()) }
                                .align(Alignment.TopEnd)
                                .pointerInput(
                                    key1 = Unit,
                                    block = {
                                        detectDragGestures(
                                            onDragStart = {
                                                dragConflictFlag = true
                                            },
                                            onDragEnd = {
                                                dragConflictFlag = false
                                                drag = false
                                            },
                                            onDragCancel = {
                                                dragConflictFlag = false
                                                drag = false
                                            },
                                            onDrag = { change: PointerInputChange, dragAmount: Offset ->
                                                if (!video.full) {
                                                    return@detectDragGestures
                                                }

                                                //记录是否拖动
                                                if (change.positionChange() != Offset.Zero) drag =
                                                    true
                                                change.consume()
                                                miniOffset += dragAmount
                                            }
                                        )
                                    })
                        ) {
                            AndroidView(factory = { video.video3 })
                        }
                    }
                    if (mp4) {
                        RecordTimePage(time = time)
                    }
                }
            }


            //全屏控制
            if (!video.full) {
                // Enters fullscreen directly. On this page miniOffset is reset on the way out
                // instead, by the back key and the top-bar icon.
                Image(
                    painter = painterResource(id = R.drawable.video_full_screen_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp, bottom = 12.dp)
                        .size(48.dp)
                        .noRippleClick {
                            video.gotoFullscreen(composeView)
                        }
                        .padding(12.dp)
                        .align(Alignment.BottomEnd),
                )
            }


            //上面导航栏
            if (video.full && showTopBar) {
                // Same top bar as the live page: its back icon resets miniOffset before returning
                // to the normal layout.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(Color.Black.copy(alpha = 0.1f))
                        .align(Alignment.TopCenter),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.white_back_icon),
                        contentDescription = null, modifier = Modifier
                            .size(42.dp)
                            .noRippleClick {
                                miniOffset = Offset.Zero
                                video.gotoNormalScreen(composeView)
                            }
                            .padding(9.dp)
                    )
                    Text(
                        text = deviceName,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 18.sp
                    )
                }

                //底部导航栏
                if (content != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(165.dp)
                            .align(Alignment.BottomCenter),
                        contentAlignment = Alignment.TopStart
                    ) {
                        content()
                    }
                }
            }
        }

    }
}


/**
 * A 108 by 26 dp translucent pill, inset 12 dp from its parent's top start, with a red dot and the
 * time text. The caller formats the time string, and the pill does not change it.
 */
@Composable
fun RecordTimePage(modifier: Modifier = Modifier, time: String) {
    Row(
        modifier = modifier
            .padding(start = 12.dp, top = 12.dp)
            .height(26.dp)
            .width(108.dp)
            .background(Color.White.copy(0.1f), CircleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 7 dp red dot with 12 dp padding on each side sits before the text.
        Box(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .size(7.dp)
                .background(
                    colorResource(id = R.color.uniform_bg_red_color).copy(alpha = 0.8f),
                    CircleShape
                )
        )
        Text(
            text = time,
            color = colorResource(id = R.color.uniform_text_white_color),
            fontSize = 14.sp
        )
    }
}
