package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class PersonalizedSetListener(private val viewModel: SubShowSwitchModel, private val personalized: Boolean, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.setPersonalizedProfile(personalized)
    }
}
