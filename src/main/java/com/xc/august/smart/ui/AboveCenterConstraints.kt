/*
 * Constrains an element to sit 12dp above the given center reference, centered horizontally in the
 * parent.
 */
package com.xc.august.smart.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AboveCenterConstraints(private val center: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only the bottom edge is tied vertically, so the element extends upward from the 12dp
        // gap.
        constrainAs.bottom.linkTo(center.top, margin = 12.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
