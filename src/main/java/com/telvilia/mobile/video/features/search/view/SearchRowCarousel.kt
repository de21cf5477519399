/*
 * Shows one search result row as a horizontal Epoxy carousel with no snapping, a spring edge
 * effect, and spacing that comes from item decorations instead of Carousel's own item spacing. A
 * SearchRowScrollListener assigned to scrollListener gets this carousel as its
 * ScrollingStateListener and gets its LinearLayoutManager, so it can work out which items are on
 * screen. applyExtraMargin only works once the view holds MarginLayoutParams.
 */
package com.telvilia.mobile.video.features.search.view

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import app.content5.SearchGroup
import app.lifecycle.ScrollingStateListener
import app.util.getDimensionPixelSizeCompat

class SearchRowCarousel @JvmOverloads constructor(
    context: Context
) : Carousel(context), ScrollingStateListener {

    init {
        // Carousel's built-in spacing is set to zero, so the gaps between items come only from the
        // two decorations added below.
        setDefaultItemSpacingDp(0)

        setItemSpacingDp(0)

        // The row does not take part in nested scrolling with its parents.
        setNestedScrollingEnabled(false)

        setEdgeEffectFactory(SpringEdgeEffectFactory())

        addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_tiny, SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT))
        addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_sm, SpacingItemDecoration.Companion.OffsetType.EACH_TOP))
    }

    @DimenRes
    var extraHorizontalMarginDimenResId: Int? = null

    /**
     * Does nothing while extraHorizontalMarginDimenResId is null. Otherwise it sets the start and
     * end margins to the same dimension and assigns layoutParams again so the view applies the
     * change. The cast throws if layoutParams is null or is not MarginLayoutParams.
     */
    fun applyExtraMargin() {
        extraHorizontalMarginDimenResId?.let { safeExtra ->
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.marginEnd = context.getDimensionPixelSizeCompat(safeExtra)
            marginLayoutParams.marginStart = context.getDimensionPixelSizeCompat(safeExtra)
            layoutParams = marginLayoutParams
        }
    }

    /**
     * Assigning a listener first detaches the old one. The new one is then wired to this carousel
     * and its layout manager before it is added.
     */
    var scrollListener: SearchRowScrollListener? = null
        set(value) {
            field?.let { removeOnScrollListener(it) }
            value?.let {
                it.setScrollAction(this)
                // This cast holds because createLayoutManager always returns a
                // LinearLayoutManager.
                it.setLayoutManager(layoutManager as LinearLayoutManager)
                addOnScrollListener(it)
            }
            // The listener added before is removed, so assigning null leaves none attached.
            field = value
        }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, HORIZONTAL, false)
    }

    var searchRowGroup: SearchGroup? = null

    /**
     * Returning null attaches no snap helper, so a fling stops wherever it ends.
     */
    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? {
        return null
    }
}
