package com.xc.august.ipc

/**
 * The format of a cloud recording. As the SDK answers, rate and bit are codes; IpcConfigHelper
 * turns them into Hz and bits.
 */
data class CloudFileFormat(
    val audioFormat: Int,
    val rate: Int,
    val bit: Int,
    val track: Int,
    val fps: Int,
    val videoFormat: Int,
)
