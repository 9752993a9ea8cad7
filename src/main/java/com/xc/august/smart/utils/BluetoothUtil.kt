/*
 * Routes device audio between a Bluetooth headset's SCO link and the speaker for two separate
 * activities, audio and talk. It also takes transient focus to quiet background music. The talk
 * and audio flags act like a shared count: whichever starts first switches to communication mode,
 * and normal mode returns only once both have stopped. The music flag records that this class
 * holds focus, so focus is given back once. delayConn waits 500 ms after a headset change before
 * calling connect or disConnect, and getInstance hands out one shared instance.
 */
package com.xc.august.smart.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import androidx.core.app.ActivityCompat

class BluetoothUtil(
    private val audioManager:AudioManager,
    val context: Context
){
    /**
     * Each flag is true while that activity runs; music is true while this class holds the focus
     * it took from playing music.
     */
    var talk = false
    var music = false
    var audio = false
    /**
     * Pending check from delayConn; while it is non-null, a further delayConn call schedules
     * nothing.
     */
    var timer: CountDownTimer? = null
    /**
     * Takes focus only if music is playing and focus is not already held. It then sets
     * communication mode and uses SCO when a headset is connected, or the speaker otherwise.
     */
    private fun changeModeToCommunication(){
        if(audioManager.isMusicActive && !music){
            music = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkRequest()
                audioManager.requestAudioFocus(request!!)
            } else {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            }
        }
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        if(connected){
            if(audioManager.isBluetoothScoOn){
                //已经是通话状态
                audioManager.isSpeakerphoneOn = false
            }else{
                //开始打开通话状态
                audioManager.isSpeakerphoneOn = false
                audioManager.isBluetoothScoOn = true
                audioManager.startBluetoothSco()
                Log.e("BluetoothUtil","startTalk connected  ${audioManager.isBluetoothScoOn} ")
            }
        }else{
            audioManager.isSpeakerphoneOn = true
            Log.e("BluetoothUtil","startTalk not connected  ${audioManager.isBluetoothScoOn} ")
        }
    }

    /**
     * If talk is already active, the route is already set, so only the flag changes.
     */
    @Suppress("DEPRECATION")
    fun audioPlay(){
        audio = true
        if(!talk){
            changeModeToCommunication()
        }
    }

    /**
     * The route stays as it is while talk still needs it.
     */
    @Suppress("DEPRECATION")
    fun audioStop(){
        audio = false
        if(talk){
            return
        }
        changeModeToNormal()
    }
    @Suppress("DEPRECATION")
    fun talkPlay(){
        talk = true
        if(!audio){
            changeModeToCommunication()
        }
    }
    @Suppress("DEPRECATION")
    fun talkStop(){
        talk = false
        if(audio){
            return
        }
        changeModeToNormal()
    }
    /**
     * Built once by checkRequest on API 26 and later; abandoning focus uses this same object that
     * requested it.
     */
    var request:AudioFocusRequest? = null
    /**
     * Restores normal mode and turns the speaker off. It stops SCO when a headset is connected and
     * gives back focus only if this class took it.
     */
    private fun changeModeToNormal(){
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isSpeakerphoneOn = false
        if(connected){
            audioManager.stopBluetoothSco()
        }
        if(music){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkRequest()
                audioManager.abandonAudioFocusRequest(request!!)
            } else {
                audioManager.abandonAudioFocus(null)
            }
            music = false
        }
    }

    /**
     * Quiets playing music by taking focus, without changing the mode; during talk it returns
     * early.
     */
    @Suppress("DEPRECATION")
    fun stopBackMusic(){
        if(talk){
            return
        }
        if(audioManager.isMusicActive){
            music = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkRequest()
                audioManager.requestAudioFocus(request!!)
            } else {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            }
        }
    }
    /**
     * Gives focus back only when neither talk nor audio is active.
     */
    @Suppress("DEPRECATION")
    fun startBackMusic(){
        if(talk)return
        if(audio)return
        if(music){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkRequest()
                audioManager.abandonAudioFocusRequest(request!!)
            } else {
                audioManager.abandonAudioFocus(null)
            }
            music = false
        }
    }
    /**
     * Forces normal mode with the speaker off and clears the talk and audio flags directly,
     * without going through changeModeToNormal.
     */
    fun reset(){
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isSpeakerphoneOn = false
        talk = false
        audio = false
        Log.e("BluetoothUtil","reset  ${audioManager.isBluetoothScoOn} ")
    }
    /**
     * Reached only from API 26+ branches.
     */
    fun checkRequest(){
        if(request==null) {
            request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .build()
        }
    }
    /**
     * On Android 12 and later, reads false without BLUETOOTH_CONNECT permission, so callers then
     * treat the headset as absent and use the speaker.
     */
    val connected get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
        BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(
            BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
            else false
    /**
     * Cancels any pending check. When talk is active, it leaves SCO and turns the speaker on;
     * otherwise the speaker is set off.
     */
    fun disConnect(){
        timer?.cancel()
        timer = null
        if(talk&&audioManager.isBluetoothScoOn){
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
        audioManager.isSpeakerphoneOn = talk
    }
    /**
     * Cancels any pending check; only during talk does it move the route onto SCO.
     */
    fun connect(){
        timer?.cancel()
        timer = null
        if(talk){
            //开始打开通话状态
            audioManager.isSpeakerphoneOn = false
            audioManager.isBluetoothScoOn = true
            audioManager.startBluetoothSco()
        }
    }
    /**
     * Calls at 0 ms and 200 ms lead to one check at 500 ms. onFinish clears the timer, so a call
     * after that schedules a new check.
     */
    fun delayConn(){
        if(timer!=null)return
        timer = object : CountDownTimer(500,500){
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                timer = null
                Log.e("msg","connected   ${connected}")
                if(connected)
                    connect()
                else
                    disConnect()
            }
        }
        timer?.start()
    }
    fun changeMode(connect:Boolean){
    }
    companion object {

        // 单例 Volatile：有且仅有一个，这个类型创建时候给其他识别
        @Volatile
        private var INSTANCE: BluetoothUtil? = null

        //获取单例
        fun getInstance(context: Context) = INSTANCE ?: synchronized(BluetoothUtil::class.java) {
            // The context from the first call is kept by the shared instance; contexts passed to
            // later calls are not used.
            INSTANCE ?: (BluetoothUtil(
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
                context
            ).also { INSTANCE = it })
        }

    }
}
