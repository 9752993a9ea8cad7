package com.xc.august.smart.entries

/**
 * An icon with its title: a bottom tab or a menu entry.
 */
class BottomNavigation(val resId: Int, val title: String)
