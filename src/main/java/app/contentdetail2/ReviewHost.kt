/*
 * Declares review-host actions; recyclerView defaults to null and setReviewsVisible does nothing.
 */
package app.contentdetail2

import androidx.recyclerview.widget.RecyclerView

interface ReviewHost {
    fun reload()
    fun scrollToTop()
    fun clearReviews()
    fun recyclerView(): RecyclerView? = null

    fun setReviewsVisible(visible: Boolean) {}
}
