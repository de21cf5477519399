/*
 * Builds a fade-animated tooltip from the kids profile tooltip layout. Width, margins, padding,
 * arrow size, corner radius and background come from resources. The arrow sits on the bottom edge,
 * centred on the anchor. The tooltip closes on an outside touch or when the given lifecycle owner
 * pauses.
 */
package tooltip

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.play.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation

class TooltipViewModel : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        val builder = Balloon.Builder(context)
        builder.setWidthResource(R.dimen.kids_profile_tooltip_max_width)
        builder.setHeight(Int.MIN_VALUE)
        builder.setLayout(R.layout.layout_default_kids_profile_tooltip)
        builder.setMarginTopResource(R.dimen.spacing_tiny)
        builder.setMarginBottomResource(R.dimen.spacing_super_tiny)
        builder.setPaddingResource(R.dimen.spacing_xl)
        builder.setMarginRightResource(R.dimen.spacing_modest)
        builder.setMarginLeftResource(R.dimen.spacing_modest)
        builder.setArrowSizeResource(R.dimen.tooltip_arrow_size)
        builder.setArrowOrientation(ArrowOrientation.BOTTOM)
        // With anchor alignment, a position of 0.5 places the arrow at the middle of the anchor.
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setArrowPosition(0.5f)
        builder.setCornerRadiusResource(R.dimen.default_card_corner_radius)
        builder.setBackgroundColorResource(R.color.tooltip_background)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setDismissWhenTouchOutside(true)
        builder.setDismissWhenLifecycleOnPause(true)
        // The lifecycle owner may be null, and the pause dismissal set above relies on this owner.
        builder.setLifecycleOwner(lifecycle)
        return builder.build()
    }
}
