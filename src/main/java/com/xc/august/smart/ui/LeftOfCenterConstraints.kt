/*
 * Constrains an element to sit 12dp left of the center reference, centered vertically in the
 * parent.
 */
package com.xc.august.smart.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LeftOfCenterConstraints(private val center: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // No start link is set, so the element extends leftward from the 12dp gap before the
        // reference's start.
        constrainAs.end.linkTo(center.start, margin = 12.dp)
    }
}
