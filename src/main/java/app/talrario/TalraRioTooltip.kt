/*
 * Builds the consent-button tooltip as a white, fading Balloon with a centered top arrow and
 * left-aligned text, handed out through Balloon.Factory to callers that supply a context and an
 * optional lifecycle owner.
 */
package app.talrario

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.play.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation

/**
 * Balloon factory for the consent button tooltip. It differs from TalraRioPhase2Tooltip only in
 * the string resource. The balloon is tied to lifecycleOwner rather than to the context alone.
 */
class TalraRioTooltip: Balloon.Factory() {
    /**
     * Each call builds a new Balloon from the given context, so the tooltip string and text color
     * resolve against that context.
     */
    override fun create(context: Context, lifecycleOwner: LifecycleOwner?): Balloon {
        // Touching outside or tapping the balloon leaves it showing, so it stays until it is
        // dismissed in code or its lifecycle owner ends; a null owner is passed to the builder
        // unchanged.
        return Balloon.Builder(context)
            .setText(context.getString(R.string.talrario_2024_button_tooltip))
            .setPaddingLeft(10)
            .setPaddingRight(10)
            .setPaddingBottom(6)
            .setPaddingTop(6)
            .setArrowSizeResource(R.dimen.tooltip_arrow_size)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
            .setArrowPosition(0.5f)
            .setTextGravity(Gravity.LEFT)
            .setCornerRadiusResource(R.dimen.default_card_corner_radius)
            .setBackgroundColorResource(com.brightcove.player.R.color.white)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setDismissWhenTouchOutside(false)
            .setDismissWhenClicked(false)
            .setLifecycleOwner(lifecycleOwner)
            .setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_wow_gift_count_down_info_text_color))
            .build()
    }
}
