package com.telvilia.mobile.video.jobs

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.features.live.EventDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend
import java.time.Duration

/** Live and sports: event pages reached from the home feed's live rail, with the backend stand-in's events. */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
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

    /**
     * A match on the live rail opens the event detail host with the (default) legacy event page: its
     * header teams and the general tab's team records, which the stand-in computes from the ended matches.
     */
    @Test
    fun aLiveRailMatchOpensTheEventPageWithItsGeneralTab() {
        val home = AppRunner.home()
        AppRunner.tap(home, "Harbor FC vs Ridge United")
        val detail = AppRunner.follow(home)
        val screen = AppRunner.screen(detail)
        assertEquals(screen, EventDetailActivity::class.java, detail.javaClass)
        // Harbor FC drew its one ended match (Cliffside 2-2 Harbor FC); Ridge United has played none.
        assertTrue(screen, listOf("Harbor FC", "Ridge United", "0W 1D 0L", "0W 0D 0L").all { screen.contains(it) })
    }

    /** "Remind me" on an upcoming match's page sets the reminder at the stand-in, and the button shows it set. */
    @Test
    fun aReminderSetOnAnUpcomingMatchShowsAsSet() {
        val home = AppRunner.home()
        AppRunner.tap(home, "Bay Rovers vs Cliffside")
        val detail = AppRunner.follow(home)
        AppRunner.tap(detail, detail.getString(R.string.reminder_button_remind_me))
        AppRunner.follow(detail, Duration.ofSeconds(3))
        val screen = AppRunner.screen(detail)
        assertTrue(screen, screen.contains(detail.getString(R.string.reminder_button_reminded)))
        assertEquals(listOf("ev-coast-13"), backend.reminders("pr-1001-b"))
    }
}
