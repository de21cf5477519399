package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.content3.PlaybackSpeed
import app.metadata.TitleMetadata
import android.os.Parcel
import app.model.AdsInfo
import app.model.AgeRatingConfig
import app.model.Content
import app.model.WatchProgress
import java.util.Date
import app.poster.LandscapePosterView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.video.core.errors.ErrorInfo
import org.robolectric.shadows.ShadowDialog
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.PlayerActivity
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Playing titles: the VOD player from a title's detail page, the age gate and the rights check before it. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest : AppTest() {
    /** The home screen, then the detail page of [titleId] through an in-app `cdp` link, as the app's pages post it. */
    private fun detail(titleId: String): Activity = AppRunner.openInApp(AppRunner.homeScreen(), "streamapp://cdp?title_id=$titleId")

    /** Taps the words the detail page's watch button shows and follows what the app opens. */
    private fun watch(detail: Activity): Activity {
        AppRunner.tap(detail, detail.findViewById<LiveIndicatorButton>(R.id.watchNowButton).text!!)
        return AppRunner.follow(detail)
    }

    /** Taps the episode row of the detail page whose title ends with [title] and follows the player it opens. */
    private fun playEpisode(detail: Activity, title: String): Activity {
        var row: View? = views(detail.window.decorView).first { it.isShown && (it as? TextView)?.text?.endsWith(title) == true }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        return AppRunner.follow(detail)
    }

    /** Back from [screen] to the home tab's feed, as the home tab shows it after a tap. */
    private fun homeFeed(screen: Activity): MainActivity = AppRunner.homeScreen(screen).also { home ->
        home.findViewById<View>(R.id.buttonHome).performClick()
        AppRunner.follow(home, Duration.ofSeconds(3))
    }

    /** A finger on the middle of the player's picture: it shows or hides the player's controls. */
    private fun tapPicture(player: Activity) = AppRunner.tap(player.findViewById(R.id.playerView))

    /** A finger on the picture shows the controls; forward skips 15 times, and play/pause pauses. */
    private fun skipFifteenTimesThenPause(player: Activity) {
        tapPicture(player)
        repeat(15) { AppRunner.tap(player.findViewById(R.id.buttonForward)) }
        AppRunner.tap(player.findViewById(R.id.buttonPlayPause))
    }

    private fun video(player: Activity) =
        player.findViewById<CpgPlayerView>(R.id.playerView).getChildAt(0) as BrightcoveExoPlayerVideoView

    /**
     * Watch on a film's detail page opens the player on the stand-in's stream of that film; its controls show the film's
     * title and length.
     */
    @Test
    fun watchOnTheDetailPagePlaysTheTitle() {
        val player = watch(detail("mv-northlight"))
        assertEquals(AppRunner.screen(player), PlayerActivity::class.java, player.javaClass)
        val video = video(player)
        assertEquals("Northern Light Hotel", video.currentVideo.name)
        assertTrue(video.isPlaying)
        tapPicture(player)
        val controls = player.findViewById<View>(R.id.playerView)
        val shown = listOf(R.id.textTitle, R.id.textTotalDuration).map { controls.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Northern Light Hotel", "1:45:00"), shown)
        // The detail page's view and the play tap reach the event log at the stand-in.
        val logged = { backend.loggedEvents().map { it.toString() } }
        AppRunner.follow(player, Duration.ofSeconds(5))
        assertTrue(logged().toString(), listOf("page_discover_title_detail", "playbutton_click").all { e -> logged().any { it.contains(e) } })
    }

    /**
     * The player's controls: a finger on the picture shows them and another hides them while the title plays on;
     * play/pause pauses, the seek bar keeping the position, and resumes, forward skips ten seconds, and a speed picked
     * in the speed panel is the player's speed, at which the title then runs.
     */
    @Test
    fun theControlsPlayPauseSeekAndChangeSpeed() {
        val player = watch(detail("mv-northlight"))
        val view = player.findViewById<CpgPlayerView>(R.id.playerView)
        val video = video(player)
        val playPause = view.findViewById<View>(R.id.buttonPlayPause)
        tapPicture(player)
        assertTrue(playPause.isShown && video.isPlaying)
        // Above the controls' middle row, the picture.
        AppRunner.tap(view, view.width / 2f, view.height * 0.3f)
        AppRunner.follow(player, Duration.ofMillis(1100))
        assertTrue(!playPause.isShown && video.isPlaying)
        tapPicture(player)
        AppRunner.tap(playPause)
        assertFalse(video.isPlaying)
        // Paused, the seek bar keeps the position and can still move it.
        val bar = view.findViewById<SeekBar>(R.id.seek_bar)
        assertTrue("${bar.progress} of ${video.currentPosition}", bar.isEnabled && video.currentPosition - bar.progress in 0..1000)
        AppRunner.tap(playPause)
        assertTrue(video.isPlaying)
        val before = video.currentPosition
        AppRunner.tap(view.findViewById(R.id.buttonForward))
        // Ten seconds on, and the moment the finger's tap takes, while the title plays.
        val moved = video.currentPosition - before
        assertTrue("$moved", moved in 10_000..10_500)

        view.findViewById<View>(R.id.buttonPlayerSpeed).performClick()
        AppRunner.follow(player, Duration.ofSeconds(1))
        AppRunner.tap(player, PlaybackSpeed.SPEED_1_5.label)
        view.playbackSpeedView.findViewById<View>(R.id.buttonDone).performClick()
        assertEquals(PlaybackSpeed.SPEED_1_5, view.currentPlaybackSpeed)
        val from = video.currentPosition
        AppRunner.follow(player, Duration.ofSeconds(2))
        assertEquals(from + 3_000, video.currentPosition)
    }

    /** Watch on a show's detail page, nothing of it watched yet, reads the watch text and plays its first episode. */
    @Test
    fun watchOnAShowsDetailPagePlaysItsFirstEpisode() {
        val page = detail("tv-harbor")
        val button = page.findViewById<ViewGroup>(R.id.watchNowButton)
        assertTrue(views(button).any { it.isShown && (it as? TextView)?.text.toString() == page.getString(R.string.button_watch_now) })
        val player = watch(page)
        assertEquals("tv-harbor-s1e1", player.intent.getParcelableExtra<TitleMetadata>("title_metadata_extra")!!.mainTitle!!.backgroundId)
        assertEquals("Opening Day", video(player).currentVideo.name)
    }

    /** Picking another episode in the player's episode list plays that episode. */
    @Test
    fun pickingAnotherEpisodeInThePlayerPlaysIt() {
        val detail = detail("tv-kitchen")
        val player = playEpisode(detail, "Soup")
        val playing = { player.intent.getParcelableExtra<TitleMetadata>("title_metadata_extra")!!.mainTitle!!.backgroundId }
        assertEquals("tv-kitchen-s1e2", playing())

        player.findViewById<View>(R.id.buttonEpisodes).performClick()
        AppRunner.follow(player, Duration.ofSeconds(2))
        AppRunner.tap(player, "3. Noodles")
        AppRunner.follow(player, Duration.ofSeconds(3))
        assertEquals("tv-kitchen-s1e3", playing())
        assertEquals("Noodles", video(player).currentVideo.name)
        assertTrue(video(player).isPlaying)
    }

    /** A title of a channel the account has not subscribed to shows the stand-in's refusal instead of playing. */
    @Test
    fun aTitleWithoutRightsShowsTheMessageInsteadOfPlaying() {
        val after = watch(detail("mv-tundra"))
        assertEquals(MainActivity::class.java, after.javaClass)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(ErrorInfo("PAYMENT-REQUIRED", "subscribe to Field Notes").getDisplayMessage(after), message.text.toString())
    }

    /** Leaving the app while a title plays puts the player in picture-in-picture, where it plays on. */
    @Test
    fun leavingTheAppKeepsPlayingInPictureInPicture() {
        val player = watch(detail("mv-northlight"))
        InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(player)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player)
        assertTrue(player.isInPictureInPictureMode)
        assertTrue(video(player).isPlaying)
    }

    /**
     * Pausing a title saves where it stopped as the profile's watch progress at the stand-in (what its continue-watching
     * rail and the title's detail page read); opened again, the title's detail page shows that progress. The title is
     * skipped past 2% first: below that the app keeps no film's progress to resume.
     */
    @Test
    fun pausingATitleSavesItsProgress() {
        val page = detail("mv-orbit")
        val player = watch(page)
        skipFifteenTimesThenPause(player)
        AppRunner.follow(player, Duration.ofSeconds(1))
        // Fifteen skips of ten seconds from ten seconds in, and the moments the finger's taps take while it plays.
        val progress = saved("mv-orbit")!!
        assertTrue("$progress", progress in 160..165)
        // Opened again, the title's detail page shows the saved progress in its progress bar.
        player.finish()
        val again = AppRunner.openInApp(page, "streamapp://cdp?title_id=mv-orbit", Duration.ofSeconds(3))
        val bars = views(again.window.decorView).filter { it.id == R.id.progressWatching && it.isShown }
        assertEquals(AppRunner.screen(again), progress, (bars.last() as android.widget.ProgressBar).progress)
        // Back on the home feed, its continue-watching rail lists the title.
        val home = homeFeed(again)
        assertEquals(AppRunner.screen(home), "Low Orbit", continueWatching(home, "Low Orbit").first())
    }

    /** A title parcelled and read back (as it travels in the player's intent) keeps its ads window, age rating setting and watch progress. */
    @Test
    fun aParcelledTitleKeepsItsAdsAgeRatingAndWatchProgress() {
        val title = Content(id = "mv-orbit", title = "Low Orbit", titleCanonical = null, languages = null, audios = null,
            type = "MOVIE", subType = "", streamable = true, downloadable = true, seasonList = null, parent = null,
            adsInfo = AdsInfo(Date(1_000), Date(2_000)), ageRatingConfig = AgeRatingConfig(true), watchProgress = WatchProgress(90))
        val parcel = Parcel.obtain().apply { title.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(title, Content.createFromParcel(parcel))
    }

    /** A paused episode is listed on the home feed's continue-watching rail under its show's title. */
    @Test
    fun aPausedEpisodeIsListedUnderItsShow() {
        val detail = detail("tv-kitchen")
        val player = playEpisode(detail, "Soup")
        skipFifteenTimesThenPause(player)
        AppRunner.follow(player, Duration.ofSeconds(2))
        assertTrue(saved("tv-kitchen-s1e2") != null)
        player.finish()
        val home = homeFeed(detail)
        val label = home.getString(R.string.label_title_season_episode, "Kitchen Table", 1, 2)
        assertEquals(AppRunner.screen(home), label, continueWatching(home, label).first())
    }

    /**
     * The labels of the continue-watching cards of the home feed shown on top (the feed the app first showed stays under
     * it), in the rail's order, read once the first is [first] (or after ten seconds): the rail is refreshed when the feed
     * is shown again, and a card leaving it is not read.
     */
    private fun continueWatching(home: FragmentActivity, first: String): List<String> {
        fun cards() = views(home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.requireView())
            .filterIsInstance<LandscapePosterView>().filter { it.isShown && it.continueWatch }
            .map { (it.parent as RecyclerView).getChildAdapterPosition(it) to it.findViewById<TextView>(R.id.title).text.toString() }
            .filter { it.first != RecyclerView.NO_POSITION }.sortedBy { it.first }.map { it.second }
        repeat(10) { if (cards().firstOrNull() != first) AppRunner.follow(home, Duration.ofSeconds(1)) }
        return cards()
    }

    /** The position (seconds) the stand-in holds as Joon's progress in [titleId], once the app's report has reached it (at most ten seconds). */
    private fun saved(titleId: String): Int? =
        (1..100).firstNotNullOfOrNull { backend.watchedPosition("pr-1001-b", titleId) ?: null.also { Thread.sleep(100) } }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * An adult title asks for age verification instead of playing (the stand-in answers USR-2106 until the account
     * is verified); going on opens the stand-in's age check page.
     */
    @Test
    fun anAdultTitleAsksForAgeVerification() {
        val after = watch(detail("mv-quiet"))
        val screen = AppRunner.screen(after)
        assertEquals(screen, MainActivity::class.java, after.javaClass)
        assertTrue(screen, screen.contains(after.getString(R.string.player_age_verify_dialog_title)))
        AppRunner.tap(after, after.getString(R.string.player_age_verify_dialog_action))
        val check = AppRunner.follow(after)
        val web = views(check.window.decorView).filterIsInstance<WebView>().single()
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("/web/age-verification"))
    }
}
