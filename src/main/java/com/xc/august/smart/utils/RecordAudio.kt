/*
 * Records microphone audio with AudioRecord, encodes each PCM chunk through Coding and appends it
 * to a file in the app's external "feed" directory. startRecordAudio blocks in its read loop until
 * stopRecordAudio clears start, either from another thread or from the CountDownTimer after time
 * seconds. It then closes the file and posts the path and duration to recordSucc on the main
 * thread. loopLock keeps release from freeing the recorder in the middle of a read.
 */
package com.xc.august.smart.utils

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.xc.august.ipc.util.Coding
import java.io.File
import java.io.FileOutputStream

class RecordAudio(
        val context: Context,
        val rate: Int = 8000,//采样率 推荐8000
        val bit: Int = 16,//采样精度，推荐16
        val track: Int = 1,//声道推荐1
        val codec: Int = 101,//编码方式 (21 g711a, 41 g711u, 101 aac, 121 pcm)
        val time: Int//录制时间
) {
    private lateinit var mAudioRecord: AudioRecord
    private val loopLock = Any()

    var audioFile: File? = null
    @Volatile
    var start = false //录音是否开启
    var startTime: Long = 0L //录音开始时间

    var writeOus: FileOutputStream? = null
    var mRecorderBufferSize = 0//AudioRecord最小录制缓冲区大小
    var countDownTimer: CountDownTimer? = null//定时结束

    var recordSucc: (String,Int) -> Unit

    init {
        // Unsupported bit depths and channel counts fall back to 16-bit and the default input
        // channel, while Coding still receives the raw bit and track values.
        val sampleBit = when (bit) {
            8 -> AudioFormat.ENCODING_PCM_8BIT
            16 -> AudioFormat.ENCODING_PCM_16BIT
            else -> AudioFormat.ENCODING_PCM_16BIT
        }
        val channel = when (track) {
            1 -> AudioFormat.CHANNEL_IN_DEFAULT
            2 -> AudioFormat.CHANNEL_IN_STEREO
            else -> AudioFormat.CHANNEL_IN_DEFAULT
        }
        // The smallest buffer AudioRecord accepts for this rate, channel and format. Each read
        // asks for up to this many bytes.
        mRecorderBufferSize = AudioRecord.getMinBufferSize(
                rate,
                channel,
                sampleBit
        )

        mAudioRecord = AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                rate,
                channel,
                sampleBit,
                mRecorderBufferSize
        )
        Log.e("msg", "mRecorderBufferSize  ===  ${mRecorderBufferSize}")
        Coding.INSTANCE.initEncodeHandle(rate, track, bit, codec)
        // Ticks every second and stops the recording after time seconds. onFinish nulls the timer,
        // so a later start on this instance has no time limit.
        countDownTimer = object : CountDownTimer(time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.e("msg", "${millisUntilFinished}    定时器")
            }

            override fun onFinish() {
                this@RecordAudio.stopRecordAudio()
                countDownTimer = null
            }
        }
        // The default callback does nothing, so it must be replaced before the recording ends
        // for the result to be seen.
        recordSucc = { aPath: String ,audioTime:Int -> }
    }


    /**
     * Blocks until start is cleared, so it must run off the main thread.
     */
    fun startRecordAudio() {
        countDownTimer?.start()
        val readBuffer = ByteArray(mRecorderBufferSize)
        mAudioRecord.startRecording()
        start = true
        // The file name is the current millisecond time plus an extension chosen by codec. An
        // unknown codec gets no extension.
        audioFile = File(context.getExternalFilesDir("feed"), when (codec) {
            101 -> {
                "${System.currentTimeMillis()}${".aac"}"
            }
            41 -> {
                "${System.currentTimeMillis()}${".g711u"}"
            }
            21 -> {
                "${System.currentTimeMillis()}${".g711a"}"
            }
            121 -> {
                "${System.currentTimeMillis()}${".pcm"}"
            }
            else -> {
                System.currentTimeMillis().toString()
            }
        })
        writeOus = FileOutputStream(audioFile)
        startTime = System.currentTimeMillis()

        while (start) {
            synchronized(loopLock) {
                if (!start) return@synchronized
                val read = mAudioRecord.read(readBuffer, 0, mRecorderBufferSize)
                // A negative read is an error code and is skipped. When Coding returns null,
                // nothing is written for that chunk.
                if (read >= 0) {
                    val encode = ByteArray(read)
                    System.arraycopy(readBuffer, 0, encode, 0, read)
                    val encodeData: ByteArray? = Coding.INSTANCE.encodePcm(encode, codec)
                    if (encodeData != null) {
                        Log.e("msg", "read  ${encodeData.size} ")
                        writeOus?.write(encodeData)
                    }
                }
            }
        }
        // The loop's thread closes the file, so that it holds every chunk read before the stop.
        writeOus?.close()
        Handler(Looper.getMainLooper()).post {
            audioFile?.let {
                // Elapsed time is cut to whole seconds, so 12.7 s gives 12.
                val time = (System.currentTimeMillis() - startTime) / 1000

                recordSucc.invoke(it.path, time.toInt())
            }
        }
    }

    /**
     * Does nothing when not recording. The IllegalStateException that stop throws for a recorder
     * that was not set up correctly is ignored.
     */
    fun stopRecordAudio() {
        if (!start) return
        start = false
        countDownTimer?.cancel()
        try {
            mAudioRecord.stop()
        } catch (e: IllegalStateException) {

        }
    }

    fun release() {
        // The recording is stopped first, so that its loop ends, closes the file and hands it to
        // recordSucc.
        if (start) stopRecordAudio()
        try {
            countDownTimer = null
            synchronized(loopLock) {
                mAudioRecord.release()
                Coding.INSTANCE.releaseEncode()
            }
        } catch (e: Exception) {

        }
    }

}
