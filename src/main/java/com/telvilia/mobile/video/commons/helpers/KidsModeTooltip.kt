package com.telvilia.mobile.video.commons.helpers

import android.app.Activity
import android.view.View
import com.telvilia.mobile.play.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec

/**
 * The kids-mode guide shown under its anchor on the profile screen. The text tells a verified adult
 * (one with a PIN) how the PIN protects the kids profile, and anyone else that a PIN is needed.
 */
class KidsModeTooltip(
    activity: Activity,
    private val anchor: View,
    isVerifiedAdult: Boolean
) {
    private val balloon: Balloon = Balloon.Builder(activity).apply {
        setWidthRatio(0.85f)
        setHeight(BalloonSizeSpec.WRAP)
        setText(
            activity.getString(
                if (isVerifiedAdult) R.string.profile_kids_has_pin_tooltip
                else R.string.profile_kids_no_pin_tooltip
            )
        )
        setArrowSizeResource(R.dimen.tooltip_arrow_size)
        setPaddingResource(R.dimen.spacing_modest)
        setArrowPosition(0.5f)
        setArrowOrientation(ArrowOrientation.TOP)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setBackgroundColorResource(R.color.tooltip_background)
        setBalloonAnimation(BalloonAnimation.FADE)
        setIsVisibleArrow(true)
        setDismissWhenTouchOutside(true)
    }.build()

    /** Shows the guide below the anchor; while it is already showing, nothing changes. */
    fun show() {
        if (!balloon.isShowing) {
            balloon.showAlignBottom(anchor)
        }
    }
}
