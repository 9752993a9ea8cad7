/*
 * Base AndroidViewModel exposing LiveData signals for finishing, jumping with an Intent and load
 * state, and registering with the default EventBus when useEventBus returns true; callers must
 * invoke onDestroy to unregister.
 */
package com.bradalia.lib.mvvm

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.bradalia.lib.base.LoadState

import org.greenrobot.eventbus.EventBus

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    var mFinish = MutableLiveData<Unit>()
    var mJump = MutableLiveData<Intent>()
    var mLoad = MutableLiveData<LoadState>()


    init {
        onStart()
    }

    private fun onStart() {
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    /**
     * Runs during construction, so an override cannot rely on subclass properties.
     */
    protected open fun useEventBus(): Boolean {
        return false
    }


    open fun onDestroy() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
    }

}
