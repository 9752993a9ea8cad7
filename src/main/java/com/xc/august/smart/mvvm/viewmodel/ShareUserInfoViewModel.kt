/*
 * Holds one shared user's details and works out whether the device `did` is of class IPAV or SDPF.
 * A ShareBus event rebuilds `user` with the bus's ACLs. `getDeviceType` runs its queries inside
 * `ipc` and posts the Boolean result to `ipav`.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.ShareBus
import com.xc.august.smart.mvvm.factory.MiddleViewModel

import common.user.ShareInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareUserInfoViewModel(application: Application) : MiddleViewModel(application){
    val ipav = MutableLiveData<Boolean>()
    lateinit var user: ShareInfo
    var did: String? = null
    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus: ShareBus) {
        // `user` must be assigned before any ShareBus event arrives, or the lateinit read throws.
        // The fresh builder keeps only `uinfo`, so the old ACLs are replaced by `bus.acl`, not
        // merged with it.
        user = ShareInfo.newBuilder().setUinfo(user.uinfo).addAllShareAcls(bus.acl).build()
    }

    fun getDeviceType() {
        ipc(
            {
                // `did` is sent as a one-element list, and the first returned entry is taken, so
                // an empty `didsList` throws here.
                val advinfo = RpcManager.getInstance()
                    .deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(did), null).didsList[0]
                RpcManager.getInstance().deviceList(
                    UserCache.INSTANCE.accessToken,
                    1,
                    Int.MAX_VALUE,
                    0,
                    0,
                    null
                )
                val classCode = advinfo.classCodeList?.first()
                // For example, a first class code of "SDPF" gives true, "IPC" gives false, and a
                // null list gives false.
                classCode != null && (classCode == "IPAV" || classCode == "SDPF")
            },
            {
                ipav.value = it
            }
        )
    }
}
