/*
 * Starts the IPC SDK while it reports itself uninitialised and keeps it in step with the network.
 * init and syncInit run the same sequence, init in the background and syncInit on the caller's
 * thread. When addr is empty they derive the gateway address list from UserCache. They then choose
 * a storage folder, pass the client credentials, stored user id and sign to IpcConfigHelper, and
 * run NAT detection on a separate thread. autoDetectNetwork reruns NAT detection when the SDK asks
 * for it, and isWifiConnected supplies the Wi-Fi flag to each detection.
 */
package com.xc.august.smart.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.bradalia.lib.util.ShareUtil
import com.bradalia.lib.util.logD
import com.bradalia.lib.util.logE
import com.net.api.RpcApi
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.cache.UserCache
import java.io.File
import kotlin.concurrent.thread

object IpcUtils {

    /**
     * 初始化Ipc sdk
     */
    fun init(application: Application) {
        // Runs on a new thread so the caller is not blocked. Any exception, including a null
        // glbsGw or iotgw, is logged.
        if (!IpcConfigHelper.INSTANCE.isInit()) {
            Thread {
                try {
                    if (addr.isEmpty()) {
                        setAddr(UserCache.INSTANCE.glbsGw!!)
                    }
                    // Prefers the app's external "cloud" folder; when external storage gives null,
                    // falls back to a "cloud" folder under the cache dir.
                    val path = application.getExternalFilesDir("cloud")?.path
                        ?: (application.cacheDir.path + File.separator + "cloud")
                    logE("ipc init start")
                    IpcConfigHelper.INSTANCE.init(
                        RpcApi.CLIENT_ID,
                        RpcApi.CLIENT_SECKEY,
                        ShareUtil.getString(
                            "user_id",
                            ""
                        ),
                        ShareUtil.getString("sdk_sign", ""),
                        addr,
                        UserCache.INSTANCE.iotgw!!,
                        path,
                        false
                    )
                    // Detection runs on its own thread, so init finishes without waiting for it.
                    thread {
                        NetworkUtils.natDetect(
                            application,
                            isWifiConnected(application),
                            true
                        )
                    }
                } catch (e: Exception) {
                    logE("init sdk error $e")
                }
            }.start()
        }
    }

    /**
     * 初始化Ipc sdk
     */
    fun syncInit(application: Application) {
        // Blocks the calling thread until init finishes; as in init, failures are logged.
        if (!IpcConfigHelper.INSTANCE.isInit()) {
            try {
                if (addr.isEmpty()) {
                    setAddr(UserCache.INSTANCE.glbsGw!!)
                }
                val path = application.getExternalFilesDir("cloud")?.path
                    ?: (application.cacheDir.path + File.separator + "cloud")
                logE("ipc init start")
                IpcConfigHelper.INSTANCE.init(
                    RpcApi.CLIENT_ID,
                    RpcApi.CLIENT_SECKEY,
                    ShareUtil.getString(
                        "user_id",
                        ""
                    ),
                    ShareUtil.getString("sdk_sign", ""),
                    addr,
                    UserCache.INSTANCE.iotgw!!,
                    path,
                    false
                )
                // NAT detection still runs on a background thread here, so syncInit returns before
                // detection completes.
                thread {
                    NetworkUtils.natDetect(
                        application,
                        isWifiConnected(application),
                        true
                    )
                }
            } catch (e: Exception) {
                logE("init sdk error $e")
            }
        } else {
            logD("Ipc has init")
        }
    }

    /**
     * init and syncInit only fill this while it is empty, so later calls reuse the first gateway
     * unless setAddr is called directly.
     */
    var addr = arrayOf<String>()
    fun setAddr(glbsGw: String) {
        addr = arrayOf(
            "udp://$glbsGw:53",
            "udp://$glbsGw:465",
            "udp://$glbsGw:8000",
            "tcp://$glbsGw:53",
            "tcp://$glbsGw:465",
            "tcp://$glbsGw:8000"
        )
    }


    /**
     * 检测是否使用wifi网络
     */
    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capability record for it, counts as not Wi-Fi, so an offline
        // device reports false.
        val info = cm.activeNetwork
        if (info == null) return false
        val nc = cm.getNetworkCapabilities(info)
        if (nc == null) {
            return false
        }
        return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * 自动检测网络情况
     */
    fun autoDetectNetwork(application: Application) {
        thread {
            try {
                // Detection runs only when the SDK's own check returns true; errors are logged so
                // the thread ends without crashing the app.
                if (IpcConfigHelper.INSTANCE.autoDetectNetwork()) {
                    NetworkUtils.natDetect(
                        application,
                        isWifiConnected(application),
                        false
                    )
                }
            } catch (e: Exception) {
                Log.e("msg", "autoDetectNetwork error: $e")
            }
        }
    }
}
