/*
 * Watches the pager's current page and scroll flag. Each page maps to a category key in
 * goodsGroup, and a refresh action for that category is sent once scrolling stops.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.bradalia.lib.util.logE
import com.xc.august.smart.entries.SkuGood
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderAction
import java.util.TreeMap
import kotlinx.coroutines.flow.collectLatest

suspend fun observePagerState(
    state: PagerState,
    goodsGroup: TreeMap<Int, List<SkuGood>>,
    action: (CloudVideoOrderAction) -> Unit
) {
    snapshotFlow {
        state.currentPage to state.isScrollInProgress
    }.collectLatest { (page, isOk) ->
        if (goodsGroup.isNotEmpty()) {
            // TreeMap keys are ascending, so page 0 maps to the smallest category. A page at or
            // beyond the group count throws.
            val category = goodsGroup.keys.toIntArray()[page]
            if (isOk.not()) {
                action.invoke(CloudVideoOrderAction.RefreshCheckedState(category))
            }
        }
        "${goodsGroup.size} currentPage  ${page}  progress ${isOk}".logE()

    }
}
