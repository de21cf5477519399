/*
 * Supplies a fresh, empty ConstraintSet each time it is invoked as a function.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import androidx.constraintlayout.widget.ConstraintSet

internal object ConstraintSetFactory : () -> ConstraintSet {
    override fun invoke() = ConstraintSet()
}
