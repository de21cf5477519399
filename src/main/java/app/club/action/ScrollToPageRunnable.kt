/*
 * Runnable setting the pager's current page to a fixed position; queued through
 * OneShotPreDrawListener to select the chat page.
 */
package app.club.action

import android.view.View
import com.telvilia.mobile.video.features.live.view.ScrollDisabledViewPager

class ScrollToPageRunnable(
    private val view: View,
    private val viewPager: ScrollDisabledViewPager,
    private val position: Int
) : Runnable {

    override fun run() {
        viewPager.currentItem = position
    }
}
