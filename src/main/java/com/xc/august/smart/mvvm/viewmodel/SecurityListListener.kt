/*
 * Stores placeId, type and the succ callback. loadAgain retries through securityActive with them,
 * which is the same call SecurityActiveListener makes.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener
import placerules.SecurityList

/** A refreshed token makes the same request again. */
open class SecurityListListener(private val viewModel: HomePlaceBaseViewModel, private val placeId: String, private val type: Int, private val succ: (SecurityList.Resp) -> Unit, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.securityActive(placeId, type, succ)
    }
}
