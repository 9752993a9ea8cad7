/*
 * Loads the devices shared with the user and lets the screen accept or decline each share, keeping
 * one ShareAgreeAdapter in LiveData. getShareDevice creates the adapter on the first response and
 * refills it after that. liftShare and confirmShare each send one request and, on success, drop
 * the row at the given position. Every request passes a TokenRefreshListener whose loadAgain
 * reruns the same method with the same arguments.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.adapter.ShareAgreeAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.device.DeviceAdvinfo

import userdevice.ConfirmShare
import userdevice.DeleteShare
import userdevice.DeviceListByShare.Resp

class ShareAgreeViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Null until getShareDevice gets its first response; later responses reuse the same adapter
     * instance.
     */
    val mAdapter = MutableLiveData<ShareAgreeAdapter>()
    fun getShareDevice() {
        // Page 1 with Int.MAX_VALUE as the page size asks for the whole list in one response, with
        // no paging loop.
        RpcManager.getInstance().deviceListByShare(
            UserCache.INSTANCE.accessToken,
            1,
            Int.MAX_VALUE,
            2,
            0,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getShareDevice()
                }
            },
            object : BaseSubscribe<Resp>() {
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    // Copies the response list into a mutable list for the adapter.
                    val list = mutableListOf<DeviceAdvinfo>()
                    list.addAll(t.didsList)
                    // On the first load value is null, so a new adapter is created; after that
                    // only its data is replaced.
                    mAdapter.value?.apply {
                        setNewData(list)
                    } ?: let {
                        mAdapter.value = ShareAgreeAdapter(R.layout.item_share_agree, list)
                    }
                }
            }
        )
    }


    fun liftShare(did: String, position: Int) {
        RpcManager.getInstance().deleteShare(
            UserCache.INSTANCE.accessToken,
            did,
            "", object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    liftShare(did, position)
                }
            }, object : BaseSubscribe<DeleteShare.Resp>(mLoad) {
                override fun onNext(t: DeleteShare.Resp) {
                    super.onNext(t)
                    mAdapter.value?.apply {
                        // Only the local row is removed; the list is not fetched again.
                        remove(position)
                    }
                }

            })
    }


    fun confirmShare(device: DeviceAdvinfo, position: Int) {
        RpcManager.getInstance().confirmShare(
            UserCache.INSTANCE.accessToken,
            device.bi.did,
            "", object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    confirmShare(device, position)
                }
            }, object : BaseSubscribe<ConfirmShare.Resp>(mLoad) {
                override fun onNext(t: ConfirmShare.Resp) {
                    super.onNext(t)
                    mAdapter.value?.apply {
                        remove(position)
                    }
                }
            }
        )
    }

}
