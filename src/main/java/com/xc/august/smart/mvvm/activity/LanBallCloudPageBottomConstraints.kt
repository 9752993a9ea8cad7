/*
 * Pins a ConstraintLayout child's bottom edge to the parent's bottom edge, leaving its other edges
 * unconstrained.
 */
package com.xc.august.smart.mvvm.activity

import androidx.constraintlayout.compose.ConstrainScope

internal object LanBallCloudPageBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) { bottom.linkTo(parent.bottom) }
    }

}
