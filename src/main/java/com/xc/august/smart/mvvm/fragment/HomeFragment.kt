/*
 * Drives the home screen's device list and its local-mode header. initObserve wires the observers:
 * network status goes through handleConnectivityStatus, and switch events and the device cache
 * patch single adapter rows. The first posted adapter is bound to the RecyclerView, and clicks are
 * routed to device, service and shop screens. On a Wi‑Fi network whose SSID begins with LLM_, with
 * location permission granted, the fragment runs local discovery instead of loading the cloud
 * device list. The header's tag, 1 or 2 as set by checkLocalHeader, decides what tapping the
 * header does. EventBus registration in initObserve is paired with unregistering in onDestroy.
 */
package com.xc.august.smart.mvvm.fragment

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.ShareUtil
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.net.api.RpcApi
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.FragmentHomeBinding
import com.xc.august.smart.dialog.CountryChooseDialog
import com.xc.august.smart.dialog.PermissionTipDialog
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.BottomNavigation
import com.xc.august.smart.entries.CloudServiceState
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.bus.SwitchStateChangeBus
import com.xc.august.smart.extension.HelpFeedback
import com.xc.august.smart.extension.loadAd
import com.xc.august.smart.extension.registerAndroidId
import com.xc.august.smart.extension.startHelpFeedBackActivity
import com.xc.august.smart.extension.string
import com.xc.august.smart.extension.toDeviceNext
import com.xc.august.smart.mvvm.activity.CloudVideoOrder2Activity
import com.xc.august.smart.mvvm.activity.DeviceAddTypeActivity
import com.xc.august.smart.mvvm.activity.DeviceImagesActivity
import com.xc.august.smart.mvvm.activity.MainActivity
import com.xc.august.smart.mvvm.activity.ShareUserAddActivity
import com.xc.august.smart.mvvm.activity.ShoppingActivity
import com.xc.august.smart.mvvm.activity.WlanActivity
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.HomeViewModel
import com.xc.august.smart.pop.HomeDropPop
import com.xc.august.smart.utils.BaseQuickClickListener
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.LanguageUtils
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.NetworkConnectivityObserver
import com.xc.august.smart.widge.EmptyView

import common.place.PlaceInfo

import java.io.Serializable

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment reacts to HomeViewModel's LiveData and writes back to it the page index and the
 * load state before reloading.
 */
