/*
 * initEncodeHandle releases any earlier encoder and, for codec 101 only, starts a MediaCodec
 * encoder and fills the ADTS header template. encodePcm chooses its path by its own codec
 * argument: G.711 is converted sample by sample, and AAC goes through the stored encoder, giving
 * null while none exists. The three public methods lock the instance, so the encoder and the
 * shared header bytes are not used by two calls at once.
 */
package com.xc.august.ipc.util

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import java.io.ByteArrayOutputStream

/**
 * Encodes 16-bit little-endian PCM from the microphone in the device's audio format: codec 21 G.711
 * A-law, 41 G.711 mu-law, 101 AAC (ADTS frames, by the platform's AAC encoder); any other codec is
 * sent as PCM.
 */
class Coding {
    companion object {
        val INSTANCE: Coding by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { Coding() }
        const val CODEC_G711A = 21
        const val CODEC_G711U = 41
        const val CODEC_AAC = 101
        /**
         * A rate's position in this list is its ADTS sampling-frequency index; a rate not listed
         * becomes index 0 through coerceAtLeast.
         */
        private val RATES = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)
    }

    private var codec = 0
    private var encoder: MediaCodec? = null
    /**
     * Header template; encodeAac rewrites bytes 3 to 5 with each frame's length.
     */
    private var adts = ByteArray(7)

    @Synchronized
    fun initEncodeHandle(rate: Int, track: Int, bit: Int, codec: Int) {
        // Releasing first means a second call never leaves the earlier encoder running.
        releaseEncode()
        this.codec = codec
        if (codec != CODEC_AAC) return
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rate, track)
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        format.setInteger(MediaFormat.KEY_BIT_RATE, 32000)
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
            configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            start()
        }
        // ADTS header: sync word, MPEG-4 without CRC, AAC LC, the rate's index and the channels
        val index = RATES.indexOf(rate).coerceAtLeast(0)
        // For 16000 Hz mono, index 8 gives byte 2 = 0x40 or 0x20 = 0x60 and byte 3 = 0x40. 0x1F
        // and 0xFC fill the buffer-fullness field with ones.
        adts = byteArrayOf(0xFF.toByte(), 0xF1.toByte(), (0x40 or (index shl 2) or (track shr 2)).toByte(),
            (track shl 6).toByte(), 0, 0x1F, 0xFC.toByte())
    }

    @Synchronized
    fun encodePcm(pcm: ByteArray, codec: Int): ByteArray? {
        // Fewer than two bytes hold no whole sample; an odd last byte is dropped by the halving.
        if (pcm.size < 2) return null
        return when (codec) {
            CODEC_G711A -> ByteArray(pcm.size / 2) { linearToALaw(sample(pcm, it)) }
            CODEC_G711U -> ByteArray(pcm.size / 2) { linearToMuLaw(sample(pcm, it)) }
            CODEC_AAC -> encoder?.let { encodeAac(it, pcm) }
            else -> pcm.copyOf()
        }
    }

    @Synchronized
    fun releaseEncode() {
        codec = 0
        encoder?.run {
            try {
                stop()
            } catch (_: IllegalStateException) {
            }
            release()
        }
        encoder = null
    }

    /** Queues the PCM into the encoder and gives back each AAC frame it has ready, as an ADTS frame. */
    private fun encodeAac(encoder: MediaCodec, pcm: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        val info = MediaCodec.BufferInfo()
        var offset = 0
        while (offset < pcm.size) {
            val input = encoder.dequeueInputBuffer(10_000)
            if (input >= 0) {
                val buffer = encoder.getInputBuffer(input)!!.apply { clear() }
                val size = minOf(buffer.remaining(), pcm.size - offset)
                buffer.put(pcm, offset, size)
                // No end-of-stream flag is ever queued, so the encoder carries input over between
                // calls, and a call may return no bytes yet.
                encoder.queueInputBuffer(input, 0, size, 0, 0)
                offset += size
            }
            var output = encoder.dequeueOutputBuffer(info, 0)
            while (output != MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Codec-config output is skipped because the ADTS header carries that setup.
                if (output >= 0 && info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    val length = info.size + adts.size
                    // The 13-bit length counts the header. A 200-byte frame gives 207, so byte 3
                    // keeps its channel bits and adds 0, byte 4 becomes 25 and byte 5 becomes
                    // 0xFF.
                    adts[3] = (adts[3].toInt() and 0xFC or (length shr 11)).toByte()
                    adts[4] = (length shr 3).toByte()
                    adts[5] = (length shl 5 or 0x1F).toByte()
                    out.write(adts)
                    val frame = ByteArray(info.size)
                    encoder.getOutputBuffer(output)!!.run { position(info.offset); get(frame) }
                    out.write(frame)
                }
                if (output >= 0) encoder.releaseOutputBuffer(output, false)
                output = encoder.dequeueOutputBuffer(info, 0)
            }
        }
        return out.toByteArray()
    }

    /**
     * Little-endian: bytes 0x00, 0x80 make 0x8000, which toShort turns into -32768.
     */
    private fun sample(pcm: ByteArray, index: Int): Int =
        ((pcm[index * 2 + 1].toInt() shl 8) or (pcm[index * 2].toInt() and 0xff)).toShort().toInt()

    private fun linearToALaw(value: Int): Byte {
        var pcm = value
        val mask: Int
        if (pcm >= 0) {
            mask = 0xD5
        } else {
            mask = 0x55
            // The one's complement keeps -32768 in range as 32767.
            pcm = -pcm - 1
        }
        pcm = pcm shr 3
        var segment = 0
        var limit = 0x1F
        while (segment < 8 && pcm > limit) {
            segment++
            limit = (limit shl 1) or 1
        }
        if (segment >= 8) return (0x7F xor mask).toByte()
        val mantissa = if (segment < 2) (pcm shr 1) and 0x0F else (pcm shr segment) and 0x0F
        // For 1000, the shift gives 125, which falls in segment 2 with mantissa 15, so 0x2F xor
        // 0xD5 gives 0xFA.
        return (((segment shl 4) or mantissa) xor mask).toByte()
    }

    private fun linearToMuLaw(value: Int): Byte {
        var pcm = value
        val sign = if (pcm < 0) 0x80 else 0
        if (pcm < 0) pcm = -pcm
        // Clipping to 32635 keeps the biased value within 15 bits. For 1000, the biased 1132 has
        // exponent 3 and mantissa 1, and 0x31 inverted gives 0xCE.
        pcm = minOf(pcm, 32635) + 0x84
        var exponent = 7
        var bit = 0x4000
        while (exponent > 0 && pcm and bit == 0) {
            exponent--
            bit = bit shr 1
        }
        val mantissa = (pcm shr (exponent + 3)) and 0x0F
        return ((sign or (exponent shl 4) or mantissa).inv() and 0xFF).toByte()
    }
}
