/*
 * Loads a paged device list for the current tree node on an IO coroutine and turns each returned
 * device into a DeviceList item with a cover path, a screenshot URL and a parsed ModeConfig. The
 * items go to a list adapter held in LiveData and to a parallel grid adapter. EventBus handlers
 * run on the main thread to change the tree filter and reload, patch covers, or mirror switch
 * states. Switch taps pick a remote call by class code and read the current state from the list
 * adapter's switch image. Adapters are only mutated on the main thread, and loading state is
 * posted through mLoad.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.logE
import com.google.gson.Gson
import com.net.api.base.RpcManager
import com.orhanobut.logger.Logger
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.lib_db.DB
import com.xc.august.lib_db.entries.Device
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.bus.SwitchStateChangeBus
import com.xc.august.smart.entries.bus.TreeCodeBus
import com.xc.august.smart.mvvm.activity.AlertMessageActivity
import com.xc.august.smart.mvvm.activity.CloudPlaybackActivity
import com.xc.august.smart.mvvm.adapter.DeviceGridAdapter
import com.xc.august.smart.mvvm.adapter.DeviceListAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ModeConfigUtil
import common.device.DeviceAdvinfo
import java.io.File
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeViewModelForB(application: Application) : MiddleViewModel(application) {

    /**
     * Stays null until the first successful load. getDeviceList checks whether it is null to
     * decide between creating both adapters and updating them.
     */
    val mAdapter = MutableLiveData<DeviceListAdapter>()
    /**
     * Created together with mAdapter. updateCover patches both adapters, but switchStateChanged
     * and the switch controls only touch mAdapter.
     */
    var mGridAdapter : DeviceGridAdapter?= null
    val gson = Gson()

    /**
     * treeId, nodeTreeName and treeCode are sent as filters on every treeNodeListDevice request.
     * updateTreeCode replaces treeCode and treeId.
     */
    var treeId = 0L
    var nodeTreeName = ""
    var treeCode = ""
    /**
     * The next page to request. It goes up by one after every successful load more, a successful
     * refresh sets it to 2, and updateTreeCode sets it back to 1.
     */
    var page = 1    //加载更多用到的字段


    override fun useEventBus() = true

    /**
     * 获取设备列表
     * @param load 是否为加载更多
     * @param hide 是否不显示加载状态
     */
    fun getDeviceList(load : Boolean = false , hide : Boolean= false) {
        // The body runs on IO, so LiveData is changed through postValue here and through value
        // only inside withContext(Main).
        viewModelScope.launch (Dispatchers.IO) {
            if (!hide) mLoad.postValue(LoadState.LOADING)
            try {
                val list = ArrayList<DeviceList>()
                // Asks for `page` when loading more and for page 1 otherwise, with a page size of
                // 15. After a refresh page is 2, so the next load more asks for page 2.
                val resp =RpcManager.getInstance().treeNodeListDevice(
                    UserCache.INSTANCE.accessToken,
                    treeCode,
                    treeId,
                    0,
                    if (load) page else 1, 15, nodeTreeName, "", 0,
                    treeListener(load, hide, this, mApplication))
                //对数据做处理 转换出封面以及加载截图
                resp.didsList.forEach { advinfo ->
                    Log.e("msg","device name ${advinfo.name}")
                    //处理封面
                    val cover = getDeviceCoverPath(advinfo)
                    //解析设备配置
                    val modelConfig = if (advinfo.modelConfig?.isNotEmpty() == true) advinfo.modelConfig else "{}"
                    // Screenshots are looked up under cacheDir/screenShot/<did>.png. If that file
                    // exists, no picture request is made, shot stays null and picForB becomes "".
                    val shotPath = mApplication.cacheDir.path + File.separator + "screenShot" + File.separator + advinfo.bi.did + ".png"
                    // One ipcPicList call is made per device with no cached file. The calls run
                    // one after another inside the loop, so a page of 15 uncached devices makes 15
                    // calls.
                    val shot =
                        if (File(shotPath).exists()) null
                        else
                            RpcManager.getInstance().ipcPicList(
                            UserCache.INSTANCE.accessToken,
                            mutableListOf(advinfo.bi.did),
                            ipcPicListener(load,hide,this)
                        )

                    // An empty or null modelConfig was swapped for "{}" above, so Gson returns an
                    // empty ModeConfig instead of null.
                    val config = gson.fromJson(modelConfig, ModeConfig::class.java)
                    val item = DeviceList(advinfo, false, config, false, 3).apply {
                            coverPath = cover
                            picForB = shot?.itemsList?.firstOrNull()?.picUrl?:""
                        }
                    list.add(item)
                    //添加loc注册
                    IpcConfigHelper.INSTANCE.addDidSlat(advinfo.bi.did,advinfo.bi.localSlat)
                }
                // Sorting is skipped for zero or one item.
                if(list.size>1) list.sortWith(deviceListComparator())
                logE("device size ${list.size}")
                // Adapter updates and the page change happen here, only after every device in the
                // response has been processed.
                withContext(Dispatchers.Main){ //注意切换线程 以及 协程的抛出异常
                    if(mAdapter.value == null) {
                        // On the first load the grid keeps `list` and the list adapter gets a
                        // copy, so the two adapters do not share one list object. On later
                        // refreshes the grid gets the copy instead, while load more hands both
                        // adapters the same `list`.
                        mGridAdapter = DeviceGridAdapter(list,resp.total)
                        mAdapter.value =  DeviceListAdapter(ArrayList(list),resp.total)
                    }else{
                        Log.e("msg","load state $load")
                        if (load) {
                            mAdapter.value?.loadMoreData(list, page)
                            mGridAdapter?.loadMoreData(list,page)
                        } else {
                            mAdapter.value?.setNewDataAndTotal(list, resp.total)
                            mGridAdapter?.setNewDataAndTotal(ArrayList(list),resp.total)
                        }
                    }
                    mLoad.value =  LoadState.SUCCESS
                    page = if (load) page + 1 else 2
                }
            } catch (e: Exception) {
                // Any failure leaves page unchanged. A refresh failure posts NETERROR even when
                // hide is true, and a load more failure is passed to getDeviceListFailure on the
                // main thread.
                Logger.e("getDeviceList $e")
                // The wrapped exception is unwrapped so its real cause is logged.
                if (e is InvocationTargetException) e.targetException.logE()
                //加载失败状态更新
                if (!load) mLoad.postValue(LoadState.NETERROR)
                else withContext(Dispatchers.Main){getDeviceListFailure(this@HomeViewModelForB)}
            }
        }
    }

    /**
     * 收发消息
     */
    fun toMsg(did : String,name : String) {
        // ipcUI takes the request, a success handler and a failure handler. Both handlers publish
        // an Intent through mJump with the did and name extras.
        ipcUI({RpcManager.getInstance().getCSCfgByUser(
            UserCache.INSTANCE.accessToken,
            mutableListOf(did),
            toMsgListener(this,did,name))},{resp ->
            val intent =  if(resp.servicesList.isEmpty()){
                //该设备没有开启云
                Intent(mApplication, AlertMessageActivity::class.java)
            }else {
                // Only the first service entry is checked. Type 200 opens CloudPlaybackActivity;
                // any other type, or an empty list, opens AlertMessageActivity.
                if (resp.servicesList[0].serviceType == 200) {
                    Intent(mApplication, CloudPlaybackActivity::class.java)
                }else{
                    Intent(mApplication,AlertMessageActivity::class.java)
                }
            }
            intent.putExtra("did",did)
            intent.putExtra("name",name)
            mJump.value = intent
        },{
            // If the service query fails, the handler falls back to the alert message screen.
            val intent =  Intent(mApplication,AlertMessageActivity::class.java).apply {
                putExtra("did",did)
                putExtra("name",name)
            }
            mJump.value = intent
        })
    }

    /**
     * 获取封面
     */
    fun getDeviceCoverPath(advinfo: DeviceAdvinfo): String {
       // Only devices whose class code is "IPAV" get a stored cover path; every other device gets
       // "".
       return if (ModeConfigUtil.getClassCode(advinfo)== "IPAV")
            DB.devicePath(this.mApplication, advinfo.bi.did)
        else ""
    }

    /**
     * 更新树节点并刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTreeCode(bus : TreeCodeBus){
        treeCode = bus.treeCode
        treeId = bus.treeId.toLong()
        // Resetting page has no effect on the refresh that follows, which always requests page 1
        // and sets page to 2 when it succeeds.
        page = 1
        getDeviceList()
    }

    /**
     * 更新封面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCover(device : Device) {
        // Each adapter is searched on its own. Only the first item with a matching did is updated,
        // and a null path becomes "". The position is shifted by headerLayoutCount so the right
        // row is redrawn.
        mAdapter.value?.apply {
            data.forEachIndexed{ idx, dl ->
                if (dl.did == device.did) {
                    dl.coverPath = device.path ?: ""
                    notifyItemChanged(idx + headerLayoutCount)
                    return@apply
                }
            }
        }
        mGridAdapter?.apply {
            data.forEachIndexed{idx, dl ->
                if (dl.did == device.did) {
                    dl.coverPath = device.path ?: ""
                    notifyItemChanged(idx + headerLayoutCount)
                    return@apply
                }
            }
        }
    }

    /**
     * 只负责UI状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStateChanged(stateChangeBus : SwitchStateChangeBus) {
        // Items are matched by both did and sdid, and only the list adapter is updated.
        val data = mAdapter.value?.data
        if (data.isNullOrEmpty()) return
        val deviceList = data.firstOrNull { (it.did == stateChangeBus.did) && (it.sdid == stateChangeBus.sdid) }
        deviceList?.let {
            // Updates happen only for devices that need a switch and only when the state really
            // differs. This avoids redundant setData calls for repeated events.
            if ((ModeConfigUtil.needSwitch(it.ownDevice)) && (it.isSwitchOn != stateChangeBus.isOn)) {
                it.isSwitchOn = stateChangeBus.isOn //修改检查位
                mAdapter.value?.setData(data.indexOf(it), it)
            }
        }
    }

    /**
     * 开关量控制
     */
    fun switchCtrl(pos: Int) {
        // Class codes not listed below do nothing. A SAIR device is only controlled when its
        // channel number is 0 or 1, and that channel is passed on.
        val item =  mAdapter.value?.getItem(pos) ?: return
        when (ModeConfigUtil.getClassCode(item.ownDevice)) {
            //路灯
            "LAMP" -> {
                iotSwitchCtrl(pos)
            }
            //排插
            "SAIR" -> {
                val channel = ModeConfigUtil.channelNum(item.ownDevice)  //获取通道号
                if (channel <= 1) iotSwitchCtrl(pos, channel.toLong())
            }
            //睡眠仪
            "SDPF" -> {
                changeSleep(pos)
            }
            //转换成 iotswitch
            "SFAN" -> {
                iotSwitchCtrl(pos)
            }
        }
    }

    /**
     * 控制开关
     */
    private fun iotSwitchCtrl(pos: Int, chanNum : Long = 0) {
        // The item is read again inside the coroutine. An offline device returns before any
        // loading state is posted, while a null item gets past this check and fails below.
        viewModelScope.launch(Dispatchers.IO) {
            val item = mAdapter.value?.getItem(pos)
            item?.let {
                if (!it.isOnline) return@launch
            }
            mLoad.postValue(LoadState.LOADING)
            try {
                // The switch image holds the current state. If its view cannot be found at that
                // position, the call ends with FAIL before any request is made.
                val imageView = mAdapter.value?.getViewByPosition(pos, R.id.equipment_switch_img) ?: return@launch mLoad.postValue(
                    LoadState.FAIL)
                if (item == null) {
                    mLoad.postValue(LoadState.FAIL)
                    return@launch
                }
                val state = imageView.isSelected
                // A selected image sends 129 and an unselected one sends 128.
                val nextSwitchState = (if (state) 129 else 128).toLong()
                RpcManager.getInstance().iotSwitchCtrl(
                    UserCache.INSTANCE.accessToken,
                    nextSwitchState,
                    item.did, item.ownDevice.bi.sdid,
                    chanNum,
                    iotSwitchCtrlListener(this,mApplication))
                // updateSwitchState receives the state from before the tap, so it flips the local
                // item after the request returns without an exception.
                withContext(Dispatchers.Main){ updateSwitchState(item, state, this@HomeViewModelForB, pos) }
                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) {
                mLoad.postValue(LoadState.FAIL)
            }
        }
    }

    /**sleepset修改状态
     */
    private fun changeSleep(pos : Int)  {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the same online, view and item checks as iotSwitchCtrl, but a selected image
            // sends 4 and an unselected one sends 5 through iotPowerSet.
            val item = mAdapter.value?.getItem(pos)
            item?.let {
                if (!it.isOnline) return@launch
            }
            mLoad.postValue(LoadState.LOADING)
            try {
                val imageView = mAdapter.value?.getViewByPosition(pos, R.id.equipment_switch_img) ?: return@launch mLoad.postValue(
                    LoadState.FAIL)
                if (item == null) {
                    mLoad.postValue(LoadState.FAIL)
                    return@launch
                }
                val state = imageView.isSelected
                val nextSwitchState = if (state) 4  else  5
                RpcManager.getInstance().iotPowerSet(UserCache.INSTANCE.accessToken, nextSwitchState, item.did,"",
                    sleepSetResp(this,mApplication))
                //修改本地设备对象
                withContext(Dispatchers.Main){ sleepUpdate(item, state, this@HomeViewModelForB, pos) }
                // SUCCESS is posted only after sleepUpdate has changed the local item on the main
                // thread.
                mLoad.postValue(LoadState.SUCCESS)
            } catch (e: Exception) { mLoad.postValue(LoadState.FAIL) }
        }
    }
}
