package com.xc.august.ipc.bean

/** The answer to a play request: result code and the stream's format, frame rate, quality and layout. */
class XCVideoInfo(
    var code: Int,
    var channel: Int,
    var format: Int,
    var fps: Int,
    var qos: Int,
    var render: Int,
)