class HomeFragment :
    MiddleFragment<FragmentHomeBinding, HomeViewModel>() {

    companion object {
        private const val local_ap = "local_ap"
    }

    /**
     * Filled in initData with two entries: the add-device icon and label, and the create-home icon
     * and label.
     */
    private val editData = mutableListOf<BottomNavigation>()


    /**
     * Holds the one local-network dialog that may be open. Any open dialog is dismissed before
     * reload, checkApMode or a new dialog is shown. Both dialog callbacks reset this to null, so a
     * dialog that is already gone is not dismissed again.
     */
    var devAddNet: SureDialog? = null

    private fun jumpDeviceType() {
        startActivity(Intent(requireActivity(), DeviceAddTypeActivity::class.java))
    }

    /**
     * Falls back to the cloud list through getDeviceList whenever either location permission is
     * missing or Wi‑Fi is off, because the SSID can't be checked then. Only an SSID starting with
     * LLM_ switches to local discovery, with the loading state set first.
     */
    override fun reload() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            mViewModel.getDeviceList()
            return
        }
        // The !! throws if the system returns no WifiManager.
        val wifiManager = ContextCompat.getSystemService(
            requireContext(), WifiManager::class.java
        )!!
        wifiManager.let {
            if (!it.isWifiEnabled) {
                mViewModel.getDeviceList()
                return
            }
            devAddNet?.dismissAllowingStateLoss()
            val wifiInfo: WifiInfo? =
                it.connectionInfo
            var ssid = wifiInfo?.ssid ?: ""
            // Drops the first and last character of any non-empty SSID, which strips the quotes
            // WifiInfo puts around it: a quoted LLM_01 becomes LLM_01 before the prefix test.
            if (ssid.isNotEmpty() && ssid.startsWith("") && ssid.endsWith("")) {
                ssid = ssid.substring(1, ssid.length - 1)
            }
            if (ssid.startsWith("LLM_")) {
                mViewModel.mLoad.value = LoadState.LOADING
                // Inside the coroutine, the header switches to exit text and discovery starts only
                // after the suspending internet check returns. Without internet the header is
                // hidden; otherwise it is shown.
                lifecycleScope.launch {
                    val checkInternet = IpcConfigHelper.INSTANCE.checkInternet()
                    checkLocalHeader(false)
                    ipcDiscovery()
                    if (!checkInternet) {
                        mBinding.localModel.visibility = View.GONE
                    } else {
                        mBinding.localModel.visibility = View.VISIBLE
                    }
                }
            } else {
                mViewModel.getDeviceList()
            }
        }
    }

    /**
     * Restarts paging at page 1, then asks the view model to refresh. A toast appears only when
     * refreshListWhenNetError returns false. refresh is true only when called from
     * swipe-to-refresh.
     */
    private fun ipcDiscovery(refresh: Boolean = false) {
        mViewModel.index = 1
        if (!mViewModel.refreshListWhenNetError(refresh)) {
            showToast(requireContext(), getString(R.string.ipc_discovery))
        }
    }

    /**
     * Runs on the main thread because it changes adapter rows, and it receives events only between
     * registration in initObserve and onDestroy. Only the first row whose did and sdid both match
     * is updated, and only if its device needs a switch and the on state actually differs. For
     * example, a row that is already on ignores an isOn=true event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStateChanged(stateChangeBus: SwitchStateChangeBus) {
        (mViewModel.mAdapter.value)?.let { adapter ->
            var deviceList: DeviceList? = null
            adapter.data?.let { data ->
                if (data.isNotEmpty()) {
                    for (item in data) {
                        if (item.did == stateChangeBus.did && item.sdid == stateChangeBus.sdid) {
                            deviceList = item
                            break
                        }
                    }
                }
            }
            deviceList?.let {
                if (ModeConfigUtil.needSwitch(it.ownDevice) && it.isSwitchOn != stateChangeBus.isOn) {
                    it.isSwitchOn = stateChangeBus.isOn
                    // indexOf finds the row's position again, so setData replaces and redraws only
                    // that row.
                    adapter.setData(adapter.data.indexOf(it), it)
                }
            }
        }

    }

    /**
     * Assigned in initObserve; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var networkConnectivityObserver: NetworkConnectivityObserver

    override fun initObserve() {
        networkConnectivityObserver = NetworkConnectivityObserver(requireContext())
        // repeatOnLifecycle restarts collection each time the lifecycle reaches CREATED and
        // cancels it once the fragment is destroyed. The UI coroutines that
        // handleConnectivityStatus launches are children of the repeatOnLifecycle scope, the
        // implicit CoroutineScope receiver here, so they stop with it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                networkConnectivityObserver.observer().collectLatest { status ->
                    handleConnectivityStatus(this@HomeFragment, status)
                }
            }
        }
        // Registration must come before any SwitchStateChangeBus is posted, or switchStateChanged
        // will not see it.
        EventBus.getDefault().register(this)
        // Each emission of the cached device list patches visible rows in place. For every row,
        // the first non-null cached entry with the same bi.did and bi.sdid becomes its ownDevice,
        // and that position is redrawn. Rows with no match stay as they are, and an empty adapter
        // is skipped.
        DeviceCache.INSTANCE.observableDeviceList.observe(this) {
            (mViewModel.mAdapter.value)?.let { adapter ->
                adapter.data?.let { data ->
                    if (data.isNotEmpty()) {
                        var i = 0;
                        for (data_i in data) {
                            // position follows the loop index because the row is updated by
                            // position; for example, the third row becomes setData(2, ...).
                            val position = i++
                            it.firstOrNull { advinfo ->
                                advinfo != null && advinfo.bi.did == data_i.ownDevice.bi.did
                                        && advinfo.bi.sdid == data_i.ownDevice.bi.sdid
                            }?.let { advinfo ->
                                data_i.ownDevice = advinfo
                                adapter.setData(position, data_i)
                            }
                        }
                    }
                }
            }
        }

        // Place results are stored on MainActivity, so later taps on the drop-down reuse them
        // through queryPlaces, and they are shown at once. A null list posted here throws at the
        // !!.
        mViewModel.topPlace.observe(this) { placeList ->
            val mainActivity = requireActivity() as MainActivity
            mainActivity.savePlaces(placeList)
            showPlacePop(placeList!!.toMutableList())
        }

        // Every adapter emission gets fresh item and child click listeners. The RecyclerView setup
        // below runs only while deviceSv has no adapter, so it happens once per view.
        mViewModel.mAdapter.observe(this) { adapter ->
            adapter.onItemClickListener = BaseQuickClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as DeviceList
                // Rows flagged statistical ignore taps.
                if (item.statistical) return@OnItemClickListener
                toDeviceNext(item)
            })
            adapter.onItemChildClickListener =
                BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as DeviceList
                    when (view.id) {
                        R.id.equipment_switch_img -> {
                            mViewModel.switchCtrl(position)
                        }
                        R.id.cloud_service -> {
                            // Other states go straight to the service page
                            var unlimited = true;
                            // unlimited starts true and takes the new flag only for the Enough and
                            // ToExpired states. For example, ToExpired with new = false opens the
                            // order screen for this did, while new = true, or any other state,
                            // opens the shop page below.
                            if (item.cloudServiceState is CloudServiceState.Enough) {
                                unlimited = (item.cloudServiceState as CloudServiceState.Enough).new
                            } else if (item.cloudServiceState is CloudServiceState.ToExpired) {
                                unlimited = (item.cloudServiceState as CloudServiceState.ToExpired).new
                            }
                            if (!unlimited) {
                                val intent =
                                    Intent(requireActivity(), CloudVideoOrder2Activity::class.java)
                                intent.putExtra("did", item.did)
                                intent.putExtra("name", item.name)
                                startActivity(intent)
                                return@OnItemChildClickListener
                            }
                            val t = UserCache.INSTANCE.accessToken
                            val apigw = RpcApi.HOST
                            val intent = Intent(context, ShoppingActivity::class.java)
                            // The shop page receives the device id, the access token, the
                            // language, the API host and the current time in whole seconds as
                            // query parameters.
                            intent.putExtras(
                                bundleOf(
                                    "url" to "https://pay.shop.example/#/serverSingeDetails?bind_type=1&bind_obj=${item.did}&token=$t&spu_type=1&local=${LanguageUtils.getLanguage()}&apigw=$apigw&time=${System.currentTimeMillis() / 1000}&close=1"
                                )
                            )
                            startActivity(intent)
                        }
                        R.id.message_service -> {
                            mViewModel.toMsg(item.did, item.name, item.config)
                        }
                        R.id.album_service -> {
                            val intent = Intent(requireActivity(), DeviceImagesActivity::class.java)
                            intent.putExtra("did", item.did)
                            startActivity(intent)
                        }
                        R.id.share_service -> {
                            val intent = Intent(requireActivity(), ShareUserAddActivity::class.java)
                            intent.putExtra("did", item.did)
                            startActivity(intent)
                        }
                        R.id.cancel_share_service -> {
                            // Cancelling a share needs confirmation; only the dialog's l callback
                            // calls cancelShare, with the row position.
                            SureDialog(
                                requireContext().string(R.string.cancel_share_tip)
                            ).apply {
                                l = { mViewModel.cancelShare(item.did, position) }
                            }.show(parentFragmentManager, "SureDialog")
                        }
                        R.id.customer_service -> {
                            requireContext().apply {
                                startHelpFeedBackActivity(HelpFeedback.Dev(item.did))
                            }
                        }
                        R.id.flow_service -> {
                            // The flavor decides the target. Two flavors open the in-app shop with
                            // target=11 added to the cloud-service URL. One flavor opens the
                            // partner page in an external browser, keyed by the device's iccid.
                            // Any other flavor does nothing.
                            if (Flavors.linklemoChannel || Flavors.zfjlyChannel) {
                                val t = UserCache.INSTANCE.accessToken
                                val apigw = RpcApi.HOST
                                val intent = Intent(context, ShoppingActivity::class.java)
                                intent.putExtras(
                                    bundleOf(
                                        "url" to "https://pay.shop.example/#/serverSingeDetails?bind_type=1&bind_obj=${item.did}&token=$t&spu_type=1&local=${LanguageUtils.getLanguage()}&apigw=$apigw&time=${System.currentTimeMillis() / 1000}&close=1&target=11"
                                    )
                                )
                                startActivity(intent)
                            } else if (Flavors.glofineChannle) {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(
                                            "http://iot.partner.example/iot/iotCesdetailswux.html?cn=${item.ownDevice.bi?.iccid}&scheme=scheme"
                                        )
                                    )
                                )
                            }
                        }
                        R.id.equipment_did_copy -> {
                            val myClipboard =
                                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The clip has no label; only the device id text is copied.
                            val myClip = ClipData.newPlainText(
                                null, item.did
                            )
                            myClipboard.setPrimaryClip(myClip)
                            showToast(requireContext(), requireContext().string(R.string.copy_success))
                        }
                        R.id.devServiceState_right -> {
                            toDeviceNext(item)
                        }
                    }
                }
            // First binding: a linear layout, then an empty view whose add button asks for both
            // location permissions before opening the add-device flow. The adapter is then bound,
            // so the empty view shows whenever the list has no rows.
            if (mBinding.deviceSv.adapter == null) {
                val emptyView = EmptyView(requireContext()).apply {
                    addDevice = {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        ) {
                            jumpDeviceType()
                        }
                    }
                }
                mBinding.deviceSv.layoutManager = LinearLayoutManager(requireContext())
                adapter.emptyView = emptyView
                adapter.bindToRecyclerView(mBinding.deviceSv)
                if (!adapter.data.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        var count = 0
                        for (data in adapter.data) {
                            if (data.config.mconf?.isNotEmpty() == true) {
                                if (data.config.mconf[0].conf?.spec == 3) {
                                    ++count
                                }
                            }
                        }
                    }
                    // The banner loads only for short lists: with 2 rows it loads, with 3 it does
                    // not. An empty list always loads it, in the branch below.
                    if (adapter.data.size <= 2) {
                        mBinding.adBannerContainer.loadAd(0)
                    }
                } else {
                    // The guide appears while first_app reads true, which is also its value when
                    // unset. It highlights the title-bar add button and the empty view's add
                    // button, with the same hint layout placed to the left of each.
                    if (ShareUtil.getBoolean("first_app", true)) {
                        // Offsets convert dp to pixels by multiplying by density and adding 0.5
                        // before truncating. For example, 18dp at density 3.0 gives 54.5, so 54
                        // px, which is then negated.
                        NewbieGuide.with(activity)
                            .alwaysShow(true)
                            .setLabel("guide1")
                            .setOnGuideChangedListener(object : OnGuideChangedListener {
                                override fun onShowed(controller: Controller?) {
                                }

                                override fun onRemoved(controller: Controller?) {
                                }
                            })
                            .addGuidePage(
                                GuidePage.newInstance().addHighLight(
                                    mBinding.homeEdit, HighLight.Shape.CIRCLE, -3,
                                    RelativeGuide(
                                        R.layout.view_guide_add_device,
                                        Gravity.LEFT,
                                        -(18 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
                                    )
                                ).addHighLight(
                                    getAddDeviceView(), HighLight.Shape.ROUND_RECTANGLE,
                                    (25 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(), 3,
                                    RelativeGuide(
                                        R.layout.view_guide_add_device,
                                        Gravity.LEFT,
                                        -(18 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
                                    )
                                )
                            )
                            .show()
                    }
                    mBinding.adBannerContainer.loadAd(0)
                }
            }

        }
        // A false value puts the header into exit mode and may prompt network setup for the first
        // listed device. A true value only refreshes the header through checkLocalHeader.
        mViewModel.mLocalModel.observe(this) { show ->
            checkLocalHeader(show)
            if (!show) {
                (mViewModel.mAdapter.value)?.let { adapter ->
                    if (adapter.data.isNotEmpty()) {
                        val item = adapter.data.first()
                        // Only the first row is checked. The prompt needs ap above 0 and a config
                        // that is not a car. It shows once per did, because the local_ap_ flag is
                        // written before showing, unless ap is 2, which prompts every time. For
                        // example, ap 1 with the flag already set shows nothing.
                        val ap = ModeConfigUtil.getAp(item.config)
                        if (ap > 0) {
                            if (!ShareUtil.getBoolean("local_ap_" + item.did) || ap == 2) {
                                ShareUtil.putBoolean("local_ap_" + item.did, true)
                                if (!ModeConfigUtil.isCar(item.config)) {
                                    devAddNet?.dismissAllowingStateLoss()
                                    // Any earlier dialog is dismissed first, so only one is open.
                                    // Both buttons clear devAddNet, and confirming opens
                                    // WlanActivity with this device converted by DeviceType and
                                    // type 1931.
                                    devAddNet = SureDialog(
                                        requireContext().string(R.string.local_set_network_tips),
                                        requireContext().string(R.string.local_distribution_network),
                                    )
                                    devAddNet?.c = {
                                        devAddNet = null
                                    }
                                    devAddNet?.l = {
                                        devAddNet = null
                                        val intent =
                                            Intent(requireContext(), WlanActivity::class.java)
                                        intent.putExtra(
                                            "device",
                                            DeviceType.coverDeviceAdvInfo(item.ownDevice) as Serializable?
                                        )
                                        intent.putExtra(
                                            "type",
                                            1931
                                        )
                                        startActivity(intent)
                                    }
                                    devAddNet?.show(parentFragmentManager, "ap_net_dialog")
                                }
                            }
                        }
                    }
                }
                // The header is shown only when the internet check passes, once the suspending
                // call returns.
                lifecycleScope.launch {
                    val checkInternet = IpcConfigHelper.INSTANCE.checkInternet()
                    if (checkInternet) {
                        mBinding.localModel.visibility = View.VISIBLE
                    } else {
                        mBinding.localModel.visibility = View.GONE
                    }
                }
            }

        }
    }

    /**
     * Valid only after the adapter is bound with its empty view, as in the guide setup; otherwise
     * the cast or the !! throws.
     */
    private fun getAddDeviceView(): View {
        val view =
            (mBinding.deviceSv.adapter as BaseQuickAdapter<*, *>).emptyView.findViewById<View>(R.id.add_device)!!
        return view
    }


    /**
     * When the error is shown while either location permission is missing, the error panel's
     * contents are replaced with a permission request view. The user is then led to grant access
     * instead of seeing only the network error.
     */
    override fun showNetError(show: Boolean) {
        super.showNetError(show)
        if (show) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                netErrorView?.apply {
                    removeAllViews()
                    addView(requestPermissionView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
    }

    /**
     * Inflated without a parent, so the MATCH_PARENT sizes come from addView in showNetError.
     * Tapping asks for both location permissions. Granting them clears the panel and reruns
     * checkApMode; Denied or UnPrompted opens this app's system settings page and clears the
     * panel.
     */
    private fun requestPermissionView(): View {
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(R.layout.error_request_permission_view, null)
        view.findViewById<TextView>(R.id.request_permission)!!.setOnClickListener {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                when(it) {
                    is PermissionState.Denied -> {
                        netErrorView?.removeAllViews()
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", requireContext().packageName, null)
                        })
                    }
                    PermissionState.GRANTED -> {
                        netErrorView?.removeAllViews()
                        checkApMode()
                    }
                    is PermissionState.UnPrompted -> {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", requireContext().packageName, null)
                        })
                        netErrorView?.removeAllViews()
                    }
                }
            }
        }
        return view
    }

    private fun checkOverlays() {
        // Shows the tip dialog only when drawing over other apps is not allowed. Its set callback
        // opens the system overlay settings for this package.
        if (!Settings.canDrawOverlays(requireContext())) {
            PermissionTipDialog(PermissionTipDialog.OVERLAY).apply {
                set = {
                    startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${requireActivity().packageName}")
                        )
                    )
                }
            }.show(parentFragmentManager, "PermissionTipDialog")
        }
    }

    /**
     * Sets up the header, the add button, the place drop-down, swipe refresh and, for one flavor,
     * silent registration.
     */
    override fun initData() {
        Log.e("msg", "android id " + requireActivity().registerAndroidId())

        // In local mode the header starts in exit state and stays visible only if the internet
        // check passes.
        if (UserCache.INSTANCE.localMode) {
            checkLocalHeader(false)
            lifecycleScope.launch {
                val checkInternet = IpcConfigHelper.INSTANCE.checkInternet()
                if (checkInternet) {
                    mBinding.localModel.visibility = View.VISIBLE
                } else {
                    mBinding.localModel.visibility = View.GONE
                }
            }
        }

        // The tag comes from checkLocalHeader: 1 (exit) reloads the cloud list from page 1, and 2
        // (enter) starts local discovery. Any other tag does nothing.
        mBinding.localModel.setOnClickListener {
            val tag = it.tag
            if (tag == 1) {
                mViewModel.index = 1
                mViewModel.getDeviceList()
            } else if (tag == 2) {
                ipcDiscovery()
            }
        }

        editData.add(BottomNavigation(R.drawable.home_add_equipment_icon, requireActivity().string(R.string.add_device)))
        editData.add(BottomNavigation(R.drawable.home_create_home_icon, requireActivity().string(R.string.home_create_home)))
        mBinding.homeEdit.setOnClickListener {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                jumpDeviceType()
            }
        }

        // Only country code 86 gets the place drop-down. Cached places from MainActivity are shown
        // directly; otherwise getPlaces(true) fetches them and the topPlace observer shows the
        // pop.
        if (UserCache.INSTANCE.countryCode == "86") {
            mBinding.homeDropDownImg.visibility = View.VISIBLE
            mBinding.homeDropDown.setOnClickListener {
                val mainActivity = requireActivity() as MainActivity
                val location = mainActivity.queryPlaces()
                if (location != null) {
                    showPlacePop(location)
                } else {
                    mViewModel.getPlaces(true)
                }
            }
        }
        // Refreshing resets paging to page 1; onRefreshEnd stops the spinner.
        mBinding.swipe.setOnRefreshListener {
            mViewModel.index = 1
            if (UserCache.INSTANCE.localMode) {
                ipcDiscovery(true)
            } else {
                mViewModel.getDeviceList(false, true)
            }
        }
        showCountryChooseDialog()
    }
    /**
     * Runs only for the bbq flavor with a logged-in user. The flag is written before the dialog
     * shows. So if the dialog is dismissed on first launch without confirming, the next launch
     * logs in silently without asking. Every silent login passes a callback that calls
     * updateDomain on MainActivity.
     */
    private fun showCountryChooseDialog() {
        // bbq channel: ask for the country once, then log in silently
        if (Flavors.bbqChannel && UserCache.INSTANCE.login) {
            if (!ShareUtil.getBoolean("register_silently", false)) {
                ShareUtil.putBoolean("register_silently", true)
                CountryChooseDialog().apply {
                    sure = {
                        mViewModel.registerSilentlyLogin {
                            (activity as? MainActivity)?.updateDomain()
                        }
                    }
                }.show(parentFragmentManager, "CountryChooseDialog")
            } else {
                mViewModel.registerSilentlyLogin {
                    (activity as? MainActivity)?.updateDomain()
                }
            }
        }
    }

    /**
     * Called from the connectivity handler and after permission is granted, both times with
     * location access held. Wi‑Fi off hides the header, and an LLM_ SSID starts local discovery as
     * reload does. On any other network, local mode reloads the cloud list from page 1, and
     * outside local mode the header is hidden.
     */
    internal fun checkApMode() {
        val wifiManager = ContextCompat.getSystemService(
            requireContext(), WifiManager::class.java
        )!!
        wifiManager.let {
            if (!it.isWifiEnabled) {
                mBinding.localModel.visibility = View.GONE
                return
            }
            devAddNet?.dismissAllowingStateLoss()
            val wifiInfo: WifiInfo? =
                it.connectionInfo
            var ssid = wifiInfo?.ssid ?: ""
            val cm = ContextCompat.getSystemService(
                requireContext(), ConnectivityManager::class.java
            )!!
            ("checkAp ssid = ${ssid}  ").logE()
            if (ssid.isNotEmpty() && ssid.startsWith("") && ssid.endsWith("")) {
                ssid = ssid.substring(1, ssid.length - 1)
            }
            if (ssid.startsWith("LLM_")) {
                mViewModel.mLoad.value = LoadState.LOADING
                lifecycleScope.launch {
                    val checkInternet = IpcConfigHelper.INSTANCE.checkInternet()
                    checkLocalHeader(false)
                    ipcDiscovery()
                    if (!checkInternet) {
                        mBinding.localModel.visibility = View.GONE
                    } else {
                        mBinding.localModel.visibility = View.VISIBLE
                    }
                }
            } else if (UserCache.INSTANCE.localMode) {
                mViewModel.index = 1
                mViewModel.getDeviceList()
            } else {
                mBinding.localModel.visibility = View.GONE
            }

        }
    }

    /**
     * Picking a place with state 0 opens the place dialog, whose two callbacks either set that
     * place's state or remove it on MainActivity. Any other state switches the bottom bar to that
     * place, unless its id is 0.
     */
    private fun showPlacePop(data: MutableList<PlaceInfo>) {
        val pop = HomeDropPop(requireActivity(), data, "0")

        pop.listener = { placeInfo ->
            if (placeInfo.state == 0) {
                mViewModel.showPlaceDialog(
                    parentFragmentManager,
                    placeInfo.placeName,
                    placeInfo.placeId, {
                        (requireActivity() as MainActivity).setPlaceState(placeInfo.placeId)
                    }) {
                    (requireActivity() as MainActivity).removePlace(placeInfo.placeId)
                }
            } else {
                if (placeInfo.placeId != "0") {
                    (requireActivity() as MainActivity).resetBottom(
                        true,
                        placeInfo.placeId,
                        placeInfo.placeName
                    )
                }
            }
        }
        pop.show(mBinding.homeDropDown, false)
    }

    /**
     * Stops the swipe spinner started by the refresh listener in initData.
     */
    override fun onRefreshEnd() {

        mBinding.swipe.isRefreshing = false
    }

    fun addRyHeader() {
    }

    fun wakeUpAndUnlock(context: Context) {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        @Suppress("DEPRECATION")
        val wl = pm.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK,
            "DoorBellCall"
        );
        //点亮屏幕
        wl.acquire(10 * 60 * 1000L /*10 minutes*/);
        wl.release();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the EventBus registration in initObserve.
        EventBus.getDefault().unregister(this)
    }


    /**
     * The top margin is 137dp while on an LLM_ network with location access, and 69dp otherwise,
     * converted with rounding. At density 2.0, 137dp gives 274.5, so 274 px, and 69dp gives 138.
     * The prefix test includes the leading quote because this SSID is not stripped.
     */
    override fun initMargin(): Int {
        return (if (wifiPermissions()) {
            val wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo = wifiManager.connectionInfo
            val ssid = connectionInfo?.ssid ?: ""
            if (ssid.startsWith("\"LLM_")) {
                137 * MyApp.app.resources.displayMetrics.density + 0.5f
            } else {
                69 * MyApp.app.resources.displayMetrics.density + 0.5f
            }
        } else {
            69 * MyApp.app.resources.displayMetrics.density + 0.5f
        }).toInt()
    }

    /**
     * True only when both fine and coarse location are granted, which reading the SSID depends on.
     */
    private fun wifiPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * show false always sets tag 1 and the exit text but leaves visibility unchanged. show true
     * with location access sets tag 2 and the enter text, and shows the header only on an LLM_
     * network. Without location access nothing changes. Child 1 of localModel must be a TextView,
     * or the cast throws.
     */
    private fun checkLocalHeader(show: Boolean) {
        if (!show) {
            mBinding.localModel.tag = 1
            (mBinding.localModel.getChildAt(1) as TextView).text =
                requireContext().string(R.string.exiting_local_mode)
            return
        }
        if (wifiPermissions()) {
            val wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo = wifiManager.connectionInfo
            val ssid = connectionInfo?.ssid ?: ""
            (mBinding.localModel.getChildAt(1) as TextView).text =
                requireContext().string(R.string.enter_local_mode)
            mBinding.localModel.tag = 2
            if (ssid.startsWith("\"LLM_")) {
                mBinding.localModel.visibility = View.VISIBLE
            } else {
                mBinding.localModel.visibility = View.GONE
            }
        }
    }
}
