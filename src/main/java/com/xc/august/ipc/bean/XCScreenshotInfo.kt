package com.xc.august.ipc.bean

/** A picture taken by a device: body holds the JPEG bytes, null when it sent none. */
class XCScreenshotInfo(var channel: Int, var body: ByteArray?)
