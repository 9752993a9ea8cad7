/*
 * Shows and edits the list of users that device `did` is shared with. Each RPC gets a
 * TokenRefreshListener whose `loadAgain` re-sends the same call with the same arguments, and a
 * BaseSubscribe that handles the reply. The adapter is published once through `mAdapter`; later
 * loads refill it in place. Any ShareBus event reloads the whole list from the server.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.ShareBus
import com.xc.august.smart.mvvm.adapter.ShareUserAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.user.ShareInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import userdevice.DeleteShare
import userdevice.ShareListByDid.Resp

class ShareUserListViewModel(application: Application) : MiddleViewModel(application) {
    var did: String? = null
    /**
     * Null until the first list reply arrives; after that it keeps the same adapter instance.
     */
    val mAdapter = MutableLiveData<ShareUserAdapter>()
    fun getShareUserList() {
        RpcManager.getInstance()
            .shareListByDid(
                UserCache.INSTANCE.accessToken,
                did,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        getShareUserList()
                    }

                },
                object : BaseSubscribe<Resp>(mLoad) {
                    override fun onNext(t: Resp) {
                        super.onNext(t)
                        // The response's shares are copied into a new ArrayList, so the adapter
                        // works on its own list, which removals in `deleteShare` then change.
                        val list = ArrayList<ShareInfo>()
                        list.addAll(t.sharesList)
                        // Only the first load emits a new LiveData value for observers to attach.
                        // Later loads swap the rows in the existing adapter without emitting
                        // again.
                        if (mAdapter.value == null) {
                            mAdapter.value = ShareUserAdapter(R.layout.item_share_user, list)
                        } else {
                            mAdapter.value?.setNewData(list)
                        }
                    }
                }
            )
    }

    fun deleteShare(userId: String, pos: Int) {
        RpcManager.getInstance()
            .deleteShare(
                UserCache.INSTANCE.accessToken,
                did,
                userId,
                object : TokenRefreshListener(mApplication) {
                    override fun loadAgain() {
                        // The retry passes the original `userId` and `pos` again, so the same
                        // share is deleted.
                        deleteShare(userId, pos)
                    }
                },
                object : BaseSubscribe<DeleteShare.Resp>() {
                    override fun onNext(t: DeleteShare.Resp) {
                        super.onNext(t)
                        // The row is found again by its user, since the list may have changed
                        // by the time the server confirms.
                        val adapter = mAdapter.value ?: return
                        val index = adapter.data.indexOfFirst { it.uinfo.userId == userId }
                        // The index is -1 when the row is already gone, for example after a reload
                        // dropped it, and then nothing is removed.
                        if (index >= 0) adapter.remove(index)
                    }

                }
            )
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus: ShareBus) {
        // The whole list is refetched rather than patched from the event's data.
        getShareUserList()
    }
}
