/*
 * Builds a Balloon tooltip carrying the group_watch_cdp_cta_tooltip text, with width, height,
 * padding, corner radius and colour taken from resources and a fade animation.
 */
package app.tooltip2

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.play.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation

class CdpTooltipFactory : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon = Balloon.Builder(context).apply {
        setWidthResource(R.dimen.movie_tooltip_max_width)
        setHeightResource(R.dimen.group_watch_cdp_tooltip_height)
        setText(context.getString(R.string.group_watch_cdp_cta_tooltip))
        setPaddingResource(R.dimen.spacing_s)
        setArrowSizeResource(R.dimen.tooltip_arrow_size)
        // The arrow sits on the bottom edge; ALIGN_ANCHOR with 0.5 puts it at the middle of the
        // anchor view.
        setArrowOrientation(ArrowOrientation.BOTTOM)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setArrowPosition(0.5f)
        setTextGravity(Gravity.LEFT)
        setCornerRadiusResource(R.dimen.default_card_corner_radius)
        setBackgroundColorResource(R.color.light_blue_700)
        setBalloonAnimation(BalloonAnimation.FADE)
        // Either a touch outside the balloon or a tap on it closes it.
        setDismissWhenTouchOutside(true)
        setDismissWhenClicked(true)
        // The lifecycle owner passed in may be null; when present, the balloon is tied to that
        // lifecycle.
        setLifecycleOwner(lifecycle)
    }.build()
}
