package com.xc.august.smart.mvvm.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LanBallCloudActivity_LanBallCloudPage_4_8_1(
    private val progress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Centred horizontally, with its bottom held 18 dp above the top of progress.
     */
    override fun invoke(proGest: ConstrainScope) {
        with(proGest) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(progress.top, 18.dp)
        }
    }

}
