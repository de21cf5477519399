package com.telvilia.mobile.video

import com.telvilia.mobile.video.features.login.LoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private lateinit var backend: StandInBackend

        /** Before the application is created: the graph reads the backend's address when it is built. */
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

    /** Splash hands on to loading, which finds no signed-in account and opens the sign-in screen. */
    @Test
    fun startsFromTheLauncherAtSignIn() {
        val activity = AppRunner.launch(AppRunner.launcherIntent())
        assertEquals(LoginActivity::class.java, activity.javaClass)
        val screen = AppRunner.screen(activity)
        assertTrue(screen, screen.contains("Log in"))
    }
}
