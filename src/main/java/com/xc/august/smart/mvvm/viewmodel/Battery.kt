/*
 * Holds a battery reading: an electricity level and whether charging.
 */
package com.xc.august.smart.mvvm.viewmodel

data class Battery(val electricity: Int, val charge: Boolean)
