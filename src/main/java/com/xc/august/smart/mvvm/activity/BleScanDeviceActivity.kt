/*
 * Runs a device scan through the view model and lets the user pick a found device to continue on
 * WlanGetActivity, with manual entry and code scanning as other paths. initData starts the first
 * scan and plays an audio tip. The view model then posts an adapter and a LoadState, which drive
 * the list, the radar animation and the status text. Picking an item stops the scan, converts the
 * item with DeviceType.coverDeviceAdvInfo and passes it on as a Serializable extra.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.base.LoadState
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityLanScanDeviceBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.BleScanDeviceViewModel
import common.device.DeviceAdvinfo
import java.io.Serializable

class BleScanDeviceActivity :
    MiddleActivity<ActivityLanScanDeviceBinding, BleScanDeviceViewModel>() {
    var device: DeviceType? = null
    override fun initObserve() {
        // The adapter comes through LiveData, so the layout manager and click listener are
        // attached again each time a new adapter is posted.
        mViewModel.mAdapter.observe(this) {
            mBinding.lanScanDevices.layoutManager = LinearLayoutManager(this)
            mBinding.lanScanDevices.adapter = it
            it.setOnItemChildClickListener { _, _, position ->
                mViewModel.stopScan()
                val intent = Intent(this, WlanGetActivity::class.java)
                // getItem must return a non-null item for the clicked position, or !! throws.
                intent.putExtra("device", DeviceType.coverDeviceAdvInfo(it.getItem(position)!!) as Serializable)
                startActivity(intent)
            }
        }
        mViewModel.state.observe(this) {
            when (it) {
                LoadState.LOADING -> {
                    // Clears earlier results so a repeated scan starts from an empty list.
                    mViewModel.mAdapter.value?.setNewData(mutableListOf<DeviceAdvinfo>())
                    mBinding.lanScanState.text = string(this, R.string.scan_right_now)
                    mBinding.scanTip.visibility = View.VISIBLE
                    mBinding.scanAgain.visibility = View.GONE
                    mBinding.lanRadar.start()
                }
                LoadState.SUCCESS, LoadState.FAIL -> {
                    mBinding.lanRadar.stop()
                    mBinding.scanTip.visibility = View.GONE
                    mBinding.scanAgain.visibility = View.VISIBLE
                    // SUCCESS and FAIL both choose the text by item count: 0 items shows
                    // scan_no_device and 2 items show scan_finish. A missing adapter counts as 0.
                    if ((mViewModel.mAdapter.value?.itemCount ?: 0) > 0) {
                        mBinding.lanScanState.text = string(this, R.string.scan_finish)
                    } else {
                        mBinding.lanScanState.text = string(this, R.string.scan_no_device)
                    }
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        device = intent.getSerializableExtra("device") as DeviceType?
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.lanManualAdd.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ManualInputActivity::class.java
                ).apply {
                    putExtra("type", InputType.MANUAL)
                }
            )
        }
        mBinding.lanScanAdd.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ScanCodeActivity::class.java
                )
            )
        }
        mBinding.scanAgain.setOnClickListener {
            mViewModel.scanDevice(supportFragmentManager)
        }
        // The first scan starts as soon as the screen is set up, and scanAgain repeats it with the
        // same call.
        mViewModel.scanDevice(supportFragmentManager)
        mPlayer = MediaPlayer.create(this, R.raw.ble_reset_tip)
        mPlayer?.start()
       updateBleDevTip()
    }

    private fun updateBleDevTip() {
        // Builds a three-step numbered tip from string resources joined by newlines.
        mBinding.scanTip.text = ("1." + string(this,R.string.add_device_tips_1) + "\n"
                + "2." + string(this,R.string.add_device_ble_tips_reset_1) + "\n"
                + "3." + string(this,R.string.add_device_ble_tips_reset_2))
    }

    private var mPlayer: MediaPlayer? = null

    override fun onPause() {
        mPlayer?.stop()
        mPlayer?.release()
        // Clearing the field makes a later onPause skip stop and release on a player that is
        // already released.
        mPlayer = null
        super.onPause()
    }

    override fun reload() {

    }
}
