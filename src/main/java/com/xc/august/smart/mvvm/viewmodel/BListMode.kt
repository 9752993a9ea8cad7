package com.xc.august.smart.mvvm.viewmodel

/**
 * How the business-user home shows its devices: one per row, or in a grid. The mode switch keeps
 * the current one in its tag.
 */
enum class BListMode {
    List, Grid
}
