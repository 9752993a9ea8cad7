/*
 * Holds one shared composable lambda that draws IndicatorState.
 */
package com.xc.august.smart.ui

import androidx.compose.runtime.Composable

@Suppress("MemberVisibilityCanBePrivate")
object ComposableSingletons {
  val indicatorState: @Composable (() -> Unit) = {
    IndicatorState()
  }
}
