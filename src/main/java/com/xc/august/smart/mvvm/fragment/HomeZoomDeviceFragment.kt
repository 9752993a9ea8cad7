/*
 * Shows the devices of one place and area in a two-column grid and keeps each row current without
 * asking the view model to reload. The view model publishes the adapter through mAdapter, and each
 * time it does, the fragment sets up the grid, the empty view and the click handlers. Two sources
 * patch rows in place: the shared DeviceCache list, observed as LiveData, and SwitchStateChangeBus
 * events from EventBus. Tapping a switch icon goes to switchCtrl, and tapping a row asks for
 * permissions and then opens the device. The EventBus registration made in initObserve is undone
 * in onDestroy.
 */
package com.xc.august.smart.mvvm.fragment

import android.Manifest
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.databinding.FragmentHomeZoomDeviceBinding
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.entries.bus.SwitchStateChangeBus
import com.xc.august.smart.extension.compatibleQPermission
import com.xc.august.smart.extension.permissionDialog
import com.xc.august.smart.extension.toDeviceNext
import com.xc.august.smart.mvvm.adapter.HomeZoomDeviceAdapter
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.HomeZoomDeviceViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeZoomDeviceFragment() :
    MiddleFragment<FragmentHomeZoomDeviceBinding, HomeZoomDeviceViewModel>() {
    /**
     * The no-argument primary constructor lets the framework rebuild the fragment, and this
     * constructor only fills the bundle that the getters below read.
     */
    constructor(placeId: String, areaId: String) : this() { arguments = bundleOf("placeId" to placeId, "areaId" to areaId) }
    // Kept in the arguments, which a recreated fragment gets back.
    private val placeId get() = requireArguments().getString("placeId")!!
    /**
     * Both keys must be present, or these getters throw. A fragment built with the no-argument
     * constructor and given no arguments fails on first use.
     */
    private val areaId get() = requireArguments().getString("areaId")!!
    override fun initObserve() {
        // This registration is matched by the unregister in onDestroy. While the fragment is
        // registered, switchStateChanged receives events.
        EventBus.getDefault().register(this)

        // 不需要重新请求接口
        // 直接在缓存的设备列表里面找下一样的设备，更新相应的信息
        DeviceCache.INSTANCE.observableDeviceList.observe(this) { deviceAdvinfoList: List<DeviceAdvinfo>? ->
            val adapter = mViewModel.mAdapter.value as HomeZoomDeviceAdapter?
            adapter?.data?.let {
                // The adapter's list is non-null here, so this check only skips an empty grid.
                if (!it.isNullOrEmpty()) {
                    // A row is matched to a cached device only when both did and sdid are equal,
                    // and the first match wins. For example, a row with did A and sdid 2 takes the
                    // cached entry with A and 2, while rows with no match keep their old device.
                    it.forEachIndexed { index, deviceList ->
                        deviceAdvinfoList!!.firstOrNull { inner ->
                            (inner != null && inner.bi.did == deviceList.ownDevice.bi.did && inner.bi.sdid == deviceList.ownDevice.bi.sdid)
                        }?.let { exist ->
                            deviceList.ownDevice = exist
                            // Only the matched position is refreshed, not the whole list.
                            adapter.setData(index,
                                deviceList)
                        }

                    }
                }
            }
        }


        // This runs on every adapter emission, so the layout manager, the empty view and the
        // listeners are applied again to each new adapter.
        mViewModel.mAdapter.observe(this) {
            mBinding.rvHomeZoomDevice.layoutManager = GridLayoutManager(requireActivity(), 2)
            it.setEmptyView(R.layout.empty_view, mBinding.rvHomeZoomDevice)
            mBinding.rvHomeZoomDevice.adapter = it
            // Only the equipment_switch_img child triggers switchCtrl with the row position.
            // Clicks on other children are ignored.
            it.setOnItemChildClickListener { _, childView, position ->
                if (childView.id == R.id.equipment_switch_img) {
                    mViewModel.switchCtrl(position)

                }
            }
            it.setOnItemClickListener { _, _, position ->
                val item = it.getItem(position)!!
                // If the permissions are granted, the device opens directly. Otherwise the
                // permission dialog for WRITE_EXTERNAL_STORAGE is shown, and its callback opens
                // the same item.
                requestPermissions(
                    compatibleQPermission()
                ) { state ->
                    if (state == PermissionState.GRANTED) {
                        recordAndSd(item)
                    } else {
                        permissionDialog(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            recordAndSd(item)
                        }
                    }

                }
            }
        }
    }

    override fun initData() {
        mViewModel.getPlaceInfo(placeId, areaId)
    }

    /**
     * This makes the same request as initData, with the extra flag set to true.
     */
    override fun reload() {
        mViewModel.getPlaceInfo(placeId, areaId, true)
    }

    /**
     * This only forwards the row to toDeviceNext.
     */
    fun recordAndSd(deviceAdvinfo: DeviceList) {
        toDeviceNext(deviceAdvinfo)
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where changing the adapter is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStateChanged(stateChangeBus: SwitchStateChangeBus) {
        val mAdapter = (mViewModel.mAdapter.value as HomeZoomDeviceAdapter?)


        mAdapter?.data?.let {
            if (!it.isNullOrEmpty()) {
                // This finds the first row whose did and sdid both equal the event's values. If no
                // row matches, the event is ignored.
                val deviceList = it.find { item ->
                    (item.did == stateChangeBus.did && item.sdid == stateChangeBus.sdid)
                }

                deviceList?.apply {
                    // Rows are changed only for devices that ModeConfigUtil.needSwitch accepts.
                    val needSwitch = ModeConfigUtil.needSwitch(ownDevice)
                    if (needSwitch) {
                        // If the row already shows the reported state, nothing is refreshed.
                        if (this.isSwitchOn != stateChangeBus.isOn) {
                            //改变该item
                            this.isSwitchOn = stateChangeBus.isOn

                            // The position is looked up again with indexOf on the current list.
                            mAdapter.setData(
                                it.indexOf(this),
                                this
                            )
                        }
                    }
                }
            }
        }


    }

    /**
     * Unregistering here stops events from reaching the fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
