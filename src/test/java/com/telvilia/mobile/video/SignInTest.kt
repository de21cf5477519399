package com.telvilia.mobile.video

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the sign-in screen to the home feed, with the accounts of the backend stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTest() {
    /** Signing in opens the profile picker; picking a profile opens the home feed with its rails and the bottom tabs. */
    @Test
    fun signsInAndPicksAProfileToReachTheHomeFeed() {
        val login = AppRunner.launch(AppRunner.launcherIntent())
        val picker = AppRunner.signIn(login, "mina@example.test", "harbour-7")
        assertEquals(AppRunner.screen(picker), ProfileActivity::class.java, picker.javaClass)
        val profiles = AppRunner.screen(picker)
        assertTrue(profiles, listOf("Mina", "Joon", "Kids").all { profiles.contains(it) })

        AppRunner.tap(picker, "Joon")
        // Joon has not chosen about notifications: the profile's landing asks first.
        AppRunner.tap(picker, picker.getString(R.string.notification_consent_modal_onboarding_cta_secondary))
        AppRunner.follow(picker, java.time.Duration.ofSeconds(2))
        AppRunner.tap(picker, picker.getString(R.string.common_okay))
        val home = AppRunner.follow(picker)
        val screen = AppRunner.screen(home)
        assertEquals(screen, MainActivity::class.java, home.javaClass)
        assertTrue(screen, listOf("New this month", "Home", "Search", "Downloads").all { screen.contains(it) })
    }

    /**
     * Starting the app again after signing in: the loading screen signs in by itself and skips the sign-in screen. Which
     * signed-in screen comes is the launch screen's race: the Branch SDK's answer clears the chosen profile
     * (SplashActivity.goToMain's initProfile), so the profile picker comes; its 5-second countdown, if it ends first,
     * keeps the profile and the home screen comes.
     */
    @Test
    fun aSecondStartSignsInByItself() {
        AppRunner.home().finish()
        val again = AppRunner.launch(AppRunner.launcherIntent())
        val screen = AppRunner.screen(again)
        assertTrue(screen, again is ProfileActivity || again is MainActivity)
        val shown = if (again is ProfileActivity) listOf("Mina", "Joon", "Kids") else listOf("Home", "Search")
        assertTrue(screen, shown.all { screen.contains(it) })
    }

    /** A wrong password keeps the user on the sign-in screen with the code's error message. */
    @Test
    fun aWrongPasswordShowsTheError() {
        val login = AppRunner.launch(AppRunner.launcherIntent())
        val after = AppRunner.signIn(login, "mina@example.test", "harbour-8")
        val screen = AppRunner.screen(after)
        assertTrue(screen, screen.contains("E-mail or password is incorrect"))
    }
}
