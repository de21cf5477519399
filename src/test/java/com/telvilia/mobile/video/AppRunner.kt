package com.telvilia.mobile.video

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PermissionInfo
import android.content.pm.Signature
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import amp.Amp
import app.bindingadapters.DeeplinkParser
import app.model.DeepLinkEvent
import app.tracking2.EventTracker
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.features.main.MainActivity
import org.acra.ACRA
import org.acra.util.StubCreator
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.manifest.AndroidManifest
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.xmlpull.v1.XmlPullParser
import java.nio.file.Paths
import java.security.cert.CertificateFactory
import java.time.Duration
import java.util.Properties

/**
 * Starts the app as a device's launcher would: the manifest's MAIN/LAUNCHER activity, with an
 * optional URI as the intent's data, then follows each activity the app starts, letting the main
 * looper's clock run so that the app's own timers fire.
 */
object AppRunner {
    /** The application, which the tests and the run command create lazily (robolectric.properties): after its install's permissions. */
    private val app: Application get() {
        if (RuntimeEnvironment.application == null) grantInstallPermissions()
        return RuntimeEnvironment.getApplication()
    }

    fun launcherIntent(uri: String? = null): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        val intent = if (uri == null) main else Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        return intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Launches [intent] and follows started activities until none is started for [settle]. */
    fun launch(intent: Intent, settle: Duration = Duration.ofSeconds(10)): Activity {
        if (app !== started) freshProcess()
        connectWifi()
        installPlayServices()
        // The Branch SDK asks its link service (its stand-in) what opened the app, and for the links the app shares.
        standin.backend.BranchLinkService.install(app)
        // Frames come as the clock moves, not on their own: an endless animation (the reward popup's bobbing
        // token) would otherwise keep an idle looper running frame after frame without end.
        ShadowChoreographer.setPaused(true)
        return follow(start(intent), settle)
    }

