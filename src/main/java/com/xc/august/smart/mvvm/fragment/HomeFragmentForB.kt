/*
 * Shows the B-side device list and wires its controls. The view model publishes the list adapter
 * through mAdapter; each emission rewires item and child clicks on it and on the optional
 * mGridAdapter. The first emission also attaches the adapter to deviceSv and may prompt for the
 * overlay permission. The list-mode button then swaps deviceSv between the two adapters, using the
 * tag on listModeChange as the current mode. Refresh, load-more and search go back to the view
 * model's getDeviceList, and onRefreshEnd ends the refresh state.
 */
package com.xc.august.smart.mvvm.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentHomeForBBinding
import com.xc.august.smart.dialog.PermissionTipDialog
import com.xc.august.smart.extension.compatibleQPermission
import com.xc.august.smart.extension.toDeviceNext
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.activity.CloudVideoOrder2Activity
import com.xc.august.smart.mvvm.activity.DeviceAddTypeActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.BListMode
import com.xc.august.smart.mvvm.viewmodel.HomeViewModelForB
import com.xc.august.smart.utils.BaseQuickClickListener
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.widge.EmptyView
import kotlinx.coroutines.launch

/**
 * description: B端首页
 */
class HomeFragmentForB : MiddleFragment<FragmentHomeForBBinding, HomeViewModelForB>() {


