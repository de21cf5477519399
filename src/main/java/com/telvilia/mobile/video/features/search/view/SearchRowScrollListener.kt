/*
 * Tracks which items of one SearchGroup were fully seen in a horizontal row and turns them into
 * ImpressionData. visibleRange holds the lowest first position and the highest last position seen
 * since the last reset. onScrollStateChanged widens it each time scrolling comes to rest, and
 * collectSeenItems reads it and then clears it. setLayoutManager must be called first, because
 * without a layout manager every position lookup gives -1. setPosition registers the listener as a
 * position observer, and the register's onReset call re-reads the range from the current view.
 */
package com.telvilia.mobile.video.features.search.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content5.SearchGroup
import app.expose.ImpressionData
import app.lifecycle.ExposureLifecycleObserver
import app.lifecycle.LifecycleListenerRegister
import app.lifecycle.ScrollingStateListener
import logging.Logger

class SearchRowScrollListener(
    private val feedRow: SearchGroup,
    private val lifeCycleListenerRegister: LifecycleListenerRegister?
) : RecyclerView.OnScrollListener(), ExposureLifecycleObserver {

    private var isScrolling : Boolean = false
    private var layoutManager: LinearLayoutManager? = null
    private var scrollAction : ScrollingStateListener? = null
    private var position = -1
    /**
     * A value of -1 marks an end of the range that is not known yet.
     */
    private var visibleRange = arrayOf(-1,-1)

    init {
        resetRange()
        Logger.log("Init new object")
    }

    private fun resetRange() {
        isScrolling = false
        visibleRange = arrayOf(-1, -1)
    }

    private fun updateRange() {
        visibleRange[0] = getFirstVisiblePosition()
        visibleRange[1] = getLastVisiblePosition()
    }

    /**
     * If either end is unknown, the current on-screen range is read first. Returns null when the
     * row has no contents. Returns an empty list when the range is invalid, for example [-1,-1] or
     * a last index past the contents. For a range of [2,4] it returns items 2, 3 and 4. The range
     * is always reset afterwards.
     */
    fun collectSeenItems() : List<ImpressionData>? {
        if (visibleRange[0] == -1 || visibleRange[1] == -1) {
            updateRange()
        }

        val items = feedRow.contents
        if (items.isEmpty()) return null

        val seenList = mutableListOf<ImpressionData>()
        if (visibleRange[0] >= 0 && visibleRange[1] >= 0 && visibleRange[1] < items.size) {
            for (i in visibleRange[0]..visibleRange[1]) {
                val item = items[i]
                seenList.add(ImpressionData(item.id, item.type))
            }
        }
        resetRange()

        return seenList
    }

    /**
     * Only a completely visible first item counts, so a leading item that is partly clipped is not
     * reported.
     */
    fun getFirstVisiblePosition() : Int {
        return layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
    }

    /**
     * The last item counts only if more than 95% of its width is on screen. Otherwise the item
     * before it is used: a last item at 6 that is 80% visible gives 5. If no view exists at that
     * position, the position is returned unchanged, including -1.
     */
    fun getLastVisiblePosition() : Int {
        var pos = layoutManager?.findLastVisibleItemPosition() ?: -1
        val lastVisibleView = layoutManager?.findViewByPosition(pos)
        if (lastVisibleView != null) {
            val percent = getVisiblePercent(lastVisibleView)
            if( percent > 95.toDouble() ) { } else {
                pos -= 1
            }
        }

        return pos
    }

    /**
     * Gives the visible width as a percentage of the measured width, for example 150 of 300 px
     * gives 50.0. It gives 0 when getLocalVisibleRect reports the view as not visible at all.
     */
    protected fun getVisiblePercent(view: View): Double {
        val currentViewRect = Rect()
        val isVisible = view.getLocalVisibleRect(currentViewRect)

        var percentage = currentViewRect.width().toDouble() / view.measuredWidth * 100

        if (!isVisible) {
            percentage = 0.0
        }
        return percentage
    }

    fun refreshRange() {
        resetRange()
        updateRange()
    }

    override fun onResumed() {}

    override fun onReset() {
        refreshRange()
    }

    fun setPosition(position: Int) {
        lifeCycleListenerRegister?.registerPositionObserver(position, this)
        this.position = position
    }

    /**
     * When scrolling goes idle, the range can only grow: the first end moves lower and the last
     * end moves higher. A last position equal to contents.size is clamped to size-1. Any other
     * scroll state marks the row as scrolling.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isScrolling = false
            val firstVisiblePos = getFirstVisiblePosition()
            if (visibleRange[0] == -1 || firstVisiblePos < visibleRange[0]) {
                visibleRange[0] = firstVisiblePos
            }
            val lastVisiblePos = getLastVisiblePosition()
            if (lastVisiblePos > visibleRange[1]) {
                if (lastVisiblePos == feedRow.contents.size) {
                    visibleRange[1] = lastVisiblePos-1
                } else {
                    visibleRange[1] = lastVisiblePos
                }

            }
        } else {
            isScrolling = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        isScrolling = true
    }

    fun setScrollAction(scrollAction: ScrollingStateListener) {
        this.scrollAction = scrollAction
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    companion object {
    }
}
