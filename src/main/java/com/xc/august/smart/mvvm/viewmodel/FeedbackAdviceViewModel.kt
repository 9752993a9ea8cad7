/*
 * Pages through the user's feedback records over RPC, 15 per request, and feeds them into the list
 * adapter held in mAdapter. Each successful response builds the adapter if it does not exist yet.
 * Otherwise it appends or replaces the adapter's rows depending on load, and then advances page. A
 * FeedbackBus event, handled on the main thread, resets page to 1 and fetches again with refresh
 * set, so posting that event reloads the list from the start.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.FeedbackBus
import com.xc.august.smart.mvvm.adapter.FeedbackAdviceAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import feedback.FeedbackList.FeedbackInfo
import feedback.FeedbackList.Resp

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackAdviceViewModel(application: Application) : MiddleViewModel(application) {
    val mAdapter = MutableLiveData<FeedbackAdviceAdapter>()
    //加载页数
    var page = 1

    /**
     * 查询反馈记录
     */
    fun feedbackList(load: Boolean = false, refresh: Boolean = false) {
        RpcManager.getInstance().feedbackList(UserCache.INSTANCE.accessToken,
            page,
            15,
            0,
            object : TokenRefreshListener(mApplication) {
                // After a token refresh, the call is repeated with the same load and refresh flags
                // and the current page.
                override fun loadAgain() {
                    feedbackList(load, refresh)
                }
            },
            object : BaseSubscribe<Resp>(mLoad, refresh) {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // Response items are copied into a new ArrayList before being handed to the
                    // adapter.
                    val array = arrayListOf<FeedbackInfo>()
                    t.fbsList.forEach {
                        array.add(it)
                    }
                    if (mAdapter.value == null) {
                        //当adapter为空时，初始化adapter
                        mAdapter.value =
                            FeedbackAdviceAdapter(R.layout.item_feedback_advice, array, t.total)
                    } else {
                        //当adapter不为空,逻辑为加载更多时
                        if (load) {
                            // When load is true, the new page is appended to the existing rows;
                            // otherwise the rows are replaced, for example after a refresh.
                            mAdapter.value?.loadMoreData(array)
                        } else {
                            mAdapter.value?.setNewDataAndTotal(array)
                        }
                    }
                    // page advances after every successful response, including the first, so once
                    // page 1 has loaded the next call asks for page 2.
                    page++
                }
            })
    }

    //监听刷新反馈列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refersh(bus: FeedbackBus) {
        // page must be reset before the request so that the reload fetches the first page rather
        // than the next one.
        page = 1
        feedbackList(load = false, refresh = true)
    }

    override fun useEventBus(): Boolean = true

}
