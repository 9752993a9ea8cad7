package com.xc.august.ipc.bean

/** The alarm notification plan of a channel: on or off, its time task and its sensitivity. */
class XCTime(var channel: Int, var states: Int, var tt: XCTimeTask?, var level: Int)
