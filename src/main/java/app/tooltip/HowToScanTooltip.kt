/*
 * Builds the tooltip balloon for the how-to-scan layout: wrap-content height, a visible arrow
 * centred on the top edge and aligned to the anchor, padding, margin and colours from resources,
 * fade animation, dismissal on an outside touch and binding to the given lifecycle owner. Each
 * create call returns a new Balloon.
 */
package app.tooltip

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.play.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import video.support.isTablet

class HowToScanTooltip : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        return Balloon.Builder(context).apply {
            // Tablets get half the screen width and phones 85%; no fixed width resource is
            // applied.
            setWidthRatio(if (context.isTablet()) 0.5f else 0.85f)
            setHeight(BalloonSizeSpec.WRAP)
            setLayout(R.layout.layout_how_to_scan)
            setArrowSizeResource(R.dimen.tooltip_arrow_size)
            setPaddingResource(R.dimen.spacing_large)
            setMarginResource(R.dimen.spacing_modest)
            // Set after the general padding, so top and bottom take spacing_modest while left and
            // right keep spacing_large.
            setPaddingVerticalResource(R.dimen.spacing_modest)
            setArrowPosition(0.5f)
            setArrowOrientation(ArrowOrientation.TOP)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setCornerRadiusResource(com.karumi.dexter.R.dimen.tooltip_corner_radius)
            setBackgroundColorResource(R.color.tooltip_background)
            setBalloonAnimation(BalloonAnimation.FADE)
            setIsVisibleArrow(true)
            setDismissWhenTouchOutside(true)
            setLifecycleOwner(lifecycle)
        }.build()
    }
}
