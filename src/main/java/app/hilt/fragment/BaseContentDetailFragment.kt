package app.hilt.fragment

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.contentdetail2.ReviewHost

/**
 * A tab of the content detail page that holds a review list. The page reaches it as a ReviewHost,
 * tells it when the tab comes to the front through onFragmentStart, and asks it to refresh.
 */
abstract class BaseContentDetailFragment(@LayoutRes contentLayoutId: Int) :
    HiltFragment(contentLayoutId), ReviewHost {

    /** Null for a tab without a review list. */
    abstract val reviewList: RecyclerView?

    override fun recyclerView(): RecyclerView? = if (isViewAttached) reviewList else null

    /** Called when this tab becomes the selected one. */
    open fun onFragmentStart() {}

    /** Asks the page to load this tab again. */
    abstract fun refresh()
}
