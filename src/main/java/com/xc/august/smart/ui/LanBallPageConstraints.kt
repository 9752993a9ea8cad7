/*
 * Constraint block that links a child's top, bottom, start and end to the matching parent edges,
 * centring it in both directions.
 */
package com.xc.august.smart.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object LanBallPageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
