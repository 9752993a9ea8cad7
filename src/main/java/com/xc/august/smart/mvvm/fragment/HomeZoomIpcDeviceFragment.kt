/*
 * Lists the devices of one place in a single column using the adapter that the view model
 * publishes through mAdapter. Each adapter emission sets up the list, the empty view and two
 * handlers. Tapping a row asks for a permission set that includes RECORD_AUDIO and then opens the
 * device. Tapping the message child opens AlertMessageActivity for that device. initData and
 * reload both call getPlaceInfo, and reload passes true.
 */
package com.xc.august.smart.mvvm.fragment

import android.Manifest
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentOnlyRecyclerViewBinding
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.extension.compatibleQPermission
import com.xc.august.smart.extension.obtain
import com.xc.august.smart.extension.permissionDialog
import com.xc.august.smart.extension.toDeviceNext
import com.xc.august.smart.mvvm.activity.AlertMessageActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.HomeZoomIpcDeviceViewModel

class HomeZoomIpcDeviceFragment() :
    MiddleFragment<FragmentOnlyRecyclerViewBinding, HomeZoomIpcDeviceViewModel>() {
    /**
     * The ID goes into the arguments bundle, and placeId reads it from there. The getter throws if
     * the key is missing.
     */
    constructor(placeId: String) : this() { arguments = bundleOf("placeId" to placeId) }
    // Kept in the arguments, which a recreated fragment gets back.
    private val placeId get() = requireArguments().getString("placeId")!!
    /**
     * This overrides how the base class creates the view model, using the obtain extension
     * instead.
     */
    override fun obtainViewModel(): HomeZoomIpcDeviceViewModel =
        obtain(HomeZoomIpcDeviceViewModel::class.java)

    override fun initObserve() {
        mViewModel.mAdapter.observe(this) {
            mBinding.rv.layoutManager = LinearLayoutManager(requireActivity())
            it.setEmptyView(R.layout.empty_view, mBinding.rv)
            mBinding.rv.adapter = it
            // On denial, the dialog names the same RECORD_AUDIO permission set that was requested,
            // and its callback still opens the item.
            it.setOnItemClickListener { _, _, position ->
                val item = it.getItem(position)!!
                requestPermissions(
                    compatibleQPermission(Manifest.permission.RECORD_AUDIO)) { state ->
                    if (state == PermissionState.GRANTED) {
                        recordAndSd(item)
                    } else {
                        permissionDialog(compatibleQPermission(Manifest.permission.RECORD_AUDIO)) {
                            recordAndSd(item)
                        }
                    }

                }
            }
            // Only the equipment_message child reacts. It passes the row's did and name as extras
            // to AlertMessageActivity.
            it.setOnItemChildClickListener { _, view, position ->
                val item = it.getItem(position)!!
                if (view.id == R.id.equipment_message) {
                    startActivity(Intent(requireActivity(),
                        AlertMessageActivity::class.java).apply {
                        putExtra("did", item.did)
                        putExtra("name", item.name)
                    })
                }
            }
        }
    }

    override fun initData() {
        mViewModel.getPlaceInfo(placeId)
    }

    /**
     * This is the same request as initData, with the extra flag set to true.
     */
    override fun reload() {
        mViewModel.getPlaceInfo(placeId, true)
    }

    fun recordAndSd(deviceAdvinfo: DeviceList) {
        toDeviceNext(deviceAdvinfo)

    }
}
