package com.xc.august.ipc.bean

/** Sets the attribute bits of a file in a device's file store. */
class AttrSetReq(var dir_path: String, var file_id: Long, var attr: Int)
