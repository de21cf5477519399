package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivity
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.firebase.database.FirebaseDatabase
import ui.adapter.DiffItemAdapter
import video.roommember.RoomMemberAdapter
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserActivity
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserAdapter
import app.poster.GarneRelFeedView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import com.sendbird.android.StandInChatServer
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** Watch rooms and their chat, reached from the signed-in app. */
@RunWith(RobolectricTestRunner::class)
class GroupWatchJobsTest : AppTest() {
    /**
     * The room browser (the in-app link groupwatchlist) offers to create a room; the creation wizard lists the
     * catalogue's titles and moves on to the next step once one is picked.
     */
    @Test
    fun creatingARoomStartsWithTheCataloguesTitles() {
        val browser = AppRunner.openInApp(AppRunner.homeScreen(), "streamapp://groupwatchlist")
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

    /**
     * A room created through the wizard is listed by the room browser, under its name; its home-feed card, bound
     * again after the layout turns from portrait to landscape, shows one card.
     */
    @Test
    fun aCreatedRoomShowsInTheBrowser() {
        val room = createRoom("Sunday club")
        val browser = AppRunner.openInApp(room, "streamapp://groupwatchlist")
        assertTrue(AppRunner.screen(browser), AppRunner.screen(browser).contains("Sunday club"))
        val groups = (browser.findViewById<RecyclerView>(R.id.listRoom).adapter as RoomBrowserAdapter).currentList!!
        val card = GarneRelFeedView(browser).apply { this.room = groups.flatMap { it.data }.first { it.name == "Sunday club" } }
        card.refreshBinding()
        card.setPortraitLayout(false)
        card.refreshBinding()
        assertEquals(1, card.childCount)
    }

    /**
     * The watch room's chat runs on the chat SDK stand-in's channel of the room: a message its owner sends shows in
     * the list, and so does one a second member posts there; an empty message is not sent.
     */
    @Test
    fun aWatchRoomsChatCarriesMessages() {
        val room = createRoom("Chat night")
        sendChat(room, "")
        sendChat(room, "Popcorn is ready")
        val channel = theoPosts(room, "Hi from Theo")
        val screen = AppRunner.screen(room)
        assertTrue(screen, "Popcorn is ready" in screen && "Hi from Theo" in screen)
        assertEquals(listOf("Popcorn is ready", "Hi from Theo"), StandInChatServer.messages(channel).map { it.message })
    }

    /** A message reported from the room's chat (its menu, the preview, a reason) reaches the backend stand-in. */
    @Test
    fun aReportedChatMessageReachesTheStandIn() {
        val room = createRoom("Report night")
        theoPosts(room, "Buy cheap tickets here")
        // A press held on the message's row opens its menu.
        val list = room.findViewById<RecyclerView>(R.id.chatList)
        (0 until list.childCount).map(list::getChildAt)
            .single { row -> row.findViewById<TextView>(R.id.textMessage)?.text?.contains("Buy cheap tickets here") == true }
            .performLongClick()
        AppRunner.follow(room, Duration.ofSeconds(1))
        AppRunner.tap(room, room.getString(R.string.label_report))
        AppRunner.tap(room, room.getString(R.string.pop_up_report_CTA_yes))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cbReasonSpam).performClick()
        AppRunner.tap(room, room.getString(R.string.pop_up_report_CTA_final))
        AppRunner.follow(room, Duration.ofSeconds(2))
        val report = backend.chatReports().single().getAsJsonObject("report")
        assertEquals("Buy cheap tickets here", report.getAsJsonObject("reportedMessage").get("message").asString)
        assertEquals("pr-1002-a", report.getAsJsonObject("offendingUser").get("userId").asString)
        assertEquals("spam", report.get("reportCategory").asString)
    }

    /**
     * The room's owner removes a member from the room's member list (the room's settings, then its members): the
     * list no longer shows them and the chat stand-in no longer holds them in the room's channel.
     */
    @Test
    fun theOwnerRemovesAMember() {
        val room = createRoom("Members night")
        val channel = theoPosts(room, "Hello all")
        room.findViewById<View>(R.id.roomInfoView).performClick()
        AppRunner.follow(room, Duration.ofSeconds(2))
        room.findViewById<View>(R.id.memberInfoView).performClick()
        AppRunner.follow(room, Duration.ofSeconds(3))
        val members = room.findViewById<RecyclerView>(R.id.memberList)
        val names = { (members.adapter as RoomMemberAdapter).getCurrentList()!!.mapNotNull { it.data?.displayName } }
        assertEquals(listOf("Joon", "Theo"), names())
        members.scrollToPosition(members.adapter!!.itemCount - 1)
        AppRunner.follow(room, Duration.ofSeconds(1))
        AppRunner.tap(room, "Theo")
        AppRunner.follow(room, Duration.ofSeconds(1))
        AppRunner.tap(room, room.getString(R.string.group_watch_moderating_remove))
        AppRunner.follow(room, Duration.ofSeconds(3))
        assertEquals(AppRunner.screen(room), listOf("Joon"), names())
        assertTrue(StandInChatServer.participants(channel).toString(), "pr-1002-a" !in StandInChatServer.participants(channel))
    }

