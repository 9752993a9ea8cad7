/*
 * Jumps the pager straight to the page without animation.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerTo(
    state: PagerState,
    page: Int
) {
    state.scrollToPage(page)
}
