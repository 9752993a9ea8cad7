/*
 * Keeps one Ipc per device id in a concurrent map and gives every Ipc it creates the same
 * connection listener, which fans disconnect events out to listeners registered by owner objects.
 * When an Ipc reports a disconnect, its entry is dropped from the map first, and only then is each
 * registered listener notified. Calls to connect run one at a time under a mutex, create the Ipc
 * on demand and can make it the current one in Ipc.INSTANCE. The whole app shares the pool through
 * INSTANCE.
 */
package com.xc.august.smart.utils

import android.util.Log
import com.bradalia.lib.util.logD
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCConnectStateInterface
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConnectPool {
    private val ipcMap = ConcurrentHashMap<String, Ipc>()
    private val connMap = ConcurrentHashMap<Any, XCConnectStateInterface>()
    var natDetect_flag = false;
    private val mutex = Mutex()
    /**
     * A listener that calls getIpc for the same did sees null, because the entry is removed before
     * the callbacks run.
     */
    private val conn = object :XCConnectStateInterface{
        override fun connCallback(uid: String, did: String) {
            Log.e("ConnectPool","断开连接 did = " + did)
            removeIpc(did)
            for (item in connMap) {
                item.value.connCallback(uid,did)
            }
        }
    }

    fun getConn(): XCConnectStateInterface {
        return conn
    }


    /**
     * Only the first listener for a key is kept, and later ones are ignored until unRegisterConn
     * removes that key.
     */
    fun registerConn(c:Any, l:XCConnectStateInterface) {
        if (connMap[c] == null) connMap[c] = l
    }

    fun unRegisterConn(c:Any) {
        if (connMap[c] != null) connMap.remove(c)
    }


    fun addIpc(c: String) {
        if (ipcMap[c] == null) ipcMap[c] = Ipc().apply { setConnListener(conn) }
    }

    /**
     * A null id returns null without querying the map, which rejects null keys.
     */
    fun getIpc(c: String?): Ipc? = c?.let {
        ipcMap[c]
    }

    fun newIpc(c: String): Ipc {
        var ipc = ipcMap[c]
        if (ipc == null) {
            ipc = Ipc().apply { setConnListener(conn) }
            ipcMap[c] = ipc
        }
        return ipc
    }


    private fun removeIpc(c: String?) {
        if (c != null && ipcMap[c] != null) ipcMap.remove(c)
    }

    /**
     * The entry is removed before the close request, so the pool forgets the device whatever the
     * outcome. The subscriber only logs errors and completion.
     */
    fun disConnIpc(c: String?) {
        c?.let {
            logD("closeByDid pre")
            removeIpc(c)
            IpcConfigHelper.INSTANCE.closeByDid(c, object : DisposableSubscriber<Any>() {
                override fun onNext(t: Any) {}

                override fun onError(t: Throwable) {
                    logD("closeByDid $c error: $t")
                }

                override fun onComplete() {
                    logD("closeByDid $c complete")
                }
            })
        }
    }

    // Connects serially under the mutex; succ receives the outcome, which is also returned.
    suspend fun connect(did: String?, spec: Int? = 0, singleton: Boolean = true, succ: ((Boolean)->Unit)? = null): Boolean {
        Log.e("msg", "connect- connect run")
        return mutex.withLock {
            var ipc = ipcMap[did]
            if (ipc == null) {
                ipc = Ipc().apply { setConnListener(conn) }
                ipcMap[did!!] = ipc
                Log.d("ConnectPool", "ipcMap get icp by did is null ,init success");
            }
            // Any Exception from ipc.connect or setNewIpc yields false. The newly created entry
            // stays in the map even after a failed attempt.
            return@withLock try {
                Log.e("msg", "connect- connect start $did");
                ipc.connect(did, spec ?: 0)
                Log.e("msg", "connect- connect complete");
                if (singleton) {
                    Ipc.INSTANCE.setNewIpc(ipc)
                }
                // This runs while the mutex is still held, so a queued connect waits at least 200
                // ms more. succ fires only after this delay.
                delay(200)
                succ?.invoke(true)
                true
            } catch (e: Exception) {
                Log.e("msg", "connect- connect error: $e");
                succ?.invoke(false)
                false
            }
        }
    }


    /**
     * Uses the same lookup-or-create step as connect, but without the mutex and without
     * connecting.
     */
    fun setIpc(did: String?) {
        Log.e("msg", "setIpc");
        var ipc = ipcMap[did]
        if (ipc == null) {
            ipc = Ipc().apply { setConnListener(conn) }
            ipcMap[did!!] = ipc
            Log.d("ConnectPool", "ipcMap get icp by did is null ,init success");
        }
        Ipc.INSTANCE.setNewIpc(ipc)
    }

    /**
     * Only empties the map. It neither closes connections nor drops registered listeners.
     */
    fun clear() {
       ipcMap.clear()
    }

    companion object{
        val INSTANCE: ConnectPool by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){ ConnectPool() }
    }

}
