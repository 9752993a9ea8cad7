package com.xc.august.ipc.util

/**
 * Encodes 16-bit little-endian PCM from the microphone for talkback. Codec 1 is G.711 A-law,
 * codec 2 G.711 mu-law; any other codec is sent as PCM.
 */
class Coding {
    companion object {
        val INSTANCE: Coding by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { Coding() }
        const val CODEC_G711A = 1
        const val CODEC_G711U = 2
    }

    private var codec = 0

    fun initEncodeHandle(rate: Int, track: Int, bit: Int, codec: Int) {
        this.codec = codec
    }

    fun encodePcm(pcm: ByteArray, codec: Int): ByteArray? {
        if (pcm.size < 2) return null
        return when (codec) {
            CODEC_G711A -> ByteArray(pcm.size / 2) { linearToALaw(sample(pcm, it)) }
            CODEC_G711U -> ByteArray(pcm.size / 2) { linearToMuLaw(sample(pcm, it)) }
            else -> pcm.copyOf()
        }
    }

    fun releaseEncode() {
        codec = 0
    }

    private fun sample(pcm: ByteArray, index: Int): Int =
        ((pcm[index * 2 + 1].toInt() shl 8) or (pcm[index * 2].toInt() and 0xff)).toShort().toInt()

    private fun linearToALaw(value: Int): Byte {
        var pcm = value
        val mask: Int
        if (pcm >= 0) {
            mask = 0xD5
        } else {
            mask = 0x55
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
        return (((segment shl 4) or mantissa) xor mask).toByte()
    }

    private fun linearToMuLaw(value: Int): Byte {
        var pcm = value
        val sign = if (pcm < 0) 0x80 else 0
        if (pcm < 0) pcm = -pcm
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
