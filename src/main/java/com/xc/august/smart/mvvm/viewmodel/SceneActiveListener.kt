package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class SceneActiveListener(private val viewModel: HomePlaceBaseViewModel, private val sceneId: String, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.sceneActive(sceneId)
    }
}
