/*
 * initPlayer must run first: it releases any previous player, builds and starts an AudioTrack, and
 * for AAC also starts a MediaCodec decoder. Each play call turns one frame into PCM by the codec
 * chosen there and writes it to the track, and stop releases both, after which play does nothing.
 */
package com.xc.august.smart.utils

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat

/**
 * Plays recorded sound frames in the device's audio format: codec 21 G.711 A-law, 41 G.711
 * mu-law, 101 AAC (ADTS frames), 121 PCM.
 */
class PlayAudio {

    private var audioTrack: AudioTrack? = null
    private var decoder: MediaCodec? = null
    private var codec = 121

    /** How many bytes to read from a file for one play() call. */
    var bufferSize = 0
        private set

    fun initPlayer(rate: Int, track: Int, bit: Int, codec: Int) {
        // Releasing the old track and decoder first lets initPlayer be called again with a new
        // format without leaving the previous ones open.
        stop()
        this.codec = codec
        val channel = if (track == 2) AudioFormat.CHANNEL_OUT_STEREO else AudioFormat.CHANNEL_OUT_MONO
        val encoding = if (bit == 8) AudioFormat.ENCODING_PCM_8BIT else AudioFormat.ENCODING_PCM_16BIT
        bufferSize = AudioTrack.getMinBufferSize(rate, channel, encoding)
        audioTrack = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            .setAudioFormat(
                AudioFormat.Builder().setSampleRate(rate).setChannelMask(channel).setEncoding(encoding).build()
            )
            .setBufferSizeInBytes(bufferSize)
            .build().apply { play() }
        if (codec == 101) {
            val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rate, track)
            // KEY_IS_ADTS makes the decoder read each input's own ADTS header, so no
            // codec-specific data has to be supplied.
            format.setInteger(MediaFormat.KEY_IS_ADTS, 1)
            decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
                configure(format, null, null, 0)
                start()
            }
        }
    }

    fun play(data: ByteArray) {
        val track = audioTrack ?: return
        when (codec) {
            // Each G.711 byte decodes to one 16-bit sample, so the PCM written is twice the input
            // length.
            21 -> track.write(g711ToPcm(data, ::alawToLinear), 0, data.size * 2)
            41 -> track.write(g711ToPcm(data, ::ulawToLinear), 0, data.size * 2)
            101 -> decode(data, track)
            else -> track.write(data, 0, data.size)
        }
    }

    private fun decode(frame: ByteArray, track: AudioTrack) {
        // Here codec is the decoder, shadowing the codec number field; without a decoder the frame
        // is ignored.
        val codec = decoder ?: return
        // Waits up to 10 ms (the timeout is in microseconds) for a free input buffer; if none
        // frees, this frame is not queued.
        val index = codec.dequeueInputBuffer(10_000)
        if (index >= 0) {
            codec.getInputBuffer(index)?.run {
                clear()
                put(frame)
            }
            codec.queueInputBuffer(index, 0, frame.size, 0, 0)
        }
        val info = MediaCodec.BufferInfo()
        // The first output wait also allows 10 ms; later waits use 0, so the loop drains ready
        // output and stops at the first negative status, such as try-again-later or a format
        // change.
        var out = codec.dequeueOutputBuffer(info, 10_000)
        while (out >= 0) {
            codec.getOutputBuffer(out)?.let {
                val pcm = ByteArray(info.size)
                it.position(info.offset)
                it.get(pcm)
                track.write(pcm, 0, pcm.size)
            }
            codec.releaseOutputBuffer(out, false)
            out = codec.dequeueOutputBuffer(info, 0)
        }
    }

    fun stop() {
        audioTrack?.run {
            try {
                stop()
            } catch (_: IllegalStateException) {
            }
            release()
        }
        audioTrack = null
        decoder?.run {
            try {
                stop()
            } catch (_: IllegalStateException) {
            }
            release()
        }
        decoder = null
    }

    private fun g711ToPcm(data: ByteArray, sample: (Int) -> Int): ByteArray {
        val pcm = ByteArray(data.size * 2)
        data.forEachIndexed { i, b ->
            val s = sample(b.toInt() and 0xFF)
            // Low byte first, the little-endian order AudioTrack expects for 16-bit PCM.
            pcm[2 * i] = s.toByte()
            pcm[2 * i + 1] = (s shr 8).toByte()
        }
        return pcm
    }

    /**
     * Example: 0xD5 xor 0x55 gives 0x80, so exponent 0 and t = 0 + 8, and the set top bit keeps it
     * positive: 8.
     */
    private fun alawToLinear(value: Int): Int {
        val a = value xor 0x55
        val exponent = (a and 0x70) shr 4
        var t = (a and 0x0F) shl 4
        t = when (exponent) {
            0 -> t + 8
            1 -> t + 0x108
            else -> (t + 0x108) shl (exponent - 1)
        }
        return if (a and 0x80 != 0) t else -t
    }

    /**
     * Example: 0xFF inverts to 0x00, t becomes 0x84 with shift 0, and the clear sign bit gives t -
     * 0x84 = 0, silence.
     */
    private fun ulawToLinear(value: Int): Int {
        val u = value.inv() and 0xFF
        var t = ((u and 0x0F) shl 3) + 0x84
        t = t shl ((u and 0x70) shr 4)
        return if (u and 0x80 != 0) 0x84 - t else t - 0x84
    }
}
