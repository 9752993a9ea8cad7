/*
 * Shows the results of a local network device scan and offers two ways forward, chosen by the
 * "add" extra. initData reads the "device" and "add" extras, starts the first scan through the
 * view model and wires the buttons. When add is false, it also relabels or disables the two add
 * buttons according to the device's types list. initObserve binds each adapter the view model
 * publishes to the list and reacts to the load state. While loading it clears the list and runs
 * the radar; afterwards it shows a finished or empty message.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.base.LoadState
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityLanScanDeviceBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.LanScanDeviceViewModel
import common.device.DeviceAdvinfo

class LanScanDeviceActivity :
    MiddleActivity<ActivityLanScanDeviceBinding, LanScanDeviceViewModel>() {
    /**
     * Passed on unchanged to the connection screens when add is false. It is null if the extra is
     * absent, and then both buttons end up disabled in the non-add flow.
     */
    var device: DeviceType? = null
    /**
     * This is true unless the caller passes add=false. It chooses, for both buttons, between the
     * generic add screens and the screens that take the device extra.
     */
    var add = true

    override fun initData() {
        device = intent.getSerializableExtra("device") as DeviceType?
        add = intent.getBooleanExtra("add", true)
        // The scan starts at once, and its progress is reported through mViewModel.state, which
        // initObserve watches.
        mViewModel.getDevices()
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.lanManualAdd.setOnClickListener {
            if (add) {
                with(Intent(this, ManualInputActivity::class.java)) {
                    putExtra(
                        "type",
                        InputType.MANUAL
                    )
                    startActivity(this)
                }
            } else {
                // The routes that take the device finish this activity after starting the next
                // one, so back does not return here; the add routes keep this screen on the stack.
                with(Intent(this, CoonDeviceWifiActivity::class.java)) {
                    putExtra("device", device)
                    startActivity(this)
                    finish()
                }
            }
        }
        mBinding.lanScanAdd.setOnClickListener {
            if (add) {
                startActivity(Intent(this, ScanCodeActivity::class.java))
            } else {
                with(Intent(this, WlanGetActivity::class.java)) {
                    putExtra("device", device)
                    startActivity(this)
                    finish()
                }
            }
        }
        mBinding.scanAgain.setOnClickListener {
            mViewModel.getDevices()
        }
        // Only the non-add flow gates the buttons, and each button is enabled only if the types
        // list has a matching entry. For example, types [52] disables the scan button and enables
        // the manual one with the ap_mode label. Labels not changed here keep their layout text.
        if (!add) {
            if (device?.types?.contains(51) == true) {
                mBinding.lanScanAddText.text = string(R.string.qrcode_mode)
                mBinding.lanScanAdd.isEnabled = true
            } else {
                mBinding.lanScanAdd.isEnabled = false
            }
            if (device?.types?.contains(52) == true || device?.types?.contains(58) == true) {
                mBinding.lanManualAddText.text = string(R.string.ap_mode)
                mBinding.lanManualAdd.isEnabled = true
            } else {
                mBinding.lanManualAdd.isEnabled = false
            }
        }
    }

    override fun reload() {

    }

    override fun initObserve() {
        // Each newly published adapter gets a fresh layout manager and its own child-click
        // listener.
        mViewModel.mAdapter.observe(this) { adapter ->
            with(mBinding.lanScanDevices) {
                layoutManager = LinearLayoutManager(this@LanScanDeviceActivity)
                setAdapter(adapter)
            }
            adapter.setOnItemChildClickListener { _, _, position ->
                (adapter.getItem(position) as DeviceAdvinfo).let {
                    if (it.onoffLine == 2) {
                        with(Intent(this, ManualInputActivity::class.java)) {
                            putExtra(
                                "type",
                                InputType.DEVICE
                            )
                            putExtra("device_id", it.bi.did)
                            startActivity(this)
                        }
                    } else {
                        showTipDialog(string(R.string.error_905))
                    }
                }
            }
        }
        mViewModel.state.observe(this) {
            when (it) {
                LoadState.LOADING -> {
                    // The current list is emptied before a rescan, so old results are not shown
                    // while the radar runs.
                    mViewModel.mAdapter.value?.setNewData(arrayListOf())
                    mBinding.lanScanState.text = string(R.string.scan_right_now)
                    mBinding.scanTip.visibility = View.VISIBLE
                    mBinding.scanAgain.visibility = View.GONE
                    mBinding.lanRadar.start()
                }
                // Failure and success are handled alike. The message depends only on whether the
                // adapter holds any items, and a missing adapter counts as zero.
                LoadState.FAIL,
                LoadState.SUCCESS -> {
                    mBinding.lanRadar.stop()
                    mBinding.scanTip.visibility = View.GONE
                    mBinding.scanAgain.visibility = View.VISIBLE
                    if ((mViewModel.mAdapter.value?.itemCount ?: 0) > 0) {
                        mBinding.lanScanState.text = string(R.string.scan_finish)
                    } else {
                        mBinding.lanScanState.text = string(R.string.scan_no_device)
                    }
                }
            }
        }
    }
}
