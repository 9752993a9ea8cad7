package com.xc.august.smart.mvvm.activity

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the element's bottom to the parent's bottom edge.
 */
internal object LanBallCloudActivity_LanBallCloudPage_4_6_1 : (ConstrainScope) -> Unit {
    override fun invoke(exit: ConstrainScope) {
        with(exit) { bottom.linkTo(parent.bottom) }
    }

}
