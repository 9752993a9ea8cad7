/*
 * Drives the add-device screen. It builds the category and type list adapters, switches the type
 * list when a category is picked, and runs an automatic search for nearby devices over LAN
 * broadcast, Wi-Fi hotspot names and BLE. Each search route turns what it finds into DeviceAdvinfo
 * records through RpcManager, passes them to addDevice, and then calls updateScanDevice so the
 * view learns whether anything was found. The auto and scaning flags keep the loops running and
 * block a second start until stopScanDevice clears them. Found devices collect in scanDevices,
 * which AutoScanDevicePop displays; tapping one picks a target activity from its pair codes and
 * posts the Intent to mJump.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.util.logE
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.net.api.base.RpcManager
import com.orhanobut.logger.Logger
import com.xc.august.ipc.bean.XCDevice
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.PermissionsGranted
import com.xc.august.smart.dialog.PermissionsGrantedDialog
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.getDeviceTypes
import com.xc.august.smart.linkelemo.BleHelper
import com.xc.august.smart.mvvm.activity.DeviceConnActivity
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import com.xc.august.smart.mvvm.activity.UniformResetDeviceActivity
import com.xc.august.smart.mvvm.activity.WlanGetActivity
import com.xc.august.smart.mvvm.adapter.DeviceCategoryAdapter
import com.xc.august.smart.mvvm.adapter.DeviceTypeAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.pop.AutoScanDevicePop
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.TokenRefreshListener

import common.device.DeviceAdvinfo

import user.WifiAP

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceAddTypeViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Held for the ViewModel's whole life so stopScanDevice can stop it and onDestroy can release
     * it.
     */
    val bleHelper = BleHelper()
    /**
     * Adapter for the type list; changeData swaps its data when another category is selected.
     */
    val mAdapter = MutableLiveData<DeviceTypeAdapter>()
    /**
     * True once scanDevices holds at least one entry; only updateScanDevice writes it.
     */
    val mScan = MutableLiveData<Boolean>()
    /**
     * Fires when devices exist and the popup has not been created yet, telling the view to call
     * showDeviceDialog.
     */
    val mShow = MutableLiveData<Unit>()
    val mLeftAdapter = MutableLiveData<DeviceCategoryAdapter>()
    /**
     * Non-null while a permission dialog is showing; permissionsTipDialog uses it to avoid opening
     * a second one.
     */
    var grantedDialog: PermissionsGrantedDialog? = null
    var manager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Newest-first list of found devices, unique by bi.did; the same list object is handed to the
     * popup, so changes here show there after updateData.
     */
    var scanDevices = mutableListOf<DeviceAdvinfo>()
    /**
     * Created lazily by showDeviceDialog; whether it is null decides if updateScanDevice asks for
     * the popup or refreshes it.
     */
    private var dialog: AutoScanDevicePop? = null
    /**
     * Loop condition for all three search routes; once false, the Wi-Fi and LAN loops end at their
     * next check and the BLE scan is not restarted.
     */
    var auto = true
    /**
     * Set by scanDevice and cleared only by stopScanDevice, so repeated scanDevice calls are
     * ignored until a stop.
     */
    var scaning = false
    /**
     * getDeviceTypes returns a pair: first holds the categories, second the types. Each is copied
     * into a mutable list for a fresh adapter, and setting .value means this must run on the main
     * thread.
     */
    fun getDeviceType() {
        getDeviceTypes().apply {
            val leftData = first
            val mutlist = second
            mAdapter.value = DeviceTypeAdapter(
                R.layout.item_device_type, R.layout.item_device_type_head, mutlist.toMutableList()
            )
            mLeftAdapter.value = DeviceCategoryAdapter(R.layout.item_device_category, leftData.toMutableList())
        }
    }

    /**
     * Marks only the category at position as checked and shows its devices in the type list. A
     * position outside the data unchecks every category and leaves the type list unchanged.
     */
    fun changeData(position: Int) {
        mLeftAdapter.value?.apply {
            data?.forEachIndexed { index, device ->
                if (position == index) {
                    mAdapter.value?.setNewData(device.devices)
                }
                device.checked = position == index
            }
            notifyDataSetChanged()
        }

    }


    /**
     * Opens a PermissionsGrantedDialog unless one is already open; block runs only when permission
     * is granted. Both the granted and cancel callbacks clear the field so a later call can open
     * the dialog again.
     */
    fun permissionsTipDialog(
        fm: FragmentManager, permissions: MutableList<PermissionsGranted>, block: () -> Unit
    ) {
        if (grantedDialog != null) return
        grantedDialog = PermissionsGrantedDialog(permissions)
        grantedDialog?.granted = {
            block()
            grantedDialog = null
        }
        grantedDialog?.cancel = {
            grantedDialog = null
        }
        grantedDialog?.show(fm, "PermissionsGrantedDialog")
    }


    /**
     * bluetooth and gps let the caller turn off the BLE and Wi-Fi routes; LAN discovery always
     * runs. All three coroutines belong to viewModelScope, so clearing the ViewModel cancels them.
     */
    fun scanDevice(bluetooth: Boolean = true, gps: Boolean = true) {

        if (scaning) return
        "---> sacnDevcie".logE()
        // Both flags are set before any coroutine starts, so the loops see auto as true on their
        // first check.
        scaning = true
        auto = true
        // LAN broadcast discovery
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val wifiAP = WifiAP()
                val gson = Gson()
                // Each pass sleeps 5 s, then calls discovery and parses the returned JSON as a
                // list of XCDevice.
                while (auto) {
                    try {
                        delay(5 * 1000)
                        // Each discovered did is queried on its own. The first returned record
                        // gets the DISCOVER pair code so the popup's click handler routes it, and
                        // supportUnbind is false so its owner uid is kept.
                        gson.fromJson<MutableList<XCDevice>>(wifiAP.discovery(
                            "255.255.255.255", 20190, 5 * 1000
                        ), object : TypeToken<MutableList<XCDevice>>() {}.type).forEach { device ->
                            try {
                                var advinfo =
                                    RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken,
                                        mutableListOf(device.did),
                                        object : TokenRefreshListener(
                                            tip = false
                                        ) {
                                            override fun loadAgain() {

                                            }
                                        }).didsList[0].toBuilder().addPairCode(DeviceType.DISCOVER)
                                        .build()
                                addDevice(advinfo, false)
                            } catch (e: Throwable) {
                                Log.e("msg", "discovery deviceAddQuery error $e")
                            }
                        }
                        updateScanDevice()
                    } catch (e: Throwable) {
                        // Rethrowing cancellation lets a cancelled viewModelScope end this loop
                        // instead of logging it as an error.
                        if (e is CancellationException) throw e
                        Log.e("msg", "discovery error $e")
                    }
                }
            }
        }


        // Wi-Fi scan for device hotspots named "LLM_<x>_<y>..."
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                while (auto) {
                    // Rebuilt on every pass; it only removes duplicate SSIDs within a single scan
                    // result.
                    var listSSid = mutableListOf<String>()
                    if (ContextCompat.checkSelfPermission(
                            mApplication, Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            mApplication, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED || !gps
                    ) {
                        continue
                    }
                    // The scan is started and then given 3 s before scanResults is read.
                    manager.startScan()
                    delay(3 * 1000)
                    val scanResults = manager.scanResults
                    Logger.d("scanDevice current ssid  " + manager.connectionInfo.ssid)
                    if (scanResults != null && scanResults.size > 0) {
                        for (c in scanResults) {
                            if (c.SSID.startsWith("LLM_")) {
                                Logger.d("scanDevice scan ssid  ${c.SSID}")
                                // Parts 1 and 2 are passed to modelConfigGet, so names need at
                                // least three parts; for example LLM_A_B splits into [LLM, A, B].
                                if (c.SSID.split("_").size < 3) {
                                    continue
                                }
                                if (!listSSid.contains(c.SSID)) {
                                    listSSid.add(c.SSID)
                                }
                            }
                        }
                    }

                    listSSid.forEach {
                        val split = it.split("_")
                        try {
                            val result = RpcManager.getInstance()
                                .modelConfigGet(
                                    UserCache.INSTANCE.accessToken,
                                    split[1],
                                    split[2],
                                    object : TokenRefreshListener() {
                                        override fun loadAgain() {

                                        }
                                    })

                            // Only a non-empty did leads to deviceAddQuery; the first record goes
                            // to addDevice, where unbind handling applies.
                            if (result.did != null && result.did.isNotEmpty()) {
                                var advinfo =
                                    RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken,
                                        mutableListOf(result.did),
                                        object : TokenRefreshListener(
                                            tip = false
                                        ) {
                                            override fun loadAgain() {
                                            }
                                        }).didsList[0]
                                addDevice(advinfo)
                            }
                            Log.e(
                                "modelConfigGet wifi",
                                "did " + result.did
                            )
                        } catch (e: Exception) {
                            Log.e(
                                "modelConfigGet wifi ", e.toString()
                            )
                        }
                    }
                    // Runs after every pass, even when no hotspot matched.
                    updateScanDevice()
                }
            }
        }


        // BLE scan; the scan restarts while auto scanning is on
        viewModelScope.launch {
            // Needs both location permissions and the bluetooth flag; otherwise this coroutine
            // ends without scanning.
            if (ContextCompat.checkSelfPermission(
                    mApplication, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    mApplication, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && bluetooth
            ) {
                // From Android S on, the BLUETOOTH_SCAN runtime permission is also required.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                        mApplication, Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_DENIED
                ) return@launch
                bleHelper.init(mApplication, 5)
                bleHelper.startScan()
                // Called for each BLE result. The advertised name is split on underscores like the
                // Wi-Fi SSIDs, and parts 1 and 2 select the model config.
                bleHelper.scan = {
                    withContext(Dispatchers.IO) {
                        val name = it.name!!
                        val split = name.split("_")
                        try {
                            val result = RpcManager.getInstance().modelConfigGet(
                                UserCache.INSTANCE.accessToken,
                                split[1],
                                split[2],
                                object : TokenRefreshListener(tip = false) {
                                    override fun loadAgain() {
                                    }
                                })

                            if (result.did != null && result.did.isNotEmpty()) {
                                var advinfo =
                                    RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken,
                                        mutableListOf(result.did),
                                        object : TokenRefreshListener() {
                                            override fun loadAgain() {
                                            }
                                        }).didsList[0].toBuilder().setDidNote(it.name).build()
                                addDevice(advinfo)
                            }
                            Log.e(
                                "modelConfigGet ble",
                                "did " + result.did
                            )
                        } catch (e: Exception) {
                            Log.e(
                                "modelConfigGet ble ", e.toString()
                            )
                        }
                        updateScanDevice()
                    }
                }
                // Restarting on every end keeps BLE scanning in repeated rounds until auto is
                // cleared.
                bleHelper.end = {
                    if (auto) {
                        bleHelper.startScan()
                    }
                }
            }
        }


    }

    /**
     * The body runs in a coroutine on viewModelScope's main dispatcher, so the LiveData values can
     * be set even when the caller is on an IO thread.
     */
    @Synchronized
    fun updateScanDevice() {
        viewModelScope.launch {
            mScan.value = scanDevices.isNotEmpty()
            // With an empty list nothing else happens. With entries, the popup is requested once
            // through mShow, and later calls refresh the existing popup.
            if (scanDevices.isNotEmpty()) if (dialog == null) {
                mShow.value = Unit
            } else {
                dialog?.updateData()
            }
        }
    }

    /**
     * The three scan coroutines call this from IO threads at the same time. The check-then-insert
     * on scanDevices runs on the main thread, where the popup also reads the list.
     */
    @Synchronized
    fun addDevice(advInfo: DeviceAdvinfo, supportUnbind: Boolean = true) {
        viewModelScope.launch {
            var device = advInfo
            // Read before the duplicate check; it only matters if the record is kept.
            var unbind = ModeConfigUtil.getUnbind(device.modelConfig)
            // The first record seen for a bi.did wins; later ones from any route are dropped.
            scanDevices.forEach {
                if (it.bi.did == device.bi.did) {
                    return@launch
                }
            }
            // With unbind 1, a record from Wi-Fi or BLE gets its owner uid blanked, while one from
            // LAN discovery (supportUnbind false) keeps it.
            if (unbind == 1 && supportUnbind) {
                device = device.toBuilder().setOwnerUid("").build()
            }
            // Inserting at index 0 puts the newest device at the top of the popup.
            scanDevices.add(0, device)
        }
    }

    override fun onDestroy() {
        dialog = null
        // Releasing BLE here stops the scan callbacks from outliving the screen.
        bleHelper.release()
        super.onDestroy()
    }

    /**
     * The popup and its click routing are built once; later calls reuse them and show the popup
     * again with the current scanDevices.
     */
    fun showDeviceDialog(view: View) {
        if (dialog == null) {
            dialog = AutoScanDevicePop(mApplication).apply {
                click = {
                    when {
                        it.pairCodeList.contains(DeviceType.DISCOVER) -> {
                            // onoffLine 2 opens manual input with the did; any other value opens
                            // the reset screen with the converted device.
                            if (it.onoffLine == 2) {
                                mJump.value = Intent(
                                    mApplication,
                                    ManualInputActivity::class.java
                                ).apply {
                                    putExtra("type", InputType.DEVICE)
                                    putExtra("device_id", it.bi.did)
                                }
                            } else {
                                mJump.value = Intent(
                                    mApplication,
                                    UniformResetDeviceActivity::class.java
                                ).apply {
                                    putExtra("device", DeviceType.coverDeviceAdvInfo(it))
                                }
                            }
                        }
                        // RJ_45 devices go to manual input, keyed by did.
                        it.pairCodeList.contains(DeviceType.RJ_45) -> {
                            mJump.value = Intent(
                                mApplication, ManualInputActivity::class.java
                            ).apply {
                                putExtra("type", InputType.DEVICE)
                                putExtra("device_id", it.bi.did)
                            }
                        }
                        // Pair codes 59 or 60 lead to WlanGetActivity; 58 is checked only after
                        // these.
                        it.pairCodeList.contains(59) || it.pairCodeList.contains(60) -> {
                            mJump.value = Intent(
                                mApplication,
                                WlanGetActivity::class.java
                            ).apply {
                                putExtra("device", DeviceType.coverDeviceAdvInfo(it))
                            }
                        }
                        it.pairCodeList.contains(58) -> {
                            mJump.value = Intent(
                                mApplication,
                                UniformResetDeviceActivity::class.java
                            ).apply {
                                putExtra("device", DeviceType.coverDeviceAdvInfo(it))
                            }
                        }
                        else -> {
                            // Every other code goes to DeviceConnActivity with the converted
                            // device, its did and the QUERY link type.
                            val type = DeviceType.coverDeviceAdvInfo(it)
                            mJump.value = Intent(
                                mApplication,
                                DeviceConnActivity::class.java
                            ).apply {
                                putExtra("device", type)
                                putExtra("did", type.did)
                                putExtra("type", DeviceConnActivity.LinkType.QUERY)
                            }
                        }
                    }
                }
            }
        }
        dialog?.showPop(view, scanDevices) {
        }
    }


    /**
     * Clears both flags so a new scanDevice can start. Loops already inside a pass finish that
     * pass first, and the BLE end callback will not restart the scan.
     */
    fun stopScanDevice() {
        auto = false
        scaning = false
        bleHelper.stopScan()
    }

    private fun resetScanFlag() {

    }
}
