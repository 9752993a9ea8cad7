package com.xc.august.ipc.util

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber for one device call: subclasses take the result in onNext; errors are logged. */
abstract class IpcSubscriber<T> : DisposableSubscriber<T>() {
    override fun onError(throwable: Throwable) {
        Log.e("msg", "ipc $throwable")
    }

    override fun onComplete() {}
}
