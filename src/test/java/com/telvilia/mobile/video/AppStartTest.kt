package com.telvilia.mobile.video

import com.telvilia.mobile.video.features.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {
    /** Splash hands on to loading, which finds no signed-in account and opens the sign-in screen. */
    @Test
    fun startsFromTheLauncherAtSignIn() {
        val activity = AppRunner.launch(AppRunner.launcherIntent())
        assertEquals(LoginActivity::class.java, activity.javaClass)
        val screen = AppRunner.screen(activity)
        assertTrue(screen, screen.contains("Log in"))
    }
}
