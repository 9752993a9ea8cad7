/*
 * Records an encoded audio/video stream into a file through Muxer. startRecord opens the file only
 * on a frame with kFrame 1, building the path from the device id and current time under the app's
 * external media directory, and sets record. writeVideoData then appends frames, advances pro by
 * one frame interval and reports pro through start. writeAudioData writes only while recording
 * with audio on and videoFormat not 10. stopRecord releases the muxer, resets count and pro and
 * shows a save message. initParams and initFps must run before startRecord, because initMuxer
 * reads rate, channel, audioFormat and fps there.
 */
package com.xc.august.smart.utils

import android.content.Context
import android.util.Log
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.string
import com.minotia.player.Muxer
import java.io.File

/**
 * MP4 RECORD
 */
class Mp4Record(val context: Context){

    companion object{
        //RECORD MAX TIME 15 MINUTES
        const val MAX_TIME = 15 * 60 * 1000
    }

    var videoFormat = 1
    var audioFormat = 101

    var rate = 8000
    var channel = 1

    var fps = 15

    var hasAudio = false

    var suffix = ".mp4"
    var render = 0

    var count = 0

    var record = false

    var pro = 0L

    fun getPath(): String {
        return path
    }

    private var path = ""

    var start : (Long) -> Unit = {}

    fun setPath(did: String) {
        val mediaDir = context.getExternalFilesDir("media")?.path
        // getExternalFilesDir can return null, and then this !! throws NullPointerException before
        // any file is named.
        val mediaFile = File(mediaDir!!)
        if(!mediaFile.exists()) {
            mediaFile.mkdirs()
        }
        // For did "abc" and render 0 the name is abc_, then the current millis, then .mp4; a
        // nonzero render inserts the extra suffix before the extension.
        val name = did + "_" + System.currentTimeMillis() + renderSuffix() + suffix
        path = File(mediaFile, name).path
    }

    val muxer = Muxer()

    fun initFps(fps: Int){
        // A value of zero or below keeps the previous fps, so the frame interval below never
        // divides by zero through this setter.
        if(fps > 0){
            this.fps = fps
        }
        Log.e("msg", "fps == $fps")
    }


    fun startRecord(bytes: ByteArray, hasAudio: Boolean, videoFormat: Int, kFrame: Int, time: Long, did: String?) {
        this.hasAudio = hasAudio
        this.videoFormat = videoFormat
        // Only kFrame 1 starts a recording; any other value drops the frame and leaves record
        // false, so a file can only begin on such a frame.
        when(kFrame){
            1 -> {
                // A null did returns before the path or muxer is touched, but hasAudio and
                // videoFormat have already been overwritten.
                if(did == null) return
                setPath(did = did)
                muxer.initMuxer(path, this.videoFormat,audioFormat,rate,channel,fps)
                muxer.write(this.videoFormat, bytes, kFrame)
                count ++
                record = true
                Log.e("msg", "录制开始 $time")
            }
        }
    }


    /**
     * Does not check record itself, so it must only be called after startRecord has opened the
     * muxer.
     */
    fun writeVideoData(bytes: ByteArray, kFrame: Int,time: Long){
        count ++
        muxer.write(videoFormat, bytes, kFrame)
        // Uses integer division: fps 15 gives 66 ms per frame, so 15 frames advance pro by 990,
        // not 1000.
        pro += (1000 / fps)
        start(pro)
    }

    fun writeAudioData(bytes: ByteArray, time: Long){
        if (hasAudio && record && videoFormat != 10) {
            muxer.write(audioFormat, bytes, 0)
        }
    }


    /**
     * Euclid's method: gcd(12, 8) goes to gcd(8, 4), then gcd(4, 0), which returns 4.
     */
    fun gcd(a: Int, b: Int): Int {
        if (b == 0)  return a
        return gcd(b, a % b)
    }


    fun stopRecord() {
        // The record guard means repeated calls release the muxer and show the toast only once per
        // recording.
        if(record){
            record = false
            Log.e("msg", "mp4 record count = $count")
            count = 0
            pro = 0L
            muxer.releaseMuxer()
            showToast(MyApp.app, string(MyApp.app, R.string.save_success))
        }
    }

    private fun renderSuffix(): String {
        return if(render == 0){
            ""
        }else {
            "_yitong"
        }
    }

    fun initParams(audioFormat: Int, rate: Int, channel: Int) {
        this.rate = rate
        this.channel = channel
        this.audioFormat = audioFormat
    }


    fun isRecord() = record

}
