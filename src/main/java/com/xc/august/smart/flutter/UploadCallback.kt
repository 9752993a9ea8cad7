package com.xc.august.smart.flutter

/**
 * Told how a FileUploadTask goes: the bytes of each file sent so far, a file that failed, and the
 * end of the list.
 */
interface UploadCallback {
    fun onRate(did: String?, fileId: Long, receiveSize: Long)
    fun onError(fileId: Long, exception: Exception)
    fun onComplete()
}
