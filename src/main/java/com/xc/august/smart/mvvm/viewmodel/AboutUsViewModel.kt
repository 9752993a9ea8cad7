/*
 * Gathers today's .log files from the app's logger folder into a zip named by the current time,
 * then either shares it or uploads it to object storage. shareLog and uploadLogToService both
 * build the same day-named folder path. Each does its file work in the first block passed to ipcUI
 * and handles that block's result in the second. zipFile writes one entry per log into a
 * ZipOutputStream that the caller opens and closes. logDialog holds whether the send dialog is
 * shown, and uploadLogToService hides it before starting.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.OssConfig
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.extension.share
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.MutableStateFlow

class AboutUsViewModel(application: Application) : MiddleViewModel(application) {
    /**
     * Observed visibility flag for the log-send dialog; it starts hidden and showLogSendDialog
     * writes it.
     */
    val logDialog=MutableStateFlow(false)
    @SuppressLint("SimpleDateFormat")
    fun shareLog(){
        // The folder name is the day in yyyy-MM-dd form, so only logs stored under today's folder
        // are picked up.
        val formatter= SimpleDateFormat("yyyy-MM-dd")
        val date=formatter.format(System.currentTimeMillis())
        val file=File(mApplication.filesDir.toString()+File.separator+"logger"+File.separator+date)
        ipcUI({
            // Packs the day's log files into a zip archive for sharing
            var zip: File? = null
            if(file.exists()){
                // listFiles gives null when the path is not a readable directory; the safe call
                // turns that into a null list, which the check below treats the same as having no
                // logs.
                val logs = file.listFiles()?.filter {
                    it.name.endsWith(".log")
                }
                if(!logs.isNullOrEmpty()){
                    // The zip sits in the same day folder under a millisecond timestamp, so a
                    // later share writes a new archive; its .zip suffix keeps it out of the .log
                    // filter.
                    zip=File(mApplication.filesDir.toString()+File.separator+"logger"+File.separator+date+File.separator+"${System.currentTimeMillis()}.zip")
                    // use closes the stream, which finishes the archive, before zip is returned to
                    // the second block.
                    ZipOutputStream(FileOutputStream(zip)).use { outputStream->
                        logs.forEach {f->
                            zipFile(f,outputStream)
                        }
                    }
                }
            }
            // Null when the folder or its .log files are missing; the second block then returns
            // without sharing.
            zip
        },  {fil->
            if(fil==null) return@ipcUI
            // The MIME type comes from the file name's extension, here .zip.
            val mineType = URLConnection.getFileNameMap().getContentTypeFor(fil.path)
            "mineType $mineType".logE()
            // share hands back the built intent through its callback, and that intent is posted to
            // mJump.
            fil.share(mApplication,mineType!!){intent->
                mJump.value=intent
            }
        })
    }

    /**
     * Copies one file into the open stream as an entry named by the bare file name, 4096 bytes at
     * a time; read returns -1 at end of file, and only the len bytes actually read are written, so
     * a final partial chunk is not padded.
     */
    @Throws(IOException::class)
    private fun zipFile(file: File, zipOutputSteam: ZipOutputStream){
        val zipEntry = ZipEntry(file.name)
        FileInputStream(file).use { inputStream ->
            zipOutputSteam.putNextEntry(zipEntry)
            val bs = ByteArray(4096)
            var len: Int
            while (inputStream.read(bs).also { len = it } != -1) {
                zipOutputSteam.write(bs, 0, len)
            }
            zipOutputSteam.closeEntry()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun uploadLogToService() {
        // Hiding the dialog first means it is closed whether the upload later succeeds or fails.
        showLogSendDialog(false)
        val formatter= SimpleDateFormat("yyyy-MM-dd")
        val date=formatter.format(System.currentTimeMillis())
        val file=File(mApplication.filesDir.toString()+File.separator+"logger"+File.separator+date)
        ipcUI({
            var goon=false
            if(file.exists()){
                val filesName:Array<File>?=file.listFiles()
                // Up to eight log files, taken in reverse listing order
                val files: MutableList<File>?= filesName?.filter {
                    it.name.endsWith(".log")
                }?.let { logs ->
                    val picked = mutableListOf<File>()
                    // reversed walks the listing from its end, and listFiles promises no order, so
                    // which eight files are picked depends on the file system.
                    for (log in logs.reversed()) {
                        picked.add(log)
                        if (picked.size == 8) break
                        Log.e("upload", "name1 ${log.name}")
                    }
                    picked
                }
                // With no ".log" file no zip is built or uploaded, and the failure toast shows.
                if(!files.isNullOrEmpty()){
                    val zip=File(mApplication.filesDir.toString()+File.separator+"logger"+File.separator+date+File.separator+"/"+"${System.currentTimeMillis()}.zip")
                    ZipOutputStream(FileOutputStream(zip)).use { outputStream->
                        files.forEach {f->
                            zipFile(f,outputStream)
                        }
                    }
                    // Requests upload credentials for this zip name; when the listener calls
                    // loadAgain, uploadLogToService runs again from the start and builds a fresh
                    // zip.
                    val rpcResp=RpcManager.getInstance().logFileUser(UserCache.INSTANCE.accessToken,
                        zip.name,object : TokenRefreshListener(mApplication){
                            override fun loadAgain() {
                                this@AboutUsViewModel.uploadLogToService()
                            }
                        })
                    // Only code 0 leads to an upload: the response fields fill an OssConfig and
                    // the local zip path is put to uploadUrl; any other code leaves goon false and
                    // the failure toast shows.
                    if(rpcResp.code==0){
                        val config= OssConfig(rpcResp.endpoint,rpcResp.accessKeyId,rpcResp.accessKeySecret,rpcResp.securityToken,rpcResp.bucket,"",rpcResp.ossType)
                        IpcConfigHelper.INSTANCE.userLogFilePut(config,rpcResp.uploadUrl,zip.path)
                        goon=true
                    }
                }
            }
            goon
        },{success->
            if (success) mApplication.showToast(mApplication.string(R.string.successed))
            else mApplication.showToast(mApplication.string(R.string.error_failed))
        })
    }

    fun showLogSendDialog(isShow:Boolean){
        logDialog.value =isShow
    }
}
