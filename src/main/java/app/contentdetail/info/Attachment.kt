package app.contentdetail.info

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment

/**
 * Base of a tab shown inside the detail page: the tab lays its content out in [recyclerView],
 * which the page reads to scroll and measure the tab.
 */
abstract class Attachment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    abstract val recyclerView: RecyclerView
}
