/*
 * Home screen for one place, with the place name in the header, a drop-down place picker, scene
 * shortcuts and a tabbed pager. initData sets up the listeners and requests place info, and the
 * view model then publishes the scene and pager adapters, which the observers attach. Choosing
 * another place arrives through placeChange, which rewrites placeId and placeName in the arguments
 * and reloads the info. The place list is cached on MainActivity, so the picker opens from that
 * cache when it is present and otherwise fetches the list and shows it via topPlace.
 */
package com.xc.august.smart.mvvm.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.util.ShareUtil
import com.xc.august.smart.databinding.FragmentHome2Binding
import com.xc.august.smart.mvvm.activity.DeviceAddTypeActivity
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.HomeViewModel2
import com.xc.august.smart.pop.HomeDropPop
import common.place.PlaceInfo
import common.place.SceneInfo

class HomeFragment2() : MiddleFragment<FragmentHome2Binding, HomeViewModel2>() {
    constructor(placeId: String, placeName: String) : this() { arguments = bundleOf("placeId" to placeId, "placeName" to placeName) }
    // Kept in the arguments, which a recreated fragment gets back.
    var placeId: String
        get() = requireArguments().getString("placeId")!!
        set(value) = requireArguments().putString("placeId", value)
    /**
     * Like placeId, the setter writes into the same arguments bundle, so the getter returns the
     * new value afterwards.
     */
    var placeName: String
        get() = requireArguments().getString("placeName")!!
        set(value) = requireArguments().putString("placeName", value)
    override fun initObserve() {
        mViewModel.apply {
            // Each fetched place list is cached in MainActivity before the popup opens; a null
            // list makes it!! throw.
            topPlace.observe(this@HomeFragment2) {
                (requireActivity() as MainActivity).savePlaces(it);showPlacePop(it!!)
            }
            pagerAdapter.observe(this@HomeFragment2) {
                mBinding.homeZoomPager.adapter = it
                // The tab index is reset to the first page before the pager is bound, and the
                // titles from the view model label the pages in order.
                mBinding.homeZoomTab.setCurrentTabIndex(0)
                mBinding.homeZoomTab.setViewPager(mBinding.homeZoomPager, mViewModel.titles.toTypedArray())
            }
            sceneAdapter.observe(this@HomeFragment2) {
                mBinding.topSceneRcy.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,false)
                mBinding.topSceneRcy.adapter = it
                // Tapping a scene activates it through the view model using its sceneId.
                it.setOnItemClickListener { _, _, position ->
                    (it.getItem(position) as SceneInfo).apply {
                        sceneActive(sceneId)
                    }
                }
            }
            placeChange.observe(this@HomeFragment2) {
                placeId = it.placeId
                placeName = it.placeName
                mBinding.homeDropDownContent.text = placeName
                getPlaceInfo(parentFragmentManager,placeId)
            }
        }
    }
    override fun reload() {}
    override fun initData() {
        mBinding.homeDropDownContent.text = placeName
        // Only after the location permissions are granted does the callback open device adding and
        // store the current place id under "place_id".
        mBinding.homeEdit2.setOnClickListener { requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) { startActivity(Intent(requireActivity(),DeviceAddTypeActivity::class.java));ShareUtil.putString("place_id",placeId) } }
        // A cached place list opens the popup at once; otherwise getPlaces(true) loads it and the
        // topPlace observer shows it.
        mBinding.homeDropDown.setOnClickListener { val places = (requireActivity() as MainActivity).queryPlaces(); if (places != null) showPlacePop(places) else mViewModel.getPlaces(true) }
        mViewModel.getPlaceInfo(parentFragmentManager,placeId)
        mBinding.homeRefresh.setOnRefreshListener { mViewModel.getPlaceInfo(parentFragmentManager,placeId) }
    }

    override fun onRefreshEnd() {
        super.onRefreshEnd()
        // Stops the pull-to-refresh spinner once the view model reports that loading has finished.
        mBinding.homeRefresh.isRefreshing = false }

    /**    家庭列表    **/
    private fun showPlacePop(data: List<PlaceInfo>) {
        // The popup receives a mutable copy of the list and the current placeId.
        HomeDropPop(requireActivity(),data.toMutableList(),placeId).apply {
            manager = { mViewModel.jumpToHomeManger(requireActivity(), placeId) }
            // A place in state 0 opens a dialog whose two callbacks either mark the place on
            // MainActivity or remove it. Otherwise, placeId "0" resets the bottom bar, and any
            // other place switches the activity's fragment and posts a place event.
            listener = {
                if (it.state == 0) { mViewModel.showPlaceDialog(parentFragmentManager,it.placeName,it.placeId, { (requireActivity() as MainActivity).setPlaceState(it.placeId) }, { (requireActivity() as MainActivity).removePlace(it.placeId) } ) } else {
                    if (it.placeId == "0") {
                        (requireActivity() as MainActivity).resetBottom(false) } else {
                            (requireActivity() as MainActivity).changeFragmentPlace(it)
                            mViewModel.postPlaceEvent(it)
                        }
                }
            }
        }.apply { show(mBinding.homeDropDown) }
    }
}
