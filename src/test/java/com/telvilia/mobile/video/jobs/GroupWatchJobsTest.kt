package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserActivity
import app.bindingadapters.DeeplinkParser
import app.model.DeepLinkEvent
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend
import java.time.Duration

/** Watch rooms and their chat, reached from the signed-in app. */
@RunWith(RobolectricTestRunner::class)
class GroupWatchJobsTest {
    companion object {
        private lateinit var backend: StandInBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StandInBackend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    /** An in-app link (as the app's banners and pages post it to the tab host), then what the app opens. */
    private fun open(home: Activity, link: String): Activity {
        EventBus.getDefault().post(DeepLinkEvent(DeeplinkParser.parseDeeplink(link, null)))
        return AppRunner.follow(home)
    }

    /**
     * The room browser (the in-app link groupwatchlist) offers to create a room; the creation wizard lists the
     * catalogue's titles and moves on to the next step once one is picked.
     */
    @Test
    fun creatingARoomStartsWithTheCataloguesTitles() {
        val browser = open(AppRunner.home(), "streamapp://groupwatchlist")
        assertEquals(RoomBrowserActivity::class.java, browser.javaClass)
        AppRunner.tap(browser, browser.getString(R.string.group_watch_create_room_button))
        val wizard = AppRunner.follow(browser)
        val titles = wizard.findViewById<RecyclerView>(R.id.popularTitleList)
        assertTrue(AppRunner.screen(wizard), titles.adapter!!.itemCount > 0)
        titles.getChildAt(0).findViewById<View>(R.id.cardPoster).performClick()
        AppRunner.follow(wizard, Duration.ofSeconds(1))
        wizard.findViewById<View>(R.id.continueButtonBig).performClick()
        AppRunner.follow(wizard, Duration.ofSeconds(2))
        assertTrue(wizard.findViewById<ViewPager>(R.id.viewPager).currentItem > 0)
    }
}
