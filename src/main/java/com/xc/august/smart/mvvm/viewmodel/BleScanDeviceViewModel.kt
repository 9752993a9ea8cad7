/*
 * Scans for nearby BLE devices, resolves each one into a server-side device record and lists the
 * records for the UI. scanDevice first checks location permission, GPS and Bluetooth, then either
 * scans at once or shows a dialog that starts the scan once everything is granted. scan registers
 * a callback on BleHelper that queries the server for each advertised device, adds new records
 * through addDevice and refreshes the list through updateScanDevice. Meanwhile state goes to
 * LOADING, then to SUCCESS when BleHelper signals the end.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.xc.august.smart.R
import com.xc.august.smart.dialog.PermissionsGranted
import com.xc.august.smart.dialog.PermissionsGrantedDialog
import com.xc.august.smart.extension.isBluetoothEnabled
import com.xc.august.smart.extension.isGpsEnabled
import com.xc.august.smart.linkelemo.BleHelper
import com.xc.august.smart.mvvm.adapter.LanDeviceAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.cache.UserCache
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import common.device.DeviceAdvinfo
import kotlinx.coroutines.launch

class BleScanDeviceViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * Stays null until the first updateScanDevice creates the adapter, and observers bind to it
     * then.
     */
    val mAdapter = MutableLiveData<LanDeviceAdapter>()
    val state = MutableLiveData<LoadState>()
    val bleHelper = BleHelper()
    var auto = true

    /**
     * Newest first; addDevice is the only writer shown.
     */
    var scanDevices: MutableList<DeviceAdvinfo> = ArrayList()
    fun scanDevice(fm: FragmentManager) {
        //当前没有所需权限则提示
        val mTips = mutableListOf<PermissionsGranted>()
        // Either location permission being denied produces a single coarse-location tip.
        if (ContextCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED ||
            ContextCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            mTips.add(PermissionsGranted(Manifest.permission.ACCESS_COARSE_LOCATION))
        }
        if (!mApplication.isGpsEnabled()) {
            mTips.add(PermissionsGranted("GPS"))
        }
        if (!mApplication.isBluetoothEnabled()) {
            mTips.add(PermissionsGranted("Bluetooth"))
        }

        if (mTips.isEmpty()) {
            scan()
        } else{
            val lanDialog = PermissionsGrantedDialog(mTips)
            lanDialog.granted = {
                //权限设置完毕后开始扫描
                scan()
            }
            // Cancelling leaves the scan unstarted and state untouched.
            lanDialog.cancel = {

            }
            lanDialog.show(fm,"PermissionsGrantedDialog")
        }
    }

    /**
     * The check-then-insert on scanDevices runs on the main thread, where the adapter reads the
     * list. A device whose bi.did is already listed is ignored, and new devices go to the top.
     */
    @Synchronized
    fun addDevice(advinfo: DeviceAdvinfo) {
        viewModelScope.launch {
            scanDevices.forEach {
                if (it.bi.did == advinfo.bi.did) {
                    return@launch
                }
            }
            scanDevices.add(0, advinfo)
        }
    }

    @Synchronized
    fun updateScanDevice() {
        viewModelScope.launch {
            if (mAdapter.value == null) {
                // Created once over the scanDevices list itself; later calls only notify it of
                // changes.
                mAdapter.value = LanDeviceAdapter(R.layout.item_lan_scan_device,scanDevices)
            } else {
                mAdapter.value?.let {
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    private fun scan() {
        state.value = LoadState.LOADING
        viewModelScope.launch {
            bleHelper.init(mApplication)
            bleHelper.startScan()
            bleHelper.scan = { bleDevice ->
                //开始对配网的设备发送获取modeNo
                val des = bleDevice.name!!.split("_")
                try {
                    // Parts 1 and 2 of the name, split on underscores, feed modelConfigGet. For
                    // example, a name X_A_B gives A and B. A name with fewer parts throws, and the
                    // exception is caught and logged.
                    val resp = RpcManager.getInstance().modelConfigGet(UserCache.INSTANCE.accessToken,des[1],des[2],
                        OnHeaderRespListener { })
                    if (!resp.did.isNullOrEmpty()){
                        // The first queried entry gets the BLE name as its note before it is
                        // added, and addDevice drops it if its did is already listed. The list
                        // refresh below runs after every scanned device, whether or not one was
                        // added.
                        val build = RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, mutableListOf(resp.did)
                            ,OnHeaderRespListener { }).didsList[0].toBuilder().setDidNote(bleDevice.name).build()
                        addDevice(build)
                    }
                    Log.e("modelConfigGet ble","did "+resp.did)
                } catch (e: Exception) {
                    Log.e("modelConfigGet ble ",e.toString())
                }
                updateScanDevice()
            }
            bleHelper.end = {
                state.postValue(LoadState.SUCCESS)
            }
        }
    }

    /**
     * Stops BleHelper's scan only; state is not reset here.
     */
    fun stopScan(){
        bleHelper.stopScan()
    }




}