    private var started: Any? = null
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * A test's first start is a new process: the screens of earlier tests end, and the process-wide singletons that
     * outlive Robolectric's reset start anew: the event bus starts empty, so those screens no longer get (and crash
     * on) this test's events, the event tracker is built for this test's application and backend, and casting (the
     * media router, the cast context and the app's hold of it) starts with no session and this test's application.
     * The earlier test's application, whose process has ended, no longer beats: its heartbeat runs on a thread of its
     * own, which would go on telling the backend that it plays.
     */
    private fun freshProcess() {
        (started as? MainApplication)?.sessionManager?.clearHeartbeatItems()
        started = app
        controllers.forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        controllers.clear()
        // What the ended screens still animate (a list's row leaving, with a cast button that lets go of its receiver)
        // finishes as they end, not inside this test, whose start has already dropped their receivers.
        repeat(10) { runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        for ((owner, field) in listOf(EventBus::class.java to "defaultInstance", EventTracker::class.java to "instance",
                DrmInfo::class.java to "widevineAvailable", CastContext::class.java to "instance", CastHelper::class.java to "castContext",
                MediaRouter::class.java to "sGlobal")) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // The app's monitoring (with its crash reporter, ACRA) starts once per process, in the first test's application:
        // it starts again for this test's application, over the device's handler of uncaught exceptions, as in a new
        // process (an earlier application's reporter would take this test's crashes, and with no handler under it
        // ends the process, here the test run's).
        ACRA::class.java.getDeclaredField("errorReporter").apply { isAccessible = true }.set(null, StubCreator.createErrorReporterStub())
        Thread.setDefaultUncaughtExceptionHandler(deviceHandler)
        Amp::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        (app as? MainApplication)?.ampManager?.initialize(app)
    }

    /** The device's handler of a process's uncaught exceptions: it logs the crash (on a device it then ends the process). */
    private val deviceHandler = Thread.UncaughtExceptionHandler { thread, e ->
        System.err.println("FATAL EXCEPTION: ${thread.name}")
        e.printStackTrace()
    }

    /**
     * The simulated device is on a Wi-Fi network that reaches the internet (the backend stand-in). As on a device, the
     * callbacks the app registered for the default network hear that it is available ([DeviceConnectivity] tells those
     * registered later).
     */
    private fun connectWifi() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCallbacksEnabled(true)
        // The network's info, which the app reads once it holds the permission to watch the network, is Wi-Fi's too.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * The simulated device has Google Play services and the Play Store, as a phone does: both packages signed with Google's
     * certificate (device/google-release.pem), which Play services' own availability check verifies.
     */
    private fun installPlayServices() {
        val certificate = AppRunner::class.java.getResourceAsStream("/device/google-release.pem")!!
            .use { CertificateFactory.getInstance("X.509").generateCertificate(it).encoded }
        for ((name, version) in listOf("com.google.android.gms" to 243_000_000L, "com.android.vending" to 84_000_000L)) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                longVersionCode = version
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(certificate))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
    }

    /**
     * The permissions the manifest asks for that an install grants (the normal ones), before the app is created, as an
     * install grants them; those a user grants at a prompt are not. The manifest is read from the file Robolectric's
     * build config names: the app's package is installed only with the app.
     */
    private fun grantInstallPermissions() {
        val config = Properties().apply { AppRunner::class.java.getResourceAsStream("/com/android/tools/test_config.properties")!!.use { load(it) } }
        val manifest = AndroidManifest(Paths.get(config.getProperty("android_merged_manifest")), null, null)
        manifest.usedPermissions.filter { it in normalPermissions }
            .forEach { InstrumentationRegistry.getInstrumentation().uiAutomation.grantRuntimePermission(manifest.packageName, it) }
    }

    /** The permissions the framework's manifest declares with the normal protection level. */
    private val normalPermissions: Set<String> by lazy {
        val android = "http://schemas.android.com/apk/res/android"
        val normal = mutableSetOf<String>()
        Resources.getSystem().assets.openXmlResourceParser("AndroidManifest.xml").use { xml ->
            while (xml.next() != XmlPullParser.END_DOCUMENT) {
                if (xml.eventType == XmlPullParser.START_TAG && xml.name == "permission" &&
                    xml.getAttributeIntValue(android, "protectionLevel", 0) and PermissionInfo.PROTECTION_MASK_BASE == PermissionInfo.PROTECTION_NORMAL
                ) normal += xml.getAttributeValue(android, "name")
            }
        }
        normal
    }

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get()
    }

    /** Lets [settle] of clock time pass, starting each activity the app asks for, and returns the newest. */
    fun follow(first: Activity, settle: Duration = Duration.ofSeconds(10)): Activity {
        var current = first
        var quiet = Duration.ZERO
        val step = Duration.ofMillis(500)
        while (quiet < settle) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // Network calls run on real threads: give them real time while the clock moves.
            Thread.sleep(100)
            val next = shadowOf(app).nextStartedActivity
            if (next == null) {
                quiet += step
                continue
            }
            quiet = Duration.ZERO
            if (next.component == null) next.resolveActivity(app.packageManager)?.let { next.component = it }
            if (next.component?.packageName == app.packageName) current = start(next)
        }
        return current
    }

    /**
     * The user turns the device as [activity] asks (its requested orientation, landscape or portrait): the device's
     * configuration turns, and the activity, which handles the change itself, gets it.
     */
    fun turn(activity: Activity) {
        val landscape = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        RuntimeEnvironment.setQualifiers(if (landscape) "+land" else "+port")
        controllers.single { it.get() === activity }.configurationChange()
        follow(activity, Duration.ofSeconds(1))
    }

    /** The activity's name and the texts its window shows, then those of a dialog it shows. */
    fun screen(activity: Activity): String {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return "Activity: ${activity.javaClass.name}\n" + texts(activity.window.decorView).joinToString("\n") { "  $it" } +
            (dialog?.window?.let { "\nDialog:\n" + texts(it.decorView).joinToString("\n") { t -> "  $t" } } ?: "")
    }

    /**
     * The activity's name and the texts of what it shows on top: a dialog it shows, else its window less the pages
     * under the top one (a page added over another in the same container, as the tab host opens its pages, leaves
     * the one under it shown; a pager's pages sit side by side and all count).
     */
    fun topScreen(activity: Activity): String {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window
        if (dialog != null) return "Activity: ${activity.javaClass.name}\nDialog:\n" + texts(dialog.decorView).joinToString("\n") { "  $it" }
        return "Activity: ${activity.javaClass.name}\n" + texts(activity.window.decorView, under(activity)).joinToString("\n") { "  $it" }
    }

    private fun under(activity: Activity): Set<View> = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        .mapNotNull { it.view }.filter { it.isShown && it.parent !is ViewPager }
        .groupBy { it.parent as ViewGroup }.flatMap { (group, pages) -> pages.sortedBy { group.indexOfChild(it) }.dropLast(1) }.toSet()

    private fun texts(root: View, under: Set<View> = emptySet()): List<String> = shown(root, under).filterIsInstance<TextView>()
        .filter { !it.text.isNullOrBlank() }.map { it.text.toString() }

    private fun shown(view: View, under: Set<View> = emptySet()): List<View> = if (!view.isShown || view in under) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it), under) } } ?: emptyList())

    /**
     * Touches the shown words [text] (in a shown dialog first, and not on a page under the page on top) as a finger
     * does: brings them into view, puts a finger down at their middle in the window that shows them, lets the tap
     * timeout pass, and lifts it. Fails unless the words' nearest clickable view took the touch (is pressed): one under
     * another view, or a disabled one, does not.
     */
    fun tap(activity: Activity, text: String) {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        val under = under(activity)
        val window = listOfNotNull(dialog, activity.window.decorView).first { root -> shown(root, under).any { it.shows(text) } }
        touch(window, shown(window, under).first { it.shows(text) }, "\"$text\"")
    }

    /**
     * Touches the shown [view] (an icon: a back arrow, a share or close icon) as [tap] touches words, in the window that
     * shows it. A view that neither it nor a group around it is clickable (a player's picture, whose touch listeners
     * hear the finger) must get a finger that no view takes.
     */
    fun tap(view: View) {
        check(view.isShown) { "$view is not shown" }
        touch(view.rootView, view, "$view", untaken = true)
    }

    /**
     * Touches the shown [view] at [x], [y] in it (a star of a rating bar, which takes the finger itself and on a tap in
     * a scrolling page shows no press) as [tap] touches an icon; fails unless the window hands the finger to [view], or,
     * where nothing around it is clickable, to no view.
     */
    fun tap(view: View, x: Float, y: Float) {
        check(view.isShown) { "$view is not shown" }
        touch(view.rootView, view, "$view", x to y, untaken = true)
    }

    private fun touch(window: View, view: View, text: String, point: Pair<Float, Float>? = null, untaken: Boolean = false) {
        // A frame lays out what changed since the last one, and another scrolls the view into the window.
        shadowOf(Looper.getMainLooper()).idleFor(frame)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idleFor(frame)
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + (point?.first ?: (view.width / 2f))
        val y = at[1] + (point?.second ?: (view.height / 2f))
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10L))
        val reached = when {
            untaken && target == null && holder(window) === window -> true
            point == null -> target?.isPressed == true
            else -> holder(window) === view
        }
        check(reached) { "a finger at ($x, $y) on $text does not reach its view $target" }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // The click the lift makes runs on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(frame)
    }

    private val frame = Duration.ofMillis(20)

    /** The view a finger down on [window] went to: each group's first touch target (ViewGroup's own field), down from it. */
    private fun holder(window: View): View {
        val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        var holder = window
        while (holder is ViewGroup) {
            val target = first.get(holder) ?: break
            holder = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
        }
        return holder
    }

    private fun View.shows(text: String) = (this as? TextView)?.text?.toString() == text

    /**
     * Opens [uri] as a link given to the launcher, with the Branch SDK answered by its stand-in (the SDK hands a
     * link that is not a Branch link back to the launcher's callback), and follows what the app opens.
     */
    fun openLink(uri: String, settle: Duration = Duration.ofSeconds(10)): Activity = launch(launcherIntent(uri), settle)

    /** Signs in from the sign-in screen with [email] and [password] and follows what the app opens. */
    fun signIn(login: Activity, email: String, password: String): Activity {
        tap(login, login.getString(R.string.prelogin_button_login))
        follow(login, Duration.ofSeconds(1))
        login.findViewById<EditText>(R.id.emailInput).setText(email)
        login.findViewById<EditText>(R.id.passwordInput).setText(password)
        tap(login, login.getString(R.string.prelogin_button_login))
        return follow(login, Duration.ofSeconds(15))
    }

    /**
     * The home screen as a user reaches it: the launcher, sign-in as mina@example.test (the backend stand-in's
     * catalogue; or the account of [email] and [password]), the profile Joon (or [profile]), and "not now" to the
     * notification question a profile's landing asks (or, with [turnOnNotifications], its offers-by-push choice and
     * "turn on notifications").
     */
    @JvmOverloads
    fun home(turnOnNotifications: Boolean = false, email: String = "mina@example.test", password: String = "harbour-7",
             profile: String = "Joon"): Activity {
        val picker = signIn(launch(launcherIntent()), email, password)
        tap(picker, profile)
        // The question comes until Joon has answered it at the stand-in (once per backend).
        val notNow = picker.getString(R.string.notification_consent_modal_onboarding_cta_secondary)
        if (screen(picker).contains(notNow)) {
            if (turnOnNotifications) tap(picker, picker.getString(R.string.consent_modal_selection_prom_push))
            tap(picker, if (turnOnNotifications) picker.getString(R.string.notification_consent_modal_profile_landing_cta_primary) else notNow)
            follow(picker, Duration.ofSeconds(2))
            tap(picker, picker.getString(R.string.common_okay))
        }
        return follow(picker)
    }

    /**
     * The tab host under [top] (what [home] ends on): the newest MainActivity started, once the club's reward popup,
     * when it opened over it, is closed.
     */
    fun homeScreen(top: Activity = home()): MainActivity {
        if (top !is MainActivity) {
            tap(top.findViewById(R.id.closeButton))
            follow(top, Duration.ofSeconds(1))
        }
        return controllers.map { it.get() }.filterIsInstance<MainActivity>().last()
    }

    /** Opens an in-app [link] as the app's pages do (posted on the bus to the tab host's handleDeeplinkEvent) and follows what the app opens. */
    fun openInApp(home: Activity, link: String, settle: Duration = Duration.ofSeconds(10)): Activity {
        EventBus.getDefault().post(DeepLinkEvent(DeeplinkParser.parseDeeplink(link, null)))
        return follow(home, settle)
    }
}

/**
 * The simulated device's connectivity service (robolectric.properties): Robolectric's, and as on a device, a callback
 * registered for the default network while it is up hears at once that it is available. Robolectric tells the callbacks
 * of a network whose capabilities are set ([AppRunner] turns that on): set again, they tell the new callback that the
 * network is available, and the others once more what it can do.
 */
@Implements(ConnectivityManager::class)
class DeviceConnectivity : ShadowConnectivityManager() {
    @Implementation(minSdk = Build.VERSION_CODES.O)
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(callback, handler)
        val network = activeNetwork ?: return
        getNetworkCapabilities(network)?.let { setNetworkCapabilities(network, it) }
    }
}
