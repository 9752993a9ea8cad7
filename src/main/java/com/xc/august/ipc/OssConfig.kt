package com.xc.august.ipc

/** Access to the cloud storage bucket that holds a device's alert videos and images. */
data class OssConfig(
    val endpoint: String?,
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val bucket: String,
    val aesKey: String?,
    val providerType: Int,
)
