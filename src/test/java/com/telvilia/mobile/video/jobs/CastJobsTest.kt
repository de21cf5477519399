package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import app.metadata.TitleMetadata
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.CastActivity
import com.telvilia.mobile.video.features.player.PlayerActivity
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

/**
 * Casting, on the Cast framework's stand-in (stubs/sdk) and its one receiver, "Living room TV": the home bar's cast button
 * opens the media router's device picker, which lists the receiver, and picking it connects a session; Watch on a film's
 * detail page then opens the cast screen, which loads the film on the receiver, whose play state, position and tracks its
 * controls change; stopping casting there hands the film back to the phone's player at the receiver's position.
 */
@RunWith(RobolectricTestRunner::class)
class CastJobsTest : AppTest() {
    private val receiver = "Living room TV"

    /** The home screen, connected to the receiver through the cast button's device picker. */
    private fun connect(): MainActivity {
        val home = AppRunner.homeScreen()
        home.findViewById<MediaRouteButton>(R.id.castButton).performClick()
        AppRunner.follow(home, Duration.ofSeconds(1))
        val routes = ShadowDialog.getLatestDialog().findViewById<ListView>(androidx.mediarouter.R.id.mr_chooser_list)
        val row = (0 until routes.childCount).first {
            routes.getChildAt(it).findViewById<TextView>(androidx.mediarouter.R.id.mr_chooser_route_name).text == receiver
        }
        routes.performItemClick(routes.getChildAt(row), row, routes.getItemIdAtPosition(row))
        AppRunner.follow(home, Duration.ofSeconds(2))
        return home
    }

    /** Connected, Watch on Northern Light Hotel's detail page: the screen it opens and the receiver's media client. */
    private fun castFilm(): Pair<Activity, RemoteMediaClient> {
        val home = connect()
        AppRunner.openInApp(home, "streamapp://cdp?title_id=mv-northlight")
        AppRunner.tap(home, home.getString(R.string.button_watch_now))
        val screen = AppRunner.follow(home)
        return screen to CastContext.getSharedInstance(home).sessionManager.currentCastSession!!.remoteMediaClient!!
    }

    @Test
    fun theDevicePickerListsTheReceiverAndPickingItConnects() {
        val home = connect()
        assertEquals(CastState.CONNECTED, CastContext.getSharedInstance(home).castState)
        assertTrue(AppRunner.screen(home), AppRunner.screen(home).contains(home.getString(R.string.cast_ready_to_cast_to, receiver)))
    }

    @Test
    fun watchWhileConnectedCastsTheFilm() {
        val (screen, client) = castFilm()
        assertEquals(AppRunner.screen(screen), CastActivity::class.java, screen.javaClass)
        assertEquals("mv-northlight", screen.intent.getParcelableExtra<TitleMetadata>("title_metadata_extra")!!.mainTitle!!.backgroundId)
        assertEquals("mv-northlight", client.mediaInfo!!.contentId)
        assertTrue(client.isPlaying)
        assertTrue(AppRunner.screen(screen), AppRunner.screen(screen).contains(screen.getString(R.string.cast_casting_to, receiver)))
    }

    /** Play/pause pauses and resumes the receiver, forward moves it ten seconds on, and a subtitle picked in the panel is its text track. */
    @Test
    fun theCastScreensControlsChangeWhatTheReceiverHolds() {
        val (screen, client) = castFilm()
        AppRunner.tap(screen.findViewById(R.id.buttonPlayPause))
        assertTrue(client.isPaused)
        AppRunner.follow(screen, Duration.ofSeconds(3))
        AppRunner.tap(screen.findViewById(R.id.buttonPlayPause))
        assertTrue(client.isPlaying)
        val before = client.approximateStreamPosition
        AppRunner.tap(screen.findViewById(R.id.buttonForward))
        // Ten seconds on, and the moment the finger's tap takes, while the receiver plays.
        val moved = client.approximateStreamPosition - before
        assertTrue("$moved", moved in 10_000..10_500)

        AppRunner.tap(screen.findViewById(R.id.buttonSubs))
        AppRunner.follow(screen, Duration.ofSeconds(1))
        AppRunner.tap(screen, Locale.forLanguageTag("en").displayLanguage)
        screen.findViewById<View>(R.id.buttonAudioSubsDone).performClick()
        val active = client.mediaInfo!!.mediaTracks!!.filter { it.id in client.mediaStatus!!.activeTrackIds!! }
        assertEquals(listOf(MediaTrack.TYPE_TEXT to "en"), active.map { it.type to it.language })
    }

    /** Stop casting in the cast screen's route controller ends the session; the phone's player plays the film on from where the receiver was. */
    @Test
    fun stoppingCastingHandsTheFilmBackToThePhone() {
        val (screen, client) = castFilm()
        screen.findViewById<View>(R.id.iconCast).performClick()
        AppRunner.follow(screen, Duration.ofSeconds(1))
        AppRunner.tap(screen, screen.getString(androidx.mediarouter.R.string.mr_controller_stop_casting))
        val atStop = client.approximateStreamPosition
        val player = AppRunner.follow(screen, Duration.ofSeconds(1))
        assertEquals(CastState.NOT_CONNECTED, CastContext.getSharedInstance(screen).castState)
        assertFalse(client.isPlaying)
        assertEquals(AppRunner.screen(player), PlayerActivity::class.java, player.javaClass)
        val video = player.findViewById<CpgPlayerView>(R.id.playerView).getChildAt(0) as BrightcoveExoPlayerVideoView
        assertEquals("Northern Light Hotel", video.currentVideo.name)
        // The receiver reports its position each second: the phone starts from its last report, and has played on since.
        assertTrue("${video.currentPosition} from $atStop", video.currentPosition in atStop - 1_000..atStop + 2_000)
    }
}
