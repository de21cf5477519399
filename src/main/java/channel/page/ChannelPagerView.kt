package channel.page

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.channel.epoxy.PageTokenView

/**
 * The channel page's pager of channels: one page per channel, swiped sideways and snapped to
 * whole pages. Settling on the last page asks for more through pageTokenCallback, with the number
 * of pages shown.
 */
class ChannelPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    var pageTokenCallback: PageTokenView.PageTokenCallback? = null

    private val snapHelper = PagerSnapHelper()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) onPageSettled()
            }
        })
    }

    /** The page snapped to, or NO_POSITION while there is none. */
    val currentItem: Int
        get() = snapHelper.findSnapView(layoutManager)?.let { getChildAdapterPosition(it) } ?: NO_POSITION

    fun setCurrentItem(position: Int, smoothScroll: Boolean = false) {
        if (smoothScroll) smoothScrollToPosition(position) else scrollToPosition(position)
    }

    private fun onPageSettled() {
        val count = adapter?.itemCount ?: 0
        if (count > 0 && currentItem == count - 1) {
            pageTokenCallback?.onPageTokenVisible(count)
        }
    }
}
