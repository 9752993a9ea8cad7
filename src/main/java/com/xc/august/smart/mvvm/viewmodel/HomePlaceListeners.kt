package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener
import placerules.SecurityList

/**
 * Header listeners of the place requests in HomePlaceBaseViewModel: after a refreshed token each
 * repeats its request.
 */
class PlaceListListener(private val viewModel: HomePlaceBaseViewModel, application: Application) :
    TokenRefreshListener(application) {
    override fun loadAgain() {
        viewModel.getPlaces()
    }
}

class SceneActiveListener(
    private val viewModel: HomePlaceBaseViewModel,
    private val sceneId: String,
    application: Application
) : TokenRefreshListener(application) {
    override fun loadAgain() {
        viewModel.sceneActive(sceneId)
    }
}

class RuleActiveListener(
    private val viewModel: HomePlaceBaseViewModel,
    private val placeId: String,
    private val ruleId: String,
    private val prio: Int,
    private val enable: Int,
    private val succ: (() -> Unit)?,
    private val error: (() -> Unit)?,
    application: Application
) : TokenRefreshListener(application) {
    override fun loadAgain() {
        viewModel.ruleActive(placeId, ruleId, prio, enable, succ, error)
    }
}

class SecurityActiveListener(
    private val viewModel: HomePlaceBaseViewModel,
    private val placeId: String,
    private val type: Int,
    private val succ: (SecurityList.Resp) -> Unit,
    application: Application
) : TokenRefreshListener(application) {
    override fun loadAgain() {
        viewModel.securityActive(placeId, type, succ)
    }
}

class SecurityListListener(
    private val viewModel: HomePlaceBaseViewModel,
    private val placeId: String,
    private val type: Int,
    private val succ: (SecurityList.Resp) -> Unit,
    application: Application
) : TokenRefreshListener(application) {
    override fun loadAgain() {
        viewModel.securityActive(placeId, type, succ)
    }
}

class JoinPlaceListener(
    private val viewModel: HomePlaceBaseViewModel,
    private val placeId: String,
    private val state: Int,
    application: Application
) : TokenRefreshListener(application) {
    override fun loadAgain() {
        viewModel.joinPlace(placeId, state)
    }
}
