/*
 * Applies the same four parent-edge links as the non-Alt class, anchoring a composable to its
 * ConstraintLayout parent on both axes.
 */
package com.xc.august.smart.mvvm.activity

import androidx.constraintlayout.compose.ConstrainScope

private class LanBallCloudPageFillParentConstraintsAlt         : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        c.bottom.linkTo(c.parent.bottom)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
    }
}
