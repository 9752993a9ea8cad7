/*
 * When the UI state holds a format, sets up the video decoder and starts audio playback from its
 * fields; a null format does nothing.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.runtime.State

import com.xc.august.smart.mvvm.viewmodel.LanBallUiState

suspend fun collectFormat(uiState: State<LanBallUiState>, activity: LanBallCloudActivity) {
    uiState.value.format?.let {
        activity.video.initDecode(it.videoFormat)
        activity.video.startAudioPlayer(it.audioFormat, it.rate, it.track, it.bit, 3)
    }
}
