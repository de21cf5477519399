/*
 * A base row layout whose horizontal translation springs back to zero; SpringEdgeEffectFactory
 * moves rows by hand, then cancels or starts this spring.
 */
package com.telvilia.mobile.video.features.discover.epoxy

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

abstract class SpringTranslationLayout
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Medium bouncy damping and low stiffness let the row overshoot a little before settling at 0.
    val xTranslationAnimator: SpringAnimation =
        SpringAnimation(this, DynamicAnimation.TRANSLATION_X)
            .setSpring(
                SpringForce()
                    .setFinalPosition(0f)
                    .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
                    .setStiffness(SpringForce.STIFFNESS_LOW)
            )
}
