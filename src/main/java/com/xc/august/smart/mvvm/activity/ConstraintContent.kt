/*
 * Lays out a VIP cloud image pinned near the bottom-end corner and a caller-supplied TextView that
 * shows the good's HTML description, vertically centred at the start. It notifies the caller
 * through onHelpersChanged when this pass changes the scope's helpers.
 */
package com.xc.august.smart.mvvm.activity

import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.xc.august.smart.R
import com.xc.august.smart.entries.SkuGood

@Composable
fun ConstraintLayoutScope.ConstraintContent(
    onHelpersChanged: () -> Unit,
    htmlText: TextView,
    good: SkuGood
) {
    // The hash is read before reset() clears the scope, so the check at the end can tell whether
    // this pass altered the helpers.
    val helpersHashCode = helpersHashCode
    reset()
    val (layoutTopRef, layoutRightTopRef, vipImgRef) = createRefs()
    Image(
        painter = painterResource(id = R.drawable.ic_vip_cloud),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(vipImgRef) {
                end.linkTo(parent.end, margin = 66.dp)
                bottom.linkTo(parent.bottom, margin = 10.dp)
            }
            .size(88.dp)
    )
    // The factory returns the caller's own TextView rather than creating one. Update renders
    // good.des?.des as HTML, or an empty string when either part is null.
    AndroidView(modifier = Modifier.constrainAs(layoutRightTopRef) {
        start.linkTo(parent.start, margin = 22.dp)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }, factory = { htmlText }, update = {
        val url = good.des?.des ?: ""
        it.text = Html.fromHtml(url)
    })
    // The callback runs only when the helpers differ from their state at entry.
    if (helpersHashCode != this.helpersHashCode) {
        onHelpersChanged()
    }
}
