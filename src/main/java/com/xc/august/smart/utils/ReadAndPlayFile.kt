/*
 * Feeds an encoded audio file to mPlayer on the IO dispatcher, then tells the Flutter side that
 * playback ended. For codec 101 it splits the bytes into frames by a length read from each header,
 * carrying a partial frame into the next chunk; other codecs play each chunk as read. needFill
 * switches the loop between parsing frames in pcmData and reading a new chunk.
 */
package com.xc.august.smart.utils

import android.util.Log
import com.bradalia.lib.util.logE
import com.xc.august.smart.flutter.NativeEventChannel
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PetAudioRecord.readAndPlayFile(read: Int, audioFilePath: String, codec: Int) = withContext(Dispatchers.IO) {
    val buffer = ByteArray(read)
    var dataSize = -1
    FileInputStream(File(audioFilePath)).use { fis ->
        var pcmData = ByteArray(0)
        var pcmRemnant: ByteArray? = null
        var startIndex = 0
        var needFill = true
        // The read runs only when needFill is false, so held frames are played before more bytes
        // are fetched; the loop ends at end of file.
        while (needFill || fis.read(buffer).also { dataSize = it } != -1) {
            if (needFill) {
                if (pcmData.size > 0) {
                    val remainingSize = pcmData.size - startIndex
                    // A header is parsed only when at least 20 bytes remain; a shorter tail waits
                    // for the next chunk.
                    if (remainingSize >= 20) {
                        // 从帧头中解析出帧长度
                        val sampleNumHigh = ((pcmData[startIndex + 3].toInt() and 0x03) shl 3)
                        val sampleNumLow = (pcmData[startIndex + 4].toInt() and 0xE0)
                        val sampleNum = (sampleNumLow or sampleNumHigh).shr(5)
                        // Example: header bytes 3 to 5 of 0x00, 0x2E and 0x40 give sampleNum 1 and
                        // frameSize 112 OR 256 OR 2, which is 370 bytes.
                        val frameSize = (pcmData[startIndex + 4].toInt() and 0x1F) shl 3 or
                                (sampleNum shl 8) or
                                ((pcmData[startIndex + 5].toInt() and 0xFF).shr(5) and 7)
                        Log.e("msg", "len ====  $frameSize  offset == ${startIndex}")
                        if (frameSize <= remainingSize) {
                            val encodePcmData = pcmData.copyOfRange(startIndex, startIndex + frameSize)
                            startIndex += frameSize
                            mPlayer.play(encodePcmData)
                        } else {
                            // An incomplete frame is saved whole and put in front of the next
                            // chunk.
                            pcmRemnant = pcmData.copyOfRange(startIndex, startIndex + remainingSize)
                            needFill = false
                        }
                    } else {
                        if (pcmData.size > startIndex) {
                            pcmRemnant = pcmData.copyOfRange(startIndex, startIndex + remainingSize)
                        }
                        needFill = false
                        Log.e("msg", "长度小于20")
                    }
                } else {
                    needFill = false
                }
            } else {
                if (codec == 101) {
                    //region 编码类型 101：先拼接上一次残留的数据，再按帧拆分播放
                    val sliceRemainingTooShort = pcmRemnant != null
                    val sliceRemaining = pcmRemnant?.size ?: 0
                    val sliceNew = dataSize
                    // Example: a 12-byte remnant and 101 new bytes give a 113-byte pcmData with
                    // the remnant first.
                    pcmData = ByteArray(sliceRemaining + sliceNew)
                    if (sliceRemainingTooShort) {
                        pcmRemnant?.copyInto(pcmData, 0) //复制上一次多余的
                        buffer.copyInto(pcmData, pcmRemnant?.size ?: 0, 0, dataSize)
                        pcmRemnant = null
                    } else {
                        //输入buffer到新建pcmData的指定位置
                        buffer.copyInto(pcmData, 0, 0, dataSize)
                    }
                    //endregion
                    startIndex = 0
                    needFill = true
                } else {
                    val encodePcmData = buffer.copyOfRange(0, dataSize)
                    mPlayer.play(encodePcmData)
                }
            }
        }
        // Bytes still left in pcmRemnant at end of file are not played; the end event is posted on
        // the main thread.
        withContext(Dispatchers.Main) {
            NativeEventChannel.INSTANCE.eventToFlutter("record_play_end", emptyMap())
        }
        "play end".logE()
        pcmRemnant = null
    }
}
