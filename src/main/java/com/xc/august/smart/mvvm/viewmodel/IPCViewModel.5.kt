package com.xc.august.smart.mvvm.viewmodel

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCHistoryDayListReq
import com.xc.august.ipc.bean.XCPtzInfo
import com.xc.august.ipc.util.HistoryType
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.PrivateModeBus
import com.xc.august.smart.entries.PspItem
import com.xc.august.smart.entries.bus.FirmwareBus
import com.xc.august.smart.entries.bus.FlipBus
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.activity.PlaybackActivity
import com.xc.august.smart.mvvm.activity.SDMessage2Activity
import com.xc.august.smart.mvvm.activity.SDMessageActivity
import com.xc.august.smart.mvvm.activity.SDTipActivity
import com.xc.august.smart.mvvm.adapter.PspListAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.VideoTalk

import common.device.DeviceAdvinfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class IPCViewModel : MiddleViewModel() {

    private var stopThreadFlag: Boolean = true

    private var talk: VideoTalk? = null
    private var success = MutableLiveData<VideoState>()

    private var config: ModeConfig? = null

    private var overturns: List<VideoConfig>? = null

    private var did: String? = null

    private var device: DeviceAdvinfo? = null
    private val mPspAdapter = MutableLiveData<PspListAdapter>()

    fun doorUser(pwd: String, did: String) {
        ipc(doorUserCall(pwd, this, did), {
            // The device did is passed to the page, or "" when there is no device.
            val list = device?.bi?.did ?: ""
            val timeZone = device?.bi?.timeZone ?: ""

            val mCodes = config?.mconf?.filter {
                it.class_code == "SMLK"
            }?.toList() ?: emptyList()

            // With no SMLK entry, the door lock user page is not opened.
            if(mCodes.isEmpty()){
                return@ipc
            }

            // Falls back to lengths 6 and 12 when the first SMLK entry gives no bounds.
            val min = mCodes.first().conf?.min_len ?: 6
            val max = mCodes.first().conf?.max_len ?: 12

            FlutterPageRouter.sharedInstance().pushToDoorLockUserPageVer2(
                AppManager.currentActivity, list, timeZone, min, max
            )
        })
    }

    fun openDoor(pwd: String, did: String? = this.did) {
        grpc(openDoorPwdCall(pwd, this, did), {
            // "success" is the only value that counts as opened. An empty result fails with no
            // reason, and any other text is passed on as the reason.
            when (it) {
                "success" -> {
                    val ac = AppManager.curAppCompatActivity
                    // With a current activity, the screen closes only when the tip dialog's
                    // callback runs. Without one, it closes at once and a toast is shown.
                    if (ac != null) {
                        ac.showTipDialog(
                            mApplication.string(R.string.open_door_success)
                        ) {
                            mFinish.value = Unit
                        }
                    } else {
                        mFinish.value = Unit
                        showToast(
                            mApplication,
                            mApplication.string(R.string.open_door_success)
                        )
                    }
                }
                "" -> {
                    openFail()
                }
                else -> {
                    openFail(it)
                }
            }
        })
    }

    fun openDoor(did: String? = this.did) {
        grpc(openDoorDidCall(did, this), {
            when (it) {
                "success" -> {
                    val ac = AppManager.curAppCompatActivity
                    if (ac != null) {
                        ac.showTipDialog(
                            mApplication.string(R.string.open_door_success)
                        ) {
                            mFinish.value = Unit
                        }
                    } else {
                        mFinish.value = Unit
                        showToast(
                            mApplication,
                            mApplication.string(R.string.open_door_success)
                        )
                    }
                }
                "" -> {
                    openFail()
                }
                else -> {
                    openFail(it)
                }
            }
        })
    }

    fun isMic(): Boolean {
        // Only the first mconf entry is read. A null config or mconf gives false.
        return config?.mconf?.get(0)?.conf?.mic == 1
    }

    fun isSpeaker(): Boolean {
        return config?.mconf?.get(0)?.conf?.speaker == 1
    }


    fun ptz(i: Int, para1: Int = 0, para2: Int = 0) {
        logE("ptz $i")
        val info = XCPtzInfo(i, para1, para2)
        // The PTZ result is ignored on both success and failure.
        ipc(ptzCall(info), { }, { })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFirmware(bus: FirmwareBus) {
        // A firmware update event closes this screen.
        mFinish.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFlip(flipBus: FlipBus) {
        overturns?.forEach {
            // Checks only the entry whose code matches the flip code and unchecks all the others.
            it.checked = it.code == flipBus.flip
        }
    }

    fun defaultPspList() {
        // Builds the adapter only once; later calls keep the existing adapter and its data.
        mPspAdapter.value ?: let {
            val list = ArrayList<PspItem>()
            // Seeds the list with a single entry that has pspId -1.
            list.add(PspItem("", -1, false, 2))
            mPspAdapter.value = PspListAdapter(list, 1, did ?: "")
        }
    }

    fun requestPspList() {
        ipc(
            requestPspListCall(), {
                mPspAdapter.value?.setNewDataAndTotal(it, it.size)
            }
        )
    }

    fun pspAdd(name: String, isDef: Boolean, pspId: Int) {
        ipcUI(
            pspAddCall(name, isDef, pspId, this), {
                // A pspId of -1 in the result means the add failed, so nothing is inserted.
                if (it.pspId == -1) {
                    showToast(mApplication, "添加失败")
                } else {
                    // Inserts at size - 1 so the entry that was last stays last.
                    mPspAdapter.value?.addData(mPspAdapter.value!!.data.size - 1, it)
                }
            }
        )
    }

    fun pspUpdate(name: String, isDef: Boolean, pspId: Int, pos: Int) {
        ipcUI(
            pspUpdateCall(name, isDef, pspId), {
                mPspAdapter.value?.setData(pos, it)
            }
        )
    }

    fun pspCall(pspId: Int) {
        ipc(pspCallCall(pspId), {

        })
    }

    fun pspDel(pspId: Int, pos: Int) {
        ipcUI(pspDelCall(pspId, this), {
            mPspAdapter.value?.remove(pos)
        })
    }

    fun setPspDefault(pspId: Int, name: String, pos: Int) {
        ipcUI(setPspDefaultCall(name, pspId, this, pos), {
            mPspAdapter.value?.notifyDataSetChanged()
        })
    }


    fun secretSet() {
        // 1 turns private mode on, 0 turns it off
        val s = if (success.value === VideoState.PRIVATE) 0 else 1
        ipc(secretSetCall(s), {
            when (s) {
                1 -> {
                    success.value = VideoState.PRIVATE
                    // Entering private mode also stops any audio recording in progress.
                    talk?.let {
                        if (it.isRecording) {
                            stopRecordAudio()
                        }
                    }
                }
                else -> {
                    // Leaving private mode shows the loading state and reconnects to the stream.
                    success.value = VideoState.LOAD
                    sdkConnect()
                }
            }
            // Posted only after the call succeeds, carrying the new value: 1 means on, 0 means
            // off.
            EventBus.getDefault().post(PrivateModeBus(s, did))
        }, { })
    }

    fun sdTip(dev: DeviceAdvinfo, type: Int) {
        val intent = Intent(mApplication, SDTipActivity::class.java)
        // The device is passed to the intent as bytes.
        intent.putExtra("dev", dev.toByteArray())
        intent.putExtra("type", type)
        mJump.value = intent
    }

    open fun toSd() {
        grpc({
            // Record mode 0 opens a message page chosen by how many history days exist. Any other
            // mode opens playback.
            if (getRecordMode() == 0) {
                val req = XCHistoryDayListReq(
                    0,
                    0,
                    1,
                    15,
                    1,
                    0L,
                    intArrayOf(HistoryType.e_history_record_all.type),
                    1
                )
                val resp = Ipc.INSTANCE.historyDayList(req)
                // A null or zero total goes to SDMessageActivity; any other total goes to
                // SDMessage2Activity.
                val intent: Intent = if (resp.total != null && resp.total != 0) {
                    Intent(mApplication, SDMessage2Activity::class.java)
                } else {
                    Intent(mApplication, SDMessageActivity::class.java)
                }
                intent
            } else {
                // Cleared only on the playback path.
                stopThreadFlag = false
                Intent(mApplication, PlaybackActivity::class.java)
            }
        }, {
            it.putExtra("did", did)
            // A spec of 7 adds channel 1 to the intent. Other specs send no channel.
            if (config?.mconf?.get(0)?.conf?.spec == 7){
                it.putExtra("channel",1)
            }
            mJump.value = it
        })
    }

    fun feed(number: Int){
        grpc({
            RpcManager.getInstance().petfFeed(UserCache.INSTANCE.accessToken,getDid(),"",true,number,feedListener(this,number,mApplication))
        },{
            showToast(mApplication, mApplication.string(R.string.successed))
        })

    }
}
