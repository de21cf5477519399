/*
 * Acts as a paging marker. Each time the view becomes visible, it reports the page token it holds
 * to the callback, so the host can load the page with that token. The report repeats on every
 * visible change, so the receiver must tolerate the same token arriving more than once.
 */
package app.channel.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class PageTokenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    var pageToken: Int = 1
    var callback: PageTokenCallback? = null

    interface PageTokenCallback {
        fun onPageTokenVisible(nextPageToken: Int)
    }

    /**
     * This is also called when an ancestor's visibility changes, so showing a parent view can
     * trigger the callback too.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            callback?.onPageTokenVisible(pageToken)
        }
    }
}
