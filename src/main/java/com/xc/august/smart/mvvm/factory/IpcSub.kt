/*
 * Adapts an RxJava stream for the UI: each item goes to the subclass's next, then the optional
 * load state becomes SUCCESS; an error may show a connection toast, then posts FAIL and marks an
 * optional adapter's load-more as failed.
 */
package com.xc.august.smart.mvvm.factory

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.string
import io.reactivex.subscribers.DisposableSubscriber

abstract  class IpcSub<T>(var state: MutableLiveData<LoadState>? = null, val err: Boolean = false,val adapter: BaseQuickAdapter<*, *>?=null) : DisposableSubscriber<T>() {
    override fun onNext(t: T) {
          next(t)
        // Uses setValue, which LiveData allows only on the main thread, so items must be observed
        // there.
        state?.let {  it.value=LoadState.SUCCESS }
    }

    override fun onError(e: Throwable) {
        if (e is NullPointerException){
            showToast(MyApp.app,string(MyApp.app,R.string.device_conn_exception))
        }else if (e.toString()=="go.Universe\$proxyerror: conn is nil" || e.toString()=="kotlin.KotlinNullPointerException"){
            showToast(MyApp.app,string(MyApp.app,R.string.device_conn_exception))
        }

        Log.e("msg", e.toString())
        state?.postValue(LoadState.FAIL)
        adapter?.loadMoreFail()
    }

    override fun onComplete() {

    }

    abstract  fun next(t: T)
}
