/*
 * Horizontal Epoxy carousel laid out as a grid that stacks spanCount items in each column. Spacing
 * comes from item decorations rather than from Carousel's item spacing. Setting spanCount updates
 * the GridLayoutManager and rebuilds every decoration, because several of them take the span count
 * when they are built. An optional GridFeedRowExposureTracker receives this view and its layout
 * manager and is added as a scroll listener.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import app.lifecycle.GridFeedRowExposureTracker
import app.lifecycle.ScrollingStateListener
import app.util.removeAllItemDecorations
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory

class FeedGridView @JvmOverloads constructor(context: Context) : Carousel(context),
    ScrollingStateListener {

    var scrollListener: GridFeedRowExposureTracker? = null
        set(value) {
            // The previous tracker is removed before the new one is added, so reassigning the
            // property does not leave both attached. Assigning null only detaches the old one.
            field?.let { removeOnScrollListener(it) }
            value?.let {
                it.setScrollListener(this)
                // This cast relies on the layout manager still being the GridLayoutManager built
                // by createLayoutManager.
                it.setGridLayoutManager(layoutManager as GridLayoutManager)
                addOnScrollListener(it)
            }
            field = value
        }

    var spanCount: Int = 2
        set(value) {
            field = value
            (layoutManager as GridLayoutManager).spanCount = value

            // The decorations copy spanCount as gridItemsPerColumn, so they are rebuilt after each
            // change.
            setupItemDecorations(context)
        }

    init {
        // This sets the static default that all Carousels share, as well as this instance's
        // spacing. As a result all gaps come from the decorations below.
        Carousel.setDefaultItemSpacingDp(0)
        setItemSpacingDp(0)
        isNestedScrollingEnabled = false
        edgeEffectFactory = SpringEdgeEffectFactory()
        setupItemDecorations(context)
    }

    private fun setupItemDecorations(context: Context) {
        // Clearing first stops repeated calls from stacking duplicate offsets.
        removeAllItemDecorations()

        val gridFirstOffset = context.resources.getDimensionPixelSize(R.dimen.spacing_tiny)
        val gridLastOffset = context.resources.getDimensionPixelSize(R.dimen.spacing_one)
        val gridRowSpacing = context.resources.getDimensionPixelSize(R.dimen.spacing_normal)

        // gridFirstOffset (spacing_tiny) feeds the right-side offsets, and gridLastOffset
        // (spacing_one) feeds EACH_LEFT. spacing_normal goes to FIRST_N_LEFT and to the bottom.
        addItemDecoration(SpacingItemDecoration(context, offsetType = OffsetType.FIRST_N_LEFT, itemOffsetSize = gridRowSpacing, gridItemsPerColumn = spanCount))
        addItemDecoration(SpacingItemDecoration(context, offsetType = OffsetType.LAST_REMAINDER_RIGHT, itemOffsetSize = gridFirstOffset, gridItemsPerColumn = spanCount))
        addItemDecoration(SpacingItemDecoration(context, offsetType = OffsetType.EACH_LEFT, itemOffsetSize = gridLastOffset))
        addItemDecoration(SpacingItemDecoration(context, offsetType = OffsetType.EACH_RIGHT, itemOffsetSize = gridFirstOffset))
        addItemDecoration(SpacingItemDecoration(context, offsetType = OffsetType.EACH_BOTTOM, itemOffsetSize = gridRowSpacing))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Because the orientation is HORIZONTAL, spanCount is the number of items stacked
        // vertically in each column. With spanCount 2, items 0 and 1 share the first column.
        return GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Returning null disables snapping, so the row scrolls freely.
     */
    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? {
        return null
    }

    companion object
}
