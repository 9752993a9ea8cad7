/*
 * Drives cloud playback of the clip described by mixInfo through the IpcConfigHelper singleton and
 * reports progress through mState and the other LiveData fields. Playback begins with
 * getCSTokenByUser, which fetches a token for did, applies it and then starts play from offset 0.
 * Later moves between states go through checkVideoState, pauseVideo, restart and changeCamera. A
 * packet listener registered in init writes the current channel's source-4 packets into
 * mp4Download and ends playback on source 6. The first CloudFileFormat received sets up both
 * recorders, and onDestroy stops the worker thread and detaches the listener.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.utils.TokenRefreshListener
import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradalia.lib.util.logD
import com.bradalia.lib.util.logE
import com.google.gson.Gson
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.CloudFileFormat
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.dialog.VideoConfigDialog
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.conversion
import com.xc.august.smart.extension.ossConfig
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.Mp4Record
import iotpublic.IotMixList.MixInfo
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.launch

class CloudHistoryVideoViewModel(application: Application) : MiddleViewModel(application){

    var videoFormat = 1
    var audioFormat = 101
    var mState = MutableLiveData<VideoState>()
    var videoStart = MutableLiveData<Unit>()
    var complete = MutableLiveData<Unit>()
    val timeFormat = SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    var mp4Record = Mp4Record(mApplication)
    var hasAudio = true
    var mixInfo  = MixInfo.newBuilder().build()
    val play = MutableLiveData<Boolean>()
    val stopRecord = MutableLiveData<Unit>()
    val gson = Gson()
    var did :String?= null
    var mp4Download = Mp4Record(mApplication)
    var channel = 0
        set(value) {
            field = value
            if(field > 1){
                curChan = 1
            }
        }
    /**
     * Only packets whose avChannel equals this value reach mp4Download; changeCamera switches it
     * between 1 and 2.
     */
    var curChan = 0
    var time = 0
    var render = 0
    var mp4 = false
    val audioInfo = MutableLiveData<CloudFileFormat>()
    init {
        IpcConfigHelper.INSTANCE.setCloudAllDataListener(object : XCAVInterface{
            override fun avCallback(avPacket: AVPacket) {
                // Packets from any other source are ignored here.
                if(avPacket.source == 4 || avPacket.source == 6){
                    if(avPacket.source == 4 && avPacket.avChannel == curChan){
                        if(mp4Download.record){
                            if(avPacket.isVideo()){
                                mp4Download.writeVideoData(avPacket.payload,avPacket.aviFrame,avPacket.timestamp)
                            }else{
                                mp4Download.writeAudioData(avPacket.payload,avPacket.timestamp)
                            }
                        }else{
                            // A file is opened only on a video packet, so audio packets that
                            // arrive before the first video frame are dropped.
                            if(avPacket.isVideo()){
                                mp4Download.startRecord(avPacket.payload,true,avPacket.avFormat,
                                    avPacket.aviFrame,avPacket.timestamp,did)
                            }
                        }
                    }
                    if(avPacket.source == 6){
                        // playComplete uses postValue, so it is also fine from a non-main thread.
                        viewModelScope.launch {
                            playComplete()
                        }
                    }
                }
            }
        })
    }
    fun saveVideo(){
        // mixInfo is serialised to JSON with the same conversion that cloudsPlay receives.
        IpcConfigHelper.INSTANCE.cloudDownload(gson.toJson(mixInfo.conversion()))
    }
    fun getCSTokenByUser(){
        ipc(
            {
                // resp!! and did!! throw if the token call returns null or did was never set, so
                // did must be assigned before this runs.
                val resp =RpcManager.getInstance()
                    .getCSTokenByUser(UserCache.INSTANCE.accessToken,1,mutableListOf(did),
                        object : TokenRefreshListener(mApplication) { override fun loadAgain() {} })
                videoStart.postValue(Unit)
                resp!!.ossConfig(did!!)
                // cloudsPlay starts only after the token response has been applied through
                // ossConfig.
                IpcConfigHelper.INSTANCE.cloudsPlay(gson.toJson(mixInfo.conversion()), 0L)
            },
            {
                // The success block receives the stream's CloudFileFormat, and the worker thread
                // starts only after it has been recorded.
                postAudioInfo(it)
                IpcConfigHelper.INSTANCE.startThread()
            }
        )
    }
    fun checkVideoState(){
        // Acts as a play/pause toggle: a loading or playing clip pauses, a paused one resumes, and
        // a failed or finished one replays from offset 0. A null state does nothing.
        when(mState.value){
            VideoState.LOAD, VideoState.SUCCESS->{
                pausePlay()
            }
            VideoState.PAUSE->{
                continuePlay()
            }
            VideoState.FAIL, VideoState.STOP->{
                restart()
            }
            else -> {}
        }
    }
    fun restart(){
        ipc({IpcConfigHelper.INSTANCE.cloudsPlay(gson.toJson(mixInfo.conversion()), 0L)},{
            mState.value = VideoState.LOAD
            "restart invoke".logE()
            postAudioInfo(it)
            IpcConfigHelper.INSTANCE.startThread()
        })
    }
    fun pauseVideo(){
        when(mState.value){
            VideoState.SUCCESS -> pausePlay()
            // A clip that is still loading is stopped instead of paused, but both paths leave
            // mState at PAUSE.
            VideoState.LOAD -> stopPlay()
            else -> {}
        }
    }
    override fun onDestroy() {
        // The thread is stopped and the listener cleared before super, so packets stop reaching
        // this view model.
        IpcConfigHelper.INSTANCE.stopThread()
        IpcConfigHelper.INSTANCE.setCloudAllDataListener(null)
        super.onDestroy()
    }
    /**
     * The UTC zone keeps the local offset out of the result, and HH wraps past a day, so 90000
     * seconds formats as 01:00:00.
     */
    fun format(seconds :Int):String{
        // For example, 75 seconds become 75000 ms before formatting.
        return timeFormat.format(seconds * 1000)
    }
    fun playComplete(){
        complete.postValue(Unit)
        mState.postValue(VideoState.STOP)
        if(mp4Record.record) {
            mp4Record.stopRecord()
        }
    }
    fun showVideoType(videoTypes: List<VideoConfig>,
                      fm : FragmentManager,
                      block: (Int) -> Unit){
        VideoConfigDialog(videoTypes.toMutableList()).apply {
            l = { block(it) }
            show(fm, "VideoConfigDialog")
        }
    }
    fun changeCamera(){
        // The camera can't be switched while a load is still pending.
        if(mState.value == VideoState.LOAD){
            return
        }
        curChan = if(curChan == 1) { 2 } else { 1 }
        restart()
        mState.value = VideoState.LOAD
    }
    /**
     * 首次拿到音视频格式时初始化录制参数
     */
    private fun postAudioInfo(it: CloudFileFormat){
        // Only the first format is used; later calls leave both recorders and audioInfo as they
        // are. setValue is used, so this must run on the main thread.
        if(audioInfo.value == null) {
            mp4Record.initParams(it.audioFormat, it.rate, it.track)
            mp4Record.initFps(it.fps)
            mp4Download.initParams(it.audioFormat, it.rate, it.track)
            mp4Download.initFps(it.fps)
            audioInfo.value = it
        }
    }
    private fun continuePlay(){
        ipc(
            { IpcConfigHelper.INSTANCE.cloudsContinue() },
            {
                play.value = true
                mState.value = VideoState.SUCCESS
                IpcConfigHelper.INSTANCE.startThread()
            })
    }
    private fun pausePlay(){
        ipc({
            IpcConfigHelper.INSTANCE.cloudsPause()
            // Observers of stopRecord are told to end any recording, because no more packets
            // arrive while playback is paused.
            stopRecord.postValue(Unit)
        },{
            mState.value = VideoState.PAUSE
        })
    }
    private fun stopPlay(){
        ipc({
            IpcConfigHelper.INSTANCE.cloudStop()
            "clouds_oss invoke cloudStop ".logD()
            stopRecord.postValue(Unit)
        },{
            mState.value = VideoState.PAUSE
        })
    }
}
