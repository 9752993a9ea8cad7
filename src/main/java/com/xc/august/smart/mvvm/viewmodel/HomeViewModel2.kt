/*
 * Loads a place's scenes and areas over RPC and publishes a scene list adapter and a page adapter
 * for the home screen through LiveData. getPlaceInfo makes both requests in the first grpc block
 * and builds index-aligned tab titles and area ids, with a camera page in front. The second block
 * turns each id into a fragment and updates the adapters. Place switches delivered on the main
 * thread by EventBus are forwarded to placeChange.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.adapter.LazyFragmentPagerAdapter
import com.xc.august.smart.mvvm.adapter.SceneAdapter
import com.xc.august.smart.mvvm.fragment.HomeZoomDeviceFragment
import com.xc.august.smart.mvvm.fragment.HomeZoomIpcDeviceFragment

import common.place.PlaceInfo
import common.place.SceneInfo

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeViewModel2(application: Application) : HomePlaceBaseViewModel(application) {
    val gson = Gson()
    val sceneAdapter = MutableLiveData<SceneAdapter>()
    val pagerAdapter = MutableLiveData<LazyFragmentPagerAdapter>()
    /**
     * Shared with each HomeBean by reference and refilled on every load, so observers of titles
     * see the latest tabs.
     */
    val titles: MutableList<String> = ArrayList()
    val placeChange = MutableLiveData<PlaceInfo>()

    class HomeBean(
        val sceneList: MutableList<SceneInfo>, val titles: MutableList<String>, val areaIds: MutableList<String>
    )

    fun getPlaceInfo(fm: FragmentManager, placeId: String) {
        grpc({
            val accessToken = UserCache.INSTANCE.accessToken
            val sList =
                RpcManager.getInstance().sceneList(accessToken, placeId, SceneListListener(this@HomeViewModel2, fm, placeId, mApplication))
            val aList =
                RpcManager.getInstance().placeAreaList(accessToken, placeId, 1, Int.MAX_VALUE, AreaRespListener(this@HomeViewModel2, fm, placeId, mApplication))
            // Clearing first keeps repeated loads from stacking old area names onto the tab list.
            titles.clear()
            val ids = arrayListOf<String>()
            // The first page always shows the cameras and has no area id
            titles.add("摄像头")
            // Keeps ids aligned with titles: two areas give titles camera, A, B and ids "", idA,
            // idB.
            ids.add("")
            aList.areasList.forEach {
                titles.add(it.areaName)
                ids.add(it.areaId)
            }
            HomeBean(sList.scenesList,titles,ids)
        }, {
            val arrayListOf = arrayListOf<Fragment>()
            // Index 0 always becomes the camera fragment, so its empty id is never used.
            it.areaIds.forEachIndexed { index, s ->
                if (index == 0) {
                    arrayListOf.add(HomeZoomIpcDeviceFragment(placeId))
                } else {
                    arrayListOf.add(HomeZoomDeviceFragment(placeId, s))
                }
            }
            // The scene adapter is made once and only fed new data afterwards.
            if (sceneAdapter.value == null) {
                sceneAdapter.value = SceneAdapter(R.layout.item_home_scene, it.sceneList)
            } else {
                sceneAdapter.value?.setNewData(it.sceneList)
            }
            pagerAdapter.value = (LazyFragmentPagerAdapter(fm, arrayListOf))
        }, show = true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changePlace(bus: PlaceInfo) {
        placeChange.value = bus
    }


    override fun useEventBus(): Boolean {
        return true
    }
}
