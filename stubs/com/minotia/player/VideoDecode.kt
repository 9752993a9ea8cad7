// Stand-in for the native FFmpeg decoder: it takes the stream's frames and hands back no pictures or sound.
package com.minotia.player

class VideoDecode(private val enable: Boolean = true) {
    private var yuvCallback: FFYuv? = null
    private var videoCodec = 0
    private var audioCodec = 0
    private var playbackRate = 1

    fun setYuvCallback(callback: FFYuv) {
        yuvCallback = callback
    }

    fun initDecode(type: Int) {
        videoCodec = type
    }

    fun decode(frame: ByteArray) {}

    fun initAudioDecode(audioFormat: Int, sampleRate: Int, deep: Int, channelCount: Int, streamType: Int) {
        audioCodec = audioFormat
    }

    fun audioDecode(frame: ByteArray) {}

    fun setPlaybackRate(speed: Int) {
        playbackRate = speed
    }

    fun free() {
        yuvCallback = null
    }
}
