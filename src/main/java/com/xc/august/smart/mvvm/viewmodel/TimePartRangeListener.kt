package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class TimePartRangeListener(private val viewModel: CloudPlaybackViewModel) : TokenRefreshListener() {
    override fun loadAgain() {
        viewModel.getTimePart()
    }
}
