/*
 * Receives pushes from IpcConfigHelper through one listener that is set when the lazy singleton is
 * first used. Pushes with cid 0x01 to 0x04 are dropped. Every other push is posted as a
 * notification and then forwarded to each registered listener.
 */
package com.xc.august.smart.utils

import android.app.Application
import com.bradalia.lib.util.logD
import com.bradalia.lib.util.logE
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.ipc.bean.XCPush
import com.xc.august.ipc.bean.XCPushInterface
import java.util.concurrent.ConcurrentHashMap

/**
 * push消息管理
 */
class PpmqUtil {

    companion object {
        val instance: PpmqUtil by lazy {
            PpmqUtil()
        }
    }

    private var ppmgMap = ConcurrentHashMap<Any, XCPushInterface>()
    init {
        logD("PpmqUtil default init")
        IpcConfigHelper.INSTANCE.setPushListener(object : XCPushInterface {
            override fun pushCallback(push: XCPush) {
                // Dropped pushes reach neither the notification nor any registered listener.
                if (push.cid == 0x01 || push.cid == 0x02 || push.cid == 0x03 || push.cid == 0x04) {
                    logE("ppmq push dp skip", "msg")
                    return
                }
                NotificationUtil.INSTANCE.sendNotification(push)
                logE("push receive cid = ${push.cid}")
                ppmgMap.forEach {
                    it.value.pushCallback(push)
                }
            }
        })
    }

    fun initPpmq(application: Application){
        NotificationUtil.INSTANCE.init(application)
    }

    /**
     * Keys are compared by equals and hashCode. Registering again under a key already present
     * keeps the first listener.
     */
    fun register(c: Any, l: XCPushInterface) {
        if (ppmgMap[c] == null) {
            ppmgMap[c] = l
        }
    }

    fun unRegister(c: Any) {
        if (ppmgMap[c] != null) {
            ppmgMap.remove(c)
        }
    }


}
