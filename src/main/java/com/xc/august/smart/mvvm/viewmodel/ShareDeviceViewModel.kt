/*
 * Fetches every device the user owns by paging through the owner list on an IO coroutine. It then
 * hands the combined list to a ShareDeviceAdapter held in LiveData and reports progress through
 * mLoad.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.base.LoadState
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.adapter.ShareDeviceAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.device.DeviceAdvinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import userdevice.DeviceListByOwner.Resp

class ShareDeviceViewModel(application: Application) : MiddleViewModel(application) {

    val mAdapter = MutableLiveData<ShareDeviceAdapter>()

    fun getOwnDevice(load: Boolean = false, refresh: Boolean = false) {
        // A refresh skips the LOADING state; a first load or a retry sets it.
        if (!refresh)
            mLoad.value = LoadState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var resp: Resp
                var page = 1
                val list = mutableListOf<DeviceAdvinfo>()
                // 分页拉取，直到取满总数
                do {
                    // This call returns the response directly, so pages are fetched one after
                    // another, 15 at a time.
                    resp = RpcManager.getInstance().deviceListByOwner(
                        UserCache.INSTANCE.accessToken,
                        page,
                        15,
                        2,
                        0,
                        object : TokenRefreshListener(mApplication) {
                            override fun loadAgain() {
                                // The retry runs with default arguments, so it sets LOADING even
                                // if the first call was a refresh.
                                getOwnDevice()
                            }
                        }
                    )
                    list.addAll(resp.didsList)
                    page++
                } while (resp.total > list.size)
                // LiveData.value may only be set on the main thread, hence the switch before
                // updating the adapter and mLoad.
                withContext(Dispatchers.Main) {
                    mAdapter.value?.apply {
                        setNewData(list)
                    } ?: let {
                        mAdapter.value = ShareDeviceAdapter(R.layout.item_share_device, list)
                    }
                    mLoad.value = LoadState.SUCCESS
                }
            } catch (e: Exception) {
                // postValue is used because this runs on the IO thread; a failure on any page
                // discards every page already collected.
                mLoad.postValue(LoadState.NETERROR)
            }
        }
    }
}
