/*
 * Waits on global layout passes until the view has a nonzero measured size, then asks the fragment
 * to observe the app bar.
 */
package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2

/**
 * Pager의 측정이 끝난 후 한 번만 콜백을 실행합니다.
 */
internal class PagerLayoutListener(
    private val view: View,
    private val fragment: ContentDetailFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removing itself first makes this run once; a pass with zero width or height leaves
            // the listener registered.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val pager = view as ViewPager2
            fragment.observeAppBar()
        }
    }
}