    /** Sends [text] from the room's chat input, through its compose dialog, as a user types it. */
    private fun sendChat(room: Activity, text: String) {
        room.findViewById<View>(R.id.chatInputText).performClick()
        AppRunner.follow(room, Duration.ofSeconds(1))
        val compose = ShadowDialog.getLatestDialog()
        compose.findViewById<EditText>(R.id.inputMessage).setText(text)
        AppRunner.tap(compose.findViewById(R.id.buttonSend))
        AppRunner.follow(room, Duration.ofSeconds(3))
    }

    /**
     * Theo (another account's profile) is in the room, as the backend stand-in and the chat stand-in hold its members,
     * and posts [text] in the room's chat channel; returns the channel.
     */
    private fun theoPosts(room: Activity, text: String): String {
        val roomId = room.intent.getStringExtra("garneRel.roomId")!!
        val channel = "room_$roomId"
        backend.joinRoom(roomId, "pr-1002-a")
        StandInChatServer.addUser("pr-1002-a", "Theo")
        StandInChatServer.enter(channel, "pr-1002-a")
        StandInChatServer.sendUserMessage(channel, "pr-1002-a", text)
        // The chat adds received messages to its list once a second, on a timer that runs in real time.
        AppRunner.follow(room, Duration.ofSeconds(10))
        return channel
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
        val browser = AppRunner.openInApp(AppRunner.homeScreen(), "streamapp://groupwatchlist")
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

    /** The room's player and the video it holds. */
    private fun roomPlayer(room: Activity) = room.findViewById<ViewGroup>(R.id.playerContainer).getChildAt(0) as CpgPlayerView

    private fun video(player: CpgPlayerView) = player.getChildAt(0) as BrightcoveExoPlayerVideoView

    /**
     * A room created through the wizard plays its episode in the room's player, and its owner's pause in the room's
     * controls is the room's state the stand-in then holds: paused, at the player's position (seconds).
     */
    @Test
    fun aCreatedRoomPlaysItsEpisodeAndItsOwnersPauseIsTheRoomsState() {
        val room = createRoom("Late crew")
        val roomId = room.intent.getStringExtra("garneRel.roomId")!!
        val player = roomPlayer(room)
        AppRunner.follow(room, Duration.ofSeconds(5))
        val episode = video(player).currentVideo?.id
        assertEquals(backend.roomPlayback(roomId)["titleId"], episode)
        assertTrue(AppRunner.screen(room), player.getIsPlaying())
        // A finger on the picture shows the room's controls, their play/pause and seek bar within the player, and one on
        // their play/pause pauses.
        AppRunner.tap(player)
        val bar = player.findViewById<View>(R.id.brightcoveControlBarView)
        val placed = listOf(player.findViewById<View>(R.id.buttonPlayPause), bar.findViewById(R.id.seek_bar))
            .map { view -> Rect(0, 0, view.width, view.height).also { player.offsetDescendantRectToMyCoords(view, it) } }
        assertTrue("$placed", placed.all { !it.isEmpty && Rect(0, 0, player.width, player.height).contains(it) })
        AppRunner.tap(player.findViewById(R.id.buttonPlayPause))
        AppRunner.follow(room, Duration.ofSeconds(2))
        assertEquals(CpgPlayerView.STATE_PAUSED, player.playerState)
        val paused = mapOf("titleId" to episode, "playerStatus" to "PAUSED", "lastPosition" to player.currentPositionLong / 1000)
        assertEquals(paused, backend.roomPlayback(roomId))
    }

    /**
     * A member who joins, by its invite link, a room Theo opened, which the stand-in holds as playing at two minutes,
     * plays its episode from there; a pause written to the room's state in the realtime database pauses it.
     */
    @Test
    fun aJoiningMemberPlaysTheRoomFromItsPositionAndFollowsItsPause() {
        val home = AppRunner.homeScreen()
        val roomId = backend.playingRoom("pr-1002-a", "Theo's room", "tv-robots-s1e1", 120)
        val room = AppRunner.openInApp(home, "streamapp://garnerel?room_id=$roomId")
        val player = roomPlayer(room)
        assertEquals("tv-robots-s1e1", video(player).currentVideo?.id)
        assertTrue(AppRunner.screen(room), player.getIsPlaying())
        assertTrue("${player.currentPositionLong}", player.currentPositionLong in 120_000..180_000)
        FirebaseDatabase.getInstance(backend.baseUrl()).getReference("group_watch/$roomId/nowPlaying/playerStatus").setValue("PAUSED")
        AppRunner.follow(room, Duration.ofSeconds(2))
        assertEquals(CpgPlayerView.STATE_PAUSED, player.playerState)
    }
}
