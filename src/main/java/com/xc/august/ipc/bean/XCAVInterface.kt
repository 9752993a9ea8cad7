package com.xc.august.ipc.bean

/** Receives the audio and video packets of a live, recorded or cloud stream. */
interface XCAVInterface {
    fun avCallback(packet: AVPacket)
}
