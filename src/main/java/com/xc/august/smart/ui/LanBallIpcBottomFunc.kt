/*
 * Builds the bottom function bar of a camera screen in Compose, where each item is a centred
 * column with a 25dp icon, a spacer and a 12sp label. The icon and the text colour depend on a
 * connection flag and, for some items, on IPCViewModel state. Clickable items either take plain
 * taps through noRippleClick or use a pointer-input gesture helper that tells long presses apart
 * from taps. VoiceItem limits how often taps are accepted, and SdItem runs a chain of view-model
 * checks before acting. Display-only items take no input.
 */
package com.xc.august.smart.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.extension.noRippleClick
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.viewmodel.IPCViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits for the first pointer down, then launches a timer in the given scope that reports true
 * once the long-press timeout passes. It then reads pointer events until no pointer is pressed,
 * cancels the timer and reports false. A long press therefore reports true and then false on
 * release, while a short tap reports only false.
 */
private suspend fun AwaitPointerEventScope.detectLongPressLoop(
    coroutineScope: CoroutineScope, action: (Boolean) -> Unit) {
    awaitFirstDown()

    "down".logE()
    // The timer runs in the scope passed in, so it runs alongside the event loop below instead of
    // blocking it.
    coroutineScope.launch {
        delay(viewConfiguration.longPressTimeoutMillis)
        // This fires only if the loop below has not cancelled the job before the timeout ends.
        action(true)
    }.let {
        // Keep reading events until no pointer is pressed any more
        while (true) {
            awaitPointerEvent().apply {
                "move ".logE()
                // If any change is still pressed, return@apply leaves only the apply block, and
                // the while loop reads the next event; the code below runs only once every pointer
                // is up.
                changes.forEach { change ->
                    if (change.pressed) return@apply
                }
                // Cancelling here means a release before the timeout never leads to action(true).
                it.cancel()
                "up".logE()
                action(false)
                // This returns from the whole function, which ends the gesture after the single
                // release is reported.
                return
            }
        }
    }
}


@Composable
fun VoiceItem(modifier: Modifier, viewModel: IPCViewModel,conn:Boolean) {
    // Until the LiveData emits, the default AudioNet(pause = true) is used, so the icon starts in
    // its muted form.
    val audio by viewModel.audio.observeAsState(AudioNet(pause = true))
    val infiniteTransition = rememberInfiniteTransition()
    // This animates from 0 to 360 degrees over 750 ms with linear easing and repeats without end.
    val rotation by
    infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(750, easing = LinearEasing)
        )
    )
    // When not connected the icon is mute_nor_icon; when connected it is play_voice_v2_icon only
    // if audio.play is true and audio.pause is false, and mute_v2_icon otherwise.
    val imgId=if(conn) {
        if(audio.play) {
            if(!audio.pause){
                R.drawable.play_voice_v2_icon
            }else{
                R.drawable.mute_v2_icon
            }
        }else R.drawable.mute_v2_icon
    }else {
        R.drawable.mute_nor_icon
    }
    //点击频率控制，单次时小于1500毫秒 ，直接忽略
    var lastClickTime by remember { mutableStateOf(0L) }
    Column(modifier = modifier.noRippleClick {
        val currentTime = System.currentTimeMillis()
        // Example: if the last accepted tap was at 10,000 ms, a tap at 11,200 gives 1,200 and is
        // ignored, while a tap at 11,600 gives 1,600 and is accepted. The first tap always passes
        // because lastClickTime starts at 0.
        if (currentTime - lastClickTime >= 1500) {
            // The current pause flag goes to checkAudio. lastClickTime is updated even when
            // disconnected, so taps made while disconnected still start the 1500 ms window.
            if (conn) viewModel.checkAudio(audio.pause)
            lastClickTime = currentTime
        }
    }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
        Image(
            painter = painterResource(id = imgId),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.ipc_3_9_voice),
            color = colorResource(id = if(conn)R.color.uniform_text_666666 else R.color.uniform_text_gray_white_color),
            fontSize = 12.sp,
        )
    }

}

/**
 * Shows a fixed album icon and label, with no click handling and no change for the connection
 * state.
 */
@Composable
fun AlbumItem(modifier: Modifier,connect: Boolean) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
        Image(
            painter = painterResource(id = R.drawable.svg_album),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.album),
            color = colorResource(id = R.color.uniform_text_666666),
            fontSize = 12.sp,
        )
    }

}

/**
 * Shows a fixed message icon and label with a 9dp spacer, and takes no click handling.
 */
@Composable
fun MsgItem(modifier: Modifier,connect: Boolean) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
        Image(
            painter = painterResource(id = R.drawable.door_bell_msg_v2_icon),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.height(9.dp))
        Text(
            text = stringResource(id = R.string.message),
            color = colorResource(id = R.color.uniform_text_666666),
            fontSize = 12.sp,
        )
    }
}

