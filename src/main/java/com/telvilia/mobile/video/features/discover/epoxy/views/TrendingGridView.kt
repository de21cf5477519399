/*
 * Horizontal Epoxy carousel that stacks three items in each column, with spacing from item
 * decorations and no snapping. The right offset scales with the display width and a resource
 * percentage, while the left and bottom offsets are fixed dimensions. The decorations are added
 * once in init. A GridFeedRowExposureTracker can be attached as a scroll listener and given this
 * view and its layout manager.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import app.lifecycle.GridFeedRowExposureTracker
import app.lifecycle.ScrollingStateListener
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import video.support.getDisplayWidthPixels

class TrendingGridView @JvmOverloads constructor(context: Context) : Carousel(context),
    ScrollingStateListener {

    var scrollListener: GridFeedRowExposureTracker? = null
        set(value) {
            field?.let { removeOnScrollListener(it) }
            value?.let {
                // The old tracker is removed before the new one is added. The cast assumes the
                // GridLayoutManager from createLayoutManager is still in place.
                it.setScrollListener(this)
                it.setGridLayoutManager(layoutManager as GridLayoutManager)
                addOnScrollListener(it)
            }
            field = value
        }

    init {
        // Zero spacing on the static Carousel default and on this instance leaves all gaps to the
        // decorations below.
        Carousel.setDefaultItemSpacingDp(0)
        setItemSpacingDp(0)
        isNestedScrollingEnabled = false
        edgeEffectFactory = SpringEdgeEffectFactory()

        // The integer resource is read as a percentage. For example, 25 becomes 0.25.
        val itemWidthPercentage = resources.getInteger(R.integer.trending_item_column_width_percent).toFloat() / 100
        // With that fraction and a 1080 px wide display, itemWidth is 270 px. toInt truncates any
        // fraction of a pixel.
        val itemWidth = (context.getDisplayWidthPixels() * itemWidthPercentage).toInt()
        // itemWidth is passed as the offset size for EACH_RIGHT rather than being set as the size
        // of each item.
        addItemDecoration(
            SpacingItemDecoration(
                context,
                offsetType = SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT,
                itemOffsetSize = itemWidth
            )
        )

        addItemDecoration(
            SpacingItemDecoration(
                context,
                offsetType = SpacingItemDecoration.Companion.OffsetType.EACH_LEFT,
                itemOffsetSize = context.resources.getDimensionPixelSize(R.dimen.spacing_normal)
            )
        )

        addItemDecoration(
            SpacingItemDecoration(
                context,
                offsetType = SpacingItemDecoration.Companion.OffsetType.EACH_BOTTOM,
                itemOffsetSize = context.resources.getDimensionPixelSize(R.dimen.spacing_normal)
            )
        )
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The column always holds three items whatever the device, unlike LeaguePillsView, which
        // checks for tablets.
        return GridLayoutManager(
            context,
            3,
            RecyclerView.HORIZONTAL,
            false
        )
    }

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? {
        return null
    }

    companion object
}
