/*
 * Shows a non-cancellable loading dialog that writes incoming byte chunks to a file and then files
 * the result. Callers hand chunks to writeFileData, which puts them on the queue;
 * createFileOutStream opens a file in the cache "capture" folder and starts an IO coroutine that
 * drains the queue into it. A three-byte end marker makes archived copy the file into the external
 * "media" folder, show endString, wait a second and dismiss. A three-byte failure marker closes
 * the stream and passes the cache path to finish. Chunks queued before createFileOutStream wait in
 * the queue until the consumer starts.
 */
package com.xc.august.smart.dialog

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.tencent.bugly.crashreport.CrashReport
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogLoadBinding
import com.xc.august.smart.extension.drawable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 接收实时截图硬解码，或者直播视频时的 返回数据
 */
class CaptureDialog(
    val type: Int,
    val msg: String,
    val did: String = "",
    val endString: String = ""
) :
    BaseDialog<DialogLoadBinding>() {

    /**
     * Closed and set to null by dismiss or archived; the consumer coroutine writes through it.
     */
    private var outFileStream: FileOutputStream? = null
    private var filePath: String? = null

    /**
     * Unbounded, so producers never block; only the coroutine started in createFileOutStream takes
     * chunks out.
     */
    val queue = LinkedBlockingQueue<ByteArray>()

    /**
     * Called only for the failure marker, with the cache file path, or an empty string if none was
     * set.
     */
    var finish: (String) -> Unit = { }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        //去除window的遮罩
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.dimAmount = 0F
        window?.attributes = params
    }

    /**
     * Height equals width, so the dialog is square.
     */
    override fun initHeight(): Int {
        return initWidth()
    }

    override fun initData() {
        // The user cannot close it; it dismisses itself after archiving.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        mBinding.progressBar.indeterminateDrawable =
            activity?.drawable(R.drawable.loading_progress_rotate)
        mBinding.message.text = msg
    }

    fun setMsg(msg: String) {
        mBinding.message.text = msg
    }

    /**
     * Close errors are ignored so the dialog always goes away.
     */
    override fun dismiss() {
        try {
            outFileStream?.close()
            outFileStream = null
        } catch (e: Exception) {

        }

        super.dismiss()
    }


    fun createFileOutStream(name: String) {
        // Falls back to internal cache when external storage is unavailable.
        val filesDir = requireContext().externalCacheDir ?: requireActivity().getCacheDir()
        val dir = File(filesDir.path + File.separator + "capture")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, name)
        filePath = file.path

        // Opening by path truncates any earlier file with the same name.
        outFileStream = FileOutputStream(filePath)

        // 消费队列：普通数据写入文件，"DNE" 表示结束并归档，"DNF" 表示失败
        lifecycleScope.launch(Dispatchers.IO) {
            var isFine = true
            // Stops on either marker or when the lifecycle scope is cancelled.
            while (isFine && isActive) {
                if (queue.isEmpty().not()) {
                    val bytes = queue.poll()!!
                    val size = bytes.size
                    // A three-byte chunk matching neither marker is neither written nor acted on.
                    if (size == 3) {
                        // The end marker copies the file into media and stops the loop; the
                        // failure marker also stops the loop.
                        if (0xFF and bytes[size - 3].toInt() == 0x44 && 0xFF and bytes[size - 2].toInt() == 0x4E && 0xFF and bytes[size - 1].toInt() == 0x45) {
                            archived()
                            break
                        } else if (0xFF and bytes[size - 3].toInt() == 0x44 && 0xFF and bytes[size - 2].toInt() == 0x4E && 0xFF and bytes[size - 1].toInt() == 0x46) {
                            try {
                                outFileStream?.close()
                            } catch (e: Exception) {
                            }
                            // Runs finish on the main thread of lifecycleScope, since the loop is
                            // on IO.
                            lifecycleScope.launch {
                                finish(filePath ?: "")
                            }
                            isFine = false
                        }
                    } else {
                        outFileStream?.write(bytes)
                    }
                }
            }
        }
    }



    fun writeFileData(data: ByteArray) {
        queue.put(data)
    }

    fun successString(): String {
        return endString
    }

    private fun archived() {
        try {
            outFileStream?.flush()
            outFileStream?.close()
            outFileStream = null
        } catch (e: Exception) {
            Log.e("msg", "outFileStream close fail  $e")
        }

        // Without an external files dir, this reports to the crash service and returns before
        // copying, so the dialog stays open.
        val fileDir = File(requireActivity().getExternalFilesDir("media")?.path
            ?: return CrashReport.postCatchedException(Throwable("创建截图文件夹失败")))

        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        // For example, did "A1" with type 1 gives "A1_<millis>.mp4"; any other type gives a .jpg.
        val tfile =
            if (type == 1) File(
                fileDir, "${did}_${System.currentTimeMillis()}.mp4"
            ) else File(
                fileDir, "${did}_${System.currentTimeMillis()}.jpg"
            )



        try {
            // Copies the whole cache file; a failure is only logged, and the success message still
            // follows.
            val inInageChannel = FileInputStream(filePath).channel
            val outInageChannel =
                FileOutputStream(tfile).channel
            inInageChannel.use { ic ->
                outInageChannel.use { oc ->
                    ic.transferTo(0, ic.size(), oc)
                }
            }
        } catch (e: Exception) {
            Log.e("msg", "error  $e")
        }

        // Shows endString, holds it for 1000 ms, then dismisses.
        lifecycleScope.launch {
            mBinding.progressBar.visibility = View.GONE
            mBinding.message.text = successString()
            withContext(Dispatchers.IO) {
                delay(1000)
            }
            dismiss()
        }
    }

    override fun initWidth(): Int {
        // Converts 120 dp to pixels with rounding, e.g. density 3.0 gives 360.5, which becomes
        // 360.
        return (120 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }
}
