/*
 * Runs the live video screen for a pan-tilt camera on top of IPCViewModel. It passes the stream
 * fps to two recorders, shows and auto-hides a full-screen control overlay, and sends PTZ and IOT
 * commands through Ipc.INSTANCE. point3d() reads a position from the device into lastPoint3d.
 * Calibration is a handshake: showLinkageDialog starts a PTZ calibration and parks a coroutine in
 * linkageJob on linkageMutable. postCmd then either fires that flow or cancels the job, depending
 * on status values from the device. Reconnect requests only set success to FAIL or STOP.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope

import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.BaseCmdExec
import com.xc.august.ipc.bean.ExecIot
import com.xc.august.ipc.bean.PpiotCmdExec
import com.xc.august.ipc.bean.XCPtzInfo
import com.xc.august.ipc.bean.XCVideoInfo
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.smart.R
import com.xc.august.smart.dialog.LinkageDialog
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.LanBallHistoryActivity
import com.xc.august.smart.mvvm.activity.LanBallLinkageActivity
import com.xc.august.smart.utils.Mp4Record

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LanBallIpcViewModel(application: Application):IPCViewModel(application) {

    /**
     * Timer that hides the overlay; startFullDis cancels the old one first, so only one runs.
     */
    var job:Job? = null
    /**
     * Coroutine waiting for the calibration signal; dialog choice 3 and status 101 in postCmd
     * cancel it and clear it.
     */
    var linkageJob:Job? = null
    val mp4Record2 = Mp4Record(mApplication)

    var time by mutableStateOf(application.string(R.string.record_mp4_preparation))

    /**
     * Both recorders need the stream fps before they record; mp4Record comes from the parent.
     */
    override fun initVideoFormat(t: XCVideoInfo) {
        super.initVideoFormat(t)
        mp4Record.initFps(t.fps)
        mp4Record2.initFps(t.fps)
    }

    /**
     * Does not reconnect; it only marks the video as failed, on viewModelScope's main dispatcher.
     */
    override fun autoReconnect() {
        viewModelScope.launch {
            success.value = VideoState.FAIL
        }
    }

    var fullFuncShow by mutableStateOf(false)

    val picInPic = MutableStateFlow(true)//是否是画中画
    val linkageMutable = MutableSharedFlow<Unit>()

    /**
     * Position as (x, y); it stays null until point3d() succeeds, and otherConfig checks this
     * null.
     */
    val lastPoint3d = MutableStateFlow<Pair<Int, Int>?>(null)

    /**
     * After 2 seconds without a cancel, fullFuncShow becomes false and the overlay hides.
     */
    fun startFullDis() {
        job?.cancel()
        job = null
        job = viewModelScope.launch {
            delay(2 * 1000)
            fullFuncShow = false
        }
    }

    fun closeFullDis() {
        job?.cancel()
        job = null
    }

    /**
     * Sends the inverse of the current psp flag to the device; the second block then flips
     * moreState.psp to match.
     */
    fun pspChange() {
        ipcUI({
            with(moreState.value){
                Ipc.INSTANCE.pspAdd(0, "",!this.psp,0)
            }
        }, {
            moreState.update {
                it.copy(psp = !it.psp)
            }
        })
    }

    override fun toSd() {
        mJump.value = Intent(mApplication, LanBallHistoryActivity::class.java).apply {
            putExtra("did", did)
            // Only when the first mconf entry has spec 7 does the history screen get channel 1.
            if (this@LanBallIpcViewModel.config?.mconf?.get(0)?.conf?.spec==7) putExtra("channel", 1)
        }
    }

    /**
     * Showing the overlay starts the auto-hide timer; hiding it by hand cancels the timer.
     */
    fun checkFullDis() {
        if (fullFuncShow) {
            fullFuncShow = false
            closeFullDis()
        } else {
            fullFuncShow = true
            startFullDis()
        }
    }

    fun point3d(pair: Pair<Int, Int>) {
        if (customVis(true,23114)) {
            // Runs only when customVis(true, 23114) passes; the coordinates go out as a ptz
            // command of type 103, and any result is ignored.
            val ptzInfo = XCPtzInfo(103, pair.first, pair.second)
            ipc({ Ipc.INSTANCE.ptzCtrl(ptzInfo) }, {

            }) {}
        }
    }

    /**
     * 获取最后的3d位置
     */
    fun point3d() {
        // Sends one command with cid 23114 and pint [0], then reads pint of the first reply
        // command, or three zeros if it has none; for example [0, 120, 45] becomes (120, 45).
        ipc({
            val cmdExec = BaseCmdExec(23114, longArrayOf(0), null, null)
            val ppCmdExec =
                PpiotCmdExec(0, did ?: "", "", arrayOf(cmdExec), 0, System.currentTimeMillis() / 1000, true)
            val iot = gson.toJson(ExecIot(ppCmdExec))
            val result = Ipc.INSTANCE.execIOTCMD(iot)
            gson.fromJson(result, ExecIot::class.java).iot_cmds.cmds[0].pint ?: longArrayOf(0, 0, 0)
        }, {
            lastPoint3d.value = Pair(it[1].toInt(), it[2].toInt())
        })
    }

    override fun otherConfig() {
        super.otherConfig()
       // Fetches the position only while none is stored, so a failed read is retried on the next
       // otherConfig.
       if (lastPoint3d.value == null && customVis(true,23114)){
           point3d()
       }
    }

    /**
     * EventBus handler on the main thread: a playback reconnect event moves this stream to STOP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reConn(bus: PlaybackViewModel.ReConnBus){
        success.value = VideoState.STOP
    }

    fun changePicInPic(){
        picInPic.update { !it }
    }

    fun showLinkageDialog(fm: FragmentManager,screenshot:()->Unit) {
        // Choice 1 waits for the signal and closes the dialog; choice 2 also takes a screenshot
        // and opens LanBallLinkageActivity. cancel() ends the collector after the first signal,
        // because collecting a shared flow never completes by itself.
        val dialog = LinkageDialog { linkageDialog, i ->
            when (i) {
                1 -> {
                    ptz(PtzCtrlType.LINKLEMO_PTZ_AUTOCAL.type)
                    linkageJob = viewModelScope.launch {
                        linkageMutable.collectLatest {
                            linkageDialog.dismiss()
                            cancel()
                        }
                    }
                }

                2 -> {
                    ptz(PtzCtrlType.LINKLEMO_PTZ_MANUALCAL.type, -1, -1)
                    linkageJob = viewModelScope.launch {
                        linkageMutable.collectLatest {
                            screenshot()
                            linkageDialog.dismiss()
                            Intent(mApplication, LanBallLinkageActivity::class.java).apply {
                                putExtra("did", did)
                                mJump.value = this
                            }
                            cancel()
                        }
                    }
                }

                3 -> {
                    linkageJob?.cancel()
                    linkageJob = null
                }
            }
        }
        dialog.show(fm, "LinkageDialog")
    }

    override fun postCmd(cmdExec: BaseCmdExec) {
        super.postCmd(cmdExec)
        // The fourth pint value from the device decides the next step: 100 releases the waiting
        // calibration coroutine, 101 cancels it, and other values are ignored. emit suspends, so
        // it runs in a launched coroutine.
        if (cmdExec.cid == 0xd9){
            Log.e("msg", "$cmdExec")
            when(cmdExec.pint?.getOrNull(3)){
                100L->{
                    viewModelScope.launch {
                        linkageMutable.emit(Unit)
                    }
                }
                101L->{
                    linkageJob?.cancel()
                    linkageJob = null
                }
            }
        }
    }

}
