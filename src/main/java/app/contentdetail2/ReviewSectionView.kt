/*
 * Declares what a detail screen offers its review section: an anchor view, the review controller
 * and count, loading, toast and dialog feedback, section updates and download-state binding.
 */
package app.contentdetail2

import android.view.View
import app.model.Content
import app.ticket2.DownloadItem
import com.telvilia.mobile.video.commons.views.DownloadIcon
import com.telvilia.mobile.video.features.review.ReviewListController

interface ReviewSectionView {

    /** The view a snackbar of the review section is anchored to. */
    fun getContainerView(): View?

    val reviewModel: ReviewListController?

    val reviewCount: Int

    fun setLoading(visible: Boolean)

    fun showToast(content: String?)

    fun dismissDialog()

    /**
     * Both flags default to false.
     */
    fun updateReviewSection(content: Content?, forceOpen: Boolean = false, forceClosed: Boolean = false)

    fun isReviewVisible(): Boolean

    /**
     * Both arguments are optional and default to null.
     */
    fun getDownloadStatus(reviewDownBtn: String? = null, reviewRequestBtn: String? = null)

    fun bindDownloadIcon(content: DownloadItem?, reviewDownBtn: Content?, reviewRequestBtn: DownloadIcon?)
}
