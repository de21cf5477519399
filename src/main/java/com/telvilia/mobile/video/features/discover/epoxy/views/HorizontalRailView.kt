/*
 * Horizontal Epoxy carousel that drives a sibling header view from its own scrolling. A scroll
 * listener adds up each horizontal dx into scrollOffset and passes the total to the header. The
 * header is found by id in the parent on attach and dropped on detach. While the rail is idle,
 * touches are copied to the header. Assigning an exposure tracker rebuilds the scroll listener
 * list, so the offset tracker is always registered before it.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import app.deeplink.DiscoverActionHandler
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import app.model.FeedSection
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.ScrollingStateListener

class HorizontalRailView(context: Context) : Carousel(context), ScrollingStateListener {
    var feedCallback: DiscoverActionHandler? = null

    /**
     * Only a non-null value is wired in. The cast of layoutManager holds because
     * createLayoutManager returns a LinearLayoutManager.
     */
    var scrollListener: FeedRowExposureTracker? = null
        set(value) {
            value?.let {
                it.setScrollListener(this@HorizontalRailView)
                it.setLayoutManager(layoutManager as LinearLayoutManager)
                setSecondaryScrollListener(it)
            }
            field = value
        }

    var contentFeedRow: FeedSection? = null

    private var railHeader: PromotionRailInfoView? = null

    /**
     * Net horizontal scroll in pixels since construction or the last resetScroll. For example,
     * scrolling by 30 and then by -10 leaves 20.
     */
    private var scrollOffset = 0

    private val scrollTracker: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dx
            railHeader?.applySwipeProgress(scrollOffset)
        }
    }

    init {
        setDefaultItemSpacingDp(0)
        setItemSpacingDp(0)

        // The same spacing is added to the leading offset and taken from the trailing one. For
        // example, with a spacing of 2 and margins of 16, the offsets are 18 at the start and 14
        // at the end.
        val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.spacing_super_tiny)
        // With nested scrolling off, horizontal drags are not reported to scrolling ancestors.
        setNestedScrollingEnabled(false)

        val startMargin = context.resources.getDimensionPixelSize(R.dimen.discover_promotion_rail_margin_begin)
        addItemDecoration(SpacingItemDecoration(context, offsetType = SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN, itemOffsetSize = startMargin + itemSpacing))

        val endMargin = context.resources.getDimensionPixelSize(R.dimen.spacing_normal) - itemSpacing
        addItemDecoration(SpacingItemDecoration(context, offsetType = SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_END, itemOffsetSize = endMargin))

        // This is registered here so the offset updates even when no exposure tracker is ever
        // assigned.
        addOnScrollListener(scrollTracker)

        setOnTouchListener(::forwardTouchEvent)
    }

    /**
     * clearOnScrollListeners removes every listener, including any added elsewhere. scrollTracker
     * is re-added first so the header keeps receiving the offset.
     */
    private fun setSecondaryScrollListener(listener: OnScrollListener) {
        clearOnScrollListeners()
        addOnScrollListener(scrollTracker)
        addOnScrollListener(listener)
    }

    // While the rail is idle, a copy of each touch also goes to the rail header.
    private fun forwardTouchEvent(v: View, event: MotionEvent): Boolean {
        if (scrollState != SCROLL_STATE_IDLE) {
            return false
        }
        // A copy is sent so the header cannot alter the event the rail still processes. The copy
        // is recycled straight after dispatch.
        val eventCopy = MotionEvent.obtain(event)
        railHeader?.dispatchTouchEvent(eventCopy)
        eventCopy.recycle()
        // Returning false lets the RecyclerView handle the touch as usual.
        return false
    }

    /**
     * This zeroes the accumulated offset and pushes that zero to the header at once.
     */
    fun resetScroll() {
        scrollOffset = 0
        railHeader?.applySwipeProgress(scrollOffset)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the direct parent is searched. A view with that id of any other type is ignored.
        val parent = parent
        if (parent is ViewGroup) {
            val headerView = parent.findViewById<View>(R.id.viewRailHeader)
            if (headerView is PromotionRailInfoView) {
                railHeader = headerView
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching breaks the link, so later scrolls and touches reach no header until the next
        // attach.
        railHeader = null
    }

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? {
        // With no snap helper, the rail scrolls freely and does not settle on item boundaries.
        return null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
