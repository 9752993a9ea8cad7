package com.xc.august.smart

import com.xc.august.smart.utils.Flavors

object BuildConfig {
    /** The build's channel; Flavors.flavors names the same one. */
    const val FLAVOR = Flavors.linklemo
}
