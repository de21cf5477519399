/*
 * Same page jump as ScrollToPageRunnable, used to restore the selected tab index when leaving full
 * screen.
 */
package app.club.action

import android.view.View
import com.telvilia.mobile.video.features.live.view.ScrollDisabledViewPager

class ScrollToPageRunnable2(
    private val view: View,
    private val viewPager: ScrollDisabledViewPager,
    private val position: Int
) : Runnable {

    override fun run() {
        viewPager.currentItem = position
    }
}
