/*
 * Screen state wrapping an optional GuardItem, which is null by default.
 */
package com.xc.august.smart.mvvm.viewmodel

data class GuardingSensState(val guardItem: GuardItem? = null)
