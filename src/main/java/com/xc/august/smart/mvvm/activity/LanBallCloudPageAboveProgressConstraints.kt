/*
 * Centers a composable horizontally in its parent and puts its bottom 18dp above the top of the
 * given progress reference, for use as a constraint block.
 */
package com.xc.august.smart.mvvm.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LanBallCloudPageAboveProgressConstraints(
    private val progress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(progress.top, 18.dp)
        }
    }

}
