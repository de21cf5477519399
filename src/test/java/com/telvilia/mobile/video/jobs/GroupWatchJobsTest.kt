package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivity
import ui.adapter.DiffItemAdapter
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
        val wizard = tapCreateRoom(browser)
        val titles = wizard.findViewById<RecyclerView>(R.id.popularTitleList)
        assertTrue(AppRunner.screen(wizard), titles.adapter!!.itemCount > 0)
        titles.getChildAt(0).findViewById<View>(R.id.cardPoster).performClick()
        AppRunner.follow(wizard, Duration.ofSeconds(1))
        wizard.findViewById<View>(R.id.continueButtonBig).performClick()
        AppRunner.follow(wizard, Duration.ofSeconds(2))
        assertTrue(wizard.findViewById<ViewPager>(R.id.viewPager).currentItem > 0)
    }

    /**
     * The wizard from the browser through a show's title, its first episode and a room name: Start creates the room at
     * the stand-in and opens it as a watch room.
     */
    @Test
    fun aRoomCreatedThroughTheWizardOpensAsAWatchRoom() {
        val room = createRoom("Friday night")
        assertEquals(AppRunner.screen(room), ValraLiaActivity::class.java, room.javaClass)
        assertTrue(backend.roomNames().toString(), "Friday night" in backend.roomNames())
    }

    /** A room created through the wizard is listed by the room browser, under its name. */
    @Test
    fun aCreatedRoomShowsInTheBrowser() {
        val room = createRoom("Sunday club")
        val browser = open(room, "streamapp://groupwatchlist")
        assertTrue(AppRunner.screen(browser), AppRunner.screen(browser).contains("Sunday club"))
    }

    /** The browser's create button, on the banner below the rooms listed. */
    private fun tapCreateRoom(browser: Activity): Activity {
        val rooms = browser.findViewById<RecyclerView>(R.id.listRoom)
        rooms.scrollToPosition(rooms.adapter!!.itemCount - 1)
        AppRunner.follow(browser, Duration.ofSeconds(1))
        AppRunner.tap(browser, browser.getString(R.string.group_watch_create_room_button))
        return AppRunner.follow(browser)
    }

    private fun createRoom(name: String): Activity {
        val browser = open(AppRunner.home(), "streamapp://groupwatchlist")
        val wizard = tapCreateRoom(browser)
        val titles = wizard.findViewById<RecyclerView>(R.id.popularTitleList)
        val list = (titles.adapter as DiffItemAdapter).currentList
        val show = (0 until titles.childCount).map(titles::getChildAt)
            .first { !list[titles.getChildAdapterPosition(it)].content.seasonList.isNullOrEmpty() }
        show.findViewById<View>(R.id.cardPoster).performClick()
        AppRunner.follow(wizard, Duration.ofSeconds(1))
        wizard.findViewById<View>(R.id.continueButtonBig).performClick()
        AppRunner.follow(wizard, Duration.ofSeconds(3))
        val continueSmall = wizard.findViewById<View>(R.id.continueButtonSmall)
        assertTrue(AppRunner.screen(wizard), continueSmall.isEnabled)
        continueSmall.performClick()
        AppRunner.follow(wizard, Duration.ofSeconds(2))
        wizard.findViewById<EditText>(R.id.inputRoomName).setText(name)
        AppRunner.follow(wizard, Duration.ofSeconds(1))
        wizard.findViewById<View>(R.id.startButton).performClick()
        return AppRunner.follow(wizard)
    }
}
