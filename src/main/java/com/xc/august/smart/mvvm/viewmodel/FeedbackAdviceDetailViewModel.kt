/*
 * Loads one feedback entry for askId over RPC and exposes it through the ask LiveData. It then
 * builds or refreshes a picture adapter from that entry's fidsList. getAskDetail must finish
 * first, because getAskImage does nothing while ask is still null.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Base64

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.adapter.PicArrayAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import feedback.FeedbackDetail.FBDetail

class FeedbackAdviceDetailViewModel(application: Application) : MiddleViewModel(application) {
    lateinit var askId: String
    var feedType = 0
    var ask = MutableLiveData<FBDetail>()
    var answer = MutableLiveData<FBDetail>()

    val askAdapter = MutableLiveData<PicArrayAdapter>()

    fun getAskDetail() {
        grpc({
            RpcManager.getInstance().feedbackDetail(
                UserCache.INSTANCE.accessToken, askId,
                object : TokenRefreshListener(mApplication) {
                    // After a token refresh, the whole request is sent again with the current
                    // askId, so askId must already be set.
                    override fun loadAgain() {
                        getAskDetail()
                    }
                }
            )
        }, {
            //回调，不要做ui处理，可以赋值，这样不会产生空指针
            //加入空判断
            if (it.fbdList.isNotEmpty()) {
                // Only the first entry of fbdList is kept; an empty list leaves ask unchanged.
                ask.value = it.fbdList[0]
            }
        })
    }

    fun getAskImage() {
        ask.value?.apply {
            if (fidsList.isNotEmpty()) {
                // The adapter is built only when none exists yet; later calls reuse it and replace
                // its data with setNewData.
                if (askAdapter.value == null) {
                    askAdapter.value = PicArrayAdapter(
                        R.layout.square_image_delete,
                        fidsList
                    )
                } else {
                    askAdapter.value?.setNewData(fidsList)
                }
            }
        }
    }

    fun getAnswerDetail() {

    }

    //转字节数组
    fun stringToByte(json: String): ByteArray = Base64.decode(json, Base64.DEFAULT)

}
