package com.xc.august.smart.mvvm.activity

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the element's top to the parent's top edge.
 */
internal object LanBallCloudActivity_LanBallCloudPage_4_4_1 : (ConstrainScope) -> Unit {
    override fun invoke(exit: ConstrainScope) {
        with(exit) { top.linkTo(parent.top) }
    }

}
