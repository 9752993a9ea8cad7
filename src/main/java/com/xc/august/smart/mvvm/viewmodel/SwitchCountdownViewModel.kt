/*
 * Adds no members; the Application goes straight to MiddleViewModel.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class SwitchCountdownViewModel(application: Application) : MiddleViewModel(application)
