package com.xc.august.smart.mvvm.activity

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/** Closing an unanswered call's connection; the screen is gone, so nothing waits on the result. */
open class DoorBellCallOnDestroySubscriber : DisposableSubscriber<Unit>() {
    override fun onNext(t: Unit) {
    }

    override fun onError(t: Throwable) {
        Log.e("msg", "doorbell call close $t")
    }

    override fun onComplete() {
    }
}
