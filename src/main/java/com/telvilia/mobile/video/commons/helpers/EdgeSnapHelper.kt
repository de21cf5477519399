package com.telvilia.mobile.video.commons.helpers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The class prevents snapping while the list is at its start
 * or its last item is completely visible.
 */
class EdgeSnapHelper: LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        if(layoutManager is LinearLayoutManager) {
            layoutManager.let {
                val firstPosition = it.findFirstVisibleItemPosition()
                // Once the final item is fully shown, a snap would pull the list back from its
                // end.
                val forbidSnapping = it.findLastCompletelyVisibleItemPosition() == (layoutManager.itemCount - 1) // last completely visible item's index is same to last index at layout manager
                // Returning null leaves the list where it stopped. NO_POSITION means nothing is
                // laid out.
                if(firstPosition == RecyclerView.NO_POSITION
                        || firstPosition == 0 || forbidSnapping) null else super.findSnapView(layoutManager)
            }
        }
        else super.findSnapView(layoutManager)
}
