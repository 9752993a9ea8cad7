/*
 * Wraps a native muxer from the opengl-lib library, identified by the handle in sink. initMuxer
 * creates it only while the handle is 0, and write and setFps forward to it only while the handle
 * is nonzero. releaseMuxer stops it and zeroes the handle so a later initMuxer can start a new
 * one.
 */
package com.minotia.player

class Muxer {

    init {
        System.loadLibrary("opengl-lib")
    }

    private var sink = 0L

    fun initMuxer(path: String, videoType: Int, audioType: Int, audioRate: Int, channel: Int, fps: Int, scaleWidth: Int = 0) {
        if (sink == 0L) {
            sink = initMux(path, videoType, audioType, audioRate, channel, fps, scaleWidth)
        }
    }

    fun write(type: Int, data: ByteArray, iFrame: Int) {
        if (0L != sink) {
            // Data of type 4 is always passed with the key-frame flag set to 1; other types pass
            // iFrame through.
            writeData(sink, type, data, if (type == 4) 1 else iFrame)
        }
    }

    fun setFps(fps: Int) {
        if (0L != sink) {
            setFps(sink, fps)
        }
    }

    fun releaseMuxer() {
        if (0L != sink) {
            stopMux(sink)
            sink = 0L
        }
    }

    @Synchronized
    private external fun initMux(
        path: String,
        videoType: Int,
        audioType: Int,
        audioRate: Int,
        channel: Int,
        fps: Int,
        scaleWidth: Int
    ): Long

    @Synchronized
    private external fun writeData(sink: Long, type: Int, data: ByteArray, iFrame: Int)

    @Synchronized
    private external fun stopMux(sink: Long)

    @Synchronized
    private external fun setFps(sink: Long, fps: Int)
}
