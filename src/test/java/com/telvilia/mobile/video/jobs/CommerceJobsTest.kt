package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.listing.adapter.PaymentItemAdapter
import app.model.Content
import app.purchase2.SubscriptionPaymentItem
import app.tornetro.dialog.TvodConfirmationDialog
import app.tornetro.dialog.WowGiftDialog
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.PlayerActivity
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import com.telvilia.mobile.video.features.tvod.PaymentConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Purchases, coupons, add-on channels and event tickets, reached from the home feed with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommerceJobsTest : AppTest() {
    companion object {
        private const val MINA = "mina@example.test"
        private const val THEO = "theo@example.test"
    }

    /** An in-app link opened on the tab host [home]; the tab host. */
    private fun open(home: Activity, link: String): Activity = home.also { AppRunner.openInApp(it, link) }

    /** A rental the stand-in granted is listed in my purchases with its price and order; from there it plays. */
    @Test
    fun myPurchasesListsAGrantedRentalThatPlays() {
        backend.grantTitle(MINA, "mv-atlas")
        val purchases = open(AppRunner.homeScreen(), "streamapp://mypurchase")
        val screen = AppRunner.screen(purchases)
        assertTrue(screen, screen.contains("Atlas of Rain") && screen.contains("4,500"))

        assertPlaysAtlasOfRain(purchases)
    }

    /** Atlas of Rain, tapped in my purchases, opens its detail page, whose watch button plays it. */
    private fun assertPlaysAtlasOfRain(purchases: Activity) {
        AppRunner.tap(purchases, "Atlas of Rain")
        AppRunner.follow(purchases, Duration.ofSeconds(4))
        AppRunner.tap(purchases, purchases.findViewById<LiveIndicatorButton>(R.id.watchNowButton).text!!)
        val player = AppRunner.follow(purchases, Duration.ofSeconds(5))
        assertEquals(PlayerActivity::class.java, player.javaClass)
        val video = player.findViewById<CpgPlayerView>(R.id.playerView).getChildAt(0) as BrightcoveExoPlayerVideoView
        assertEquals("Atlas of Rain", video.currentVideo.name)
    }

    /**
     * A rental shows its price on its detail page; the watch button, confirmed in the purchase sheet, opens the
     * stand-in's web checkout (experiment 23054, group C, gives the sheet its purchase button), which takes no payment.
     * Once the stand-in grants the rental, it plays from my purchases. (Theo's account: the other tests grant Mina's.)
     */
    @Test
    fun aRentalShowsItsPriceOpensTheCheckoutAndPlaysOnceGranted() {
        backend.setExperiment(23054, "C")
        val picker = AppRunner.signIn(AppRunner.launch(AppRunner.launcherIntent()), THEO, "ridge-42")
        AppRunner.tap(picker, "Theo")
        val notNow = picker.getString(R.string.notification_consent_modal_onboarding_cta_secondary)
        if (AppRunner.screen(picker).contains(notNow)) {
            AppRunner.tap(picker, notNow)
            AppRunner.follow(picker, Duration.ofSeconds(2))
            AppRunner.tap(picker, picker.getString(R.string.common_okay))
        }
        val detail = open(AppRunner.homeScreen(AppRunner.follow(picker)), "streamapp://cdp?title_id=mv-atlas")
        val price = detail.getString(R.string.tvod_beforepurchase_cta_nostrikethrough, "4,500", "won")
        assertEquals(price, detail.findViewById<LiveIndicatorButton>(R.id.watchNowButton).text)

        AppRunner.tap(detail, price)
        AppRunner.follow(detail, Duration.ofSeconds(2))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPurchase).performClick()
        val checkout = AppRunner.follow(detail, Duration.ofSeconds(3))
        assertEquals(backend.baseUrl() + "/buy", loadedUrl(checkout))
        assertEquals(emptyList<String>(), backend.orderStatuses(THEO, "mv-atlas"))

        backend.grantTitle(THEO, "mv-atlas")
        checkout.finish()
        assertPlaysAtlasOfRain(open(detail, "streamapp://mypurchase"))
    }

    /** A channel subscription the stand-in granted is listed in my channels with its monthly price. */
    @Test
    fun myChannelsListsAGrantedSubscription() {
        backend.grantChannel(MINA, "ch-field")
        val screen = AppRunner.screen(open(AppRunner.homeScreen(), "streamapp://mychannels"))
        assertTrue(screen, screen.contains("Field Notes") && screen.contains("4,900"))
    }

    /**
     * A tablet's payment history (its payments two to a page) shows each payment in its row under the table header,
     * also once the next page has loaded below the first.
     */
    @Test
    fun aTabletsPaymentHistoryShowsEachPaymentInItsRowAfterTheNextPage() {
        val payments = listOf(1000, 2000, 3000, 4000).map { SubscriptionPaymentItem(id = "pay-$it", price = it, currencyUnitName = " won") }
        val source = object : PositionalDataSource<SubscriptionPaymentItem>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<SubscriptionPaymentItem>) =
                callback.onResult(payments.take(params.requestedLoadSize), 0)
            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<SubscriptionPaymentItem>) =
                callback.onResult(payments.drop(params.startPosition).take(params.loadSize))
        }
        val main = Handler(Looper.getMainLooper())
        val pages = PagedList.Builder(source, PagedList.Config.Builder().setPageSize(2).setInitialLoadSizeHint(2)
            .setPrefetchDistance(1).setEnablePlaceholders(false).build())
            .setFetchExecutor { it.run() }.setNotifyExecutor { main.post(it) }.build()
        val context = RuntimeEnvironment.getApplication()
        val adapter = PaymentItemAdapter(isTablet = true)
        val list = RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
        fun rows(): List<String> {
            repeat(2) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 4000)
            }
            return (1 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textPaymentAmount).text.toString() }
        }
        adapter.submitList(pages)
        rows()
        assertEquals(listOf("1,000 won", "2,000 won", "3,000 won", "4,000 won"), rows())
    }

    /**
     * A booked event ticket is listed in the tickets tab of my purchases; its menu opens the ticket's details sheet,
     * whose details button opens the event's promotion page with the ticket's page of the stand-in.
     */
    @Test
    fun myTicketsListABookedTicketAndItsDetails() {
        backend.grantTicket(MINA, "ev-concert")
        val tickets = open(AppRunner.homeScreen(), "streamapp://mypurchase/ticket")
        val screen = AppRunner.screen(tickets)
        assertTrue(screen, screen.contains("Harbor Lights Live Concert"))

        AppRunner.tap(tickets.findViewById<View>(R.id.btnMenu)!!)
        AppRunner.follow(tickets, Duration.ofSeconds(2))
        val sheet = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(sheet.toString(), sheet.contains("Harbor Lights Live Concert") && sheet.any { it.contains("PUR-TK-") })

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonCheckDetails).performClick()
        val promotion = AppRunner.follow(tickets, Duration.ofSeconds(4))
        assertTrue(loadedUrl(promotion).orEmpty(), loadedUrl(promotion).orEmpty().startsWith(backend.baseUrl() + "/web/tickets/"))
    }

    /** A refund asked from my purchases' menu, with a reason from the stand-in's list, is requested at the stand-in. */
    @Test
    fun aRefundWithAReasonIsRequested() {
        backend.grantTitle(MINA, "mv-firstlight")
        val purchases = open(AppRunner.homeScreen(), "streamapp://mypurchase")
        AppRunner.tap(purchases.findViewById<View>(R.id.btnMenu)!!)
        AppRunner.follow(purchases, Duration.ofSeconds(2))
        AppRunner.tap(purchases, purchases.getString(R.string.tvod_purchase_history_refund_cta))
        AppRunner.follow(purchases, Duration.ofSeconds(3))
        AppRunner.tap(purchases, "Bought by mistake")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonAction).performClick()
        AppRunner.follow(purchases, Duration.ofSeconds(3))
        assertEquals(listOf("REFUND_REQUESTED"), backend.orderStatuses(MINA, "mv-firstlight"))
    }

    /**
     * A process ended in the background while my purchases showed the refund reason dialog and a rental's gift dialog
     * is restored: the fragment manager builds each dialog anew with no arguments (the tab host then opens its home
     * tab over my purchases), and the gift dialog is back.
     */
    @Test
    fun dialogsShownAsTheProcessEndsAreBuiltAgainOnRestore() {
        backend.grantTitle(MINA, "mv-firstlight")
        val purchases = open(AppRunner.homeScreen(), "streamapp://mypurchase") as MainActivity
        AppRunner.tap(purchases.findViewById<View>(R.id.btnMenu)!!)
        AppRunner.follow(purchases, Duration.ofSeconds(2))
        AppRunner.tap(purchases, purchases.getString(R.string.tvod_purchase_history_refund_cta))
        val title = Content(id = "mv-atlas", title = "Atlas of Rain", titleCanonical = null, languages = null, audios = null,
            type = "MOVIE", subType = "", streamable = true, downloadable = false, seasonList = null, parent = null)
        WowGiftDialog.newInstance(title, null, true, "", {}, {}, {}).show(purchases.supportFragmentManager, "SHOW_WOW_DIALOG")
        AppRunner.follow(purchases, Duration.ofSeconds(3))
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(purchases, it) }

        val restored = Robolectric.buildActivity(MainActivity::class.java, purchases.intent).setup(state).get()
        AppRunner.follow(restored, Duration.ofSeconds(3))
        assertTrue(AppRunner.screen(restored), restored.supportFragmentManager.fragments.any { it is WowGiftDialog })
    }

    /**
     * A process ended in the background while a rental's page asked whether to close the mini player is restored: the
     * fragment manager builds the question anew with no arguments, and it is back with its texts.
     */
    @Test
    fun theMiniPlayersQuestionShownAsTheProcessEndsIsBuiltAgainWithItsTextsOnRestore() {
        val detail = open(AppRunner.homeScreen(), "streamapp://cdp?title_id=mv-atlas") as MainActivity
        val texts = listOf(R.string.tvod_pip_active_dialog_title, R.string.tvod_pip_active_dialog_msg,
            R.string.tvod_pip_active_dialog_cta_positive, R.string.tvod_pip_active_dialog_cta_negative).map { detail.getString(it) }
        TvodConfirmationDialog(texts[0], texts[1], texts[2], texts[3], {}, {}).show(detail.supportFragmentManager, "TVOD_CONFIRMATION")
        AppRunner.follow(detail, Duration.ofSeconds(3))
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, it) }

        val restored = Robolectric.buildActivity(MainActivity::class.java, detail.intent).setup(state).get()
        AppRunner.follow(restored, Duration.ofSeconds(3))
        val question = restored.supportFragmentManager.fragments.filterIsInstance<TvodConfirmationDialog>().single().requireView()
        assertEquals(texts, listOf(R.id.txtTitle, R.id.textMessage, R.id.buttonAction, R.id.buttonAction2)
            .map { question.findViewById<TextView>(it).text.toString() })
    }

    /**
     * Unsubscribing in my channels asks for a reason, then cancels the subscription at the stand-in; subscribing
     * again shows the channel's plans and leads to the stand-in's checkout page, which takes no payment.
     */
    @Test
    fun unsubscribingAsksForAReasonAndSubscribingAgainOpensThePlansAndTheCheckout() {
        backend.grantChannel(MINA, "ch-field")
        val channels = open(AppRunner.homeScreen(), "streamapp://mychannels")
        channels.findViewById<View>(R.id.buttonMoreMenu)!!.performClick()
        AppRunner.follow(channels, Duration.ofSeconds(2))
        AppRunner.tap(channels, channels.getString(R.string.my_channel_unsubscribe_channel))
        AppRunner.follow(channels, Duration.ofSeconds(3))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonUnsubscribe).performClick()
        AppRunner.follow(channels, Duration.ofSeconds(3))
        AppRunner.tap(channels, "Other")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonUnsubscribe).performClick()
        AppRunner.follow(channels, Duration.ofSeconds(3))
        assertEquals("CANCELED", backend.subscriptionStatus(MINA, "ch-field"))

        channels.findViewById<View>(R.id.buttonSubscribe)!!.performClick()
        AppRunner.follow(channels, Duration.ofSeconds(3))
        val plans = AppRunner.screen(channels)
        // The sheet shows the plans (price-plan group) or the single subscribe button; both with the channel's introduction.
        assertTrue(plans, plans.contains("Documentaries from the edges of the map."))
        AppRunner.tap(channels, channels.getString(R.string.channel_plans_aos_cta_subscribe))
        val checkout = AppRunner.follow(channels, Duration.ofSeconds(3))
        assertEquals(backend.baseUrl() + "/buy/mobile/channel", loadedUrl(checkout))
        assertEquals("CANCELED", backend.subscriptionStatus(MINA, "ch-field"))
    }

    /** The texts a window shows. */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /** The page a screen's web view loaded last. */
    private fun loadedUrl(activity: Activity): String? {
        fun webViews(v: View): List<WebView> = listOfNotNull(v as? WebView) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList())
        return webViews(activity.window.decorView).firstOrNull()?.let { shadowOf(it).lastLoadedUrl }
    }

    /** The home screen of Ada's account (profile Ada), whose rentals and coupons no other test here buys or claims. */
    private fun adaHome(): MainActivity = AppRunner.homeScreen(AppRunner.home(email = "ada@example.test", password = "spring-9", profile = "Ada"))

    /**
     * A rental that a coupon of the account pays in full (ATLASFREE, a free viewing of Atlas of Rain) goes from its
     * detail page's watch button to the coupon confirmation, which shows the title's price, the coupon's discount and
     * the total. (For a coupon that pays a rental of a title that is not live in full, the page shows its watch button
     * disabled, as buildPurchaseCtaText sets it, with its click bound: the test runs that click as performClick does.)
     */
    @Test
    fun aRentalsCouponConfirmationShowsThePriceTheDiscountAndTheTotal() {
        backend.giveCoupon("ada@example.test", "ATLASFREE")
        val detail = open(adaHome(), "streamapp://cdp?title_id=mv-atlas")
        detail.findViewById<View>(R.id.watchNowButton)!!.performClick()
        val confirmation = AppRunner.follow(detail, Duration.ofSeconds(3))
        assertEquals(AppRunner.screen(confirmation), PaymentConfirmationActivity::class.java, confirmation.javaClass)
        val prices = texts(confirmation.findViewById(R.id.viewPriceDetails))
        assertEquals(listOf(confirmation.getString(R.string.tvod_price_details_coupon_discount), "-4,500 won",
            confirmation.getString(R.string.tvod_price_details_price), "4,500 won",
            confirmation.getString(R.string.tvod_price_details_total), "0 won"), prices)
    }

    /** My coupons (the profile tab's row) has a word on each tab; the available tab lists the valid coupons, the expired tab the expired one. */
    @Test
    fun myCouponsTabsAreLabelledAndListTheirCoupons() {
        backend.giveCoupon("ada@example.test", "ATLASHALF")
        backend.giveCoupon("ada@example.test", "OLDDEAL")
        val home = adaHome()
        home.findViewById<View>(R.id.buttonProfile).performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        AppRunner.tap(home, home.getString(R.string.profile_menu_my_coupons))
        AppRunner.follow(home, Duration.ofSeconds(3))
        val available = home.findViewById<View>(R.id.chipAvailable)
        val expired = home.findViewById<View>(R.id.chipExpired)
        assertEquals(listOf(home.getString(R.string.my_coupon_tab_available)), texts(available))
        assertEquals(listOf(home.getString(R.string.my_coupon_tab_expired)), texts(expired))
        val list = home.findViewById<View>(R.id.couponList)
        assertTrue(texts(list).toString(), texts(list).contains("2,250 won off") && !texts(list).contains("1,000 won off"))

        expired.performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        val expiredLabel = home.getString(R.string.weekly_promotion_mycoupons_expired)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("1,000 won off", expiredLabel)) && !texts(list).contains("2,250 won off"))
    }
}
