/*
 * Pairs an index with a Compose-observable Int that readers recompose on.
 */
package com.xc.august.smart.mvvm.viewmodel

import androidx.compose.runtime.MutableState

data class GuardItem(val index: Int, var value: MutableState<Int>)
