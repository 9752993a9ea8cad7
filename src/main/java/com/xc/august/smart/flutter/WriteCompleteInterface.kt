package com.xc.august.smart.flutter

/**
 * Told the paths of the files a WriteFileTask has copied.
 */
interface WriteCompleteInterface {
    fun onComplete(fileList: List<String>)
}
