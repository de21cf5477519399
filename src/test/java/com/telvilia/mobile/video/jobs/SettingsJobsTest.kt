package com.telvilia.mobile.video.jobs

import android.app.Notification
import android.content.ComponentCallbacks2
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ImageLoaderHolder
import app.notification.NotificationSettingsFragment
import app.profilesettings.SelectionFragment
import app.profilesettings.SettingsFragment
import app.legal.PrivacyPolicyFragment
import app.profile.edit.ProfileShowPinFragment
import com.telvilia.mobile.video.features.main.MainActivity
import discover.fragments.DiscoverFragment
import com.telvilia.mobile.video.features.profile.ProfileActivity
import loginfragment.PreLoginFragment
import com.telvilia.mobile.play.R
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.commons.system.ShareInfoReceiver
import com.telvilia.mobile.video.features.notification.push.CloudMessagingService
import com.telvilia.mobile.video.features.loading.LoadingActivity
import com.telvilia.mobile.video.features.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Settings, support, notifications, system entry points and deeplinks, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AppTest() {
    companion object {
        private const val CHANNEL_CONTENT = 54959
        private const val CHANNEL_SUBSCRIPTION = 54121
        private const val COUPLE_CLUB_V2 = 49084
    }

    /** AppRunner.home, where the profile's notification question, while it is asked, is agreed to: the push test needs app pushes on. */
    private fun home(): FragmentActivity = AppRunner.home(turnOnNotifications = true) as FragmentActivity

    private fun link(uri: String) = AppRunner.openLink(uri) as FragmentActivity

    /** The page on top, under a sheet it shows over itself (a title's page asks its viewer for a review). */
    private fun FragmentActivity.shown() = supportFragmentManager.fragments.last { it !is DialogFragment }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The settings link opens the settings; switches a user flips keep their state when the settings open again. */
    @Test
    fun settingsLinkOpensSettingsAndChangedSwitchesAreKept() {
        home()
        var main = link("streamapp://settings")
        assertTrue(AppRunner.screen(main), main.shown() is SettingsFragment)
        val autoplay = main.findViewById<SwitchCompat>(R.id.switchAutoplay).isChecked
        val wifiOnly = main.findViewById<SwitchCompat>(R.id.switchDownloadWifiOnly).isChecked
        main.findViewById<View>(R.id.switchAutoplay).performClick()
        main.findViewById<View>(R.id.switchDownloadWifiOnly).performClick()
        idle()

        main = link("streamapp://settings")
        assertTrue(main.shown() is SettingsFragment)
        assertEquals(!autoplay, main.findViewById<SwitchCompat>(R.id.switchAutoplay).isChecked)
        assertEquals(!wifiOnly, main.findViewById<SwitchCompat>(R.id.switchDownloadWifiOnly).isChecked)
    }

    /** A finger on the settings' back arrow leaves them for the home screen. */
    @Test
    fun theSettingsBackArrowReturnsHome() {
        val main = AppRunner.homeScreen()
        AppRunner.openInApp(main, "streamapp://settings")
        assertTrue(AppRunner.screen(main), main.shown() is SettingsFragment)
        AppRunner.tap(main.shown().requireView().findViewById(R.id.buttonLeft))
        AppRunner.follow(main, Duration.ofSeconds(1))
        assertTrue(AppRunner.screen(main), main.shown() is DiscoverFragment)
    }

    /** "Stream on Wi-Fi only" flipped on the settings shows the same when the settings are left and opened again, both ways. */
    @Test
    fun streamOnWifiOnlyIsKept() {
        home()
        val main = link("streamapp://settings")
        repeat(2) {
            val before = main.findViewById<SwitchCompat>(R.id.switchPlayOnWifi).isChecked
            main.findViewById<View>(R.id.switchPlayOnWifi).performClick()
            main.onBackPressedDispatcher.onBackPressed()
            AppRunner.openInApp(main, "streamapp://settings")
            assertTrue(AppRunner.screen(main), main.shown() is SettingsFragment)
            assertEquals(!before, main.findViewById<SwitchCompat>(R.id.switchPlayOnWifi).isChecked)
        }
    }

    /** The default video quality picked in its picker is the one the settings show when they open again. */
    @Test
    fun pickedVideoQualityIsKept() {
        home()
        var main = link("streamapp://settings")
        val before = main.findViewById<TextView>(R.id.textSelectedVideoQuality).text.toString()
        val pick = if (before == "360p") "480p" else "360p"
        main.findViewById<View>(R.id.textDefaultVideoQuality).performClick()
        idle()
        assertTrue(main.shown() is SelectionFragment)
        main.findViewById<RecyclerView>(R.id.listSelection).let { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        AppRunner.tap(main, pick)
        idle()

        main = link("streamapp://settings")
        assertEquals(pick, main.findViewById<TextView>(R.id.textSelectedVideoQuality).text.toString())
    }

    /** Flipping the e-mail notification switch in the notification settings is sent to the account at the backend. */
    @Test
    fun notificationPreferenceReachesTheBackend() {
        home()
        val main = link("streamapp://settings")
        main.findViewById<View>(R.id.textNotifications).performClick()
        idle()
        assertTrue(AppRunner.screen(main), main.shown() is NotificationSettingsFragment)
        AppRunner.follow(main, Duration.ofSeconds(2))
        val email = main.findViewById<SwitchCompat>(R.id.switchEmailNotification)
        val before = email.isChecked
        assertEquals(before, backend.notificationOption("mina@example.test").get("email").asBoolean)
        email.performClick()
        AppRunner.follow(main, Duration.ofSeconds(3))
        assertEquals(!before, backend.notificationOption("mina@example.test").get("email").asBoolean)
    }

    /** A push message delivered to the push service shows a notification; its tap opens the link it carries. */
    @Test
    fun pushMessageShowsANotificationWhoseTapOpensItsTarget() {
        home()
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("type", "102")
            putString("title", "Your settings")
            putString("msg", "Have a look at your settings")
            putString("data", "streamapp://settings")
            putString("notificationId", "7")
            putString("playNotificationId", "n-1")
        }))
        idle()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Your settings", notification.extras.getString(Notification.EXTRA_TITLE))

        val tap = shadowOf(notification.contentIntent).savedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val main = AppRunner.follow(AppRunner.start(tap)) as FragmentActivity
        assertTrue(AppRunner.screen(main), main.shown() is SettingsFragment)
    }

    /** The kids-mode PIN row of the settings opens the PIN screen, whose reset button asks the backend for a reset e-mail. */
    @Test
    fun kidsPinScreenAsksForAResetEmail() {
        home()
        val main = link("streamapp://settings")
        main.findViewById<View>(R.id.textKidsModePin).performClick()
        idle()
        assertTrue(AppRunner.screen(main), main.shown() is ProfileShowPinFragment)
        val before = backend.pinResetMails("mina@example.test")
        main.findViewById<View>(R.id.buttonReset).performClick()
        AppRunner.follow(main, Duration.ofSeconds(2))
        assertEquals(before + 1, backend.pinResetMails("mina@example.test"))
    }

    /** Links given to the launcher open their screens through the splash, loading and home screens. */
    @Test
    fun launcherLinksOpenTheirScreens() {
        // The channel page opens in the channel experiments' group B (channel content and channel subscriptions); a
        // title streamline opens the streamline screen in the club's second form.
        val experiments = listOf(CHANNEL_CONTENT, CHANNEL_SUBSCRIPTION, COUPLE_CLUB_V2)
        experiments.forEach { backend.setExperiment(it, "B") }
        try {
            home()
            linksOpenTheirScreens()
        } finally {
            experiments.forEach { backend.setExperiment(it, null) }
        }
    }

    private fun linksOpenTheirScreens() {
        val routes = linkedMapOf(
            "streamapp://downloads" to "DownloadFragment",
            "streamapp://mypurchase" to "MyPurchaseFragment",
            "streamapp://mychannels" to "MyChannelsFragment",
            "streamapp://collection?title_collection_id=col-new" to "CollectionFragment",
            "streamapp://cdp?title_id=mv-northlight" to "ContentDetailFragment",
            "streamapp://groupwatchlist" to "RoomBrowserActivity",
            "streamapp://collection?event_collection_id=lg-coast" to "EventCollectionFragment",
            "streamapp://feed?type=MOVIE" to "DiscoverFragment MOVIES",
            "streamapp://channelpage?channel_id=ch-field" to "ChannelPageFragment",
            "streamapp://search?keyword=drama" to "SearchFragment",
            "streamapp://mylist" to "MyListFragment",
            "streamapp://mypurchase/ticket?ticket_id=tk-1" to "MyPurchaseFragment",
            "streamapp://downloads/ticket?ticket_id=tk-1&schedule_id=sc-1" to "DownloadFragment",
            "streamapp://download/ticket?ticketId=tk-1&scheduleId=sc-1" to "DownloadFragment",
            "streamapp://coupleclub?club_area=home" to "EvriVelActivity",
            "streamapp://garnerel?room_id=rm-1" to "ValraLiaActivity",
            "streamapp://target_home_top_20" to "DiscoverFragment",
            "streamapp://streamline?type=title&collection_id=col-new&collection_name=New" to "StreamlineFragment",
            "streamapp://cdp?event_id=ev-coast-12&is_news=false" to "EventDetailActivity",
            "streamapp://cdp?event_id=ev-coast-12" to "LiveDetailFragment",
            "streamapp://cdp?tvod_id=mv-atlas" to "ContentDetailFragment",
            "streamapp://tv_install_guide" to "WebViewActivity",
            "streamapp://nowhere" to "DiscoverFragment",
            "https://play-link.example/home" to "DiscoverFragment",
        )
        val opened = routes.keys.associateWith { uri ->
            val screen = link(uri)
            if (screen !is MainActivity) screen.javaClass.simpleName else screen.shown().let { shown ->
                listOfNotNull(shown.javaClass.simpleName, shown.arguments?.getString("feed_type")).joinToString(" ")
            }
        }
        assertEquals(routes, opened)
    }

    /** A login link's one-time token signs its member in at the stand-in; a token the stand-in did not issue is refused. */
    @Test
    fun loginLinkSignsInWithItsOneTimeToken() {
        val refused = link("streamapp://login?ott=not-issued")
        assertTrue(AppRunner.screen(refused), refused.shown() is PreLoginFragment && AppRunner.screen(refused).contains("UMS-9408"))
        val picker = link("streamapp://login?ott=" + backend.oneTimeToken("mina@example.test"))
        assertTrue(AppRunner.screen(picker), picker is ProfileActivity && AppRunner.screen(picker).contains("Joon"))
    }

    /** The share chooser's callback names the app the user shared to; the share is logged at the backend's event log. */
    @Test
    fun shareCallbackLogsTheChosenApp() {
        val main = home()
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(app, ShareInfoReceiver::class.java)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.ShareActivity")))
        AppRunner.follow(main, Duration.ofSeconds(40))
        val shares = backend.loggedEvents().map { it.toString() }.filter { it.contains("ec_share") }
        assertTrue(backend.loggedEvents().size.toString(), shares.any { it.contains("com.example.chat") })
    }

    /** The sign-in screen's privacy link opens the privacy policy in the app. */
    @Test
    fun signInPrivacyLinkOpensThePrivacyPolicy() {
        val login = AppRunner.launch(AppRunner.launcherIntent()) as FragmentActivity
        login.findViewById<View>(R.id.buttonLogin).performClick()
        idle()
        login.findViewById<View>(R.id.privacyPolicyText).performClick()
        idle()
        assertTrue(AppRunner.screen(login), login.shown() is PrivacyPolicyFragment)
    }

    /**
     * A memory trim the system sends the application reaches the image loader, which here pauses its requests on a
     * moderate trim. Glide also takes trims itself, where it first set up: its own hold is let go of, so that only the
     * application's hand-on is left.
     */
    @Test
    fun memoryTrimReachesTheImageLoader() {
        home()
        val app = RuntimeEnvironment.getApplication()
        app.unregisterComponentCallbacks(Glide.get(app))
        val loader = ImageLoaderHolder.loader
        loader.setPauseAllRequestsOnTrimMemoryModerate(true)
        try {
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE)
            assertTrue(loader.isPaused)
        } finally {
            loader.setPauseAllRequestsOnTrimMemoryModerate(false)
            loader.resumeRequests()
        }
    }

    /**
     * A Braze push's link, opened through the Braze SDK's deeplink handler as the SDK opens a tapped push, reaches the
     * splash screen tagged as a push (flag app_push), and the splash screen opens the loading screen once, for the
     * linked page.
     */
    @Test
    fun brazePushLinkReachesTheSplashScreenAsAPush() {
        home()
        val app = RuntimeEnvironment.getApplication()
        val braze = BrazeDeeplinkHandler.getInstance()
        braze.gotoUri(app, braze.createUriActionFromUrlString("streamapp://settings", Bundle(), false, Channel.PUSH)!!)
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val push = started.single { it.data?.toString() == "streamapp://settings" }
        assertEquals(SplashActivity::class.java.name, push.resolveActivity(app.packageManager)?.className)
        assertEquals("app_push", push.getStringExtra("flag"))
        AppRunner.start(push.setComponent(push.resolveActivity(app.packageManager)))
        val opened = mutableListOf<Intent>()
        repeat(20) {
            idle()
            Thread.sleep(100)
            opened += generateSequence { shadowOf(app).nextStartedActivity }
        }
        val loads = opened.filter { it.component?.className == LoadingActivity::class.java.name }
        assertEquals(opened.map { it.component }.toString(), 1, loads.size)
        val main = AppRunner.follow(AppRunner.start(loads.single())) as FragmentActivity
        assertTrue(AppRunner.screen(main), main.shown() is SettingsFragment)
    }
}
