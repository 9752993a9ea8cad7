/*
 * Runs background work for view models and reports progress through mLoad from BaseViewModel. grpc
 * and ipcUI set mLoad to LOADING, run the suspend block on Dispatchers.IO inside viewModelScope,
 * then either set SUCCESS and call success, or log, set a failure state and call the error
 * callback. ipc follows the same path without touching mLoad. initiate does the RxJava equivalent
 * for a Flowable but only ever sets LOADING, so the subscriber must set the end state.
 */
package com.xc.august.smart.mvvm.factory

import android.app.Application
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.bradalia.lib.base.LoadState
import com.bradalia.lib.mvvm.BaseViewModel
import com.bradalia.lib.util.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.string

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MiddleViewModel(val mApplication: Application) : BaseViewModel(mApplication) {

    protected fun appName(): String {
        return mApplication.getString(R.string.app_name)
    }


    /**
     * 网络请求 grpc
     */

    fun <T> grpc(
        block: suspend () -> T,
        success: (T) -> Unit,
        show: Boolean = true,
        adapter: BaseQuickAdapter<*, *>? = null,
        error: Boolean = false,
        errorBlock: (() -> Unit)? = null,
    ) {
        // With show false no LOADING is posted, yet SUCCESS or a failure state is still set once
        // the block ends.
        if (show)
            mLoad.value = LoadState.LOADING
         viewModelScope.launch {
             try{
                 // Only block runs on IO; the state update and success run back on
                 // viewModelScope's main dispatcher once withContext returns.
                 val data = withContext(Dispatchers.IO) {
                    block()
                }
                mLoad.value =LoadState.SUCCESS
                success(data)
            }catch (e: Exception) {
                 // A reflective call wraps the real failure, so its target exception is logged
                 // instead.
                 if(e is InvocationTargetException)
                    Log.e("msg", "grpc  ${e.targetException}")
                 else Log.e("msg", "grpc  $e")
                adapter?.loadMoreFail()
                // The error flag only picks the failure kind: error = true gives NETERROR, the
                // default gives FAIL.
                mLoad.value =if(!error)LoadState.FAIL else LoadState.NETERROR
                errorBlock?.invoke()
            }
        }
    }

    fun <T> ipc(
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (() -> Unit)? = null ,
    ) {
        // Quiet variant of grpc: failures are only logged and passed to error, with no load state
        // or toast.
        viewModelScope.launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    block()
                }
                success(data)
            } catch (e: Exception) {
                Log.e("msg", "ipc $e")
                error?.invoke()
            }
        }
    }

    //也包含ui
    fun <T> ipcUI(
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (() -> Unit)? = null,
    ) {
        viewModelScope.launch {
            // LOADING is set inside the coroutine with no show flag, so unlike grpc it is always
            // posted.
            mLoad.value =LoadState.LOADING
            try {
                    val data = withContext(Dispatchers.IO) {
                    block()
                }
                mLoad.value =LoadState.SUCCESS
                success(data)
            }catch (e: Exception) {
                //conn is nil  空指针
                if(e is NullPointerException)
                    MyApp.app.showToast(MyApp.app.string(R.string.device_conn_exception))
                else if( e.toString() == "go.Universe\$proxyerror: conn is nil" || e.toString() == "kotlin.KotlinNullPointerException"){
                    MyApp.app.showToast(MyApp.app.string(R.string.device_conn_exception))
                }else MyApp.app.showToast(MyApp.app.string(R.string.network_exception))
                Log.e("msg", "ipcUI $e")
                mLoad.value =LoadState.FAIL
                error?.invoke()
            }
        }
    }

    fun <K> initiate(
        start: Flowable<K>,
        show: Boolean = true
    ): Flowable<K> {
        // Upstream work subscribes on the io scheduler and items arrive on the main thread;
        // doOnSubscribe sits below subscribeOn, so it runs on the thread that calls subscribe.
        return start.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                if (show)
                    mLoad.value = LoadState.LOADING
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

}
