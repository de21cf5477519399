package com.telvilia.mobile.video.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.contentdetail.ContentDetailFragment
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.commons.views.CountdownTimerView
import com.telvilia.mobile.video.commons.views.LiveIndicatorView
import com.telvilia.mobile.video.commons.views.PillView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Content detail, episodes and reviews, from the signed-in home feed. */
@RunWith(RobolectricTestRunner::class)
class DetailJobsTest : AppTest() {
    /** Signs in to the home feed and opens the title's detail page through the app's cdp?title_id= link. */
    private fun openTitle(titleId: String): ContentDetailFragment {
        val main = AppRunner.homeScreen()
        AppRunner.openInApp(main, "streamapp://cdp?title_id=$titleId")
        return main.supportFragmentManager.fragments.filterIsInstance<ContentDetailFragment>().last()
    }

    private fun shown(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): String = shown(view).filterIsInstance<TextView>().joinToString("\n") { it.text.toString() }

    /**
     * Taps the detail page's tab labelled [label] and lets its page load. The tab strip pages the pager with a smooth
     * scroll, which Robolectric's frame clock ends on a nearer page; the pager then settles on the tapped tab's page,
     * as a finger would swipe it there.
     */
    private fun selectTab(detail: ContentDetailFragment, label: Int) {
        val tabs = detail.requireView().findViewById<TabLayout>(R.id.tabLayout)
        val text = detail.getString(label)
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString().trim() == text }
        tab.view.performClick()
        AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(2))
        pager(detail).setCurrentItem(tab.position, false)
        AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(3))
    }

    private fun pager(detail: ContentDetailFragment) = detail.requireView().findViewById<ViewPager2>(R.id.contentDetailBottomTabViewPager)

    /** The page of the detail page's selected tab. */
    private fun page(detail: ContentDetailFragment): View =
        (pager(detail).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager(detail).currentItem)!!.itemView

    /** A finger on a film page's share icon opens the system's share chooser with the title's link from the link service. */
    @Test
    fun theShareIconSharesTheTitlesLink() {
        val detail = openTitle("mv-tidecall")
        AppRunner.tap(detail.requireView().findViewById(R.id.iconShare))
        // The link is made on the link service's thread; the chooser opens once it answers.
        var shared: Intent? = null
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            shared = shared ?: shadowOf(detail.requireActivity().application).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, shared?.action)
        val text = shared!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text, text!!.contains("https://standin.app.link/"))
    }

    /** The detail page shows the title's name, synopsis and rating from the stand-in, its tabs, and the first season's episodes. */
    @Test
    fun titleDetailShowsTheTitleAndItsTabs() {
        val detail = openTitle("tv-harbor")
        val screen = texts(detail.requireView())
        assertTrue(screen, listOf("Harbor Street", "The shops, feuds and secrets of one street by the fish market.", "Opening Day", "Nets").all { screen.contains(it) })
        assertTrue(screen, listOf(R.string.tab_episodes, R.string.label_review, R.string.tab_clips, R.string.cdp_tab_reco, R.string.cdp_tab_more_info)
            .all { screen.contains(detail.getString(it)) })
    }

    /** Picking the second season in the season sheet, opened by a tap on the season chip's words, lists that season's episodes. */
    @Test
    fun seasonPickerListsTheSeasonsEpisodes() {
        val detail = openTitle("tv-harbor")
        AppRunner.tap(detail.requireActivity(), detail.requireView().findViewById<TextView>(R.id.seasonChipTextView).text.toString())
        AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(2))
        AppRunner.tap(detail.requireActivity(), "2")
        AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(3))
        val screen = texts(detail.requireView())
        assertTrue(screen, screen.contains("Storm Season") && !screen.contains("Opening Day"))
    }

    /** The episodes tab's search opens episode search, which finds an episode by its name. */
    @Test
    fun episodeSearchFindsAnEpisode() {
        val detail = openTitle("tv-harbor")
        detail.requireView().findViewById<View>(R.id.searchChip).performClick()
        val search = AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(3))
        val input = shown(search.window.decorView).filterIsInstance<android.widget.EditText>().first()
        input.setText("Auction")
        AppRunner.follow(search, Duration.ofSeconds(3))
        val screen = texts(search.window.decorView)
        assertTrue(screen, screen.contains("The Auction"))
    }

    /** The clips tab lists the title's trailer. */
    @Test
    fun clipsTabShowsTheTrailer() {
        val detail = openTitle("tv-harbor")
        selectTab(detail, R.string.tab_clips)
        val screen = texts(page(detail))
        assertTrue(screen, screen.contains("Harbor Street (trailer)"))
    }

    /** The info tab shows the title's cast. */
    @Test
    fun infoTabShowsTheCast() {
        val detail = openTitle("tv-harbor")
        selectTab(detail, R.string.cdp_tab_more_info)
        val screen = texts(page(detail))
        assertTrue(screen, screen.contains("Han Seo-yun"))
    }

    /** The similar-titles tab lists the stand-in's related rows: the titles sharing the show's genre, under its row name. */
    @Test
    fun similarTitlesTabShowsTheRelatedTitles() {
        val detail = openTitle("tv-harbor")
        selectTab(detail, R.string.cdp_tab_reco)
        val posters = shown(page(detail)).filterIsInstance<app.poster.PosterPortraitView>()
            .map { it.findViewById<TextView>(R.id.title).text.toString() }
        assertTrue(texts(page(detail)), texts(page(detail)).contains("More like Harbor Street"))
        assertTrue(posters.toString(), posters.containsAll(listOf("Northern Light Hotel", "The Glass Orchard", "Court of Appeal")))
    }

    /**
     * A film the member may watch (on the membership) offers to watch it, with none of an event's live badge, pills or
     * countdown on its page; a film of an add-on channel the member has not subscribed to offers the subscription.
     */
    @Test
    fun watchButtonOffersTheSubscriptionOnlyForAnUnsubscribedChannelFilm() {
        val film = openTitle("mv-northlight")
        val watch = film.requireView().findViewById<View>(R.id.watchNowButton)
        assertTrue(texts(watch), texts(watch).contains(film.getString(R.string.button_watch_now)))
        val eventViews = shown(film.requireView()).filter { it is LiveIndicatorView || it is PillView || it is CountdownTimerView }
        assertTrue(eventViews.toString(), eventViews.isEmpty())
        AppRunner.openInApp(film.requireActivity(), "streamapp://cdp?title_id=mv-tundra")
        val channelFilm = (film.requireActivity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ContentDetailFragment>().last()
        val subscribe = channelFilm.requireView().findViewById<View>(R.id.watchNowButton)
        assertTrue(texts(subscribe), texts(subscribe).contains(film.getString(R.string.channel_CTA_no_freetrial)))
    }

    /** Reporting another profile's review with a reason and a comment reaches the stand-in. */
    @Test
    fun aReportedReviewReachesTheService() {
        val detail = openTitle("tv-harbor")
        selectTab(detail, R.string.label_review)
        AppRunner.tap(shown(detail.requireView()).first { it.id == R.id.reviewMenu })
        AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(2))
        AppRunner.tap(detail.requireActivity(), detail.getString(R.string.label_report))
        val report = AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(3))
        AppRunner.tap(report, "Spoiler")
        report.findViewById<android.widget.EditText>(R.id.inputReportComment).setText("Gives the ending away.")
        report.findViewById<View>(R.id.buttonSubmitReport).performClick()
        AppRunner.follow(report, Duration.ofSeconds(3))
        assertTrue(backend.reviewReports().toString(), backend.reviewReports().any { it.toString().contains("Gives the ending away.") })
    }
}
