/*
 * Draws one page of a goods pager: the page index picks a group from the sorted map, shown as a
 * fixed-height header followed by one row per good. Because the map is a TreeMap, page 0 is the
 * group with the smallest key. Rows are drawn by the activity's CloudOrderItemPage, which receives
 * the shared action callback to report what the user does.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Context
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.xc.august.smart.R
import com.xc.august.smart.entries.SkuGood
import com.xc.august.smart.extension.color
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderAction
import java.util.TreeMap

internal class CloudOrderPagerPage(
    private val goodsGroup : TreeMap<Int,List<SkuGood>>,
    private val activity :    CloudVideoOrder2Activity,
    private val action : (CloudVideoOrderAction) -> Unit,
    private val context :   Context
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Keys come out in ascending order, so keys {3, 7, 12} with page 1 give key 7; page must
        // be below the number of groups.
        val key = goodsGroup.keys.toIntArray()[page]
        val list   =  goodsGroup[key]!!
       // remember keeps one TextView across recompositions, so the header's AndroidView is handed
       // the same view each time.
       val tipsView= remember {
           TextView(context).apply {
               textSize=13f
               setTextColor((context.color(R.color.uniform_text_blue_color)))
           }
       }

        LazyColumn(Modifier.fillMaxSize()) {
            // Header with background image, built from the first good of the page
            item {
                // first() requires every group to hold at least one good.
                val good =list.first()
                ConstraintLayout(
                    Modifier.fillMaxWidth().height(135.dp)
                        .paint(painterResource(R.drawable.cloud_pager_head_bg), contentScale = ContentScale.FillBounds)
                ) {
                    AndroidView(factory = { context ->  tipsView  })
                }
            }
            items(list.size) {
                val good  =list[it]
                activity.CloudOrderItemPage(good,action)
            }
        }

    }

}
