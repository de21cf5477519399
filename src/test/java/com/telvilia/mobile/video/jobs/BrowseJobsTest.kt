package com.telvilia.mobile.video.jobs

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.category.CollectionFragment
import app.config.ProfileSettings
import app.content3.ItemClickListener
import app.deeplink.DiscoverActionHandler
import app.feed.rail.MultiRailModel
import app.model.ContinueWatchingRow
import app.category.EventCollectionFragment
import app.contentdetail.ContentDetailFragment
import app.di2.DatabaseModule
import app.download.SearchItemEntity
import app.hilt.base.SearchFragment
import app.model.ContentItem
import app.model.MediaItem2
import app.mylist.MyListFragment
import app.poster.PortraitPosterView
import app.poster.PosterPortraitView
import app.video.upcoming.UpcomingFragment
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.gson.Gson
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.features.discover.epoxy.views.CpFeedItemView
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedCarouselView
import com.telvilia.mobile.video.features.discover.epoxy.views.IndividualRefreshableFeedCarouselView
import com.telvilia.mobile.video.features.download.DownloadFragment
import com.telvilia.mobile.video.features.main.MainActivity
import discover.fragments.DiscoverFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Browsing from the home screen (signed in as the stand-in's mina@example.test, profile Joon): the bottom tabs,
 * the home feed's rails, collections, the upcoming tab and search, over the stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest : AppTest() {
    companion object {
        private const val JOON = "pr-1001-b"
        private const val CHANNEL_CONTENT = 54959
        private const val CHANNEL_SUBSCRIPTION = 54121
    }

    /** The screen the tab host shows. */
    private fun top(home: MainActivity): Fragment = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!

    /** The texts the shown screen shows (not those of the screens under it). */
    private fun texts(fragment: Fragment): List<String> = texts(fragment.requireView())

    private fun texts(view: View): List<String> = if (!view.isShown) emptyList() else
        listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The ids of the items a paged list shows. */
    private fun listed(list: RecyclerView): List<String> = (list.adapter as PagedListAdapter<*, *>).currentList.orEmpty()
        .filterNotNull().map { (it as MediaItem2).backgroundId }

    /** The ids of the titles my list's grid shows. */
    private fun saved(grid: RecyclerView): List<String> = (grid.adapter as PagedListAdapter<*, *>).currentList.orEmpty()
        .filterNotNull().map { (it as ContentItem).id }

    private fun open(home: MainActivity, link: String): Fragment = top(home.also { AppRunner.openInApp(it, link, Duration.ofSeconds(4)) })

    /** Taps the search tab's box, types [word] and presses enter. */
    private fun search(home: MainActivity, word: String): Fragment {
        home.findViewById<View>(R.id.buttonSearch).performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        home.findViewById<View>(R.id.inputSearchPlaceholder).performClick()
        val input = home.window.decorView.findFocus() as EditText
        input.setText(word)
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        AppRunner.follow(home, Duration.ofSeconds(3))
        return top(home)
    }

    /** Where [view] lies in its window: left, top, right, bottom. */
    private fun place(view: View): List<Int> = IntArray(2).also { view.getLocationInWindow(it) }
        .let { (x, y) -> listOf(x, y, x + view.width, y + view.height) }

    /**
     * The tab bar runs along the window's bottom with its five tabs side by side, each its share of the width; the feed
     * and the pages the tabs and links open lie in the window above it; a finger on a tab switches the screen.
     */
    @Test
    fun bottomTabsSwitchScreens() {
        val home = AppRunner.homeScreen()
        val window = home.window.decorView
        val bar = place(home.findViewById(R.id.navViewBottom))
        assertEquals(listOf(0, window.width, window.height), listOf(bar[0], bar[2], bar[3]))
        val tabs = listOf(R.id.buttonDownload, R.id.buttonHome, R.id.buttonProfile, R.id.buttonSearch, R.id.buttonUpcoming)
            .map { place(home.findViewById(it)) }
        assertEquals(tabs.toString(), tabs.sortedBy { it[0] }, tabs)
        assertTrue(tabs.toString(), tabs.all { it[1] >= bar[1] && it[3] <= bar[3] && Math.abs(it[2] - it[0] - window.width / 5) <= 1 })
        val rail = place((top(home).requireView().findViewById<RecyclerView>(R.id.listDiscoverFeed)).getChildAt(0))
        assertTrue(rail.toString(), rail[1] >= 0 && rail[3] <= bar[1])

        AppRunner.tap(home, home.getString(R.string.nav_search))
        AppRunner.follow(home, Duration.ofSeconds(2))
        assertTrue(top(home).javaClass.name, top(home) is SearchFragment)
        AppRunner.tap(home, home.getString(R.string.nav_downloads))
        AppRunner.follow(home, Duration.ofSeconds(2))
        assertTrue(top(home).javaClass.name, top(home) is DownloadFragment)
        AppRunner.tap(home, home.getString(R.string.nav_upcoming))
        AppRunner.follow(home, Duration.ofSeconds(2))
        assertTrue(top(home).javaClass.name, top(home) is UpcomingFragment)
        AppRunner.tap(home, home.getString(R.string.nav_home))
        AppRunner.follow(home, Duration.ofSeconds(2))
        assertTrue(top(home).javaClass.name, top(home) is DiscoverFragment)
        val settings = place(open(home, "streamapp://settings").requireView())
        assertTrue(settings.toString(), settings[1] >= 0 && settings[3] <= bar[1])
    }

    /** A rail's title opens its collection as a grid of the collection's titles. */
    @Test
    fun aRailOpensItsCollectionGrid() {
        val home = AppRunner.homeScreen()
        AppRunner.tap(home, "New this month")
        AppRunner.follow(home, Duration.ofSeconds(3))
        val grid = top(home)
        assertTrue(grid.javaClass.name, grid is CollectionFragment)
        assertEquals(listOf("mv-glass", "tv-signal", "mv-atlas", "mv-quiet", "tv-peaks", "mv-firstlight"),
            listed(grid.requireView().findViewById(R.id.listFeed)))
    }

    /** A title on a rail opens its detail page. */
    @Test
    fun aRailItemOpensItsDetail() {
        val home = AppRunner.homeScreen()
        val poster = views(top(home).requireView()).filterIsInstance<PosterPortraitView>().first { it.isShown }
        poster.performClick()
        AppRunner.follow(home, Duration.ofSeconds(4))
        val detail = top(home)
        assertTrue(detail.javaClass.name, detail is ContentDetailFragment)
        assertEquals("mv-glass", detail.requireArguments().getString("CONTENT_ID"))
    }

    /** A channel rail without a see-more card repeats its titles 25 times: each copy of a rental's card is a card of its own. */
    @Test
    fun eachCopyOfARentalOnARepeatedRailIsACardOfItsOwn() {
        val row = Gson().fromJson("""{"row_id":"row-1","data":[{"id":"mv-atlas","title":"Atlas of Rain","as":"MOVIE","subType":"TVOD"}]}""",
            ContinueWatchingRow::class.java)
        fun <T> none(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val cards = MultiRailModel.buildItems(1, row, none(ItemClickListener::class.java), none(DiscoverActionHandler::class.java),
            false, "Portrait", "ALL", none(ProfileSettings::class.java), false, false)
        assertEquals(25, cards.map { it.id() }.toSet().size)
    }

    /** A rail's carousel (the plain one and the one that refreshes on its own) bound again with both extra margins and the edge spacing keeps one of each of its three spacings. */
    @Test
    fun aCarouselBoundAgainKeepsOneOfEachSpacing() {
        val carousel = FeedCarouselView(RuntimeEnvironment.getApplication())
            .apply { extraTopMarginResId = R.dimen.spacing_s; extraLeftMarginResId = R.dimen.spacing_s }
        repeat(2) { carousel.bindDecorations() }
        assertEquals(3, carousel.itemDecorationCount)
        val refreshable = IndividualRefreshableFeedCarouselView(RuntimeEnvironment.getApplication())
            .apply { extraTopMarginResId = R.dimen.spacing_s; extraLeftMarginResId = R.dimen.spacing_s }
        repeat(2) { refreshable.bindModelsFlow() }
        assertEquals(3, refreshable.itemDecorationCount)
    }

    /** An event collection link lists the events of that league. */
    @Test
    fun anEventCollectionListsItsEvents() {
        val list = open(AppRunner.homeScreen(), "streamapp://streamline?type=event&collection_id=lg-coast&collection_name=Coastal%20League")
        assertTrue(list.javaClass.name, list is EventCollectionFragment)
        assertEquals(listOf("ev-coast-12", "ev-coast-13", "ev-coast-11"), listed(list.requireView().findViewById(R.id.listFeed)))
    }

    /** Remind me on an upcoming event sets the reminder at the backend and the button shows it. */
    @Test
    fun upcomingTabSetsAReminder() {
        val home = AppRunner.homeScreen()
        home.findViewById<View>(R.id.buttonUpcoming).performClick()
        AppRunner.follow(home, Duration.ofSeconds(5))
        val upcoming = top(home)
        assertTrue(texts(upcoming).toString(), texts(upcoming).contains("Night Owls vs Comets at Downtown Arena"))
        val button = upcoming.requireView().findViewById<TextView>(R.id.reminderButton)
        assertEquals(home.getString(R.string.reminder_button_remind_me), button.text.toString())
        button.performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        assertEquals(listOf("ev-hoops-5"), backend.reminders(JOON))
        assertEquals(home.getString(R.string.reminder_button_reminded), button.text.toString())
    }

    /**
     * A search for a word lists the catalogue's matching titles, and the word stays among the recent searches: as Joon's
     * sixth, it pushes out Joon's oldest, not another profile's older search.
     */
    @Test
    fun searchListsMatchingTitles() {
        val home = AppRunner.homeScreen()
        val db = DatabaseModule().providePlayDatabase(home)
        val history = db.searchHistoryDao()
        runBlocking {
            (listOf("pr-other" to "comedy") + (1..5).map { JOON to "word $it" }).forEachIndexed { i, (profile, word) ->
                history.insert(SearchItemEntity(keyword = word, profileId = profile, createdAt = i + 1L))
            }
        }
        val results = texts(search(home, "drama"))
        runBlocking {
            assertEquals(listOf("comedy"), history.observeRecent("pr-other", 9).first().map { it.keyword })
            assertEquals(listOf("drama", "word 5", "word 4", "word 3", "word 2"), history.observeRecent(JOON, 9).first().map { it.keyword })
        }
        db.close()
        assertTrue(results.toString(), results.containsAll(listOf("Northern Light Hotel", "The Glass Orchard", "Harbor Street")))
        assertFalse(results.toString(), results.contains("Tide Call"))

        // Clearing the box and tapping it again shows the recent searches.
        listOf(R.id.buttonCancelV2, R.id.buttonCancel).map { home.findViewById<View>(it) }.first { it.isShown }.performClick()
        home.findViewById<View>(R.id.inputSearchPlaceholder).performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        val recent = home.findViewById<RecyclerView>(R.id.recommendedSearch)
        assertTrue(texts(recent).toString(), texts(recent).contains("drama"))
    }

    /** A search that matches nothing shows the screen's no-results text. */
    @Test
    fun searchWithNoMatchShowsTheEmptyState() {
        val home = AppRunner.homeScreen()
        val results = texts(search(home, "zeppelin"))
        assertTrue(results.toString(), results.contains(home.getString(R.string.search_no_results)))
    }

    /** A search link given to the launcher shows the word's results without the trending cards: a finger on a result reaches it. */
    @Test
    fun aSearchLinkShowsItsResultsWithoutTheTrendingCards() {
        AppRunner.homeScreen()
        val main = AppRunner.openLink("streamapp://search?keyword=orbit") as MainActivity
        // The trending cards have come, and their list is off the page the results show on.
        val trending = top(main).requireView().findViewById<RecyclerView>(R.id.listTrending)
        assertTrue(trending.adapter!!.itemCount > 0)
        assertFalse(AppRunner.screen(main), trending.isShown)
        AppRunner.tap(main, "Low Orbit")
        AppRunner.follow(main, Duration.ofSeconds(4))
        assertEquals("mv-orbit", top(main).requireArguments().getString("CONTENT_ID"))
    }

    /** The titles the shown screen's posters show. */
    private fun shownPosters(view: View): Set<String?> = views(view).filter { it.isShown }.mapNotNull {
        // A rental's card is the TVOD card (PortraitPosterView), the others the portrait title poster.
        (it as? PosterPortraitView)?.vodContent?.backgroundId ?: (it as? PortraitPosterView)?.data?.backgroundId
    }.toSet()

    /** The titles a screen lists, read as a finger would: along each rail and down its list, at most 20 swipes of 600 px each way. */
    private fun posters(fragment: Fragment): Set<String?> {
        val root = fragment.requireView()
        val seen = mutableSetOf<String?>()
        fun alongRails() {
            views(root).filterIsInstance<RecyclerView>().filter { it.isShown && it.layoutManager?.canScrollHorizontally() == true }.forEach { rail ->
                seen += shownPosters(rail)
                repeat(20) { if (rail.canScrollHorizontally(1)) { rail.scrollBy(600, 0); seen += shownPosters(rail) } }
            }
            seen += shownPosters(root)
        }
        alongRails()
        views(root).filterIsInstance<RecyclerView>().filter { it.isShown && it.layoutManager?.canScrollVertically() == true }.forEach { list ->
            repeat(20) { if (list.canScrollVertically(1)) { list.scrollBy(0, 600); alongRails() } }
        }
        return seen
    }

    /**
     * Each feed tab (the app's feed links) lists the stand-in's titles of its type, the live tab its events; a category of
     * the home feed's browse row lists the titles of that genre.
     */
    @Test
    fun feedTabsAndACategoryListTheirTitles() {
        val home = AppRunner.homeScreen()
        val tabs = linkedMapOf(
            "TVSHOW" to setOf("tv-harbor", "tv-signal", "tv-kitchen", "tv-peaks", "tv-court", "tv-robots", "tv-dino"),
            "MOVIE" to setOf("mv-northlight", "mv-tidecall", "mv-papermoon", "mv-glass", "mv-orbit", "mv-lanterns", "mv-quiet",
                "mv-summer", "mv-pebble", "mv-atlas", "mv-firstlight"),
            "KIDS" to setOf("mv-papermoon", "tv-kitchen", "mv-lanterns", "tv-peaks"),
            "EDUCATION" to setOf("mv-lanterns", "tv-peaks"),
            "TVOD" to setOf("mv-atlas", "mv-firstlight"),
        )
        assertEquals(tabs, tabs.mapValues { (type, _) -> posters(open(home, "streamapp://feed?type=$type")) })
        val live = texts(open(home, "streamapp://feed?type=LIVE"))
        assertTrue(live.toString(), live.containsAll(listOf("Night Owls", "Comets", "Harbor FC", "Ridge United")))

        val feed = open(home, "streamapp://feed?type=ALL")
        val list = feed.requireView().findViewById<RecyclerView>(R.id.listDiscoverFeed)
        while (!texts(feed).contains("Drama")) {
            list.scrollBy(0, 800)
            AppRunner.follow(home, Duration.ofSeconds(1))
        }
        AppRunner.tap(home, "Drama")
        AppRunner.follow(home, Duration.ofSeconds(4))
        val category = top(home)
        assertTrue(category.javaClass.name, category is CollectionFragment)
        assertEquals(listOf("mv-northlight", "mv-glass", "mv-summer", "mv-atlas", "tv-harbor", "tv-court"),
            listed(category.requireView().findViewById(R.id.listFeed)))
    }

    /** A channel page shows the channel's name and introduction and lists its titles in its rails (with the channel experiments in group B). */
    @Test
    fun aChannelPageListsItsTitles() {
        backend.setExperiment(CHANNEL_CONTENT, "B")
        backend.setExperiment(CHANNEL_SUBSCRIPTION, "B")
        try {
            val page = open(AppRunner.homeScreen(), "streamapp://channelpage?channel_id=ch-field")
            assertEquals("ChannelPageFragment", page.javaClass.simpleName)
            assertEquals(setOf("mv-tundra", "tv-makers"), posters(page))
            assertTrue(texts(page).toString(), texts(page).containsAll(listOf("Field Notes", "Documentaries from the edges of the map.")))
        } finally {
            backend.setExperiment(CHANNEL_CONTENT, null)
            backend.setExperiment(CHANNEL_SUBSCRIPTION, null)
        }
    }

    /** The home feed's Channels rail opens a channel's card as the collection of that channel's titles. */
    @Test
    fun theChannelsRailOpensTheChannelsCollection() {
        val home = AppRunner.homeScreen()
        // The rail lies below the window (the feed lies above the tab bar): the feed scrolls until the rail is laid out.
        val feed = top(home)
        val list = feed.requireView().findViewById<RecyclerView>(R.id.listDiscoverFeed)
        fun rail() = views(feed.requireView()).filterIsInstance<CpFeedItemView>().firstOrNull { it.isShown }
        while (rail() == null && list.canScrollVertically(1)) {
            list.scrollBy(0, 800)
            AppRunner.follow(home, Duration.ofSeconds(1))
        }
        checkNotNull(rail()) { "no channels rail in the feed" }.binding.cardPoster.performClick()
        AppRunner.follow(home, Duration.ofSeconds(3))
        val grid = top(home)
        assertTrue(grid.javaClass.name, grid is CollectionFragment)
        assertEquals(listOf("mv-tundra", "tv-makers"), listed(grid.requireView().findViewById(R.id.listFeed)))
    }

    /** A title added from its detail page's my-list button is listed in my list; its button there takes it off again. */
    @Test
    fun aTitleAddedToMyListIsListedAndCanBeRemoved() {
        val home = AppRunner.homeScreen()
        val detail = open(home, "streamapp://cdp?title_id=mv-northlight")
        detail.requireView().findViewById<View>(R.id.myListButton).performClick()
        AppRunner.follow(home, Duration.ofSeconds(3))
        assertEquals(listOf("mv-northlight"), backend.myList(JOON))

        val myList = open(home, "streamapp://mylist")
        assertTrue(myList.javaClass.name, myList is MyListFragment)
        val grid = myList.requireView().findViewById<RecyclerView>(R.id.listWatchLater)
        assertEquals(listOf("mv-northlight"), saved(grid))
        grid.getChildAt(0).performClick()
        AppRunner.follow(home, Duration.ofSeconds(4))
        val button = top(home).requireView().findViewById<TextView>(R.id.myListButton)
        assertEquals(home.getString(R.string.my_list_button_added), button.text.toString())
        button.performClick()
        AppRunner.follow(home, Duration.ofSeconds(3))
        assertEquals(emptyList<String>(), backend.myList(JOON))
        assertEquals(home.getString(R.string.my_list_button_add), button.text.toString())
    }

    /** The tab bar's Coming soon lists the upcoming events and shows no error. */
    @Test
    fun comingSoonOpensWithoutAnError() {
        val home = AppRunner.homeScreen()
        home.findViewById<View>(R.id.buttonUpcoming).performClick()
        AppRunner.follow(home, Duration.ofSeconds(5))
        val screen = AppRunner.screen(home)
        assertTrue(screen, texts(top(home)).containsAll(listOf("Night Owls vs Comets at Downtown Arena",
            "Bay Rovers vs Cliffside at Bay Park", "Harbor Lights Live Concert")))
        assertFalse(screen, screen.contains("Dialog:"))
    }

    /** The name of the clip the tab's player plays in the list's item at [position], if it plays one there. */
    private fun preview(list: RecyclerView, position: Int): String? =
        views(list.findViewHolderForAdapterPosition(position)!!.itemView).filterIsInstance<BrightcoveExoPlayerVideoView>()
            .singleOrNull { it.isShown && it.isPlaying }?.currentVideo?.name

    /** Coming soon plays the preview clip of the item in view in its player; scrolled to the next item, that one's preview. */
    @Test
    fun comingSoonPlaysThePreviewInView() {
        val home = AppRunner.homeScreen()
        home.findViewById<View>(R.id.buttonUpcoming).performClick()
        AppRunner.follow(home, Duration.ofSeconds(5))
        val list = top(home).requireView().findViewById<RecyclerView>(R.id.upcomingList)
        assertEquals("Night Owls vs Comets (trailer)", preview(list, 0))

        list.smoothScrollBy(0, list.findViewHolderForAdapterPosition(1)!!.itemView.top)
        AppRunner.follow(home, Duration.ofSeconds(3))
        assertEquals("Bay Rovers vs Cliffside (trailer)", preview(list, 1))
        assertEquals(null, preview(list, 0))
    }
}
