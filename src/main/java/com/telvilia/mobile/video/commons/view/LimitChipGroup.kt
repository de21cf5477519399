/*
 * A ChipGroup that can limit how many visible chips it holds. setMaxCount stores the limit and
 * then counts the visible Chip children, removing any surplus from the end. Hidden chips and views
 * that are not chips are never counted or removed. The limit is checked only when setMaxCount
 * runs.
 */
package com.telvilia.mobile.video.commons.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class LimitChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {

    /**
     * Int.MAX_VALUE means there is no limit until setMaxCount is called.
     */
    private var maxCount: Int = Int.MAX_VALUE;

    // Removes the last removeCount visible chips, starting from the end
    private fun removeExcessChips(removeCount: Int) {
        var remaining = removeCount
        // Walking backwards means removeViewAt(i) does not shift the indexes of children that have
        // not been visited yet.
        for (i in childCount - 1 downTo  0) {
            if (remaining <= 0) break
            val view = getChildAt(i)
            if (view is Chip) {
                if (view.visibility == VISIBLE) {
                    removeViewAt(i);
                    remaining--
                }
            }
        }
    }

    private fun enforceMaxCount() {
        val count = childCount
        var chips = 0
        for (i in 0 until count) {
            val view = getChildAt(i)
            if (view is Chip) {
                chips += if (view.visibility == VISIBLE) 1 else 0;
            }
        }

        if (chips > maxCount) {
            // For example, 5 visible chips with maxCount 3 remove the last 2 visible chips; a
            // maxCount of 0 or less removes every visible chip.
            removeExcessChips(chips - maxCount);
        }

    }

    fun setMaxCount(count: Int) {
        maxCount = count
        enforceMaxCount()
    }

    fun getChipCount(): Int {
        // Counts every child, including hidden chips and views that are not chips.
        return childCount
    }
}
