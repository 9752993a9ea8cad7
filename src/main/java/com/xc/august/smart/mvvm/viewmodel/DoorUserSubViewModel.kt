/*
 * Fetches a device's password entries of one type into mAdapter and deletes single entries, both
 * through RpcManager with the cached access token. Each call's loadAgain repeats the same request
 * with the same arguments, and its BaseSubscribe updates mAdapter on success. Deletion removes a
 * row by position, so it relies on getDoorPwd having filled the adapter.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MediatorLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.adapter.DoorUserAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import smartlock.SLConfigGet.PwdconfInfo
import smartlock.SLConfigGet.Resp

class DoorUserSubViewModel(application: Application) : MiddleViewModel(application) {
    val mAdapter =
        MediatorLiveData<DoorUserAdapter>()


    fun getDoorPwd(deviceId: String, type: Int) {
        RpcManager.getInstance().sLConfigGet(
            UserCache.INSTANCE.accessToken,
            deviceId, "",
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getDoorPwd(deviceId, type)
                }
            }, object : BaseSubscribe<Resp>(mLoad) {
                override fun onNext(t: Resp) {
                    val list = ArrayList<PwdconfInfo>()
                    // Keeps only entries whose pwdType equals type: with type 2 and entries typed
                    // 1, 2, 2, the list holds the last two.
                    for (info: PwdconfInfo in t.pwdListsList) {
                        if (type == info.pwdType) {
                            list.add(info)
                        }
                    }
                    // The first response creates the adapter and later ones replace its rows, so
                    // an empty result clears the list.
                    if (mAdapter.value == null) {
                        mAdapter.value = DoorUserAdapter(R.layout.item_door_user, list)
                    } else {
                        mAdapter.value?.setNewData(list)
                    }
                    super.onNext(t)
                }
            }
        )
    }

    fun deleteDoorPwd(deviceId: String, pwdIdx: Int, pos: Int) {
        RpcManager.getInstance().sLPwdDel(
            UserCache.INSTANCE.accessToken,
            deviceId, "", pwdIdx,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    deleteDoorPwd(deviceId, pwdIdx, pos)
                }
            }, object : BaseSubscribe<smartlock.SLPwdDel.Resp>(mLoad) {
                override fun onNext(t: smartlock.SLPwdDel.Resp) {
                    // pos is the adapter row, not pwdIdx. The row is removed only after the server
                    // replies, and not at all if no adapter exists yet.
                    mAdapter.value?.remove(pos)
                    super.onNext(t)
                }
            }
        )
    }
}
