package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.ipc.CloudFileFormat
import com.xc.august.smart.entries.uniform.VideoState

/**
 * @Describe: 监视画面状态
 */
data class LanBallUiState(
    val state: VideoState = VideoState.LOAD,
    val play: Boolean = false,
    val mp4: Boolean = false,
    val mute: Boolean = false,
    val max: Int = 0,
    val maxText: String = "00:00:00",
    val curText: String = "00:00:00",
    val start:Long=0,
    val time: String=  "",
    val format: CloudFileFormat? = null,
    val progress: Float = 0f,
    val progressUpdate: Boolean = true,
    val picInPic: Boolean = true,
    val fullFuncShow: Boolean = true,
    val loadingView: Boolean = false,
    val downloadView: Boolean = false
)
