/*
 * Pins a ConstraintLayout child's top edge to the parent's top edge, leaving its other edges
 * unconstrained.
 */
package com.xc.august.smart.mvvm.activity

import androidx.constraintlayout.compose.ConstrainScope

internal object LanBallCloudPageTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) { top.linkTo(parent.top) }
    }

}
