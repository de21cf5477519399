/*
 * Adds space below only the last item of a RecyclerView, sized as a fraction of that item's own
 * height.
 */
package com.telvilia.mobile.video.commons.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom bottom padding for recyclerview
 */
class BottomRatioItemDecoration(
    private val heightRatio: Double = 0.5
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == state.itemCount - 1) {
            // Offsets are requested before layout, so the item is measured here at the parent's
            // content width with unbounded height; for example, a 200 px item with ratio 0.5 gets
            // 100 px.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            outRect.bottom = (view.measuredHeight * heightRatio).toInt()
        }
    }
}
