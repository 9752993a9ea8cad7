/*
 * Keeps one shared OSS client for image storage. initImageOss records the bucket name and builds
 * the client from the access key id, secret and security token it is given. The client uses 15
 * second connection and socket timeouts, at most 5 concurrent requests and up to 2 retries after a
 * failure. Until initImageOss runs, both imageOss and imageBucket are null, so callers must check
 * them or call it first.
 */
package com.xc.august.smart.utils

import android.content.Context

import clouds.CSTokenGetByUser.Token

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider

import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache

class OssUtil {
    companion object {
        val INSTANCE: OssUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OssUtil()
        }
    }

    var imageOss: OSSClient? = null
    var imageBucket: String? = null


    fun initImageOss(
        context: Context,
        endpoint: String,
        accessKeyId: String,
        secretKeyId: String,
        securityToken: String,
        bucket: String
    ) {
        imageBucket = bucket
        val credentialProvider = object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken? {
                try {
                    val list = mutableListOf(secretKeyId)
                    val token: Token = RpcManager.getInstance().getCSTokenByUser(UserCache.INSTANCE.accessToken,4,list,OnHeaderRespListener { }).tokensList[0]
                    return OSSFederationToken(
                        token.accessKeyId, token.accessKeySecret,
                        token.securityToken, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }
        }
        // The client is built with this provider, so it signs requests with exactly the key,
        // secret and token passed in.
        val pro = OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken)

        val conf = ClientConfiguration()
        // ClientConfiguration takes milliseconds, so 15 * 1000 is 15 seconds.
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf.socketTimeout = 15 * 1000 // socket超时15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数5个
        conf.maxErrorRetry = 2 // 失败后最大重试2次
        // Each call replaces any earlier client and bucket with the new ones.
        imageOss = OSSClient(context, endpoint, pro, conf)

    }
}
