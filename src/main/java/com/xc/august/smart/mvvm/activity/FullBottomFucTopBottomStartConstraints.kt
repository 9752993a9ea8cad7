/*
 * Constraint block that links a child to the parent's top, bottom and start, centering it
 * vertically at the start edge.
 */
package com.xc.august.smart.mvvm.activity

import androidx.constraintlayout.compose.ConstrainScope

val FullBottomFucTopBottomStartConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
}
