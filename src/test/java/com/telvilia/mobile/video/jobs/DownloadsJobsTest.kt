package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.media.MediaDrm
import android.os.PersistableBundle
import org.acra.sender.JobSenderService
import org.robolectric.Robolectric
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.media.UnsupportedSchemeException
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.video.commons.views.DownloadIcon
import com.telvilia.mobile.video.features.download.DownloadEpisodeFragment
import com.telvilia.mobile.video.features.download.DownloadFragment
import com.telvilia.mobile.video.features.download.ContentType
import com.google.android.material.tabs.TabLayout
import com.telvilia.mobile.video.features.download.DownloadTicketsFragment
import com.telvilia.mobile.video.features.download.TicketDetailActivity
import com.telvilia.mobile.video.features.download.TicketViewerActivity
import app.contentdetail.ContentDetailFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.PlayerActivity
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * The simulated device's DRM: it has Widevine (security level L1), as the phones the app downloads on do.
 * Robolectric has no MediaDrm of its own.
 */
@Implements(MediaDrm::class)
class ShadowWidevineDrm {
    companion object {
        @JvmStatic
        @Implementation
        fun isCryptoSchemeSupported(uuid: UUID): Boolean = uuid == DrmInfo.widevineUuid
    }

    @Implementation
    fun __constructor__(uuid: UUID) {
        if (uuid != DrmInfo.widevineUuid) throw UnsupportedSchemeException("only Widevine")
    }

    @Implementation
    fun getPropertyString(name: String): String = if (name == "securityLevel") "L1" else ""

    @Implementation
    fun close() {}
}

