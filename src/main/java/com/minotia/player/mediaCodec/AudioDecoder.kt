/*
 * prepare() must run first: it starts the decoder and a 16-bit PCM AudioTrack that is already
 * playing. decode() then feeds one encoded frame at a time and writes whatever PCM is ready to the
 * track. stopAudio() releases both objects, after which decode() does nothing. If prepare() fails,
 * it calls stopAudio() itself, so decode() stays a no-op.
 */
package com.minotia.player.mediaCodec

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log

/**
 * Decodes the audio frames of a device stream with MediaCodec and plays them. audioFormat 1 is
 * G.711 A-law, 2 G.711 mu-law, anything else AAC. deep is the sample depth in bits.
 */
class AudioDecoder(
    private val audioFormat: Int,
    private val sampleRate: Int,
    private val channelCount: Int,
    private val deep: Int,
) {
    private var codec: MediaCodec? = null
    private var track: AudioTrack? = null
    private val info = MediaCodec.BufferInfo()

    private fun mime(): String = when (audioFormat) {
        1 -> MediaFormat.MIMETYPE_AUDIO_G711_ALAW
        2 -> MediaFormat.MIMETYPE_AUDIO_G711_MLAW
        else -> MediaFormat.MIMETYPE_AUDIO_AAC
    }

    fun prepare() {
        try {
            val format = MediaFormat.createAudioFormat(mime(), sampleRate, channelCount)
            codec = MediaCodec.createDecoderByType(mime())
            codec?.apply {
                configure(format, null, null, 0)
                start()
            }
            // Two channels play in stereo; any other count plays in mono.
            val channelMask = if (channelCount == 2) AudioFormat.CHANNEL_OUT_STEREO else AudioFormat.CHANNEL_OUT_MONO
            val encoding = AudioFormat.ENCODING_PCM_16BIT
            track = AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setAudioFormat(AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build())
                .setBufferSizeInBytes(AudioTrack.getMinBufferSize(sampleRate, channelMask, encoding).coerceAtLeast(1024))
                .build()
                .apply { play() }
        } catch (e: Exception) {
            Log.e("msg", "AudioDecoder prepare $e")
            stopAudio()
        }
    }

    fun decode(frame: ByteArray) {
        val codec = codec ?: return
        try {
            // Waits up to 10 ms (10,000 µs) for a free input buffer; if none frees up, this frame
            // is dropped. The presentation time is in microseconds.
            val input = codec.dequeueInputBuffer(10_000)
            if (input >= 0) {
                codec.getInputBuffer(input)?.apply {
                    clear()
                    put(frame)
                }
                codec.queueInputBuffer(input, 0, frame.size, System.nanoTime() / 1000, 0)
            }
            // A zero timeout drains only the output that is ready now. Negative codes, such as
            // try-again-later or a format change, end the loop, and the rest of the PCM comes out
            // on later calls.
            var output = codec.dequeueOutputBuffer(info, 0)
            while (output >= 0) {
                val buffer = codec.getOutputBuffer(output)
                if (buffer != null && info.size > 0) {
                    val pcm = ByteArray(info.size)
                    buffer.position(info.offset)
                    buffer.get(pcm)
                    track?.write(pcm, 0, pcm.size)
                }
                codec.releaseOutputBuffer(output, false)
                output = codec.dequeueOutputBuffer(info, 0)
            }
        } catch (e: Exception) {
            Log.e("msg", "AudioDecoder decode $e")
        }
    }

    fun stopAudio() {
        try {
            // stop and release each have their own try, so a failing stop still leads to release.
            // A second call finds null fields and does nothing.
            codec?.stop()
        } catch (e: Exception) {
        }
        try {
            codec?.release()
        } catch (e: Exception) {
        }
        codec = null
        track?.release()
        track = null
    }
}
