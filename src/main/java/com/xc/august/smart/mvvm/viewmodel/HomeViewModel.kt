/*
 * Drives the home device list: it keeps the list adapter in LiveData and fills it either through
 * the inherited cloud load or, when the network fails, through a LAN broadcast discovery of IPAV
 * devices. Camera covers are refreshed by connecting to each eligible device, saving a screenshot
 * and redrawing its row. EventBus subscribers patch single rows or trigger a full reload, and
 * switch taps become RPC calls followed by a UI update on the main thread. A cover pass needs
 * three things: an existing adapter, a received NatDetect event, and no other pass already
 * running, which refresh_cover_flag guards.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.wifi.WifiManager
import android.os.Handler
import android.text.format.Formatter
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.google.gson.Gson
import com.net.api.EncryptUtils
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcAp
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.lib_db.DB
import com.xc.august.lib_db.entries.Device
import com.xc.august.smart.R
import com.xc.august.smart.cache.DeviceCache
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.PrivateModeBus
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.FirmwareBus
import com.xc.august.smart.entries.bus.HomeBus
import com.xc.august.smart.entries.bus.NatDetect
import com.xc.august.smart.entries.bus.PointBus
import com.xc.august.smart.entries.bus.ServiceBus
import com.xc.august.smart.entries.bus.WifiConnBus
import com.xc.august.smart.extension.registerAndroidId
import com.xc.august.smart.mvvm.activity.AlertMessageActivity
import com.xc.august.smart.mvvm.adapter.DeviceListAdapter
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo
import common.device.DeviceBaseinfo
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeViewModel(application: Application) : HomePlaceBaseViewModel(application) {

    /**
     * Reset to 1 before every event-driven reload.
     */
    var index = 1
    val mAdapter = MutableLiveData<DeviceListAdapter>()
    val mLocalModel = MutableLiveData<Boolean>()
    val gson = Gson()
    /**
     * Set only by the NatDetect subscriber; refreshCover does nothing until it is true.
     */
    var natDetect_flag = false
    /**
     * Used only to clear updateFlag after a delay; onDestroy drops its pending callbacks.
     */
    var handler = Handler()
    /**
     * Holds the did from the latest FirmwareBus event, and is cleared to "" after the delayed
     * callback runs.
     */
    var updateFlag = ""
    /**
     * True while no cover pass runs; refreshCover reads and clears it under synchronized(this), so
     * concurrent callers cannot both start a pass.
     */
    var refresh_cover_flag = true


    /**
     * Builds the list from local discovery instead of the cloud. It switches UserCache to local
     * mode, initialises the Wi-Fi AP, reads the subnet broadcast address and turns each discovered
     * IPAV device into a row. The loading state is skipped when refresh is true, so a
     * pull-to-refresh shows no extra spinner; the method always returns true.
     */
    fun refreshListWhenNetError(refresh: Boolean): Boolean {
        if (!refresh) mLoad.postValue(LoadState.LOADING)
        ipc({
            UserCache.INSTANCE.localMode = true
            IpcAp.INSTANCE.initWifiAp()
            // Pauses 200 ms between AP init and reading the Wi-Fi connection info.
            delay(200)
            var broadIP = ContextCompat.getSystemService(
                mApplication,
                WifiManager::class.java
            )?.connectionInfo?.run {
                val ipAddress = Formatter.formatIpAddress(ipAddress)
                fun String?.extractIPSubnet(): String? {
                    // 匹配IP地址，捕获子网部分
                    val regex = Regex("""(\d{1,3}\.\d{1,3}\.\d{1,3}\.)\d{1,3}""")
                    // Group 1 keeps the first three octets with their trailing dot, so appending
                    // "255" forms the broadcast address; a null receiver is matched as "".
                    return regex.find(this ?: "")?.groups?.get(1)?.value?.let { it + "255" }
                }

                ipAddress?.extractIPSubnet()
            } ?: "255.255.255.255"
            val devices = IpcAp.INSTANCE.discovery(null, "IPAV", 1500, broadIP)
            val deviceList = ArrayList<DeviceList>()
            val deviceAdvinfo = ArrayList<DeviceAdvinfo>()
            devices.forEach {
                // Devices missing skill or lsign are dropped from both the row list and the cache
                // list.
                if (!it.skill.isNullOrEmpty() && !it.lsign.isNullOrEmpty()) {
                    val skill = it.skill
                    val cmds = it.skill_cmds
                    val lastTime = it.last_time
                    val bi =
                        DeviceBaseinfo.newBuilder().setDid(it.did).setLocalSlat(it.lsign).build()
                    // onoffLine is 2, not 1, so refreshCover does not skip these rows for being in
                    // state 1; the skill JSON doubles as the model config.
                    val adv = DeviceAdvinfo.newBuilder().setBi(bi).setOnoffLine(2)
                        .setOwnerUid(UserCache.INSTANCE.userId).setName(it.did).addClassCode("IPAV")
                        .setModelConfig(skill).build()
                    deviceAdvinfo.add(adv)
                    // This sets ConnectPool's own flag, not this class's natDetect_flag, so it
                    // alone does not unlock refreshCover.
                    ConnectPool.INSTANCE.natDetect_flag = true
                    // Registers the device's local salt under its did for later IPC use.
                    IpcConfigHelper.INSTANCE.addDidSlat(adv.bi.did, adv.bi.localSlat)
                    // An existing cacheDir/screenShot/<did>.png is reused as the cover;
                    // refreshCover saves new shots into a directory of the same name without
                    // ".png".
                    val path =
                        mApplication.cacheDir.path + File.separator + "screenShot" + File.separator + adv.bi.did + ".png"
                    val file = File(path)
                    val config = gson.fromJson(skill, ModeConfig::class.java)
                    val item = DeviceList(
                        adv,
                        config = config,
                        isLocalMode = true,
                        lastTime = lastTime,
                        cmdInfo = cmds
                    )
                    if (file.exists()) item.coverPath = file.path
                    deviceList.add(item)
                }
            }

            // The cache is replaced only when something was found, so an empty discovery leaves
            // the previously cached devices in place.
            if (deviceAdvinfo.isNotEmpty()) {
                IpcUtils.syncInit(mApplication)
                DeviceCache.INSTANCE.replaceOwnerDevice(deviceAdvinfo)
            }
            deviceList
        }, {
            // The second block receives the list returned above; an empty result posts FAIL and
            // leaves the adapter unchanged.
            if (it.isNotEmpty()) {
                if (mAdapter.value == null) {
                    // The adapter is created once and then refilled with setNewData, so observers
                    // keep the same instance.
                    mAdapter.value = DeviceListAdapter(it, it.size.toLong())
                } else {
                    mAdapter.value?.setNewData(it)
                }

                mLocalModel.value = false
                mLoad.postValue(LoadState.SUCCESS)
            } else mLoad.postValue(LoadState.FAIL)

            // The cover pass still returns at once unless NatDetect has already arrived.
            if (it.size > 0) viewModelScope.launch(Dispatchers.IO) { refreshCover() }

        }, {
            mLoad.postValue(LoadState.NETERROR)
        })
        return true
    }

    /**
     * Returns without doing anything when UserCache.login is true. Otherwise it runs the overload
     * on IO; note that the overload takes hide before load.
     */
    fun getDeviceList(load: Boolean = false, hide: Boolean = false) {
        if (UserCache.INSTANCE.login) return
        viewModelScope.launch(Dispatchers.IO) { getDeviceList(this, hide, load) }
    }

    /**
     * Only IPAV devices have a stored cover path; any other class code gets "".
     */
    fun getDeviceCoverPath(it: DeviceAdvinfo): String {
        return if (ModeConfigUtil.getClassCode(it) == "IPAV") DB.devicePath(
            mApplication,
            it.bi.did
        ) else ""
    }

    /**
     * Drops the pending updateFlag reset so it cannot run after the view model is gone.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Sticky, so a NatDetect posted before registration is still delivered once this object
     * subscribes. The flag check here is unlocked; refreshCover checks it again under the lock.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun natDetect(natDetect: NatDetect) {
        natDetect_flag = true
        if (refresh_cover_flag) viewModelScope.launch(Dispatchers.IO) {
            refreshCover()
        }
    }

    /**
     * The three conditions short-circuit, so refresh_cover_flag is claimed only when an adapter
     * exists and NAT detection has arrived; the synchronized block returns the old value and sets
     * it false.
     */
    suspend fun refreshCover() {
        if (mAdapter.value != null && natDetect_flag && synchronized(this) {
                refresh_cover_flag.also { refresh_cover_flag = false }
            }) {
            withContext(Dispatchers.IO) {
                // Iterates a copy of the adapter data, so replacing the adapter's list during the
                // long network pass does not change which items are visited.
                ArrayList<DeviceList>().apply {
                    addAll(mAdapter.value?.data ?: ArrayList())
                    forEachIndexed { i, it ->
                        val index = i + (mAdapter.value?.headerLayoutCount ?: 0)
                        // Skips rows whose online state is 1 and rows that are not IPAV.
                        if (it.ownDevice.onoffLine == 1 || ModeConfigUtil.getClassCode(it.ownDevice) != "IPAV") return@forEachIndexed
                        try {
                            // One directory per did, created on demand; each screenshot inside it
                            // is named by the current time in milliseconds.
                            val path =
                                mApplication.cacheDir.path + File.separator + "screenShot" + File.separator + it.did
                            val file = File(path)
                            if (!file.exists()) file.mkdirs()
                            // 这些规格或自动关闭的设备不连接截图，只显示已有封面
                            val forbidden =
                                it.config.mconf?.get(0)?.conf?.spec == 3 ||
                                        it.config.mconf?.get(0)?.conf?.spec == 7 ||
                                        it.config.mconf?.get(0)?.conf?.spec == 14 ||
                                        it.config.mconf?.get(0)?.conf?.spec == 15 ||
                                        it.config.mconf?.get(0)?.conf?.spec == 16 ||
                                        it.config.mconf?.get(0)?.conf?.spec == 17 ||
                                        it.config.mconf?.get(0)?.conf?.auto_close == 1
                            // Forbidden devices keep secret 0 and fall through to redrawing their
                            // existing cover. If mconf is empty, get(0) throws, the outer catch
                            // logs it and the row is skipped.
                            var secret = 0
                            if (!forbidden) {
                                // A failed connection skips the row entirely, leaving its image as
                                // it was.
                                if (!ConnectPool.INSTANCE.connect(it.did, null, false)) return@forEachIndexed
                                secret = ConnectPool.INSTANCE.newIpc(it.did).secretGet(0)
                                // When secretGet returns 1, no screenshot is taken and the secret
                                // indicator is shown instead.
                                if (secret != 1) {
                                    // A null body saves nothing, so coverPath keeps its old value.
                                    ConnectPool.INSTANCE.newIpc(it.did).screenshot(0).body?.run {
                                        try {
                                            val childPath = "${System.currentTimeMillis()}.png"
                                            val saveFile = File(file, childPath)
                                            FileOutputStream(saveFile).use { fos ->
                                                fos.write(this)
                                            }
                                            // coverPath is updated from the stored record in the
                                            // callback, with "" when the record has no path.
                                            DB.insert(mApplication, it.did, saveFile.path) { info ->
                                                it.coverPath = info.path ?: ""
                                            }
                                            Log.e("msg", "保存图片成功 ${it.did}")
                                        } catch (e: Exception) {
                                            Log.e("msg", "save error ${e}")
                                        }
                                    }
                                }
                            }
                            // The secret value is written to the adapter item at data index i,
                            // while the view lookup uses the header-adjusted index.
                            if (secret == 1) {
                                mAdapter.value?.getItem(i)?.secret = secret
                                val secretImg =
                                    mAdapter.value?.getViewByPosition(index, R.id.equipment_secret)
                                withContext(Dispatchers.Main) {
                                    secretImg?.isGone = false
                                }
                            } else {
                                // Spec 3 rows are never redrawn from a file here.
                                if (it.config.mconf?.get(0)?.conf?.spec == 3) return@forEachIndexed
                                // decodeFile returns null for an empty or unreadable path, which
                                // clears the image.
                                mAdapter.value?.getViewByPosition(index, R.id.equipment_img)?.let { view ->
                                    withContext(Dispatchers.Main) {
                                        (view as? ImageView)?.setImageBitmap(BitmapFactory.decodeFile(it.coverPath))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A failure on one row is logged and the loop moves on to the next
                            // row.
                            Log.e("msg", "外层 ${e}")
                        }
                    }
                }
                // Releases the guard so a later NatDetect or list load can start another pass.
                synchronized(this@HomeViewModel) { refresh_cover_flag = true }
            }
        }
    }

    /**
     * Updates only the first row with a matching did; the return exits updateCover itself, and a
     * null path becomes "".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCover(device: Device) {
        mAdapter.value?.run {
            (0..<data.size).forEach { index ->
                val item = data[index]
                if (item.did == device.did) {
                    item.coverPath = device.path ?: ""
                    // Adds the header count because notifyItemChanged takes adapter positions, not
                    // data indexes.
                    notifyItemChanged(index + headerLayoutCount)
                    return
                }
            }
        }
    }


    /**
     * Like the WifiConnBus and ServiceBus handlers, this restarts from index 1; the reload is
     * skipped while UserCache.login is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(device: HomeBus) {
        Log.e("msg", "refresh HomeBus")
        index = 1
        getDeviceList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(device: WifiConnBus) {
        Log.e("msg", "refresh WifiConnBus")
        index = 1
        getDeviceList()
    }

    /**
     * Clears the firmware flag on the first matching row only; getItem(index)!! throws if the
     * adapter has no item at a data index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFirmware(bus: FirmwareBus) {
        mAdapter.value?.run {
            for (index in 0..<data.size) {
                val item = getItem(index)!!
                if (item.did == bus.did) {
                    item.firmware = false
                    setData(index, item)
                    break
                }
            }
        }
        updateFlag = bus.did
        // 20 * 6000 is 120000 ms, so updateFlag is cleared two minutes later.
        handler.postDelayed({ updateFlag = "" }, 20 * 6000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDevice(bus: EditDeviceBus) {
        // Renames the first row with a matching did and stops there.
        mAdapter.value?.run {
            (0..<data.size).forEach { index ->
                val item = getItem(index)!!
                if (item.did == bus.did) {
                    item.editDevice(bus.name)
                    setData(index, item)
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun read(bus: PointBus) {
        mAdapter.value?.read(bus.did)
    }

    /**
     * data is null-safe here; the return ends privateMode after the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun privateMode(bus: PrivateModeBus) {
        mAdapter.value?.run {
            this.data?.forEachIndexed { index, it ->
                if (it.did == bus.did) {
                    it.secret = bus.secret
                    mAdapter.value?.setData(index, it)
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(bus: ServiceBus) {
        index = 1
        getDeviceList()
    }

    /**
     * Dispatches by class code: SDPF goes to the sleep toggle, and LAMP and SFAN use channel 0.
     * SAIR is switched only with at most one channel, using that count as the channel (1 channel
     * gives 1, 0 gives 0, 2 does nothing). Any other code is ignored.
     */
    fun switchCtrl(pos: Int) {
        val item = mAdapter.value?.getItem(pos)
        item?.run {
            val code = ModeConfigUtil.getClassCode(item.ownDevice)
            when (code) {
                "SDPF" -> changeSleep(pos)
                "LAMP" -> iotSwitchCtrl(pos)
                "SFAN" -> iotSwitchCtrl(pos)
                "SAIR" -> {
                    val num = ModeConfigUtil.channelNum(item.ownDevice)
                    if (num <= 1) iotSwitchCtrl(pos, num.toLong())
                }
            }
        }
    }

    /**
     * The switch view's current selection picks the command: selected sends 0x81, unselected sends
     * 0x80. The same selection is then handed to iotSwitchUi on the main thread.
     */
    private fun iotSwitchCtrl(pos: Int, chanNum: Long = 0L) {
        viewModelScope.launch(Dispatchers.IO) {
            val switch = mAdapter.value?.getItem(pos)
            switch?.run {
                // Offline rows return before LOADING is posted, so no spinner appears.
                if (!isOnline) return@launch
            }
            mLoad.postValue(LoadState.LOADING)
            try {
                val swi =
                    mAdapter.value?.getViewByPosition(
                        pos,
                        R.id.equipment_switch_img
                    )
                // If the row's view is not laid out, or the item is missing, FAIL is posted and no
                // request is sent.
                if (swi == null || switch == null) {
                    mLoad.postValue(LoadState.FAIL)
                    return@launch
                }
                val selected = swi.isSelected
                val mode = when (selected) {
                    true -> 0x81
                    false -> 0x80
                }
                RpcManager.getInstance()
                    .iotSwitchCtrl(
                        UserCache.INSTANCE.accessToken,
                        mode.toLong(),
                        switch.did,
                        switch.ownDevice.bi.sdid,
                        chanNum,
                        iotSwitchResp(this, mApplication)
                    )
                withContext(Dispatchers.Main) {
                    iotSwitchUi(switch, selected, this@HomeViewModel, pos)
                }
                // SUCCESS is posted once the RPC call returns; its response is handled by
                // iotSwitchResp.
                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

    /**
     * Same flow as iotSwitchCtrl, but it calls iotPowerSet with mode 4 when selected and 5
     * otherwise, passes an empty string, and updates the row through sleepUi.
     */
    private fun changeSleep(pos: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val switch = mAdapter.value?.getItem(pos)
            switch?.run {
                if (!isOnline) return@launch
            }
            mLoad.postValue(LoadState.LOADING)
            try {
                val swi =
                    mAdapter.value?.getViewByPosition(
                        pos,
                        R.id.equipment_switch_img
                    )
                if (swi == null || switch == null) {
                    mLoad.postValue(LoadState.FAIL)
                    return@launch
                }
                val selected = swi.isSelected
                val mode = when (selected) {
                    true -> 4
                    false -> 5
                }
                val setResp = sleepResp(this, mApplication)
                RpcManager.getInstance()
                    .iotPowerSet(
                        UserCache.INSTANCE.accessToken,
                        mode,
                        switch.did,
                        "",
                        setResp
                    )
                withContext(Dispatchers.Main) { sleepUi(switch, selected, this@HomeViewModel, pos) }
                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

    /**
     * The first block's result is an Intent that gets did and name added before it is posted to
     * mJump. The third block instead jumps straight to AlertMessageActivity with the same extras.
     */
    fun toMsg(did: String, name: String, config: ModeConfig) {
        ipcUI({
            toMsgRequest(config, did, name)
        }, { intent ->
            intent.putExtra("did", did)
            intent.putExtra("name", name)
            mJump.value = intent
        }, {
            mJump.value = Intent(mApplication, AlertMessageActivity::class.java).apply {
                putExtra("did", did)
                putExtra("name", name)
            }
        })
    }

    /**
     * registerAndroidId is called three times here; the id from the last call is signed and sent.
     * setValue must run on the main thread, so callers must be on it; the request runs on IO with
     * block passed along.
     */
    fun registerSilentlyLogin(block: () -> Unit) {
        Log.e("msg", "android id ${mApplication.registerAndroidId()}")
        Log.e("msg", "android id ${CountryUtil.INSTANCE.countryCode}")
        val id = mApplication.registerAndroidId()
        val sign = EncryptUtils.getSignkey(id)
        mLoad.setValue(LoadState.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            registerSilentlyLoginRequest(id, sign, block)
        }
    }

    /**
     * viewModelScope runs on the main dispatcher, so setValue is allowed here. block runs only if
     * loginSilentlyRequest returns without throwing, and any exception posts FAIL instead.
     */
    fun loginSilently(account: String, pwd: String, block: () -> Unit) {
        viewModelScope.launch {
            mLoad.setValue(LoadState.LOADING)
            try {
                withContext(Dispatchers.Main) { loginSilentlyRequest(account, pwd) }
                block()
            } catch (e: Exception) {
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

    /**
     * On success the row at position is removed from the adapter; position must match the
     * adapter's data index.
     */
    fun cancelShare(did: String, position: Int) {
        grpc({
            cancelShareRequest(did, position)
        }, {
            mAdapter.value?.remove(position)
        })
    }

}
