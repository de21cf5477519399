package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.contentdetail.ContentDetailFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.commons.views.PlayTextInputLayout
import com.telvilia.mobile.video.commons.views.ReviewRatingBar
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.review.ReviewActivity
import com.telvilia.mobile.video.features.tvod.MyCouponFragment
import coupon.details.InputCouponDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.support.Support
import java.time.Duration

/**
 * The profile tab's hub and the screens its rows open: coupons, feedback and reviews,
 * from the signed-in home feed.
 */
@RunWith(RobolectricTestRunner::class)
class HubJobsTest : AppTest() {
    /** Opens the profile tab on [home] by a tap on the bar's profile letter (Joon's "J") and taps the hub's row labelled [row]. */
    private fun openRow(home: Activity, row: Int): Activity {
        AppRunner.tap(home, "J")
        AppRunner.follow(home, Duration.ofSeconds(2))
        AppRunner.tap(home, home.getString(row))
        return AppRunner.follow(home, Duration.ofSeconds(3))
    }

    private fun shown(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = shown(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Lets the app run until [done] holds, for at most [seconds] of clock. */
    private fun until(activity: Activity, seconds: Int = 20, done: () -> Boolean): Boolean {
        repeat(seconds * 2) {
            if (done()) return true
            AppRunner.follow(activity, Duration.ofMillis(500))
        }
        return done()
    }

    /** A tap on a button that drops taps within half a second of the last one (in real time). */
    private fun press(button: View) {
        Thread.sleep(600)
        button.performClick()
    }

    /** My coupons' add button: a code the catalogue does not hold shows the code's error; a valid one is redeemed. */
    @Test
    fun aCouponCodeIsRedeemedAndAWrongOneRefused() {
        val home = openRow(AppRunner.home(), R.string.profile_menu_my_coupons) as FragmentActivity
        val coupons = home.supportFragmentManager.fragments.filterIsInstance<MyCouponFragment>().single()
        coupons.requireView().findViewById<View>(R.id.textAddCoupon).performClick()
        AppRunner.follow(home, Duration.ofSeconds(1))
        val sheet = coupons.childFragmentManager.fragments.filterIsInstance<InputCouponDialogFragment>().single()
        val input = sheet.requireDialog().findViewById<PlayTextInputLayout>(R.id.inputCodeText)
        val cta = sheet.requireDialog().findViewById<View>(R.id.buttonCta)

        input.editText.setText("NOSUCHCODE")
        press(cta)
        val wrong = home.getString(R.string.coupon_code_input_nonexistence)
        assertTrue(texts(input).toString(), until(home) { texts(input).contains(wrong) })
        assertTrue(backend.redeemedCoupons("mina@example.test").isEmpty())

        input.editText.setText("ATLASHALF")
        press(cta)
        assertTrue(until(home) { backend.redeemedCoupons("mina@example.test") == listOf("ATLASHALF") })
        assertTrue(until(home) { !sheet.isAdded })
    }

    /** The feedback form sends nothing while its text is empty; a filled form files a ticket with its subject. */
    @Test
    fun feedbackIsRefusedEmptyAndSentFilled() {
        val home = openRow(AppRunner.home(), R.string.menu_feedback)
        val tickets = { Support.INSTANCE.provider()!!.requestProvider().requests }
        val before = tickets().size
        val submit = home.findViewById<View>(R.id.buttonSubmitFeedback)
        press(submit)
        AppRunner.follow(home, Duration.ofSeconds(2))
        assertEquals(before, tickets().size)
        assertFalse(home.findViewById<View>(R.id.containerFeedbackSubmissionResult).isShown)

        home.findViewById<EditText>(R.id.inputUserFeedback).setText("The subtitles drift behind the speech.")
        press(submit)
        assertTrue(until(home) { tickets().size == before + 1 })
        val ticket = tickets().last()
        assertEquals("Playback", ticket.subject)
        assertTrue(ticket.description, ticket.description.contains("The subtitles drift behind the speech."))
        assertTrue(until(home) { home.findViewById<View>(R.id.containerFeedbackSubmissionResult).isShown })
    }

    /** Opens the title's detail page on [main] through the app's cdp?title_id= link. */
    private fun openTitle(main: MainActivity, titleId: String): ContentDetailFragment {
        AppRunner.openInApp(main, "streamapp://cdp?title_id=$titleId")
        return main.supportFragmentManager.fragments.filterIsInstance<ContentDetailFragment>().last()
    }

    /** Taps the detail page's reviews tab and settles its pager there (as DetailJobsTest does). */
    private fun reviewsTab(detail: ContentDetailFragment): View {
        val tabs = detail.requireView().findViewById<TabLayout>(R.id.tabLayout)
        val text = detail.getString(R.string.label_review)
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString().trim() == text }
        tab.view.performClick()
        AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(2))
        val pager = detail.requireView().findViewById<ViewPager2>(R.id.contentDetailBottomTabViewPager)
        pager.setCurrentItem(tab.position, false)
        AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(3))
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }

    /** Taps the fourth of the five stars of the rating bar on the reviews tab [page], which opens the review form with four. */
    private fun rate(detail: ContentDetailFragment, page: View): Activity {
        val stars = shown(page).filterIsInstance<ReviewRatingBar>().firstOrNull() ?: throw AssertionError(texts(page).toString())
        AppRunner.tap(stars, stars.width * 3.5f / 5, stars.height / 2f)
        val form = AppRunner.follow(detail.requireActivity(), Duration.ofSeconds(3))
        assertEquals(AppRunner.screen(form), ReviewActivity::class.java, form.javaClass)
        assertEquals(4f, form.findViewById<ReviewRatingBar>(R.id.ratingBar).rating, 0f)
        return form
    }

    /** Posts [comment] on the review [form]; the title's reviews tab, opened again, and my reviews then show it. */
    private fun postAndFind(main: MainActivity, form: Activity, titleId: String, comment: String) {
        form.findViewById<EditText>(R.id.inputReviewComment).setText(comment)
        press(form.findViewById(R.id.buttonPost))
        assertTrue(AppRunner.screen(form), until(form) { form.isFinishing })

        val again = openTitle(main, titleId)
        val reviews = reviewsTab(again)
        assertTrue(texts(reviews).toString(), until(again.requireActivity()) { texts(reviews).contains(comment) })

        val home = openRow(main, R.string.profile_menu_my_reviews)
        AppRunner.tap(home, home.getString(R.string.my_review_tab_reviewed))
        assertTrue(AppRunner.screen(home), until(home) { AppRunner.screen(home).contains(comment) })
    }

    /**
     * A rating given on a title's reviews tab opens the review form; a comment with words not allowed is refused with
     * the form's message, a clean one is posted, and the review shows in the title's reviews and in my reviews.
     */
    @Test
    fun aWrittenReviewShowsInTheTitlesReviewsAndInMyReviews() {
        val main = AppRunner.homeScreen()
        val detail = openTitle(main, "tv-harbor")
        val form = rate(detail, reviewsTab(detail))
        form.findViewById<EditText>(R.id.inputReviewComment).setText("A stupid ending.")
        press(form.findViewById(R.id.buttonPost))
        val refused = form.getString(R.string.error_msg_blacklist_keywords)
        assertTrue(until(form) { form.findViewById<TextInputLayout>(R.id.inputLayoutReviewComment).error?.toString() == refused })
        postAndFind(main, form, "tv-harbor", "A quiet film that stays with you.")
    }

    /** A film's reviews tab, the first of its page, shows the film's reviews and a rating bar, and takes a review. */
    @Test
    fun aFilmsReviewsTabShowsItsReviewsAndTakesOne() {
        val main = AppRunner.homeScreen()
        val detail = openTitle(main, "mv-tidecall")
        val page = reviewsTab(detail)
        assertTrue(texts(page).toString(), until(detail.requireActivity()) { texts(page).contains("Great first hour, rushed ending.") })
        postAndFind(main, rate(detail, page), "mv-tidecall", "Tense to the last minute.")
    }
}
