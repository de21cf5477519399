/*
 * Horizontal Epoxy carousel for one rail, with its spacing built from item decorations rather than
 * Carousel's own item spacing. On creation it zeroes that spacing, turns off nested scrolling,
 * installs a spring edge effect and adds the decorations. Every item gets a tiny right gap, and on
 * phones the rail also gets start and end insets. Snapping is disabled, and items are laid out by
 * a plain horizontal LinearLayoutManager.
 */
package com.telvilia.mobile.video.features.onboarding.v2.epoxy.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import video.support.isTablet
import app.lifecycle.ScrollingStateListener

class EpoxyRailRecyclerView(context: Context): Carousel(context), ScrollingStateListener {

    init {
        // This sets Carousel's static default, so it affects every Carousel created later in the
        // process, not only this one.
        Carousel.setDefaultItemSpacingDp(0)
        setItemSpacingDp(0)

        val paddingNormal = context.resources.getDimensionPixelSize(R.dimen.spacing_normal)
        val paddingTiny = context.resources.getDimensionPixelSize(R.dimen.spacing_tiny)

        isNestedScrollingEnabled = false
        edgeEffectFactory = SpringEdgeEffectFactory()

        // Decorations are added only when none exist yet, so the offsets are never stacked twice.
        if (itemDecorationCount == 0) {
            // Phones get extra padding at the start and end of the rail
            if (!context.isTablet()) {
                addItemDecoration(
                    SpacingItemDecoration(
                        context = context,
                        offsetType = OffsetType.HORIZONTAL_BEGIN,
                        itemOffsetSize = paddingNormal
                    )
                )
                // The end inset is normal minus tiny. For example, 16px and 4px give 12px, which
                // with a 4px right gap on the last item would total 16px.
                addItemDecoration(
                    SpacingItemDecoration(
                        context = context,
                        offsetType = OffsetType.HORIZONTAL_END,
                        itemOffsetSize = paddingNormal-paddingTiny
                    )
                )
            }

            addItemDecoration(
                SpacingItemDecoration(
                    context = context,
                    offsetType = OffsetType.EACH_RIGHT,
                    itemOffsetSize = paddingTiny
                )
            )
        }
    }

    /**
     * Returning null attaches no snap helper, so the rail scrolls freely and does not settle on an
     * item.
     */
    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun onScrollingChanged(isScrolling: Boolean) = super.onScrollingChanged(isScrolling)
}
