package com.minotia.player

/** Receives each decoded video frame as its Y, U and V planes. */
interface FFYuv {
    fun callback(y: ByteArray, u: ByteArray, v: ByteArray, width: Int, height: Int)
}
