/*
 * Waits until the view has a nonzero measured size, then launches scrollToRail in the fragment's
 * lifecycle scope if the feed view model still needs it.
 */
package discover.fragments

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class RecyclerLayoutListener(

    private val view: View,
    private val fragment: DiscoverFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // If either dimension is zero, the listener stays attached for later layout passes.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // 뷰 측정이 끝났으므로 리스너 제거
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val parent = view as RecyclerView
            if (fragment.feedViewModel.needsScrollToRail()) {
                fragment.lifecycleScope.launch {
                    scrollToRail(fragment)
                }
            }
        }
    }
}
