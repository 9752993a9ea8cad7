package com.xc.august.smart.entries.uniform

/** One choice of a list dialog (resolution, night vision, pay way ...): its label, its code, and whether it is chosen. */
class VideoConfig(val name: String, val code: Int, var checked: Boolean = false)
