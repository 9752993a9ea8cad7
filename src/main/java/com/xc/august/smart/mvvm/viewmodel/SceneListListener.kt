/*
 * Keeps the FragmentManager and placeId it was built with. loadAgain asks HomeViewModel2 for the
 * place info again by passing both to getPlaceInfo.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentManager
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class SceneListListener(private val viewModel: HomeViewModel2, private val fm: FragmentManager, private val placeId: String, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.getPlaceInfo(fm, placeId)
    }
}
