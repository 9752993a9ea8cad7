package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.entries.bus.EditDeviceBus
import com.xc.august.smart.entries.bus.ServiceReceiveBus
import com.xc.august.smart.entries.bus.WifiConnBus
import com.xc.august.smart.entries.uniform.AudioNet
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.needClose
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.NotificationUtil
import com.xc.august.smart.utils.PpmqUtil
import com.xc.august.smart.utils.VideoTalk
import common.device.DeviceAdvinfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IPCViewModel : MiddleViewModel() {

    private var config: ModeConfig? = null
    var device: DeviceAdvinfo? = null
    private var did: String? = null
    private var mTitle = MutableLiveData<String>()

    var audio =  MutableLiveData<AudioNet>()
        private set
    var qos =  MutableLiveData<Int>()

    private var success =  MutableLiveData<VideoState>()
    private var hasAudio = false
    private var lastAudio = false
    private var cacheQos = 18

    private var talk: VideoTalk? = null

    fun audioPause(saveState: Boolean = false) {
        ipc(audioPauseCall(), {
            audio.value = AudioNet(false, true)
            hasAudio = false
            if (saveState) lastAudio = false
        }, {
            audio.value = AudioNet(false)
        })
    }

    fun audioStart(saveState: Boolean = false) {
        if (!audioPermissionB) return
        // Unless the first conf's audio mode is 2, any talk recording in progress is stopped
        // before playback audio starts.
        if (config?.mconf?.get(0)?.conf?.audio != 2) {
            talk?.let {
                if (it.isRecording()) stopRecordAudio()
            }
        }
        ipc(audioStartCall(), {
            // postValue hands the state to observers on a later main-thread pass, not at once.
            audio.postValue(AudioNet(false, false, it))
            hasAudio = true
            if (saveState) lastAudio = true
        }, {
            audio.value = AudioNet(false)
        })
    }

    private var audioPermissionB = true
    fun checkAudio(audio: Boolean) {
        // Saves the state, so lastAudio follows the user's explicit choice and not internal
        // pauses.
        if (audio) audioStart(true) else audioPause(true)
    }

    private var resolutions: MutableList<VideoConfig>? = null
    fun showResolution(fm: FragmentManager) {
        if (!controlPermission()) return
        checkResolution()
        // With one option or none there is nothing to choose, so no dialog is shown.
        if (resolutions!!.size <= 1) return
        VideoConfigDialog(resolutions!!).apply {
            setL {
                setQos(it.toInt())
            }
        }.show(fm, "VideoConfigDialog")
    }

    fun showVideoType(
        videoTypes: MutableList<VideoConfig>,
        fm: FragmentManager,
        block: (Int) -> Unit
    ) {
        if (!controlPermission()) return
        VideoConfigDialog(videoTypes).apply {
            setL {
                block.invoke(it.toInt())
            }
        }.show(fm, "VideoConfigDialog")
    }

    fun setFlip(flipType: Int) {
        ipc(setFlipCall(flipType), {
            overturns?.forEach {
                it.checked = it.code == flipType
            }
        }, {})
    }

    fun setQos(qos: Int) {
        // The checked flags change only after the device accepts the call, so the dialog keeps
        // showing the device's real setting.
        ipc(setQosCall(qos), {
            this.qos.postValue(qos)
            resolutions?.forEach {
                it.checked = it.code == qos
            }
        }, {})
    }

    private var overturns: MutableList<VideoConfig>? = null
    private var cacheOverturn = 1
    fun showOverturn(fm: FragmentManager, context: Context, v: View) {
        if (!controlPermission()) return
        checkOverturn()
        VideoConfigDialog(overturns!!).apply {
            setL {
                setFlip(it.toInt())
            }
        }.show(fm, "VideoConfigDialog")
    }

    /**
     * Built once, while overturns is null. Later calls reuse the list and do not reread config or
     * cacheOverturn. The flip value picks the offered modes: 1 offers all four, and 2, 3 and 4
     * offer upright plus one other. Any other value leaves an empty, non-null list.
     */
    private fun checkOverturn() {
        if (overturns == null) {
            overturns = arrayListOf()
            val flip = ModeConfigUtil.getFlip(config)
            Log.e("msg", "flip $flip")
            when (flip) {
                1 -> {
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_upright), 1, cacheOverturn == 1)
                    )
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_horizontal), 2, cacheOverturn == 2)
                    )
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_vertical), 3, cacheOverturn == 3)
                    )
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_turn_180), 4, cacheOverturn == 4)
                    )
                }
                4 -> {
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_upright), 1, cacheOverturn == 1)
                    )
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_turn_180), 4, cacheOverturn == 4)
                    )
                }
                2 -> {
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_upright), 1, cacheOverturn == 1)
                    )
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_horizontal), 2, cacheOverturn == 2)
                    )
                }
                3 -> {
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_upright), 1, cacheOverturn == 1)
                    )
                    overturns?.add(
                        VideoConfig(getMApplication<Application>().string(R.string.video_flip_vertical), 3, cacheOverturn == 3)
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Built once, while resolutions is null. A null conf still leaves an empty list, so the !! in
     * callers does not throw. With the default cacheQos of 18, only the 1080P entry (code 20,
     * range 16..20) starts checked.
     */
    private fun checkResolution() {
        if (resolutions == null) {
            resolutions = arrayListOf()
            config?.mconf?.get(0)?.conf?.let {
                Log.e("msg", "${it.pixel}")
                // Sorts the conf's own pixel collection in place. The options come out highest
                // level first, and auto (0) comes last.
                it.pixel?.sortDescending()
                // Each pixel level maps to a qos code; it is checked when cacheQos lies in that level's range
                it.pixel?.forEach { it1 ->
                    when (it1.toInt()) {
                        2 -> resolutions?.add(
                            VideoConfig(getMApplication<Application>().string(R.string.video_hd), 10, cacheQos in 6..10)
                        )
                        3 -> resolutions?.add(
                            VideoConfig(getMApplication<Application>().string(R.string.video_fhd), 15, cacheQos in 11..15)
                        )
                        5 -> resolutions?.add(
                            VideoConfig("2K", 25, cacheQos in 21..25)
                        )
                        6 -> resolutions?.add(
                            VideoConfig("4K", 30, cacheQos in 26..30)
                        )
                        4 -> resolutions?.add(
                            VideoConfig("1080P", 20, cacheQos in 16..20)
                        )
                        1 -> resolutions?.add(
                            VideoConfig(getMApplication<Application>().string(R.string.video_sd), 5, cacheQos in 1..5)
                        )
                        0 -> resolutions?.add(
                            VideoConfig(getMApplication<Application>().string(R.string.auto), 0, cacheQos == 0)
                        )
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Never returns null, because checkResolution assigns the list before it returns.
     */
    fun getRes(): MutableList<VideoConfig> {
        checkResolution()
        return resolutions!!
    }

    fun getOver(): MutableList<VideoConfig> {
        checkOverturn()
        return overturns!!
    }

    fun closeDoorbellCoon() {
        // Only IPAV devices whose conf asks for it are disconnected.
        if (ModeConfigUtil.getClassCode(device) == "IPAV") {
            if (config?.mconf?.get(0)?.conf.needClose()) did?.let { it1 -> ConnectPool.INSTANCE.disConnIpc(it1) }
        }
    }

    override fun onDestroy() {
        // Listeners are dropped first, so no callback reaches this model during teardown.
        PpmqUtil.instance.unRegister(this)
        IpcConfigHelper.INSTANCE.setConnPpiotListener(null)
        if (talkEnd.value == false) {
            ipc(onDestroyCall(), {}, {})
            talk?.release()
        }
        stopDoorbellTimer()
        did?.let {
            if (ModeConfigUtil.getClassCode(device) == "IPAV") {
                val containsSmlk = device?.classCodeList?.contains("SMLK") ?: false
                // An IPAV link is closed when the conf asks for it or the device also lists SMLK.
                // It stays open when it belongs to the device NotificationUtil currently holds.
                if ((config?.mconf?.get(0)?.conf.needClose() || containsSmlk) && NotificationUtil.INSTANCE.did != it)
                    ConnectPool.INSTANCE.disConnIpc(it)
            }
        }
        ConnectPool.INSTANCE.unRegisterConn(this)
        UserCache.INSTANCE.setTemlate_yt(null)
        if (isBle()) disConnectBle()
        // The parent teardown runs last, after every connection owned here has been released.
        super.onDestroy()
    }

    private var talkEnd = MutableLiveData<Boolean>()
    private fun stopRecordAudio() {
        ipc(stopRecordAudioCall(), {
            Log.d("video_talk", "talk back pause success $lastAudio")
            talk?.stopRecordAudio()
            talkEnd.value = true
        }, {})
    }

    /**
     * Toggles talk. When recording, it stops recording and pauses playback. When the audio mode is
     * 2, talk starts at once using stop. Otherwise playback is paused on the device first, and
     * talk then starts with false.
     */
    fun videoTalkHandle(stop: Boolean = true) {
        if (!isSpeaker()) return
        if (talk?.isRecording() == true) {
            stopRecordAudio()
            audioPause()
        } else {
            if (config?.mconf?.get(0)?.conf?.audio == 2)
                initVideoTalk(stop)
            else ipc(videoTalkHandleCall(), {
                audio.value = AudioNet(false, true)
                hasAudio = false
                initVideoTalk(false)
            }, {
                audio.value = AudioNet(false)
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCover(bus: WifiConnBus) {
        // A Wi-Fi change drops the cached device and shows the loading state before reconnecting.
        device = null
        success.value = VideoState.LOAD
        sdkConnect()
    }

    private val gift = MutableLiveData<ServiceState>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGift(bus: ServiceReceiveBus) {
        // Events for other devices are ignored.
        if (bus.did == did)
            gift.value = ServiceState.None
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editDevice(bus: EditDeviceBus) {
        mTitle.value = bus.name
        // The device is replaced with a renamed copy rather than changed in place. When no device
        // is loaded, only the title updates.
        device?.let {
            device = it.toBuilder().setName(bus.name).build()
        }
    }
}
