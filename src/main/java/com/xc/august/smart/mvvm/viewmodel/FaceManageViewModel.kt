/*
 * Pages through face-registered people, 15 per request, into the FaceManageAdapter held in
 * mAdapter, and deletes people one at a time through RpcManager with the cached token. page holds
 * the next page to fetch and advances after each successful response. A FaceBus event resets it
 * and reloads from the first page. Each loadAgain repeats its call with the original arguments.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.bus.FaceBus
import com.xc.august.smart.mvvm.adapter.FaceManageAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import common.face.PeopleV2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FaceManageViewModel(application: Application) : MiddleViewModel(application) {

    val mAdapter = MutableLiveData<FaceManageAdapter>()
    var page: Int = 1

    /**
     * When load is true the next page is appended, and when false the rows are replaced.
     * BaseSubscribe gets the adapter present when the call starts, which is null before the first
     * load.
     */
    fun getFacePeople(load: Boolean = false) {
        RpcManager.getInstance().getFacePeopleList(
            UserCache.INSTANCE.accessToken,
            page, 15,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    getFacePeople(load)
                }

            }, object : BaseSubscribe<faceUser.PeopleList.Resp>(
                mLoad,
                load,
                mAdapter.value,
                load
            ) {
                override fun onNext(t: faceUser.PeopleList.Resp) {
                    super.onNext(t)
                    val list = ArrayList<PeopleV2>()
                    for (p: PeopleV2 in t.peoplesList) {
                        list.add(p)
                    }
                    if (mAdapter.value == null) {
                        mAdapter.value = FaceManageAdapter(R.layout.item_face_manage, list)
                    } else {
                        if (!load) {
                            mAdapter.value?.setNewData(list)
                        } else {
                            mAdapter.value?.addData(list)
                            // Paging ends once the pages fetched cover total: with total 40, page
                            // 2 gives 30 so more can load, and page 3 gives 45 and ends.
                            if (page * 15 >= t.total) {
                                mAdapter.value?.loadMoreEnd()
                            } else {
                                mAdapter.value?.loadMoreComplete()
                            }

                        }
                    }

                    // This advances even after the first load creates the adapter, so the next
                    // load-more asks for page 2.
                    page++
                }
            })
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(faceBus: FaceBus) {
        // The reset comes first so the refresh fetches page one and later load-more calls resume
        // at page two.
        page = 1
        getFacePeople()
    }

    fun deleteFace(peopleId: String, pos: Int) {
        RpcManager.getInstance().peopleDel(
            UserCache.INSTANCE.accessToken,
            peopleId,
            object : TokenRefreshListener(mApplication) {
                override fun loadAgain() {
                    deleteFace(peopleId, pos)
                }
            }, object : BaseSubscribe<faceUser.PeopleDel.Resp>(mLoad) {
                override fun onNext(t: faceUser.PeopleDel.Resp) {
                    super.onNext(t)
                    // This runs only after the server confirms. pos is the adapter row, and
                    // nothing is removed if no adapter exists.
                    mAdapter.value?.remove(pos)
                }

            }
        )
    }
}
