package com.xc.august.smart.dialog

/** What the linkage dialog shows: the choice list, or the auto or manual calibration notice. */
enum class LinkageState { List, Auto, Manual }
