/*
 * Records microphone PCM with AudioRecord, encodes each buffer through Coding and appends the
 * result to a file; it also starts file playback through PlayAudio. initRecord must run first,
 * building the recorder and encoder and launching a loop that reads on the IO dispatcher until
 * start is cleared. stopRecordAudio and that loop share loopLock, so the stream is closed and the
 * encoder released only between reads. release stops recording, frees the recorder and cancels the
 * scope, which initRecord and playAudio recreate on demand.
 */
package com.xc.august.smart.utils

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.xc.august.ipc.util.Coding
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PetAudioRecord {
    private var mainScope:CoroutineScope? = null
    private var mAudioRecord: AudioRecord? = null
    private var mRecorderBufferSize =  0
    private var outFilePath: String? = null;
    private var savaFileStream: FileOutputStream? = null
    var startTime:Long = 0
    /**
     * Cleared from the caller's thread in stopRecordAudio and polled by the IO loop, hence
     * volatile.
     */
    @Volatile
    var start = false
    private val loopLock = Any()
    companion object {
        // The lazy holder does no locking, so first access must come from one thread.
        val INSTANCE:PetAudioRecord by lazy(LazyThreadSafetyMode.NONE) {
            PetAudioRecord()
        }
    }

    fun initRecord(outFilePath:String,rate:Int,bit:Int,track:Int,codec:Int){
        if (mainScope == null){
            mainScope = MainScope()
        }
        this.outFilePath = outFilePath
        this.codec = codec
        // track 2 selects stereo and bit 8 selects 8-bit PCM; any other value falls back to the
        // default channel and 16-bit, matching the AudioRecord built below.
        mRecorderBufferSize = AudioRecord.getMinBufferSize(rate,
            if (track == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_DEFAULT,
            if(bit == 8) AudioFormat.ENCODING_PCM_8BIT else AudioFormat.ENCODING_PCM_16BIT)

        mAudioRecord = AudioRecord(MediaRecorder.AudioSource.DEFAULT,rate,
            if (track == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_DEFAULT,
            if(bit == 8) AudioFormat.ENCODING_PCM_8BIT else AudioFormat.ENCODING_PCM_16BIT,mRecorderBufferSize)
        Coding.INSTANCE.initEncodeHandle(rate,track,bit,codec)
        mainScope?.launch {
            startRecordAudio()
        }
    }

    private suspend fun startRecordAudio(){
        val mAudioData = ByteArray(mRecorderBufferSize)
        mAudioRecord?.startRecording()
        start = true
        startTime = System.currentTimeMillis()
        // For "/x/rec/a.aac" this gives directory "/x/rec" and name "a.aac"; the directory is
        // created when absent.
        val filePath = outFilePath!!.substringBeforeLast("/")
        val fileName = outFilePath!!.substringAfterLast("/")

        File(filePath).apply {
            if (!exists()){
                mkdirs()
            }
        }
        savaFileStream = FileOutputStream(File(filePath,fileName))
        withContext(Dispatchers.IO){
            while (start){
                synchronized(loopLock) {
                    // Rechecked under the lock so no read or write follows once stopRecordAudio
                    // has closed the stream.
                    if (!start) return@synchronized
                    val dataSize = mAudioRecord?.read(mAudioData,0,mRecorderBufferSize)?:-1
                    // A negative count means a read error or no recorder, and that buffer is
                    // skipped.
                    if (dataSize >=0){
                        val encodePcmData = mAudioData.copyOfRange(0,dataSize)
                        val result = Coding.INSTANCE.encodePcm(encodePcmData,codec)
                        result?.let {
                            savaFileStream?.write(it)
                        }
                    }
                }
            }
        }
    }

    fun stopRecordAudio(){
        start = false
        try {
            mAudioRecord?.stop()
        }catch (e:IllegalStateException){

        }
        // use closes the stream after flushing it, once the read under way is written.
        synchronized(loopLock) {
            savaFileStream?.use {
                it.flush()
            }
            Coding.INSTANCE.releaseEncode()
        }
    }

    fun release(){
        if (start)  stopRecordAudio()
        try {
            mAudioRecord?.release()
        }catch (e:Exception){

        }

        mainScope?.cancel()
        // Nulled so the next initRecord or playAudio builds a fresh scope.
        mainScope = null
    }


    private var playJob:Job? = null
    private var codec:Int = 101
    internal var mPlayer = PlayAudio()
    fun playAudio(audioFilePath: String,rate:Int,bit:Int,track:Int,codec: Int){
        if (mainScope == null){
            mainScope = MainScope()
        }
        playJob?.cancel()
        mPlayer.stop()
        mainScope?.launch {
            mPlayer.initPlayer(rate,track,bit,codec)
        }
        playJob = mainScope?.launch(Dispatchers.IO) {
            readAndPlayFile(codec,audioFilePath,codec)
        }
    }

    fun pauseAudio(){
        mPlayer.stop()
    }

    val isRecording: Boolean
        get(){
            return start
        }
}
