/*
 * Constraint block that pins a child to the parent's top and centers it horizontally between start
 * and end.
 */
package com.xc.august.smart.mvvm.activity

import androidx.constraintlayout.compose.ConstrainScope

val FullBottomFucTopStartEndConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
