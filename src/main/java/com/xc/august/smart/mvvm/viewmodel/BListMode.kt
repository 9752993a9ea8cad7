package com.xc.august.smart.mvvm.viewmodel

/**
 * How the business home page lays out its devices; the mode button carries it as its tag.
 */
enum class BListMode {
    List, Grid
}