@Composable
fun SdItem(modifier: Modifier,viewModel: IPCViewModel,connect: Boolean) {
    val context = LocalContext.current
    // Decision order: with no SD, sdTip(device, 0) is called; with SD but no permission, the
    // no_permission toast is shown; with permission but isSdMsg false, the not_support_function
    // toast is shown; otherwise toSd runs if connected, or sdTip(device, 1) if not. Each sdTip
    // call is skipped when device is null.
    Column(modifier = modifier.noRippleClick {
        if(viewModel.sd){
            if(viewModel.sdPermission()){
                if(viewModel.isSdMsg()) {
                    if(connect) viewModel.toSd() else viewModel.device?.let { viewModel.sdTip(it,1) }
                }else showToast(context,context.string(R.string.not_support_function))
            }else showToast(context, context.string(R.string.no_permission))
        }else viewModel.device?.let { viewModel.sdTip(it,0) }

    }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
        // The active SD icon needs both a connection and viewModel.sd; if either is missing, the
        // _nor icon is shown.
        Image(
            painter = painterResource(id = if(connect&&viewModel.sd) R.drawable.door_bell_sd_v2_icon else R.drawable.door_bell_sd_v2_icon_nor),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.height(9.dp))
        Text(
            text = stringResource(id = R.string.look_back),
            color = colorResource(id = R.color.uniform_text_666666),
            fontSize = 12.sp,
        )
    }
}

/**
 * Taps reach click only while connected. The icon shows recording when viewModel.mp4 is true, and
 * a disabled icon when disconnected.
 */
@Composable
fun RecordItem(modifier: Modifier, viewModel: IPCViewModel,connect: Boolean,click:()->Unit) {
    Column(modifier = modifier.noRippleClick {
        if(connect) click()
    }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
        Image(
            painter = painterResource(id = if(connect) {if(viewModel.mp4) R.drawable.video_recording_v2_icon else R.drawable.video_record_v2_icon} else R.drawable.video_record_v2_no_icon),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.ipc_3_9_video),
            color = colorResource(id = if(connect)R.color.uniform_text_666666 else R.color.uniform_text_gray_white_color),
            fontSize = 12.sp,
        )
    }
}

/**
 * The screenshot icon and text colour follow connect only; this item has no click handler.
 */
@Composable
fun ScreeShotItem(modifier: Modifier,connect: Boolean) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
        Image(
            painter = painterResource(id = if(connect) R.drawable.video_screenshot_v2_icon else R.drawable.video_screenshot_v2_no_icon),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.ipc_3_9_screenshots),
            color = colorResource(id = if(connect)R.color.uniform_text_666666 else R.color.uniform_text_gray_white_color),
            fontSize = 12.sp
        )
    }
}

/**
 * The more-button is forwarded to click only while connected; otherwise it is drawn with the _nor
 * icon and grey text.
 */
@Composable
fun MoreItem(modifier: Modifier,connect: Boolean,click:()->Unit) {
    Column(modifier = modifier.noRippleClick {
        if(connect) click()
    }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

        Image(
            painter = painterResource(id = if(connect) R.drawable.ipc_more else R.drawable.ipc_more_nor),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.ipc_3_9_more),
            color = colorResource(id = if(connect)R.color.uniform_text_666666 else R.color.uniform_text_gray_white_color),
            fontSize = 12.sp
        )
    }
}

/**
 * A generic toggle item built from three caller-supplied drawables: noConnImg when disconnected,
 * imgOpen when connected and open, and imgspare when connected and closed. The label turns blue
 * only when connected and open.
 */
@Composable
fun MoreItemInnerItem(modifier: Modifier,connect: Boolean,open:Boolean,title:String,noConnImg:Int,imgOpen:Int,imgspare:Int,click:()->Unit) {
    Column(modifier = modifier.noRippleClick {
        if(connect) click()
    }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(id = if(connect) (if(open)imgOpen else imgspare) else noConnImg),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = title,
            color =  colorResource(id = if(connect)(if (open)R.color.uniform_text_blue_color else R.color.uniform_text_666666)else R.color.uniform_text_gray_white_color),
            fontSize = 12.sp
        )
    }
}

// Reports true after a long press and false after a short tap
private suspend fun PointerInputScope.detectLongPress(action: (Boolean) -> Unit) = coroutineScope {
    // awaitEachGesture restarts this block for every new gesture, so each press gets its own timer
    // and flag.
    awaitEachGesture {
        awaitFirstDown()
        var isLongClick = false
        // The timer is launched from the surrounding coroutineScope so it can run while
        // waitForUpOrCancellation below is suspended.
        val longPressJob = launch {
            delay(viewConfiguration.longPressTimeoutMillis)
            isLongClick = true
            action(true)
        }
        // waitForUpOrCancellation returns null when the gesture is cancelled, for example when it
        // is consumed or leaves the bounds, rather than ending in a normal release.
        val up = waitForUpOrCancellation()
        // Cancelling here stops a release before the timeout from setting isLongClick or calling
        // action(true).
        longPressJob.cancel()
        // A long press reports only true, a normal tap only false, and a cancelled short press
        // reports nothing.
        if (!isLongClick && up != null) action(false)
    }
}

@Composable
fun MoreItemInnerItem2(modifier: Modifier,connect: Boolean,open:Boolean,title:String,noConnImg:Int,imgOpen:Int,imgspare:Int,click:(Boolean)->Unit) {
    // The handler passes detectLongPress results straight to click: true for a long press and
    // false for a tap.
    val longPressHandler = PointerInputEventHandler {
        detectLongPress { isLongClick ->
            click.invoke(isLongClick)
        }
    }
    // Input comes through pointerInput, not noRippleClick, and connect is not checked here, so
    // click receives taps and long presses even when disconnected.
    Column(modifier = modifier.pointerInput(Unit,longPressHandler), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally ) {
        Image(
            painter = painterResource(id = if(connect)(if(open)imgOpen else imgspare) else noConnImg),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = title,
            color = colorResource(id = if(connect)(if (open)R.color.uniform_text_blue_color else R.color.uniform_text_666666)else R.color.uniform_text_gray_white_color),
            fontSize = 12.sp
        )
    }
}
