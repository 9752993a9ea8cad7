/*
 * Captures this process's logcat output into size-limited files under filesDir/logger/<date>.
 * LogCollector is a lazily created singleton holding at most one LogDumper thread: start creates
 * the dated directory and the thread if none exists, then starts it, and stop raises its stop flag
 * and drops the reference. The thread clears the logcat buffer, runs logcat filtered by this pid
 * and copies each line into the current file, switching to a new timestamped file once the current
 * one passes 1 MiB.
 */
package com.xc.august.smart.utils

import android.content.Context
import android.util.Log
import com.bradalia.lib.util.logE
import com.xc.august.ipc.IpcConfigHelper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class LogCollector private constructor() {
    companion object {
        val INSTANCE: LogCollector by lazy(LazyThreadSafetyMode.NONE) { LogCollector() }
    }

    /**
     * Used as the logcat --pid filter, so only lines from this app process are captured.
     */
    private var mPId: Int = android.os.Process.myPid()
    private var mLogDumper: LogDumper? = null

    fun start(context: Context) {
        if (mLogDumper == null) {
            val path =
                "${context.filesDir}${File.separator}logger${File.separator}${SimpleDateFormat("yyyy-MM-dd").format(
                    System.currentTimeMillis()
                )}"
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val filePID = mPId.toString()
            mLogDumper = LogDumper(filePID, dir)
        }
        mLogDumper?.start()
    }

    fun checkLogAlive() {
        logE("log dumper ${mLogDumper?.isAlive}")

    }

    /**
     * Only sets the flag; the thread notices it after its blocking readLine returns the next line,
     * then its finally block destroys logcat and closes the streams.
     */
    fun stop() {
        mLogDumper?.stopLogs()
        mLogDumper = null
    }


    private class LogDumper(mPID: String, val dir: File) : Thread() {
        // 执行命令的进程
        private var logcatProc: Process? = null

        // 读取命令结果的 Reader
        private var mReader: BufferedReader? = null

        // 输出 Log 文件的 Writer
        private var mWriter: BufferedWriter? = null

        // 文件大小的限制
        private val maxSize = 1 * 1024 * 1024 // 1M

        // 停止读取日志的标志
        @Volatile
        private var running = true

        // 执行命令
        // 过滤某个 PID
        val cmds = "logcat --pid=$mPID"

        private fun getFileName(): String {
            DateFormat.getInstance()
            return SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(Date(System.currentTimeMillis()))
        }

        override fun run() {
            try {
                // Clears the existing logcat buffer first, so the files hold only entries logged
                // after this point.
                Runtime.getRuntime().exec("logcat -c")

                logcatProc = Runtime.getRuntime().exec(cmds)

                mReader = BufferedReader(
                    InputStreamReader(
                        logcatProc?.inputStream
                    ),
                    1024
                )

                var line: String? = null
                // 当前 Log 文件
                var currentFile = File(dir, "log-" + getFileName() + ".log")

                // Gives IpcConfigHelper a separate _go.log path in the same directory, named with
                // the same timestamp format.
                IpcConfigHelper.INSTANCE.setLog(
                    -1,File(dir, "log-" + getFileName() + "_go.log").path
                );
                Log.e("msg", "saveFile name " + currentFile.name)


                mWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(currentFile)))
                while (running && mReader!!.readLine().also { line = it } != null) {
                    if (!running) {
                        break
                    }
                    mWriter?.write(line + "\n");
                    // length() counts only bytes already flushed out of the BufferedWriter, so the
                    // check can lag behind what was written; maxSize is 1 * 1024 * 1024 =
                    // 1,048,576 bytes.
                    if (currentFile.length() > maxSize) {
                        mWriter?.flush()
                        try {
                            mWriter?.close()
                        } catch (e: Exception) {
                        } finally {
                            // 达到最大限制，重新写入
                            currentFile = File(dir, "log-" + getFileName() + ".log")
                            mWriter = null
                            // The full file stays on disk, and the next loop pass writes into this
                            // new one.
                            mWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(currentFile)))
                        }
                    }
                }
            } catch (e: IOException) {
                // Only IOException is caught here; the finally block releases resources in every
                // case.
                e.printStackTrace()
            } finally {
                // 释放所有资源
                logcatProc?.destroy()
                try {
                    mReader?.close()
                } catch (e: Exception) {
                }
                try {
                    mWriter?.close()
                } catch (e: Exception) {
                }
            }
        }

        // 停止读取日志
        fun stopLogs() {
            running = false
        }
    }

}
