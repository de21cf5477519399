/*
 * Runnable that sets the pager to position when run; a null position makes the !! throw
 * NullPointerException.
 */
package app.club.action

import android.view.View
import com.telvilia.mobile.video.features.live.view.ScrollDisabledViewPager

class ScrollToPositionRunnable(
    private val view: View,
    private val viewPager: ScrollDisabledViewPager,
    private val position: Int?
) : Runnable {

    override fun run() {
        viewPager.currentItem = position!!
    }
}