    override fun initObserve() {
        mViewModel.mAdapter.observe(this) {
            // The first adapter emission sets the mode tag to List, and the mode toggle reads
            // this tag to decide which layout to switch to.
            if (mBinding.listModeChange.tag == null) mBinding.listModeChange.tag = BListMode.List
            val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val item = it.getItem(position)!!
                // Statistical entries swallow the click: no permission request and no navigation.
                if(item.statistical){
                    return@OnItemClickListener
                }
                // Devices whose class code is "IPAV" also need RECORD_AUDIO in the requested set.
                // Every other class asks for the default set from compatibleQPermission.
                // toDeviceNext runs only when the result is GRANTED.
                requestPermissions(
                    if (ModeConfigUtil.getClassCode(item.ownDevice) == "IPAV") compatibleQPermission(Manifest.permission.RECORD_AUDIO)
                    else compatibleQPermission()) {
                    if (it == PermissionState.GRANTED) {
                        toDeviceNext(item)


                    }
                }
            }
            // one shared listener for both the list and the grid adapter
            val clickListener = BaseQuickClickListener(onItemClickListener)
            mViewModel.mGridAdapter?.setOnItemClickListener(clickListener)


            it.apply {
                setOnItemClickListener(clickListener)
                setOnItemChildClickListener { adapter, view, position ->
                    val item = getItem(position)!!
                    when (view.id) {
                        R.id.equipment_message -> mViewModel.toMsg(item.did, item.name)
                        R.id.equipment_service -> {
                            val intent = Intent(requireActivity(), CloudVideoOrder2Activity::class.java)
                            intent.putExtra("did", item.did)
                            intent.putExtra("name", item.name)
                            startActivity(intent)
                        }
                        R.id.equipment_switch_img -> mViewModel.switchCtrl(position)
                    }
                }
                // The grid's child clicks map the same three view ids to the same actions as the
                // list handler above. The block runs inside `it.apply`, so `getItem` here refers
                // to the observed list adapter.
                mViewModel.mGridAdapter?.setOnItemChildClickListener { adapter, view, position ->
                    val item = getItem(position)!!
                    when (view.id) {
                        R.id.equipment_message -> mViewModel.toMsg(item.did, item.name)
                        R.id.equipment_service -> {
                            val intent = Intent(requireActivity(), CloudVideoOrder2Activity::class.java)
                            intent.putExtra("did", item.did)
                            intent.putExtra("name", item.name)
                            startActivity(intent)
                        }
                        R.id.equipment_switch_img -> mViewModel.switchCtrl(position)
                    }
                }

            }
            // The view is attached only on the first emission; later emissions only rewire
            // listeners, so the overlay check below runs once.
            if (mBinding.deviceSv.adapter == null) {
                // hasLoadMoreBtn comes from the adapter's total. With total 12 it is true; with
                // total 40 it is false. The same rule is repeated in both toggle branches below.
                mBinding.deviceSv.setAdapter(
                    it,
                    LinearLayoutManager(requireContext()),
                    hasLoadMoreBtn = it.total <= 15,
                    emptyView = EmptyView(requireContext()).apply {
                        // The empty view's add-device action asks for fine and coarse location,
                        // then opens the device-type screen from the permission callback.
                        addDevice = {
                            requestPermissions(arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )) {
                                jumpDeviceType()
                            }

                        }
                    }
                )
                val dataList = it.data

                if (dataList.isNotEmpty()) {
                    // ask for the overlay permission when a device of spec 3 is present
                    lifecycleScope.launch {
                        // index counts devices whose first mconf entry has spec 0x03; later
                        // entries are not inspected. Example: three devices, one matching, gives
                        // index 1, so checkOverlays runs once.
                        var index = 0
                        dataList.forEach {data ->
                            val mConf = data.config.mconf
                            if(!mConf.isNullOrEmpty() && data.config.mconf[0].conf?.spec == 0x03){
                                index++
                            }
                        }
                        if(index > 0) checkOverlays()
                    }
                }
            }
        }
    }


    /**
     * Wires the header, search, refresh, load-more and mode-toggle controls. initObserve supplies
     * the adapters these handlers act on.
     */
    override fun initData() {
        mBinding.homeEdit.setOnClickListener {
            requestPermissions(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )) {
                jumpDeviceType()
            }

        }
        mBinding.deviceSv.setRefresh {
            // Refresh resets paging to page 1 before reloading, so the list restarts from the top.
            mViewModel.page = 1
            mViewModel.getDeviceList(hide = true)
        }
        mBinding.deviceSv.setLoadMore {
            mViewModel.getDeviceList(true, true)
        }
        // A null search text is stored as an empty string. The page also resets to 1 so results
        // start fresh for the new filter.
        mBinding.nodeTreeSearch.searchBtn = {
            mViewModel.nodeTreeName = it ?: ""
            mViewModel.page = 1
            mViewModel.getDeviceList()
        }
        mBinding.threeNode.setOnClickListener {
            FlutterPageRouter.sharedInstance().pushToBUserTreeNodePage(requireContext())
        }
        mBinding.listModeChange.setOnClickListener {
            // The tag stays null until the first adapter emission, so the toggle does nothing
            // before data arrives.
            val tag = mBinding.listModeChange.tag ?: return@setOnClickListener
            when (tag as BListMode) {
                BListMode.Grid -> {
                    // Returning to list mode needs a current mAdapter value. Without one, the tag
                    // and icon stay on Grid.
                    val it = mViewModel.mAdapter.value ?: return@setOnClickListener
                    mBinding.listModeChange.tag = BListMode.List
                    mBinding.listModeChange.setImageResource(R.drawable.b_four_list)
                    mBinding.deviceSv.setAdapter(
                        it, LinearLayoutManager(requireContext()),
                        hasLoadMoreBtn =it.total <= 15,
                        emptyView = EmptyView(requireContext()).apply {
                            addDevice = {
                                requestPermissions(arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )) {
                                    jumpDeviceType()
                                }

                            }
                        }
                    )
                }
                BListMode.List -> {
                    // Grid mode requires mGridAdapter; if it is null, the mode stays List.
                    val it = mViewModel.mGridAdapter ?: return@setOnClickListener
                    mBinding.listModeChange.tag = BListMode.Grid
                    mBinding.listModeChange.setImageResource(R.drawable.b_single_list)
                    // The grid has two columns. The tag, icon and adapter are switched together so
                    // the next click reads the right mode.
                    mBinding.deviceSv.setGridAdapter(
                        it, GridLayoutManager(context,2),
                        hasLoadMoreBtn =it.total <= 15,
                        emptyView = EmptyView(requireContext()).apply {
                            addDevice = {
                                requestPermissions(arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )) {
                                    jumpDeviceType()
                                }

                            }
                        }
                    )
                }
            }
        }
    }


    /**
     * Passes the end of a refresh from the base fragment on to the list widget.
     */
    override fun onRefreshEnd() {
        mBinding.deviceSv.onRefreshEnd()
    }

    /**
     * Reloads with whatever page and nodeTreeName the view model already holds; unlike refresh, it
     * does not reset them.
     */
    override fun reload() {
        mViewModel.getDeviceList()
    }

    private fun jumpDeviceType() {
        val intent = Intent(requireActivity(), DeviceAddTypeActivity::class.java)
        startActivity(intent)
    }

    /**
     * The tip dialog appears only while the app lacks permission to draw overlays. Its set action
     * opens the system overlay-permission screen for this app's own package.
     */
    private fun checkOverlays() {
        if (!Settings.canDrawOverlays(requireContext())) {
            PermissionTipDialog(PermissionTipDialog.OVERLAY).apply {
                set = {
                    this@HomeFragmentForB.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + this@HomeFragmentForB.requireActivity().packageName)
                        )
                    )
                }
            }.show(parentFragmentManager, "PermissionTipDialog")

        }
    }



}
