package com.xc.august.smart.flutter

import com.google.gson.Gson
import com.xc.august.ipc.bean.FileAddReq
import com.xc.august.smart.utils.ConnectPool

/**
 * Uploads files to device did one after another. Each entry of list is a fileAdd request as JSON
 * whose file_body holds the file: the entry is added without its body, then the body is written in
 * pieces, and callback hears the bytes sent after each piece. A file that fails is reported and the
 * next one is tried; stopTask ends the run before the next piece. start while a run goes on does
 * nothing.
 */
class FileUploadTask(
    private val list: List<String>,
    private val callback: UploadCallback,
    private val did: String
) {
    @Volatile
    var isRun = false

    @Synchronized
    fun start() {
        if (isRun) return
        isRun = true
        Thread { upload() }.start()
    }

    private fun upload() {
        val gson = Gson()
        val ipc = ConnectPool.INSTANCE.newIpc(did)
        for (json in list) {
            if (!isRun) break
            var fileId = 0L
            try {
                val req = gson.fromJson(json, FileAddReq::class.java)
                fileId = req.file_id
                val body = req.file_body
                ipc.fileAdd(FileAddReq(req.dir_path, req.file_id, req.file_name, req.file_suffix,
                    req.create_timesec, body.size, ByteArray(0)))
                var offset = 0
                while (offset < body.size && isRun) {
                    val end = minOf(offset + PIECE_SIZE, body.size)
                    ipc.writeFileData(fileId, offset.toLong(), 0L, body.copyOfRange(offset, end))
                    offset = end
                    callback.onRate(did, fileId, offset.toLong())
                }
            } catch (e: Exception) {
                callback.onError(fileId, e)
            }
        }
        isRun = false
        callback.onComplete()
    }

    fun stopTask() {
        isRun = false
    }

    companion object {
        private const val PIECE_SIZE = 32 * 1024
    }
}
