/*
 * Fans out packets from IpcConfigHelper to any number of listeners keyed by an owner object. The
 * singleton's init installs one listener that forwards each AVPacket to every value in the map.
 */
package com.xc.august.smart.utils

import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import java.util.concurrent.ConcurrentHashMap

class MediaPool {

    private var map: ConcurrentHashMap<Any, XCAVInterface> = ConcurrentHashMap<Any, XCAVInterface>()

    companion object {
        val INSTANCE: MediaPool by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MediaPool() }
    }

    init {
        IpcConfigHelper.INSTANCE.setAvListener(object : XCAVInterface {
            override fun avCallback(avPacket: AVPacket) {
                map.forEach { entry ->
                    entry.value.avCallback(avPacket)
                }
            }

        })
    }

    /**
     * An existing key keeps its first listener; registering it again is ignored.
     */
    fun register(c: Any, l: XCAVInterface) {
        val registered = map[c]
        if (registered == null) {
            map[c] = l
        }
    }

    fun unRegister(c: Any) {
        val registered = map[c]
        if (registered != null) map.remove(c)
    }

    fun removeAll() {
        map.clear()
    }
}
