/*
 * Plain state holder of three flags, each false by default.
 */
package com.xc.august.smart.mvvm.viewmodel

data class MoreState(
    val psp: Boolean = false,
    val person: Boolean = false,
    val zoom: Boolean = false
)
