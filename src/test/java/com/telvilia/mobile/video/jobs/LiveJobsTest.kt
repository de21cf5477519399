package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.category.EventCollectionFragment
import app.content3.VideoQuality
import app.flags.SlowFrameFlags
import app.player.CpPlayer
import app.player.state.ContentState
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.exoplayer2.C
import com.google.firebase.database.FirebaseDatabase
import com.sendbird.android.StandInChatServer
import com.telvilia.couplayplayer.view.control.CpPlayerControlView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.features.eventschedule.EventSchedulesActivity
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.live.view.SportsVoteLayout
import com.telvilia.mobile.video.features.player.LivePlayerActivity
import com.telvilia.mobile.video.features.player.views.RecoItemView
import com.telvilia.mobile.video.features.player.general.GeneralPlayerView
import eventdetail.EventDetailFragment
import eventschedule.EventScheduleItemView
import live.detail.LiveDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import player.state2.PlayerState
import java.time.Duration
import java.util.Locale

/** Live and sports: event pages reached from the home feed's live rail, with the backend stand-in's events. */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest : AppTest() {
    /** The chat tests share the event's chat channel: each starts with it empty and nobody muted. */
    @After
    fun clearChat() = StandInChatServer.reset()

    /**
     * A match on the live rail opens the event detail host with the (default) legacy event page: its
     * header teams and the general tab's team records, which the stand-in computes from the ended matches.
     */
    @Test
    fun aLiveRailMatchOpensTheEventPageWithItsGeneralTab() {
        val detail = openLiveMatch()
        val screen = AppRunner.screen(detail)
        assertEquals(screen, EventDetailActivity::class.java, detail.javaClass)
        // Harbor FC drew its one ended match (Cliffside 2-2 Harbor FC); Ridge United has played none.
        assertTrue(screen, listOf("Harbor FC", "Ridge United", "0W 1D 0L", "0W 0D 0L").all { screen.contains(it) })
    }

    /**
     * With the flag the host reads (SlowFrameFlags.scrollFrozen) on, the host shows the new event page, which
     * loads its general and past-matches tabs from the stand-in.
     */
    @Test
    fun theNewEventPageShowsItsTabs() {
        val before = SlowFrameFlags.scrollFrozen
        SlowFrameFlags.scrollFrozen = true
        try {
            val detail = openLiveMatch() as FragmentActivity
            val screen = AppRunner.screen(detail)
            assertTrue(screen, detail.supportFragmentManager.fragments.single() is EventDetailFragment)
            assertTrue(screen, listOf("0W 1D 0L", "Cliffside vs Harbor FC").all { screen.contains(it) })
        } finally {
            SlowFrameFlags.scrollFrozen = before
        }
    }

    /** "Remind me" on an upcoming match's page sets the reminder at the stand-in, and the button shows it set. */
    @Test
    fun aReminderSetOnAnUpcomingMatchShowsAsSet() {
        val home = AppRunner.homeScreen()
        AppRunner.tap(home, "Bay Rovers vs Cliffside")
        val detail = AppRunner.follow(home)
        AppRunner.tap(detail, detail.getString(R.string.reminder_button_remind_me))
        AppRunner.follow(detail, Duration.ofSeconds(3))
        val screen = AppRunner.screen(detail)
        assertTrue(screen, screen.contains(detail.getString(R.string.reminder_button_reminded)))
        assertEquals(listOf("ev-coast-13"), backend.reminders("pr-1001-b"))
    }

    /** An upcoming match's page, with no player to show, shows its header big: the start time and the days left to it. */
    @Test
    fun anUpcomingMatchsPageShowsItsHeaderBigWithTheStartTimeAndTheDaysLeft() {
        val home = AppRunner.homeScreen()
        AppRunner.tap(home, "Bay Rovers vs Cliffside")
        val header = AppRunner.follow(home).findViewById<View>(R.id.headerView)
        val daysLeft = header.findViewById<TextView>(R.id.extraTimeInfo)
        assertTrue(header.findViewById<View>(R.id.eventTime).isShown && daysLeft.isShown && daysLeft.text.startsWith("D - "))
    }

    /** A live match's page shows its header small under the player: neither the start time nor the days left. */
    @Test
    fun aLiveMatchsPageShowsItsHeaderSmallUnderThePlayer() {
        val header = openLiveMatch().findViewById<View>(R.id.headerView)
        assertFalse(header.findViewById<View>(R.id.eventTime).isShown || header.findViewById<View>(R.id.extraTimeInfo).isShown)
    }

    /** The legacy page's past-matches tab lists the home team's earlier matches from the stand-in. */
    @Test
    fun thePastMatchesTabListsTheTeamsEarlierMatches() {
        val detail = openLiveMatch()
        AppRunner.tap(detail, detail.getString(R.string.sub_menu_edp_past_matches))
        AppRunner.follow(detail, Duration.ofSeconds(3))
        val screen = AppRunner.screen(detail)
        // Harbor FC's one ended match: Cliffside 2-2 Harbor FC.
        assertTrue(screen, screen.contains("Cliffside vs Harbor FC"))
    }

    /** "See more" under the past matches opens the event schedule, which lists the stand-in's events day by day. */
    @Test
    fun theScheduleListsTheEventsByDay() {
        val schedule = openSchedule()
        // The list shows the days that fit in the window: read it from its top down.
        val list = scheduleList(schedule)
        list.scrollToPosition(0)
        val texts = mutableListOf<String>()
        repeat(8) {
            AppRunner.follow(schedule, Duration.ofMillis(500))
            texts += AppRunner.screen(schedule).lines().map { it.trim() }.filter { it !in texts }
            list.scrollBy(0, list.height / 2)
        }
        val order = listOf("Cliffside vs Harbor FC", "Harbor FC vs Ridge United", "Evening Headlines", "Night Owls vs Comets",
            "Harbor Lights Live Concert", "Bay Rovers vs Cliffside").map { texts.indexOf(it) }
        assertEquals(texts.joinToString("\n"), EventSchedulesActivity::class.java, schedule.javaClass)
        assertTrue(texts.joinToString("\n"), order.all { it >= 0 } && order == order.sorted())
    }

    /** An upcoming event tapped in the schedule opens its live detail page with the stand-in's description and start. */
    @Test
    fun anUpcomingEventInTheScheduleOpensItsLiveDetail() {
        val schedule = openSchedule() as FragmentActivity
        // The match starts in 3 h (late in the day, on the next day, below the window): a finger scrolls down to it.
        val list = scheduleList(schedule)
        repeat(8) {
            if ("Night Owls vs Comets" !in AppRunner.screen(schedule)) {
                list.scrollBy(0, list.height / 2)
                AppRunner.follow(schedule, Duration.ofMillis(500))
            }
        }
        AppRunner.tap(schedule, "Night Owls vs Comets")
        AppRunner.follow(schedule, Duration.ofSeconds(3))
        val screen = AppRunner.screen(schedule)
        assertTrue(screen, schedule.supportFragmentManager.fragments.last() is LiveDetailFragment)
        assertTrue(screen, screen.contains("Night Owls vs Comets at Downtown Arena"))
    }

    /** A live event's status set to ended in the realtime database (the stand-in's tree) turns its schedule badge to ended. */
    @Test
    fun aLiveEventsStatusChangeShowsInTheSchedule() {
        val schedule = openSchedule()
        val live = schedule.getString(R.string.live_uppercase)
        val ended = schedule.getString(R.string.label_ended).uppercase()
        assertTrue(rowTexts(schedule, "Harbor FC vs Ridge United").toString(), live in rowTexts(schedule, "Harbor FC vs Ridge United"))

        FirebaseDatabase.getInstance(backend.baseUrl()).getReference("live_events/ev-coast-12").setValue(mapOf("status" to "ENDED"))
        AppRunner.follow(schedule, Duration.ofSeconds(2))
        val row = rowTexts(schedule, "Harbor FC vs Ridge United")
        assertTrue(row.toString(), ended in row && live !in row)
    }

    /** The schedule's filter sheet narrows the schedule to the league picked in it. */
    @Test
    fun theScheduleFilterNarrowsItToALeague() {
        val schedule = openSchedule()
        AppRunner.tap(schedule.findViewById(R.id.buttonIconRight))
        AppRunner.follow(schedule, Duration.ofSeconds(2))
        val sheet = ShadowDialog.getLatestDialog()
        // The league rows show the league's logo; the row is found by its name under it.
        var row: View? = views(sheet.window!!.decorView).first { (it as? TextView)?.text?.toString() == "City Hoops" }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        sheet.findViewById<View>(R.id.doneButton).performClick()
        AppRunner.follow(schedule, Duration.ofSeconds(3))
        val screen = AppRunner.screen(schedule)
        assertTrue(screen, screen.contains("Night Owls vs Comets") && !screen.contains("Harbor FC vs Ridge United"))
    }

    /**
     * In a live match's chat tab (shown in the portrait-chat experiment's group B) a message the viewer sends shows in
     * the list, and so does one a second member posts in the event's chat channel; an empty message is not sent.
     */
    @Test
    fun aLiveEventsChatCarriesMessages() {
        backend.setExperiment(33820, "B")
        val detail = openLiveMatch()
        AppRunner.tap(detail, detail.getString(R.string.sub_menu_edp_chat))
        AppRunner.follow(detail, Duration.ofSeconds(3))
        sendChat(detail, "")
        sendChat(detail, "What a save")
        val channel = "live_ev-coast-12"
        StandInChatServer.addUser("pr-1002-a", "Theo")
        StandInChatServer.enter(channel, "pr-1002-a")
        StandInChatServer.sendUserMessage(channel, "pr-1002-a", "Hi from Theo")
        // The chat adds received messages to its list once a second, on a timer that runs in real time.
        AppRunner.follow(detail, Duration.ofSeconds(10))
        val screen = AppRunner.screen(detail)
        assertTrue(screen, "What a save" in screen && "Hi from Theo" in screen)
        assertEquals(listOf("What a save", "Hi from Theo"), StandInChatServer.messages(channel).map { it.message })
    }

    /**
     * A message another member posts in a live match's chat, reported as a viewer reports it (a press held on the message,
     * its menu's one item, the preview, a reason), reaches the backend stand-in.
     */
    @Test
    fun aReportedLiveChatMessageReachesTheStandIn() {
        val detail = openChat()
        val channel = "live_ev-coast-12"
        StandInChatServer.addUser("pr-1002-a", "Theo")
        StandInChatServer.enter(channel, "pr-1002-a")
        StandInChatServer.sendUserMessage(channel, "pr-1002-a", "Buy cheap tickets here")
        AppRunner.follow(detail, Duration.ofSeconds(10))
        val list = detail.findViewById<RecyclerView>(R.id.chatList)
        (0 until list.childCount).map(list::getChildAt)
            .single { row -> row.findViewById<TextView>(R.id.textMessage)?.text?.contains("Buy cheap tickets here") == true }
            .performLongClick()
        AppRunner.follow(detail, Duration.ofSeconds(1))
        AppRunner.tap(detail, detail.getString(R.string.label_report))
        AppRunner.tap(detail, detail.getString(R.string.pop_up_report_CTA_yes))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cbReasonSpam).performClick()
        AppRunner.tap(detail, detail.getString(R.string.pop_up_report_CTA_final))
        AppRunner.follow(detail, Duration.ofSeconds(2))
        val report = backend.chatReports().single().getAsJsonObject("report")
        assertEquals("Buy cheap tickets here", report.getAsJsonObject("reportedMessage").get("message").asString)
        assertEquals("pr-1002-a", report.getAsJsonObject("offendingUser").get("userId").asString)
    }

    /** A reaction tapped in a live match's chat (the fixed emoji row: experiment 41258 group A) is posted in the event's channel. */
    @Test
    fun aReactionTappedInALiveEventsChatIsPosted() {
        backend.setExperiment(41258, "A")
        val detail = openChat()
        val heart = detail.findViewById<View>(R.id.buttonEmojiHeart)
        assertTrue(AppRunner.screen(detail), heart.isShown && heart.isEnabled)
        heart.performClick()
        AppRunner.follow(detail, Duration.ofSeconds(2))
        assertEquals("\u2764\uFE0F", StandInChatServer.messages("live_ev-coast-12").last().message)
    }

    /** A viewer whom the event channel's moderators muted cannot post in a live match's chat: the chat says so. */
    @Test
    fun aMutedViewerCannotPostInALiveEventsChat() {
        val detail = openChat()
        StandInChatServer.mute("live_ev-coast-12", null, "pr-1001-b", null, 600)
        detail.findViewById<View>(R.id.chatInputText).performClick()
        AppRunner.follow(detail, Duration.ofSeconds(1))
        val compose = ShadowDialog.getLatestDialog()
        compose.findViewById<EditText>(R.id.inputMessage).setText("Let me speak")
        AppRunner.tap(compose.findViewById(R.id.buttonSend))
        AppRunner.follow(detail, Duration.ofSeconds(1))
        val screen = AppRunner.screen(detail)
        assertTrue(screen, detail.getString(R.string.chat_muted_toast) in screen)
        assertTrue(StandInChatServer.messages("live_ev-coast-12").none { it.message == "Let me speak" })
    }

    /** Once a live match's chat is connected, its input invites the viewer under the nickname of the profile in use (Joon). */
    @Test
    fun aLiveEventsChatNamesTheViewerByTheirProfile() {
        val detail = openChat()
        assertEquals(detail.getString(R.string.chat_hint_text_with_name, "Joon"),
            detail.findViewById<TextView>(R.id.chatInputHint).text.toString())
    }

    /** The live match's page with its chat tab shown (the portrait-chat experiment's group B) and the chat connected. */
    private fun openChat(): Activity {
        backend.setExperiment(33820, "B")
        val detail = openLiveMatch()
        AppRunner.tap(detail, detail.getString(R.string.sub_menu_edp_chat))
        AppRunner.follow(detail, Duration.ofSeconds(3))
        return detail
    }

    /** Sends [text] from the chat input, through its compose dialog, as a user types it. */
    private fun sendChat(screen: Activity, text: String) {
        screen.findViewById<View>(R.id.chatInputText).performClick()
        AppRunner.follow(screen, Duration.ofSeconds(1))
        val compose = ShadowDialog.getLatestDialog()
        compose.findViewById<EditText>(R.id.inputMessage).setText(text)
        AppRunner.tap(compose.findViewById(R.id.buttonSend))
        AppRunner.follow(screen, Duration.ofSeconds(3))
    }

    /**
     * The live match in the home feed's hero carries its poll: a vote for the home side is counted at the stand-in,
     * and the panel then shows the tally. (Experiment 50859 group A: the hero whose panel takes votes.)
     */
    @Test
    fun aVoteInTheHerosPollIsCountedAndShown() {
        backend.setExperiment(50859, "A")
        val home = AppRunner.homeScreen()
        val panel = views(home.window.decorView).filterIsInstance<SportsVoteLayout>().first { it.isShown }
        assertEquals("Who wins today?", panel.findViewById<TextView>(R.id.voteQuestion).text.toString())
        val side = panel.findViewById<View>(R.id.home)
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        AppRunner.follow(home, Duration.ofSeconds(2))
        assertEquals(listOf(1, 0, 0), backend.votes("ev-coast-12"))
        assertEquals("1" + home.getString(R.string.vote_open), panel.findViewById<TextView>(R.id.voteCount).text.toString())
    }

    /**
     * A live-now event tapped in an event collection (opened by the app's collection link) opens the live player,
     * which plays the stand-in's stream of that event.
     */
    @Test
    fun aLiveEventInAnEventCollectionPlaysInTheLivePlayer() {
        val video = video(openLivePlayer())
        val sources = video.currentVideo.sourceCollections.values.flatMap { c -> c.sources.map { it.url } }
        assertTrue(sources.toString(), video.isPlaying && sources.single().endsWith("/media/ev-news-eve.mp4"))
    }

    /** A tap on the live player shows its controls, whose play/pause button pauses the stream and plays it again. */
    @Test
    fun aTapShowsTheLivePlayersControlsWhosePlayPausePausesAndResumes() {
        val player = openLivePlayer()
        val controls = player.findViewById<View>(R.id.containerPlayerControlWrapper)
        assertFalse(controls.isShown)
        tap(player, 0.25f)
        AppRunner.follow(player, Duration.ofSeconds(1))
        assertTrue(controls.isShown)
        val button = { description: Int -> views(controls).single { it.isShown && it.contentDescription == player.getString(description) } }
        button(R.string.desc_pause).performClick()
        assertFalse(video(player).isPlaying)
        button(R.string.desc_play).performClick()
        assertTrue(video(player).isPlaying)
    }

    /** A double tap on the live player's right (forward) half moves the stream 10 seconds on, one on its left (rewind) half 10 seconds back. */
    @Test
    fun doubleTapsOnTheLivePlayersForwardAndRewindAreasMoveTheStream() {
        val player = openLivePlayer()
        val video = video(player)
        val start = video.currentPosition
        tap(player, 0.75f, times = 2)
        AppRunner.follow(player, Duration.ofSeconds(1))
        val forward = video.currentPosition
        assertTrue("$start -> $forward", forward - start in 10_000..11_500)
        tap(player, 0.25f, times = 2)
        AppRunner.follow(player, Duration.ofSeconds(1))
        assertTrue("$forward -> ${video.currentPosition}", forward - video.currentPosition in 8_500..10_000)
        assertTrue(video.isPlaying)
    }

    /**
     * A live event whose status the backend turns to a break in the realtime database (the stand-in's tree) shows its
     * break-time image in the live player instead of the stream; back live, the stream plays again.
     */
    @Test
    fun aLiveEventOnABreakShowsTheBreakTimeImage() {
        val player = openLivePlayer()
        assertABreakShowsTheImage(player, "ev-news-eve", player.findViewById(R.id.imageBreaktime)) { video(player).isPlaying }
    }

    /**
     * [eventId]'s status turned to a break in the realtime database (the stand-in's tree) shows [image] on [page] in
     * place of the stream; back live, the image goes and the stream [plays] on.
     */
    private fun assertABreakShowsTheImage(page: Activity, eventId: String, image: View, plays: () -> Boolean) {
        val status = FirebaseDatabase.getInstance(backend.baseUrl()).getReference("live_events/$eventId")
        status.setValue(backend.eventStatus(eventId, "BREAKTIME"))
        AppRunner.follow(page, Duration.ofSeconds(2))
        val onBreak = image.isShown && !video(page).isPlaying
        status.setValue(backend.eventStatus(eventId, "LIVE"))
        AppRunner.follow(page, Duration.ofSeconds(2))
        assertTrue(onBreak)
        assertTrue(!image.isShown && plays())
    }

    /**
     * Leaving the app from the live player takes it to picture-in-picture, where the player's picture-in-picture
     * actions (the broadcasts its PlayerPIPHelper listens for) play and pause the stream and close the player.
     */
    @Test
    fun leavingTheAppPutsTheLivePlayerInPictureInPictureWithItsActions() {
        val player = openLivePlayer()
        shadowOf(player.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(player)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player)
        assertTrue(player.isInPictureInPictureMode)
        // The simulated device's system does not tell the activity it is in picture-in-picture, as a device's does.
        player.onPictureInPictureModeChanged(true, player.resources.configuration)
        val action = { type: Int -> player.sendBroadcast(Intent("media-control").putExtra("action-type", type)); AppRunner.follow(player, Duration.ofSeconds(1)) }
        action(1002)
        assertTrue(video(player).isPlaying)
        action(1003)
        assertFalse(video(player).isPlaying)
        LocalBroadcastManager.getInstance(player).sendBroadcast(Intent("close-live-pip"))
        AppRunner.follow(player, Duration.ofSeconds(1))
        assertTrue(player.isFinishing)
    }

    /** The home screen, the news collection (the app's collection link) and its live event tapped: the live player it opens. */
    private fun openLivePlayer(): LivePlayerActivity =
        playFromCollection(AppRunner.openInApp(AppRunner.homeScreen(), "streamapp://collection?event_collection_id=NEWS") as FragmentActivity)

    /** [title] tapped in the event collection [home] shows: the live player it opens. */
    private fun playFromCollection(home: FragmentActivity, title: String = "Evening Headlines"): LivePlayerActivity {
        val collection = home.supportFragmentManager.fragments.last()
        assertTrue(AppRunner.screen(home), collection is EventCollectionFragment)
        var card: View? = views(collection.requireView()).first { (it as? TextView)?.text?.toString() == title }
        while (card != null && !card.isClickable) card = card.parent as? View
        card!!.performClick()
        val player = AppRunner.follow(home, Duration.ofSeconds(5))
        assertEquals(AppRunner.screen(player), LivePlayerActivity::class.java, player.javaClass)
        return player as LivePlayerActivity
    }

    private fun video(player: Activity) = views(player.window.decorView).filterIsInstance<BrightcoveExoPlayerVideoView>().single()

    /** [times] quick taps of a finger on [player]'s screen, at [across] of its width and half its height. */
    private fun tap(player: Activity, across: Float, times: Int = 1) {
        val screen = player.window.decorView
        val start = SystemClock.uptimeMillis()
        for (at in (0 until times).map { start + 100L * it }) {
            for ((action, time) in listOf(MotionEvent.ACTION_DOWN to at, MotionEvent.ACTION_UP to at + 50)) {
                screen.dispatchTouchEvent(MotionEvent.obtain(at, time, action, screen.width * across, screen.height / 2f, 0))
            }
        }
    }

    private fun openLiveMatch(): Activity {
        val home = AppRunner.homeScreen()
        // When a hero's preview ends the carousel moves on, and the match's hero may lie at the window's edge: bring it back.
        var hero: View = views(home.window.decorView).first { it.isShown && (it as? TextView)?.text == "Harbor FC vs Ridge United" }
        while (hero.parent !is RecyclerView) hero = hero.parent as View
        (hero.parent as RecyclerView).let { it.scrollToPosition(it.getChildAdapterPosition(hero)) }
        AppRunner.tap(home, "Harbor FC vs Ridge United")
        return AppRunner.follow(home)
    }

    private fun openSchedule(): Activity {
        val detail = openLiveMatch()
        AppRunner.tap(detail, detail.getString(R.string.sub_menu_edp_past_matches))
        AppRunner.follow(detail, Duration.ofSeconds(3))
        // Robolectric draws no frames, and a ViewPager moves to the tab's page in the scroll step a frame's draw runs.
        detail.findViewById<View>(R.id.viewPager).computeScroll()
        AppRunner.tap(detail, detail.getString(R.string.button_see_more))
        return AppRunner.follow(detail, Duration.ofSeconds(5))
    }

    /** The schedule's list of events, the tallest list it shows. */
    private fun scheduleList(schedule: Activity): RecyclerView =
        views(schedule.window.decorView).filterIsInstance<RecyclerView>().filter { it.isShown }.maxBy { it.height }

    /** The texts of the schedule row that shows [title]. */
    private fun rowTexts(activity: Activity, title: String): List<String> {
        val row = views(activity.window.decorView).filterIsInstance<EventScheduleItemView>()
            .single { r -> views(r).any { (it as? TextView)?.text?.toString() == title } }
        return views(row).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * With the new event page on (SlowFrameFlags.scrollFrozen), the live match's player asks the stand-in for the match as
     * a live sports event and is set playing the stream it answers (the account holds the match's channel, ch-arena).
     */
    @Test
    fun theNewEventPagesPlayerPlaysTheLiveMatch() = onNewEventPage { _, player ->
        val state = player.contentStateFlow().value
        assertTrue(state.toString(), state is ContentState.Playing && state.playbackInfo.sources.single().src.endsWith("/media/ev-coast-12.mp4"))
        assertTrue(player.playerStateFlow().value.playerInfo.playWhenReady)
    }

    /** A tap on the new event page's player shows its controls, whose live badge shows on the live match's stream. */
    @Test
    fun aTapShowsTheNewEventPagePlayersControlsWithTheLiveBadge() = onNewEventPage { detail, _ ->
        val controls = detail.findViewById<CpPlayerControlView>(R.id.cpPlayerControlView)
        val fullScreen = controls.findViewById<View>(R.id.cpPlayerBtnFullScreen)
        assertFalse(fullScreen.isShown)
        tapOn(detail, controls)
        assertTrue(fullScreen.isShown && controls.findViewById<View>(R.id.cpPlayerBadgeLive).isShown)
    }

    /**
     * On the new event page's player, mute mutes the player and unmutes it; the full-screen button has the page ask for
     * landscape, where (the phone turned) the full control view shows, and its small-screen button asks for portrait,
     * where the portrait one does.
     */
    @Test
    fun theNewEventPagePlayersMuteFullScreenAndSmallScreenButtonsWork() = onNewEventPage { detail, player ->
        val portrait = detail.findViewById<CpPlayerControlView>(R.id.cpPlayerControlView)
        val full = detail.findViewById<CpPlayerControlView>(R.id.cpPlayerControlViewFull)
        tapOn(detail, portrait)
        press(portrait, R.id.cpPlayerBtnMuteToggle)
        assertEquals(0f, player.getVolume())
        press(portrait, R.id.cpPlayerBtnFullScreen)
        AppRunner.turn(detail)
        assertTrue(full.isShown && !portrait.isShown)
        tapOn(detail, full)
        press(full, R.id.cpPlayerBtnSmallScreen)
        AppRunner.turn(detail)
        assertTrue(portrait.isShown && !full.isShown)
        tapOn(detail, portrait)
        press(portrait, R.id.cpPlayerBtnMuteToggle)
        assertEquals(1f, player.getVolume())
    }

    /** Once the new event page's player plays, its play/pause pauses it (play-when-ready off) and plays it again. */
    @Test
    fun theNewEventPagePlayersPlayPausePausesAndResumes() = onNewEventPage { detail, player ->
        val controls = detail.findViewById<CpPlayerControlView>(R.id.cpPlayerControlView)
        repeat(20) { if (player.playerStateFlow().value !is PlayerState.Playing) AppRunner.follow(detail, Duration.ofSeconds(1)) }
        assertTrue(player.playerStateFlow().value.toString(), player.playerStateFlow().value is PlayerState.Playing)
        tapOn(detail, controls)
        for (playWhenReady in listOf(false, true)) {
            press(controls, R.id.cpPlayerBtnPlayPause)
            AppRunner.follow(detail, Duration.ofSeconds(1))
            assertEquals(playWhenReady, player.playerStateFlow().value.playerInfo.playWhenReady)
        }
    }

    /** A finger's press on [controls]' button [id], which shows. */
    private fun press(controls: View, id: Int) = AppRunner.tap(controls.findViewById(id))

    /**
     * Runs [test] on the live match's new event page (the flag the host reads, SlowFrameFlags.scrollFrozen, on), for a
     * viewer subscribed to its channel, with the page's player.
     */
    private fun onNewEventPage(test: (FragmentActivity, CpPlayer) -> Unit) {
        val before = SlowFrameFlags.scrollFrozen
        SlowFrameFlags.scrollFrozen = true
        try {
            val detail = openSubscribedMatch() as FragmentActivity
            test(detail, (detail.supportFragmentManager.fragments.single() as EventDetailFragment).eventDetailViewModel.getPlayer())
        } finally {
            SlowFrameFlags.scrollFrozen = before
        }
    }

    /**
     * A news event's detail page (its news link): its title, date and live status lie in the page's window, its Watch
     * button reads "Watch live now"; a finger on "My List" adds the event to the list, one on "Share" offers its link.
     */
    @Test
    fun theNewsPagesHeaderLiesInItsWindowAndItsMyListAndShareAnswerAFinger() {
        val (home, page) = openNewsPage("ev-news-eve")
        val title = page.findViewById<TextView>(R.id.textTitle)
        assertEquals("Evening Headlines", title.text.toString())
        val pageTop = IntArray(2).also { page.getLocationInWindow(it) }[1]
        for (view in listOf<View>(title, page.findViewById(R.id.textInfo), page.findViewById(R.id.liveStatus))) {
            val top = IntArray(2).also { view.getLocationInWindow(it) }[1]
            assertTrue("$view at $top", view.isShown && top >= pageTop && top + view.height <= pageTop + page.height)
        }
        val watch = page.findViewById<TextView>(R.id.buttonWatchNow)
        assertTrue(watch.isShown && watch.text.toString() == home.getString(R.string.button_watch_live_now))
        assertFalse(page.findViewById<View>(R.id.buttonRemindMe).isShown)
        val list = backend.myList("pr-1001-b")
        AppRunner.tap(home, home.getString(R.string.my_list_button_add))
        AppRunner.follow(home, Duration.ofSeconds(2))
        assertEquals(list + "ev-news-eve", backend.myList("pr-1001-b"))
        AppRunner.tap(home, home.getString(R.string.cta_sports_share))
        // The link is made on the link service's thread; the chooser opens once it answers.
        var shared: Intent? = null
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            shared = shared ?: shadowOf(home.application).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, shared?.action)
    }

    /** The detail page of an event not yet live, opened by its news link: "Remind me" sets the reminder at the stand-in and then shows it set. */
    @Test
    fun aNotYetLiveEventsDetailPageSetsItsReminder() {
        val (home, page) = openNewsPage("ev-concert")
        val remind = page.findViewById<TextView>(R.id.buttonRemindMe)
        assertTrue(remind.isShown && remind.text.toString() == home.getString(R.string.reminder_button_remind_me))
        remind.performClick()
        AppRunner.follow(home, Duration.ofSeconds(3))
        assertEquals(home.getString(R.string.reminder_button_reminded), remind.text.toString())
        assertTrue(backend.reminders("pr-1001-b").toString(), "ev-concert" in backend.reminders("pr-1001-b"))
    }

    /** The home screen and the page an event's news link (streamapp://cdp?event_id=…&is_news=true) opens on it. */
    private fun openNewsPage(eventId: String): Pair<Activity, View> {
        val home = AppRunner.openInApp(AppRunner.homeScreen(), "streamapp://cdp?event_id=$eventId&is_news=true") as FragmentActivity
        val page = home.supportFragmentManager.fragments.last()
        assertTrue(AppRunner.screen(home), page is LiveDetailFragment)
        return home to page.requireView()
    }

    /** A tap shows the live player's controls with the brightness bar; dragging the bar up to 70 % sets the window's brightness there. */
    @Test
    fun draggingTheLivePlayersBrightnessBarChangesTheScreensBrightness() {
        val player = openLivePlayer()
        tap(player, 0.75f)
        AppRunner.follow(player, Duration.ofSeconds(1))
        val bar = player.findViewById<SeekBar>(R.id.trickPlaySeekBar)
        assertTrue(bar.isShown)
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val x = at[0] + bar.width / 2f
        val start = SystemClock.uptimeMillis()
        for ((i, step) in listOf(MotionEvent.ACTION_DOWN to 0.8f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.3f).withIndex()) {
            player.window.decorView.dispatchTouchEvent(MotionEvent.obtain(start, start + 100L * i, step.first, x, at[1] + bar.height * step.second, 0))
        }
        assertEquals(0.7f, player.window.attributes.screenBrightness, 0.02f)
    }

    /**
     * The live player's quality control lists the qualities and a pick caps the player's bitrate; its audio and
     * subtitle control lists the stream's tracks (the stand-in's stream has English subtitles), and a pick selects them.
     */
    @Test
    fun theLivePlayersQualityAndSubtitlePanelsChangeTheStream() {
        val player = openLivePlayer()
        val exoPlayer = (video(player).videoDisplay as ExoPlayerVideoDisplayComponent).exoPlayer
        val pick = { control: String, row: String ->
            tap(player, 0.75f)
            AppRunner.follow(player, Duration.ofSeconds(1))
            AppRunner.tap(player, control)
            AppRunner.follow(player, Duration.ofSeconds(1))
            val panel = AppRunner.screen(player)
            assertTrue(panel, panel.contains(row))
            AppRunner.tap(player, row)
            AppRunner.tap(player, player.getString(R.string.button_done))
            panel
        }
        val qualities = pick(player.getString(R.string.player_video_quality), "480p")
        assertTrue(qualities, qualities.contains("360p") && qualities.contains("480p"))
        assertEquals(VideoQuality.Q_480P.activeBitrate, exoPlayer.trackSelectionParameters.maxVideoBitrate)
        // The panel names a track by its language, in the device's language.
        val tracks = pick(player.getString(R.string.player_audio_subtitles), Locale.forLanguageTag("en").displayLanguage)
        assertTrue(tracks, tracks.contains(player.getString(R.string.player_none)))
        assertEquals(listOf("en"), exoPlayer.trackSelectionParameters.preferredTextLanguages)
        assertFalse(exoPlayer.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT))
    }

    /**
     * A news highlight in the news collection (the stand-in's News Roundup) plays the pre-roll the remote config
     * names (the first play has the app fetch it), then its stream, under its airing card.
     */
    @Test
    fun aNewsHighlightPlaysItsPreRollThenItsStreamUnderItsAiringCard() {
        backend.publishPreroll(true)
        try {
            val home = AppRunner.openInApp(AppRunner.homeScreen(), "streamapp://collection?event_collection_id=NEWS") as FragmentActivity
            playFromCollection(home, "News Roundup").finish()
            AppRunner.follow(home, Duration.ofSeconds(2))
            val player = playFromCollection(home, "News Roundup")
            val preroll = views(player.binding.prerollView).filterIsInstance<BrightcoveExoPlayerVideoView>()
            assertTrue(player.binding.prerollView.isShown && preroll.single().isPlaying && !player.binding.brightcoveVideoView.isPlaying)
            var waited = 0
            while (!player.binding.brightcoveVideoView.isPlaying && waited++ < 40) AppRunner.follow(player, Duration.ofMillis(500))
            val card = AppRunner.screen(player)
            assertTrue(card, !player.binding.prerollView.isShown && player.binding.airingInfoView.isShown)
            assertTrue(card, card.contains(player.getString(R.string.label_broadcasting_channel)) && card.contains("News Roundup"))
        } finally {
            backend.publishPreroll(false)
        }
    }

    /** When the live event's status turns to ENDED, the live player shows the watch-next rail with the stand-in's titles. */
    @Test
    fun whenTheLiveEventEndsTheLivePlayerShowsTheWatchNextRail() {
        val player = openLivePlayer()
        val status = FirebaseDatabase.getInstance(backend.baseUrl()).getReference("live_events/ev-news-eve")
        try {
            status.setValue(backend.eventStatus("ev-news-eve", "ENDED"))
            AppRunner.follow(player, Duration.ofSeconds(2))
            val rail = player.binding.inPlayerRecoView
            val titles = views(rail).filterIsInstance<RecoItemView>().flatMap { views(it).filterIsInstance<TextView>() }.map { it.text.toString() }
            assertTrue(AppRunner.screen(player), rail.isShown && !video(player).isPlaying)
            assertTrue(AppRunner.screen(player), AppRunner.screen(player).contains(player.getString(R.string.header_player_recommendation)))
            assertTrue(titles.toString(), titles.isNotEmpty() && titles.all { it.isNotBlank() })
        } finally {
            status.setValue(backend.eventStatus("ev-news-eve", "LIVE"))
        }
    }

    /** The event pages follow the live events' statuses in the realtime database: each test starts with them live. */
    @After
    fun restoreLiveStatuses() = listOf("ev-coast-12", "ev-news-eve").forEach { id ->
        FirebaseDatabase.getInstance(backend.baseUrl()).getReference("live_events/$id").setValue(backend.eventStatus(id, "LIVE"))
    }

    /**
     * The live match's page (from the home feed's live rail), for a viewer subscribed to its channel, plays the
     * stand-in's stream of the match in its player, whose live badge reads live; the quality and speed lists stay
     * hidden until their buttons open them.
     */
    @Test
    fun theEventPagesPlayerPlaysTheMatchsStream() {
        val detail = openSubscribedMatch()
        val player = detail.findViewById<GeneralPlayerView>(R.id.generalPlayerView)
        assertTrue(AppRunner.screen(detail), plays(detail, "ev-coast-12"))
        assertEquals(listOf(detail.getString(R.string.live_uppercase)), texts(player.binding.viewLiveBadge))
        val lists = listOf(player.binding.playbackQualityView, player.binding.playbackSpeedView)
        assertTrue(lists.none { it.isShown })
        tapPlayer(detail, player)
        AppRunner.tap(detail, detail.getString(R.string.player_video_quality))
        AppRunner.tap(detail, detail.getString(R.string.player_video_speed))
        assertTrue(lists.all { it.isShown })
    }

    /** A tap on the event page's player shows its controls, whose play/pause button pauses the stream and plays it again. */
    @Test
    fun aTapShowsTheEventPagePlayersControlsWhosePlayPausePausesAndResumes() {
        val detail = openSubscribedMatch()
        val player = detail.findViewById<GeneralPlayerView>(R.id.generalPlayerView)
        val controls = player.binding.containerPlayerControlWrapper
        assertFalse(controls.isShown)
        tapPlayer(detail, player)
        assertTrue(controls.isShown)
        val button = { description: Int -> views(controls).single { it.isShown && it.contentDescription == detail.getString(description) } }
        button(R.string.desc_pause).performClick()
        AppRunner.follow(detail, Duration.ofMillis(500))
        assertFalse(video(detail).isPlaying)
        button(R.string.desc_play).performClick()
        AppRunner.follow(detail, Duration.ofMillis(500))
        assertTrue(video(detail).isPlaying)
    }

    /**
     * The match's status turned to a break in the realtime database (the stand-in's tree) shows its break-time image in
     * the event page's player in place of the stream; back live, the stream plays on.
     */
    @Test
    fun aMatchOnABreakShowsTheBreakTimeImageOnTheEventPage() {
        val detail = openSubscribedMatch()
        val image = detail.findViewById<GeneralPlayerView>(R.id.generalPlayerView).binding.imageBreaktime
        assertABreakShowsTheImage(detail, "ev-coast-12", image) { plays(detail, "ev-coast-12") }
    }

    /** Watch on Evening Headlines' detail page opens the event page, whose player plays the news event's stream. */
    @Test
    fun watchOnANewsEventsPageOpensTheEventPagePlayingItsStream() {
        val news = AppRunner.openInApp(AppRunner.homeScreen(), "streamapp://cdp?event_id=ev-news-eve&is_news=true") as FragmentActivity
        assertTrue(AppRunner.screen(news), news.supportFragmentManager.fragments.last() is LiveDetailFragment)
        AppRunner.tap(news, news.getString(R.string.button_watch_live_now))
        val detail = AppRunner.follow(news)
        assertEquals(AppRunner.screen(detail), EventDetailActivity::class.java, detail.javaClass)
        assertTrue(AppRunner.screen(detail), plays(detail, "ev-news-eve"))
    }

    /** The live match's page, from the home feed's live rail, for a viewer subscribed to its channel (Arena Live). */
    private fun openSubscribedMatch(): Activity {
        backend.grantChannel("mina@example.test", "ch-arena")
        return openLiveMatch()
    }

    /** Whether the page's video view plays the stand-in's stream of [eventId]. */
    private fun plays(page: Activity, eventId: String): Boolean {
        val video = video(page)
        val sources = video.currentVideo?.sourceCollections?.values.orEmpty().flatMap { c -> c.sources.map { it.url } }
        return video.isPlaying && sources.singleOrNull()?.endsWith("/media/$eventId.mp4") == true
    }

    /** A finger's tap in the middle of the video of the event [page]'s [player]. */
    private fun tapPlayer(page: Activity, player: GeneralPlayerView) {
        val video = player.binding.brightcoveVideoView
        val (x, y) = IntArray(2).also(video::getLocationInWindow).zip(IntArray(2).also(player::getLocationInWindow)) { v, p -> v - p }
        tapOn(page, player, x + video.width / 2f, y + video.height / 2f)
    }

    /** A finger's tap on [view] of [page], at [x], [y] in it (its middle unless told). */
    private fun tapOn(page: Activity, view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val at = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to at, MotionEvent.ACTION_UP to at + 50)) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, time, action, x, y, 0))
        }
        AppRunner.follow(page, Duration.ofSeconds(1))
    }

    private fun texts(v: View): List<String> = views(v).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
}
