/*
 * Each change of steps rebuilds the dot ImageViews, and updateSelection records the current step
 * and gives only that dot the active drawable. setupWithViewPager copies the pager's current page
 * and page count, and its listener moves the selection on every page change.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.telvilia.mobile.play.R

/**
 * Row of one dot per step; the dot of the current step is drawn active. Bound to a ViewPager, the
 * steps are the adapter's pages and the current step follows the selected page.
 */
class StepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var steps: Int = 0
        set(value) {
            field = value
            createDots(value)
            // Keeps the step inside the new count: step 4 with steps set to 3 becomes 2; with 0
            // steps it becomes -1 and no dot is active.
            updateSelection(currentStep.coerceAtMost(value - 1))
        }

    var currentStep: Int = 0
        private set

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            updateSelection(position)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        // Removing first keeps a single registration when the view is bound to the pager again.
        viewPager.removeOnPageChangeListener(pageChangeListener)
        viewPager.addOnPageChangeListener(pageChangeListener)
        // Set before steps, because the steps setter selects currentStep; a pager without an
        // adapter gives zero dots.
        currentStep = viewPager.currentItem
        steps = viewPager.adapter?.count ?: 0
    }

    private fun createDots(count: Int) {
        removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.spacing_half_s)
        for (index in 0 until count) {
            val lp = LayoutParams(size, size)
            // Half the dot size on each side puts neighbouring dots one dot size apart.
            lp.setMargins(size / 2, 0, size / 2, 0)
            addView(ImageView(context).apply { layoutParams = lp })
        }
    }

    private fun updateSelection(position: Int) {
        currentStep = position
        // A position outside 0 until childCount leaves every dot inactive.
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i == position) R.drawable.page_indicator_dot_active else R.drawable.page_indicator_dot_inactive
            )
        }
    }
}
