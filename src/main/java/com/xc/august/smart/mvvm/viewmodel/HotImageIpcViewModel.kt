package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.entries.ExtJson

/**
 * Live view of a thermal-image camera: the connection and stream of BaseIPCViewModel, plus the
 * per-frame object data that carries the temperature alarm.
 */
class HotImageIpcViewModel(application: Application) : BaseIPCViewModel(application) {

    fun convertJson(extJSON: String?): ExtJson? {
        return gson.fromJson(extJSON, ExtJson::class.java)
    }
}
