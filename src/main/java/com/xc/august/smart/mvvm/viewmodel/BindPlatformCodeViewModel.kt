package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.mvvm.factory.MiddleViewModel

/**
 * The platform code page checks its two fields itself; its view model carries the load state only.
 */
class BindPlatformCodeViewModel(application: Application) : MiddleViewModel(application)
