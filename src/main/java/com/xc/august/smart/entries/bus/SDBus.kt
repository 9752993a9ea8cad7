package com.xc.august.smart.entries.bus

/** Posted when a recording on the memory card was deleted. */
class SDBus(val fileId: Long)
