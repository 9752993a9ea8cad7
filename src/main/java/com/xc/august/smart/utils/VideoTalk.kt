/*
 * Captures microphone PCM audio and writes it to Ipc in frames of at most 2048 bytes, tagged with
 * streamType. The AudioRecord is created once in init with the minimum buffer size for the chosen
 * rate, channel and encoding. startRecordAudio loops until another thread clears the volatile
 * start flag through stopRecordAudio, and release ends the instance.
 */
package com.xc.august.smart.utils

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.bradalia.lib.util.logE
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.util.Coding

class VideoTalk(
    var did: String?,
    var rate: Int = 8_000, //采样频率
    var bit: Int = AudioFormat.ENCODING_PCM_16BIT, //采样精度
    var track: Int = AudioFormat.CHANNEL_IN_DEFAULT, //声道
    var streamType: Int = 101
) {
    private val mAudioRecord: AudioRecord
    private val mRecorderBufferSize: Int
    @Volatile
    var start = false

    init {
        "rate $rate track $track bit $bit  streamType $streamType".logE()
        mRecorderBufferSize = AudioRecord.getMinBufferSize(rate, track, bit)
        mAudioRecord = AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, this.rate, this.track, this.bit, mRecorderBufferSize)
    }

    fun startRecordAudio() {
        val recordBuffer = ByteArray(mRecorderBufferSize)
        mAudioRecord.startRecording()
        start = true
        // Blocks the calling thread until start turns false, so it must be called off the main
        // thread. Negative read results are skipped and the loop reads again.
        while (start) {
            val audioDataLen = mAudioRecord.read(recordBuffer, 0, recordBuffer.size)
            if (audioDataLen >= 0) {
                // 按最多 2048 字节分帧发送
                var index = 0
                var frameLen = audioDataLen
                while (frameLen > 0) {
                    // A read of 5000 bytes goes out as frames of 2048, 2048 and 904.
                    val max = if (frameLen > 1024 * 2) 1024 * 2 else frameLen
                    val frame = ByteArray(max)
                    System.arraycopy(recordBuffer, index, frame, 0, max)
                    Ipc.INSTANCE.writeAVData(0, frame, streamType)
                    index += max
                    frameLen -= max
                }
            }
        }
    }

    fun stopRecordAudio() {
        start = false
        try {
            mAudioRecord.stop()
        } catch (_: IllegalStateException) {
        }
    }

    fun release() {
        if (start) {
            stopRecordAudio()
        }
        try {
            // After release the recorder cannot be started again and the Coding encoder is
            // released as well, so a new VideoTalk is needed for the next session.
            mAudioRecord.release()
        } catch (_: Exception) {
        }
        Coding.INSTANCE.releaseEncode()
    }

    fun sessionId(): Int = mAudioRecord.audioSessionId

    fun isRecording(): Boolean {
        return start
    }
}
