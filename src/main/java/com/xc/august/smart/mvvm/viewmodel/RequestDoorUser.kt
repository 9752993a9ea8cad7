/*
 * Sends an unlock check with the cached token, hashing the password as the MD5 of its own MD5
 * joined with the user id; DoorUserUnlockCheckListener is given pwd and did.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.net.api.base.RpcManager
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.smart.cache.UserCache

suspend fun IPCViewModel.requestDoorUser(pwd: String, did: String) =
    RpcManager.getInstance().unlockCheck(
        UserCache.INSTANCE.accessToken,
        2,
        Encrypt.getStringMD5(Encrypt.getStringMD5(pwd) + UserCache.INSTANCE.userId),
        DoorUserUnlockCheckListener(this@requestDoorUser, pwd, did, mApplication)
    )
