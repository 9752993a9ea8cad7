package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class FeedbackTypeViewModel(application: Application) : MiddleViewModel(application) {
    // 1: account problems, any other value: device problems
    var type = 2
}
