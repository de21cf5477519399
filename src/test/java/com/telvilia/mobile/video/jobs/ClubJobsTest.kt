package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.view.View
import app.bindingadapters.DeeplinkParser
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.features.gamification.club.EvriVelActivity
import com.telvilia.mobile.video.features.gamification.club.error.GamificationErrorActivity
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardActivity
import com.telvilia.mobile.video.features.gamification.reward.GamificationRewardActivity
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.promotion.PromotionActivity
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardActivity
import java.time.Duration
import app.abtest.AbTestManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

/**
 * The player club, reached from the home feed with the backend stand-in's club. In name order:
 * the last test stops the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ClubJobsTest : AppTest() {
    companion object {
        private const val JOON = "pr-1001-b"

        /** The club's second form (FeatureFlagRegistry.COUPLE_CLUB_V2). */
        private const val COUPLE_CLUB_V2 = 49084

        /** The club's first form, unless a test asks for the second. */
        @BeforeClass
        @JvmStatic
        fun firstClubForm() {
            backend.setExperiment(COUPLE_CLUB_V2, "A")
        }
    }

    /** A profile new to the club earns the welcome points: its home screen reveals them, and "see the club" opens the club. */
    @Test
    fun aNewlyEarnedRewardShowsItsPopup() {
        val picker = AppRunner.signIn(AppRunner.launch(AppRunner.launcherIntent()), "ada@example.test", "spring-9")
        AppRunner.tap(picker, "Ada")
        val notNow = picker.getString(R.string.notification_consent_modal_onboarding_cta_secondary)
        if (AppRunner.screen(picker).contains(notNow)) {
            AppRunner.tap(picker, notNow)
            AppRunner.follow(picker, Duration.ofSeconds(2))
            AppRunner.tap(picker, picker.getString(R.string.common_okay))
        }
        val popup = AppRunner.follow(picker)
        assertEquals(AppRunner.screen(popup), GamificationRewardActivity::class.java, popup.javaClass)
        assertTrue(AppRunner.screen(popup).contains(popup.getString(R.string.gamification_full_screen_pop_up_points)))
        popup.findViewById<View>(R.id.seeEventButton).performClick()
        val club = AppRunner.follow(popup)
        assertEquals(AppRunner.screen(club), EvriVelActivity::class.java, club.javaClass)
    }

    /** The coupleclub link opens the club with the profile's badge and points from the stand-in. */
    @Test
    fun theClubLinkOpensTheClub() {
        val club = openClub()
        val screen = AppRunner.screen(club)
        assertEquals(screen, EvriVelActivity::class.java, club.javaClass)
        assertTrue(screen, screen.contains("Joon"))
        assertTrue(screen, screen.contains("Rookie"))
        assertTrue(screen, screen.lines().any { it.trim() == backend.clubScore(JOON).toString() })
    }

    /** A tap on the club's rank opens the leaderboard, which lists the stand-in's ranking. */
    @Test
    fun theLeaderboardListsTheRanks() {
        val club = openClub()
        AppRunner.tap(club, "Rookie")
        val board = AppRunner.follow(club)
        val screen = AppRunner.screen(board)
        assertEquals(screen, EvriVelLeaderBoardActivity::class.java, board.javaClass)
        assertTrue(screen, listOf("Mina", "Joon", "Theo").all { screen.contains(it) })
    }

    /** Ada (eighth, with the welcome points alone) sees Mina, third with as many points, in the leaderboard's top three. */
    @Test
    fun theLeaderboardsTopThreeShowTheirOwnPlayers() {
        val club = openClub(home = AppRunner.home(email = "ada@example.test", password = "spring-9", profile = "Ada"))
        AppRunner.tap(club, "Rookie")
        val screen = AppRunner.screen(AppRunner.follow(club))
        assertTrue(screen, screen.contains("Mina"))
    }

    /** The club's link to its my rewards area opens my rewards. */
    @Test
    fun myRewardsLinkOpensMyRewards() {
        val rewards = openClub("streamapp://coupleclub?club_area=myrewards")
        assertEquals(AppRunner.screen(rewards), MyRewardActivity::class.java, rewards.javaClass)
    }

    /** A tap on the club's "My rewards" lists the draws the profile's rank takes part in; opening one enters it at the stand-in. */
    @Test
    fun myRewardsListsTheDrawsAndEntersOne() {
        val club = openClub()
        AppRunner.tap(club, "My rewards")
        val rewards = AppRunner.follow(club)
        val screen = AppRunner.screen(rewards)
        assertEquals(screen, MyRewardActivity::class.java, rewards.javaClass)
        assertTrue(screen, screen.contains("Preview screening for two"))

        AppRunner.tap(rewards, "Preview screening for two")
        AppRunner.follow(rewards, Duration.ofSeconds(3))
        assertEquals(listOf("ld-preview"), backend.luckyDrawEntries("mina@example.test"))
    }

    /**
     * In the club's second form, "Redeem now" on the ongoing draw's card opens the draw's entry page, which enters
     * Theo's account (in the draw's ranks) at the stand-in; in the club opened again the card offers the redeemed
     * rewards, and a tap on its title reaches the card, which opens the draw's page again.
     */
    @Test
    fun aRewardCardsRedeemNowEntersTheDrawAndItsTitleTakesATap() {
        backend.setExperiment(COUPLE_CLUB_V2, "B")
        AbTestManager.clearTests()
        try {
            val home = AppRunner.home(email = "theo@example.test", password = "ridge-42", profile = "Theo")
            val club = openClub(home = home)
            AppRunner.tap(club, club.getString(R.string.club_redeem_now))
            val redeem = AppRunner.follow(club, Duration.ofSeconds(3))
            assertEquals(AppRunner.screen(redeem), PromotionActivity::class.java, redeem.javaClass)
            val page = redeem.intent.getStringExtra("promotion.webUrl").orEmpty()
            assertTrue(page, page.startsWith(backend.baseUrl() + "/web/luckydraw?customId=ld-preview"))
            assertEquals(listOf("ld-preview"), backend.luckyDrawEntries("theo@example.test"))

            val again = openClub(home = home)
            val screen = AppRunner.screen(again)
            assertTrue(screen, screen.contains(again.getString(R.string.club_see_redeemed)))
            AppRunner.tap(again, "Preview screening for two")
            val card = AppRunner.follow(again, Duration.ofSeconds(3))
            assertEquals(AppRunner.screen(card), PromotionActivity::class.java, card.javaClass)
            assertTrue(card !== redeem)
        } finally {
            backend.setExperiment(COUPLE_CLUB_V2, "A")
            AbTestManager.clearTests()
        }
    }

    /** In the club's second form (its experiment's group B), "how it works" explains the stand-in's ways to earn points. */
    @Test
    fun theSecondFormExplainsHowItWorks() {
        backend.setExperiment(COUPLE_CLUB_V2, "B")
        AbTestManager.clearTests()
        try {
            val club = openClub()
            assertEquals(AppRunner.screen(club), EvriVelActivity::class.java, club.javaClass)
            club.findViewById<View>(R.id.howItWorksView).performClick()
            val info = AppRunner.follow(club, Duration.ofSeconds(3))
            val screen = AppRunner.screen(info)
            assertTrue(screen, listOf("How to earn points", "Watch", "Review", "Vote").all { screen.contains(it) })
        } finally {
            backend.setExperiment(COUPLE_CLUB_V2, "A")
            AbTestManager.clearTests()
        }
    }

    /** When the club's data cannot be had, the club gives way to its error screen. */
    @Test
    fun whenTheClubCallFails_theErrorScreenShows() {
        val home = AppRunner.home()
        backend.stop()
        val shown = AppRunner.follow(AppRunner.start(MainActivity.createIntent(home, DeeplinkParser.parseDeeplink("streamapp://coupleclub", "direct_deeplink"))))
        assertEquals(AppRunner.screen(shown), GamificationErrorActivity::class.java, shown.javaClass)
    }

    /**
     * Signs in to the home feed, then opens the club link in the home screen as the launch screen hands a parsed link
     * over (the home screen's "deeplink" extra; the launcher's own route parses links through Branch, which has no
     * network here).
     */
    private fun openClub(link: String = "streamapp://coupleclub", home: Activity = AppRunner.home()): Activity {
        val deeplink = DeeplinkParser.parseDeeplink(link, "direct_deeplink")
        return AppRunner.follow(AppRunner.start(MainActivity.createIntent(home, deeplink)))
    }
}
