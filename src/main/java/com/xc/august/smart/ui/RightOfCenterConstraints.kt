/*
 * Constrains an element to sit 12dp right of the center reference, centered vertically in the
 * parent.
 */
package com.xc.august.smart.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RightOfCenterConstraints(private val center: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // No end link is set, so the element extends rightward from the 12dp gap after the
        // reference's end.
        constrainAs.start.linkTo(center.end, margin = 12.dp)
    }
}
