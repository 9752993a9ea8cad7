/*
 * Observer base that mirrors a request's lifecycle into an optional LiveData: LOADING at start
 * unless refreshing, SUCCESS on each item, and FAIL or NETERROR on error, which also marks the
 * adapter's load-more as failed.
 */
package com.xc.august.smart.mvvm.factory

import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.LoadState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.net.api.base.BaseObserver

abstract class BaseSubscribe<T : Any>(
    var state: MutableLiveData<LoadState>? = null,
    private val refresh: Boolean = false,
    var adapter: BaseQuickAdapter<*, *>? = null,
    var error: Boolean = false
) : BaseObserver<T>() {
    override fun start() {
        if (!refresh) state?.postValue(LoadState.LOADING)
    }
    override fun onNext(t: T) {
        super.onNext(t)
        state?.value = LoadState.SUCCESS
    }
    override fun onError(e: Throwable) {
        super.onError(e)
        adapter?.loadMoreFail()
        state?.postValue(if (error) LoadState.NETERROR else LoadState.FAIL)
    }
}
