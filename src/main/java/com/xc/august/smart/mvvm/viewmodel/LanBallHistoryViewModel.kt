/*
 * Drives history playback on a channel and the overlay state around it. A tap toggles
 * fullFuncShow: showing it starts a job that hides it after 2 seconds, and hiding it cancels that
 * job. startPlay sends the history request. On a non-404 reply it marks play, starts the config
 * thread and playback, and passes the audio info to both MP4 recorders.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.bradalia.lib.util.showToast
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCAudioInfo
import com.xc.august.smart.R
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.utils.Mp4Record

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LanBallHistoryViewModel(application: Application) : PlaybackViewModel(application) {
    var job: Job? = null
    val mp4Record2= Mp4Record(mApplication)
    var fullFuncShow by mutableStateOf(false)
    val picInPic = MutableStateFlow(true)
    var time by mutableStateOf(application.string(R.string.record_mp4_preparation))

    /** Shows the full-screen controls and hides them again after 2 seconds. */
    fun startFullDis() {
        // Cancelling first restarts the countdown, so an older timer can't hide the controls
        // before 2 seconds have passed since this call.
        job?.cancel()
        job = null
        job = viewModelScope.launch {
            delay(2000L)
            fullFuncShow=false
        }
    }
    fun changePicInPic(){
        picInPic.update {
            !it
        }
    }
    fun closeFullDis(){
        job?.cancel()
        job = null
    }
    fun checkFullDis(){
        if (fullFuncShow){
            fullFuncShow=false
            closeFullDis()
        }else{
            fullFuncShow=true
            startFullDis()
        }
    }
    override fun postAudioInfo(t: XCAudioInfo) {
        // Only the first audio info is used: once audioInfo is set, later calls leave both
        // recorders with their first codec, rate and track.
        if (audioInfo.value==null) {
            mp4Record.initParams(t.codec, t.rate, t.track)
            mp4Record2.initParams(t.codec, t.rate, t.track)
            audioInfo.value = t}
    }
    override fun startPlay(time: Long) {
        ipc({
            IpcConfigHelper.INSTANCE.clearQueue()
            mState.postValue(VideoState.LOAD)
            Ipc.INSTANCE.historyPlay(curChannel,0L,time)
        },{
            // A 404 code counts as failure: only a toast is shown, and play, the thread and
            // start() are left untouched.
            if (it.code!=404){
                play.value=true
                IpcConfigHelper.INSTANCE.startThread()
                start()
                postAudioInfo(it)
            }else{
                showToast(mApplication,mApplication.string(R.string.recorder_playback_failed))
            }
        },{
            play.value=false
            Log.e("msg","play error")
        })
    }
}