/** Downloads, offline tickets and background services, from the signed-in home feed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWidevineDrm::class])
class DownloadsJobsTest : AppTest() {
    companion object {
        private const val MINA = "mina@example.test"
    }

    private fun home(): MainActivity {
        val main = AppRunner.homeScreen()
        // The device's Wi-Fi is unmetered and not roaming, as a home network is (the app downloads on Wi-Fi only).
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
            .forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The device's storage has 8 GB free.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!, 4_000_000, 2_000_000, 2_000_000)
        return main
    }

    private fun shown(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): String = shown(view).filterIsInstance<TextView>().joinToString("\n") { it.text.toString() }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The file the download of [videoId] keeps on the device's storage. */
    private fun file(videoId: String) = File(app.getExternalFilesDir(null), "brightcove-downloads/$videoId.mp4")

    /** Opens the series' detail page and taps its first episode's download button. */
    private fun downloadFirstEpisode(main: MainActivity, seriesId: String) {
        AppRunner.openInApp(main, "streamapp://cdp?title_id=$seriesId", Duration.ofSeconds(4))
        val detail = main.supportFragmentManager.fragments.filterIsInstance<ContentDetailFragment>().last()
        shown(detail.requireView()).first { it.id == R.id.buttonDownloadEpisode }.performClick()
        AppRunner.follow(main, Duration.ofSeconds(2))
    }

    /** Opens the downloads tab: its list of downloaded titles. */
    private fun downloadRows(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.buttonDownload).performClick()
        AppRunner.follow(main, Duration.ofSeconds(2))
        val downloads = main.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().last()
        return downloads.requireView().findViewById(R.id.downloadList)
    }

    /** Opens the downloads tab, which lists the series by its title, and the downloaded episodes of its row. */
    private fun downloadedEpisodes(main: MainActivity): RecyclerView {
        val rows = downloadRows(main)
        assertEquals(1, rows.adapter!!.itemCount)
        assertTrue(texts(rows), texts(rows).lines().contains("Harbor Street"))
        rows.getChildAt(0).performClick()
        AppRunner.follow(main, Duration.ofSeconds(2))
        val episodes = main.supportFragmentManager.fragments.filterIsInstance<DownloadEpisodeFragment>().last()
        return episodes.requireView().findViewById(R.id.episodeDownloadList)
    }

    /** The download button of the first downloaded episode's row. */
    private fun episodeButton(list: RecyclerView): DownloadIcon = list.getChildAt(0).findViewById(R.id.downloadAction)

    /** Lets the app run until [done] holds (at most [limit] of clock time). */
    private fun until(main: Activity, limit: Duration = Duration.ofSeconds(60), done: () -> Boolean) {
        var waited = Duration.ZERO
        while (!done() && waited < limit) {
            AppRunner.follow(main, Duration.ofSeconds(1))
            waited += Duration.ofSeconds(1)
        }
    }

    /** Taps the first downloaded episode's download button and, in the sheet it opens, the button labelled [action]. */
    private fun episodeAction(main: MainActivity, list: RecyclerView, action: Int) {
        episodeButton(list).performClick()
        AppRunner.follow(main, Duration.ofSeconds(1))
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        shown(sheet.requireView()).filterIsInstance<TextView>().first { it.text.toString() == main.getString(action) }.let {
            var v: View = it
            while (!v.isClickable) v = v.parent as View
            v.performClick()
        }
        AppRunner.follow(main, Duration.ofSeconds(1))
    }

    /**
     * The episode row's download button on the detail page fetches the episode from the stand-in onto the device's
     * storage; the downloads tab lists the series, and its downloaded episodes show the episode's progress, complete.
     */
    @Test
    fun anEpisodeDownloadedFromItsDetailPageIsListedInTheDownloadsTab() {
        val main = home()
        val file = downloadHarborEpisode(main)
        val list = downloadedEpisodes(main)
        until(main) { episodeButton(list).state == 4 }
        assertTrue(texts(list), texts(list).lines().contains("1. Opening Day"))
        assertEquals(backend.downloadSize().toLong(), file.length())
        assertEquals(4, episodeButton(list).state)
        assertEquals(100, episodeButton(list).findViewById<ProgressBar>(R.id.progressBar).progress)
    }

    /** A downloading episode is paused from the downloads tab, resumed to its end, then deleted from the device. */
    @Test
    fun aDownloadIsPausedResumedAndDeleted() {
        val main = home()
        downloadFirstEpisode(main, "tv-harbor")
        val list = downloadedEpisodes(main)
        val file = file("tv-harbor-s1e1")
        until(main) { file.length() > 0 }
        episodeAction(main, list, R.string.download_pause)
        until(main, Duration.ofSeconds(5)) { false }
        val paused = file.length()
        until(main, Duration.ofSeconds(10)) { false }
        assertTrue("$paused", paused < backend.downloadSize() && file.length() == paused)

        episodeAction(main, list, R.string.download_resume)
        until(main) { episodeButton(list).state == 4 }
        assertEquals(backend.downloadSize().toLong(), file.length())

        episodeAction(main, list, R.string.delete)
        until(main, Duration.ofSeconds(5)) { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(file.exists())
    }

    /**
     * A ticket downloaded through the app's ticket link is listed under the downloads tab's tickets; the ticket opens
     * its detail (number and event) and, from there, the full-screen viewer.
     */
    @Test
    fun aDownloadedTicketOpensItsDetailAndViewer() {
        // Ticket downloads are for signed-in accounts, which the app reads from the marketing agreement.
        backend.agreeToMarketing(MINA)
        backend.grantTicket(MINA, "ev-concert")
        val ticketNo = backend.ticketNumbers(MINA).single()
        val main = home()
        AppRunner.openInApp(main, "streamapp://download/ticket?ticketId=$ticketNo&scheduleId=sch-ev-concert", Duration.ofSeconds(4))
        // Later, the downloads tab's tickets list the downloaded ticket's event.
        main.findViewById<View>(R.id.buttonDownload).performClick()
        AppRunner.follow(main, Duration.ofSeconds(2))
        val downloads = main.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().last()
        downloads.requireView().findViewById<TabLayout>(R.id.filterTab).getTabAt(ContentType.TICKET.ordinal)!!.select()
        AppRunner.follow(main, Duration.ofSeconds(2))
        val events = downloads.requireView().findViewById<RecyclerView>(R.id.downloadList)
        until(main, Duration.ofSeconds(10)) { events.adapter?.itemCount == 1 }
        // The row counts the one ticket, in the app's plural for 1 (its Korean locale has no "one" form: "1 tickets").
        assertEquals(main.resources.getQuantityString(R.plurals.download_number_tickets, 1, 1), events.getChildAt(0).findViewById<TextView>(R.id.ticketCnt).text.toString())
        events.getChildAt(0).performClick()
        AppRunner.follow(main, Duration.ofSeconds(2))
        val tickets = main.supportFragmentManager.fragments.filterIsInstance<DownloadTicketsFragment>().last()
        tickets.requireView().findViewById<RecyclerView>(R.id.listTicket).getChildAt(0).performClick()
        val detail = AppRunner.follow(main, Duration.ofSeconds(2))
        assertTrue(detail.javaClass.name, detail is TicketDetailActivity)
        val screen = texts(detail.window.decorView)
        assertTrue(screen, screen.contains("T$ticketNo") && screen.contains("Harbor Lights Live Concert"))

        detail.findViewById<View>(R.id.btnViewLarge).performClick()
        val viewer = AppRunner.follow(detail, Duration.ofSeconds(2))
        assertTrue(viewer.javaClass.name, viewer is TicketViewerActivity)
        val shown = viewer.findViewById<TextView>(R.id.textTicketNo).text.toString()
        assertTrue(shown, shown == "T$ticketNo" && !shown.startsWith("TT"))
    }

    /** The parameters the system's job scheduler hands [job]'s service when it runs the job. */
    private fun parametersOf(job: JobInfo): JobParameters {
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        var idSet = false
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                Int::class.javaPrimitiveType -> if (idSet) 0 else job.id.also { idSet = true }
                Boolean::class.javaPrimitiveType -> false
                PersistableBundle::class.java -> job.extras
                Bundle::class.java -> job.transientExtras
                else -> null
            }
        }
        return constructor.apply { isAccessible = true }.newInstance(*args.toTypedArray()) as JobParameters
    }

    /**
     * An uncaught exception is caught by the crash reporter, which keeps the report and schedules its sender job; the
     * job service, run as the device's job scheduler runs it, sends the report to the stand-in's event log.
     */
    @Test
    fun aCrashReportIsSentByTheJobService() {
        val main = home()
        Thread { throw IllegalStateException("the downloads test crashes here") }.apply { start(); join() }
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs
            .single { it.service.className == JobSenderService::class.java.name }
        val service = Robolectric.buildService(JobSenderService::class.java).create().get()
        service.onBind(Intent())
        service.onStartJob(parametersOf(job))
        until(main, Duration.ofSeconds(60)) { backend.loggedEvents().any { it.toString().contains("the downloads test crashes here") } }
        val reports = backend.loggedEvents().map { it.toString() }.filter { it.contains("the downloads test crashes here") }
        assertTrue(backend.loggedEvents().size.toString(), reports.any { it.contains("crash") })
    }

    /** Downloads Harbor Street's first episode from its detail page; returns its file, once the download is whole. */
    private fun downloadHarborEpisode(main: MainActivity): File {
        downloadFirstEpisode(main, "tv-harbor")
        val file = file("tv-harbor-s1e1")
        until(main) { file.length() == backend.downloadSize().toLong() }
        return file
    }

    /** The device loses its network: no network is active, and the callbacks the app registered hear it is lost. */
    private fun offline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
    }

    /** Taps the play icon in [row] and checks the player it opens plays [file], the download on the device's storage. */
    private fun playsFile(main: MainActivity, row: View, file: File) {
        AppRunner.tap(row.findViewById(R.id.playIcon))
        val player = AppRunner.follow(main, Duration.ofSeconds(5))
        assertTrue(AppRunner.screen(player), player is PlayerActivity)
        val view = player.findViewById<CpgPlayerView>(R.id.playerView)
        val video = (view.getChildAt(0) as BrightcoveExoPlayerVideoView).currentVideo!!
        assertEquals(Uri.fromFile(file).toString(), video.getSourceCollectionByDeliveryType(DeliveryType.MP4).sources.single().url)
        assertTrue(view.getIsPlaying())
    }

    /**
     * An episode downloaded from its detail page plays, with the device offline, from the play icon on the episode in
     * the downloads tab: the player plays the file on the device's storage.
     */
    @Test
    fun aDownloadedEpisodePlaysItsFileOffline() {
        val main = home()
        val file = downloadHarborEpisode(main)
        offline()
        val list = downloadedEpisodes(main)
        playsFile(main, list.getChildAt(0), file)
    }

    /** A film downloaded from its detail page plays, with the device offline, from the downloads tab's list. */
    @Test
    fun aDownloadedFilmPlaysItsFileOffline() {
        val main = home()
        AppRunner.openInApp(main, "streamapp://cdp?title_id=mv-papermoon", Duration.ofSeconds(4))
        main.findViewById<View>(R.id.downloadButtonArea).performClick()
        val file = file("mv-papermoon")
        until(main) { file.length() == backend.downloadSize().toLong() }
        offline()
        val rows = downloadRows(main)
        assertTrue(texts(rows), texts(rows).lines().contains("Paper Moon Diner"))
        playsFile(main, rows.getChildAt(0), file)
    }
}
