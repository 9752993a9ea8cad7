/*
 * Captures all arguments of one lanBallContent21 call, including several callbacks and the
 * XCVideoInfo-based mapper and content functions, so that call can be repeated by invoking this
 * object with just a Composer and a changed value.
 */
package com.xc.august.smart.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.widge.LanBallVideo

/**
 * Fields are forwarded positionally in declaration order; since many share a type, swapping two
 * Boolean, String or Int fields still compiles but passes wrong values.
 */
class LanBallPageRestartLambda(
    val video: LanBallVideo,
    val view: ComposeView,
    val state: VideoState,
    val info: XCVideoInfo,
    val net: AudioNet,
    val pair: Pair<Boolean, Boolean>,
    val flag: Boolean,
    val text: String,
    val text1: String,
    val flag1: Boolean,
    val flag2: Boolean,
    val flag3: Boolean,
    val action: () -> Unit,
    val action1: () -> Unit,
    val action2: () -> Unit,
    val action3: () -> Unit,
    val mapper: (XCVideoInfo) -> Unit,
    val content: (XCVideoInfo?, Boolean, () -> Unit) -> Unit,
    val value: Int,
    val value1: Int,
    val value2: Int,
) : (Composer?, Int) -> Unit {
    /**
     * Holds no state of its own; each call forwards the same stored values.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        lanBallContent21(
            video,
            view,
            state,
            info,
            net,
            pair,
            flag,
            text,
            text1,
            flag1,
            flag2,
            flag3,
            action,
            action1,
            action2,
            action3,
            mapper,
            content,
            value,
            value1,
            value2,
            composer,
            changed
        )
    }
}
