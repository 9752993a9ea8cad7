/*
 * Downloads the file at url on an IO coroutine into the app's external "media" directory as an
 * .mp4 named from did and the current time, moving a progress bar as it goes. Each chunk is
 * written to disk, then the bar is updated on the main thread. The outcome reaches the caller
 * through exactly one of the success or error callbacks, both run on the main thread, and the
 * dialog is then dismissed. Callers should assign those callbacks before the dialog is shown,
 * because the download starts as soon as initData runs.
 */
package com.xc.august.smart.dialog

import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.tencent.bugly.crashreport.CrashReport
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogDownloadBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadDialog(private val url: String, private val did: String) :
    BaseDialog<DialogDownloadBinding>() {
    /**
     * Each dialog instance creates its own client.
     */
    val okHttpClient = OkHttpClient()

    /**
     * Receives the exception that ended the download, on the main thread, just before the dialog
     * is dismissed.
     */
    var error: (e: Exception) -> Unit = {}
    var success: () -> Unit = {}
    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initHeight(): Int {
        // Converts 115dp to pixels and rounds to nearest; at density 3 this is 345.5, which
        // becomes 345.
        return (115 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun initData() {
        // The dialog cannot be dismissed by touch or back, so it stays open until the download
        // either succeeds or fails.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // The coroutine is bound to this dialog's lifecycleScope. It runs on IO because execute
        // below blocks the thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder()
                    .url(url)
                    .build()

                val response = okHttpClient.newCall(request).execute()
                // The response is closed before throwing. Its code is read after the close, which
                // still works because it comes from the status line.
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("HTTP ${response.code}")
                }
                // With no body the error path notifies the caller and closes the dialog.
                val responseBody = response.body ?: throw IOException("Empty response body")
                val contentLength = responseBody.contentLength()

                // Null when external storage is unavailable; this is reported to Bugly and the caller.
                val path = requireActivity().getExternalFilesDir("media")?.path
                // The catch block then reports this error to the caller like any other failure.
                if (path == null) {
                    CrashReport.postCatchedException(Throwable("创建截图文件夹失败"))
                    response.close()
                    throw IOException("External files dir unavailable")
                }
                val file = File(path)
                if (!file.exists()) file.mkdirs()
                // The millisecond timestamp lets repeated downloads for the same did create
                // separate files.
                val videoFile = File(file, "${did}_${System.currentTimeMillis()}.mp4")
                responseBody.byteStream().use { inputStream ->
                    FileOutputStream(videoFile).use { outputStream ->
                        var totalBytesRead: Long = 0
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        // The loop stops only when read returns -1 at end of stream.
                        while ((inputStream.read(buffer).also { bytesRead = it }) >= 0) {
                            outputStream.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead
                            // Progress is updated once per 4096-byte chunk. For a 1,000,000-byte
                            // body, after 61 chunks there are 249,856 bytes, which is 24 by
                            // integer division.
                            withContext(Dispatchers.Main) {
                                // Show download progress as a percentage
                                mBinding.downloadProgress.progress =
                                    (totalBytesRead * 100 / contentLength).toInt()
                            }
                        }
                        withContext(Dispatchers.Main) {
                            success()
                            dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request, the storage checks or the copy ends up here: the
                // caller is notified, the dialog closes, and the error is logged.
                withContext(Dispatchers.Main) {
                    error(e)
                    dismiss()
                }
                Log.e("msg", "download error $e")
            }
        }

    }
}
