/*
 * Horizontal Epoxy carousel of league pills with two rows on phones and one row on tablets. A
 * single item decoration adds wider outer margins to the first and last columns. That decoration
 * computes each item's offsets from its position, the adapter's item count and the device type. A
 * GridFeedRowExposureTracker can be attached the same way as in the other grid rows, and extra
 * bottom padding is set each time the view is attached.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import app.lifecycle.GridFeedRowExposureTracker
import app.lifecycle.ScrollingStateListener
import app.util.removeAllItemDecorations
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import video.support.isTablet

class LeaguePillsView @JvmOverloads constructor(context: Context) : Carousel(context),
    ScrollingStateListener {

    var scrollListener: GridFeedRowExposureTracker? = null
        set(value) {
            field?.let { removeOnScrollListener(it) }
            value?.let {
                // The old tracker is removed first. The cast assumes the GridLayoutManager from
                // createLayoutManager is still in place.
                it.setScrollListener(this)
                it.setGridLayoutManager(layoutManager as GridLayoutManager)
                addOnScrollListener(it)
            }
            field = value
        }

    init {
        Carousel.setDefaultItemSpacingDp(0)
        setItemSpacingDp(0)
        isNestedScrollingEnabled = false
        edgeEffectFactory = SpringEdgeEffectFactory()

        val spacing = resources.getDimensionPixelOffset(R.dimen.spacing) // Used to give first item left and last items right generous margins
        // league_pills_decoration_right is used both as each item's bottom offset and as the
        // ordinary right gap between columns.
        val itemBottomMargin = resources.getDimensionPixelOffset(R.dimen.league_pills_decoration_right)

        removeAllItemDecorations()
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The layout position is used, so offsets follow where the item is laid out rather
                // than the adapter position.
                val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                // With no adapter the count is 0 and counts as even. count - 1 is then -1, so only
                // the first-column branch can match.
                val count = parent.adapter?.itemCount ?: 0

                outRect.bottom = itemBottomMargin

                // This accounts for when there are an odd amount of items in the list.
                val gridItemCountIsEven = count % 2 == 0
                when {
                    // On phones, positions 0 and 1 fill the first column and both get the wide
                    // left margin. On tablets only position 0 does.
                    itemPosition == 0 || (!context.isTablet() && itemPosition == 1) -> {
                        outRect.left = spacing
                        outRect.right = itemBottomMargin
                    }
                    // Even count on a phone, e.g. 6 items: positions 4 and 5 form the last column
                    // and get the wide right margin.
                    gridItemCountIsEven && (itemPosition == count - 1 || (!context.isTablet() && itemPosition == count - 2)) -> {
                        outRect.right = spacing
                    }
                    (!gridItemCountIsEven && itemPosition == count - 1) -> {
                        outRect.right = spacing
                    }
                    else -> outRect.right = itemBottomMargin
                }
            }
        })
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // This row count must match the isTablet checks in the decoration, which treat positions 0
        // and 1 as one column only on phones.
        return GridLayoutManager(context, if (context.isTablet()) 1 else 2, RecyclerView.HORIZONTAL, false)
    }

    // Extra padding at the bottom
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Padding is set again on every attach. Reassigning the same layoutParams object calls
        // requestLayout.
        val params = layoutParams as ViewGroup.LayoutParams
        setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.league_pills_padding_bottom))
        layoutParams = params
    }

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? {
        return null
    }

    companion object
}
