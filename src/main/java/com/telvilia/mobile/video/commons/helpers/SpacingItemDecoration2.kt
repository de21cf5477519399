/*
 * Gives every RecyclerView item the same fixed offsets on all four sides.
 */
package com.telvilia.mobile.video.commons.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2(val left: Int, val top: Int, val right: Int, val bottom: Int) : RecyclerView.ItemDecoration() {

    /**
     * Uses horizontal for left and right and vertical for top and bottom; for example, (8, 16)
     * gives left 8, top 16, right 8, bottom 16.
     */
    constructor(horizontal: Int, vertical: Int) : this(horizontal, vertical, horizontal, vertical)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = left
        outRect.top = top
        outRect.right = right
        outRect.bottom = bottom
    }
}
