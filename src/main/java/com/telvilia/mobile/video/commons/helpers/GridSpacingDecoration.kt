package com.telvilia.mobile.video.commons.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid of [spanCount] columns [verticalGap] pixels apart, between columns and
 * between rows. With [includeEdge] the same gap also runs along the grid's outer edges; without it
 * the first row and the outer columns touch the list's edges.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val verticalGap: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = verticalGap - column * verticalGap / spanCount
            outRect.right = (column + 1) * verticalGap / spanCount
            if (position < spanCount) {
                outRect.top = verticalGap
            }
            outRect.bottom = verticalGap
        } else {
            outRect.left = column * verticalGap / spanCount
            outRect.right = verticalGap - (column + 1) * verticalGap / spanCount
            if (position >= spanCount) {
                outRect.top = verticalGap
            }
        }
    }
}
