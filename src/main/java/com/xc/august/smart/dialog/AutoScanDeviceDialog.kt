/*
 * Lists scanned devices in a bottom sheet with a found count. A device tapped through an item
 * child view is passed to the click callback. update redraws the rows and recounts them from
 * whatever the adapter now holds, so new entries must already be in its list before it is called.
 */
package com.xc.august.smart.dialog

import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogAutoScanDevicesBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.AutoScanDeviceAdapter
import common.device.DeviceAdvinfo

class AutoScanDeviceDialog(var devices: MutableList<DeviceAdvinfo> = mutableListOf()) :
    BaseDialog<DialogAutoScanDevicesBinding>() {
    override fun initData() {
        val adapter = AutoScanDeviceAdapter(R.layout.item_audo_scan_device, devices)

        mBinding.rvDevices.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.rvDevices.adapter = adapter

        // This fires for clicks on item child views, not whole rows, and also logs the device.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val d = adapter.getItem(position) as DeviceAdvinfo
            click(d)
            Log.e("msg", "device name $d")
        }

        mBinding.devicesNum.text =
            "${requireActivity().string(R.string.add_device_already_found)} (${devices.size})"
        mBinding.close.setOnClickListener { dismiss() }
    }

    fun update() {
        // Calling this before the dialog exists is a no-op. Here the count comes from the
        // adapter's itemCount rather than devices.size.
        if (dialog != null) {
            val adapter = mBinding.rvDevices.adapter ?: return
            adapter.notifyDataSetChanged()
            mBinding.devicesNum.text =
                "${requireActivity().string(R.string.add_device_already_found)} (${adapter.itemCount})"
        }
    }

    /**
     * Assign this before items are tapped; by default a tap does nothing.
     */
    var click: (DeviceAdvinfo) -> Unit = {}

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
