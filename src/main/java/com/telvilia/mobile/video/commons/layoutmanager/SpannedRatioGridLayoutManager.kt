package com.telvilia.mobile.video.commons.layoutmanager

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid of [spans] equal cells. With keepAspectRatio on, each cell's extent along the scroll axis
 * is its cross-axis size times aspectRatio, e.g. a 100 px wide cell with ratio 1.5 is 150 px high.
 */
class SpannedRatioGridLayoutManager(
    orientation: Orientation,
    spans: Int
) : GridLayoutManager(
    null,
    spans,
    if (orientation == Orientation.VERTICAL) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
    false
) {

    enum class Orientation { VERTICAL, HORIZONTAL }

    private var keepAspectRatio = false
    private var aspectRatio = 1f

    fun setKeepAspectRatio(keepAspectRatio: Boolean) {
        this.keepAspectRatio = keepAspectRatio
        requestLayout()
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    fun firstVisiblePosition(): Int = findFirstVisibleItemPosition()

    fun lastVisiblePosition(): Int = findLastVisibleItemPosition()

    /**
     * The size a cell takes along the scroll axis, or null when the ratio is off or the grid has
     * not been measured yet.
     */
    private fun cellExtent(): Int? {
        if (!keepAspectRatio) return null
        val crossSpace = if (orientation == RecyclerView.VERTICAL) {
            width - paddingLeft - paddingRight
        } else {
            height - paddingTop - paddingBottom
        }
        if (crossSpace <= 0) return null
        return (crossSpace / spanCount * aspectRatio).toInt()
    }

    private fun <T : RecyclerView.LayoutParams> T.withCellExtent(): T = apply {
        cellExtent()?.let {
            if (orientation == RecyclerView.VERTICAL) height = it else width = it
        }
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        if (!super.checkLayoutParams(lp)) return false
        val extent = cellExtent() ?: return true
        return if (orientation == RecyclerView.VERTICAL) lp?.height == extent else lp?.width == extent
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        super.generateDefaultLayoutParams().withCellExtent()

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams =
        super.generateLayoutParams(lp).withCellExtent()
}
