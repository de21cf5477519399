/*
 * Adds pixel spacing around RecyclerView items, with one OffsetType, fixed at construction,
 * deciding which sides get it and at which adapter positions. Each getItemOffsets call reads the
 * view's layout position and the adapter's current item count. So first and last items are judged
 * against the adapter's contents at layout time.
 */
package com.telvilia.mobile.video.commons.helpers

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
        context: Context,
        @DimenRes itemOffsetId : Int? = null,
        private val offsetType : OffsetType = OffsetType.ALL,
        itemOffsetSize : Int = 0,
        private val reverseLayout : Boolean = false,
        private val gridItemsPerColumn : Int = -1,
        private val gridItemsPerRow : Int = -1
) : RecyclerView.ItemDecoration() {

    /**
     * A dimension resource takes precedence, and itemOffsetSize applies only when itemOffsetId is
     * null.
     */
    private var offsetSize = itemOffsetId?.let { context.resources.getDimensionPixelSize(itemOffsetId) } ?: itemOffsetSize

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation zeroes outRect, so each case below sets only the sides it needs.
        super.getItemOffsets(outRect, view, parent, state)

        when(offsetType) {
            OffsetType.HORIZONTAL_BEGIN ->
                if((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == 0) outRect.left = offsetSize

            OffsetType.HORIZONTAL_END ->
                if((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.right = offsetSize
                }

            OffsetType.HORIZONTAL_BEGIN_END -> {
                // With a single item, position 0 is both first and last, but it gets only the left
                // offset because this check wins.
                if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == 0) {
                    outRect.left = offsetSize
                } else if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.right = offsetSize
                }
            }

            OffsetType.VERTICAL_BEGIN -> {
                // In a reversed layout the last adapter position is drawn at the top, so it gets
                // the top offset.
                val targetedPosition = if(reverseLayout) (parent.adapter?.itemCount ?: 0) - 1 else 0
                if((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == targetedPosition) outRect.top += offsetSize
            }

            OffsetType.VERTICAL_END -> {
                val targetedPosition = if(reverseLayout) 0 else (parent.adapter?.itemCount ?: 0) - 1
                if((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == targetedPosition) outRect.bottom = offsetSize
            }

            OffsetType.GRID_HORIZONTAL_BEGIN_END -> {
                val itemsTotalCount = parent.adapter?.itemCount ?: 0
                val viewLayoutPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

                // gridItemsPerColumn wins, and gridItemsPerRow is used only when columns keep
                // their -1 default.
                if(gridItemsPerColumn > 0){
                    // With 3 per column and 8 items, positions 0–2 form the first column, and
                    // lastColumnSize gives 2, so positions 6 and 7 get the right offset.
                    if(viewLayoutPosition < gridItemsPerColumn) {
                        outRect.left = offsetSize
                    } else if(viewLayoutPosition >= itemsTotalCount - lastColumnSize(itemsTotalCount)) {
                        outRect.right = offsetSize
                    }
                } else if (gridItemsPerRow > 0) {
                    // Rows fill left to right, so the position modulo gridItemsPerRow is the
                    // column. With 4 per row, position 7 gives 3 and gets the right offset.
                    if (viewLayoutPosition % gridItemsPerRow == 0) {
                        outRect.left = offsetSize
                    } else if(viewLayoutPosition % gridItemsPerRow == gridItemsPerRow - 1) {
                        outRect.right = offsetSize
                    }
                }
            }

            // A horizontal grid fills each column top to bottom, so its first column is the first
            // gridItemsPerColumn positions and its last column the remainder at the end.
            OffsetType.FIRST_N_LEFT -> {
                if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition < gridItemsPerColumn) outRect.left = offsetSize
            }

            OffsetType.LAST_REMAINDER_RIGHT -> {
                val itemsTotalCount = parent.adapter?.itemCount ?: 0
                // With 6 items and 3 per column the remainder is 0, so a full column of 3 counts
                // and positions 3–5 get the right offset.
                if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition >= itemsTotalCount - lastColumnSize(itemsTotalCount)) outRect.right = offsetSize
            }

            OffsetType.EACH_BOTTOM -> outRect.bottom = offsetSize

            OffsetType.EACH_TOP -> outRect.top = offsetSize

            OffsetType.EACH_RIGHT -> outRect.right = offsetSize

            OffsetType.EACH_LEFT -> outRect.left = offsetSize

            else -> outRect.set(offsetSize, offsetSize, offsetSize, offsetSize)
        }
    }

    // The last column holds the remainder, or a full column when the items divide evenly.
    private fun lastColumnSize(itemsTotalCount: Int): Int {
        // A non-positive gridItemsPerColumn is returned as is, so with -1 the threshold exceeds
        // every position.
        val remainder = if (gridItemsPerColumn > 0) itemsTotalCount % gridItemsPerColumn else 0
        return if (remainder == 0) gridItemsPerColumn else remainder
    }

    companion object {
        enum class OffsetType {
            /**
             * GRID_HORIZONTAL_GAP_BETWEEN_ITEMS has no branch, so it falls to the else branch, as
             * does ALL.
             */
            ALL, GRID_HORIZONTAL_BEGIN_END, GRID_HORIZONTAL_GAP_BETWEEN_ITEMS, HORIZONTAL_BEGIN, VERTICAL_BEGIN, VERTICAL_END, HORIZONTAL_END, HORIZONTAL_BEGIN_END,
            EACH_BOTTOM, EACH_RIGHT, EACH_LEFT, EACH_TOP, FIRST_N_LEFT, LAST_REMAINDER_RIGHT
        }
    }
}
