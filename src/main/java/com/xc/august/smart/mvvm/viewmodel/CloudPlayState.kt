package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.ipc.CloudAlertInfo

/**
 * Where cloud playback stands: nothing playing, playing one alert's video, or loading the next one.
 */
sealed class CloudPlayState {
    object Init : CloudPlayState()

    object PlayNextLoad : CloudPlayState()

    class Playing(val alert: CloudAlertInfo) : CloudPlayState()
}
