/*
 * Draws one dot per page of a horizontally scrolled list and marks the dot of the current page as
 * active. attachToRecyclerView computes the page count, rebuilds the dots and selects page zero.
 * After that, the scroll listener works out the page each time scrolling stops. updateSelection
 * then repaints every dot and calls listener.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R

/**
 * Exposes [listener] function, which is invoked every time the new page is selected.
 * Invoked always when the indicator is first attached to the recycler view.
 */
class PageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: ((Int) -> Unit)? = null

    @DrawableRes
    private var activeDrawable = R.drawable.page_indicator_dot_active
    @DrawableRes
    private var inactiveDrawable = R.drawable.page_indicator_dot_inactive
    private var currentPosition = -1
    private var itemsPerPage = 1
    private val screenWidth = context.resources.displayMetrics.widthPixels

    init {
        if (attrs != null) {
            setIndicatorDrawables(attrs)
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    private fun setIndicatorDrawables(attrs: AttributeSet) {
        // Reads the first two entries of the PageIndicator styleable for the active and inactive
        // dots and keeps the defaults where they are unset.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PageIndicator, 0, 0).apply {
            activeDrawable = getResourceId(0, R.drawable.page_indicator_dot_active)
            inactiveDrawable = getResourceId(1, R.drawable.page_indicator_dot_inactive)
            recycle()
        }
    }

    private fun createDots(count: Int) {
        // A zero or negative count returns before removeAllViews, so dots from an earlier attach
        // remain.
        if (count <= 0) {
            return
        }

        this.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.spacing_half_s)
        val lp = LayoutParams(size, size)
        val spaceHalf = size / 2
        lp.setMargins(spaceHalf, 0, spaceHalf, 0)
        for (index in 0 until count) {
            val view = ImageView(context)
            // Every dot starts active; attachToRecyclerView then calls updateSelection, which
            // turns all but one of them inactive.
            view.setImageResource(activeDrawable)
            view.layoutParams = lp
            this.addView(view)
        }
    }

    private fun updateSelection(position: Int) {
        currentPosition = position
        for (i in 0 until childCount) {
            // The cast holds only while the dots are the only children of this layout.
            val view = this.getChildAt(i) as ImageView
            view.setImageResource(
                if (i == position) {
                    activeDrawable
                } else {
                    inactiveDrawable
                }
            )
        }
        listener?.invoke(position)
    }

    fun attachToRecyclerView(recyclerView: RecyclerView, itemCount: Int, itemsPerPage: Int) {
        this.itemsPerPage = itemsPerPage
        // Removing the listener first keeps a single registration when the indicator is attached
        // to the same list again.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        // Rounds up: 7 items at 3 per page give 7 / 3 = 2, plus one for the remainder, so there
        // are 3 dots.
        val pageCount = if (itemCount % itemsPerPage > 0) itemCount / itemsPerPage + 1 else itemCount / itemsPerPage
        createDots(pageCount)
        updateSelection(0)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }

            val manager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return

            val firstPosition = manager.findFirstVisibleItemPosition()
            val firstView = manager.findViewByPosition(firstPosition) ?: return
            // An item whose right edge lies left of mid-screen counts as scrolled past. On a
            // 1080-pixel screen, a first view ending at 400 makes the next item the first visible
            // one.
            val firstVisiblePosition = if (firstView.right < screenWidth / 2) firstPosition + 1 else firstPosition
            // Item 4 at 3 items per page gives page 1.
            updateSelection(firstVisiblePosition / itemsPerPage)
        }
    }
}
