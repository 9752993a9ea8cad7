// Stand-in for the native FFmpeg command runner: the first frame comes from Android's MediaMetadataRetriever.
package com.minotia.player

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

class FFmpegCmd {
    /** The first frame of the video at path, or null when none can be read. */
    fun firstFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
