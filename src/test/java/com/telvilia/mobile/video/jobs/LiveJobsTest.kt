package com.telvilia.mobile.video.jobs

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
}
