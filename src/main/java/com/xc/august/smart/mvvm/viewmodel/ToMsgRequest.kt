/*
 * Chooses which activity Intent to open for a device's messages. Devices whose spec is 17 are
 * connected through ConnectPool, and the status of storage 0 decides the screen. A status of 0 or
 * 10 opens AlertMessage2Activity, and any other status, or a failed connection, opens
 * AlertMessageActivity. For every other device, the cloud service configs for did are fetched.
 * CloudPlaybackActivity opens only if the first service has type 200; otherwise, or when the list
 * is empty, AlertMessageActivity opens.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.content.Intent
import clouds.CSCfgByUser
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.mvvm.activity.AlertMessage2Activity
import com.xc.august.smart.mvvm.activity.AlertMessageActivity
import com.xc.august.smart.mvvm.activity.CloudPlaybackActivity
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.ModeConfigUtil

suspend fun HomeViewModel.toMsgRequest(config: ModeConfig, did: String, name: String): Intent {
    if (ModeConfigUtil.getSpec(config) == 17) {
        var intent: Intent? = null
        var isConnected = ConnectPool.INSTANCE.connect(
            did, null, false
        )

        if (isConnected) {
            val state = ConnectPool.INSTANCE.getIpc(did)!!.storageInfo(0).status
            // For example, status 5 opens AlertMessageActivity, while 0 or 10 opens
            // AlertMessage2Activity.
            if (state != 0 && state != 10) {
                intent = Intent(mApplication, AlertMessageActivity::class.java)
            } else {
                intent = Intent(mApplication, AlertMessage2Activity::class.java)
            }

        } else intent = Intent(mApplication, AlertMessageActivity::class.java)
        return intent
    }


    // 获取套餐列表后再后续流程
    val resp: CSCfgByUser.Resp =
        RpcManager.getInstance().getCSCfgByUser(
            UserCache.INSTANCE.accessToken, mutableListOf(did),
            ToMsgRespListener(this, did, name, config)
        )

    return if (resp.servicesList.isNullOrEmpty()) {
        Intent(mApplication, AlertMessageActivity::class.java)
    } else {
        // Only the first service entry is checked, so a type-200 service later in the list is
        // ignored.
        if (resp.servicesList[0].serviceType == 200)
            Intent(mApplication, CloudPlaybackActivity::class.java)
        else {
            Intent(mApplication, AlertMessageActivity::class.java)
        }
    }
}
