package com.telvilia.mobile.video.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.poster.PosterSelectionView
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2Activity
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.features.loading.LoadingActivity
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Profiles, onboarding and devices, from the app's start with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfilesJobsTest : AppTest() {
    private fun picker(email: String, password: String): Activity =
        AppRunner.signIn(AppRunner.launch(AppRunner.launcherIntent()), email, password)

    /** Hands the result of [child], which finished, to [parent], which started it for a result. */
    private fun returnTo(parent: Activity, child: Activity): Activity {
        assertTrue(AppRunner.screen(child), child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        return AppRunner.follow(parent, Duration.ofSeconds(2))
    }

    private fun kidsHome(): Activity {
        val picker = picker("mina@example.test", "harbour-7")
        AppRunner.tap(picker, "Kids")
        return AppRunner.follow(picker)
    }

    /** The picker's add button opens the profile form; an empty name is refused, a named profile is saved and listed. */
    @Test
    fun addsAProfileAndRefusesAnEmptyName() {
        val picker = picker("mina@example.test", "harbour-7")
        picker.findViewById<View>(R.id.txtAddProfile).performClick()
        val form = AppRunner.follow(picker)
        assertEquals(AppRunner.screen(form), ProfileActivity::class.java, form.javaClass)
        form.findViewById<View>(R.id.buttonRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(form.getString(R.string.please_enter_name),
            form.findViewById<TextInputLayout>(R.id.inputLayoutName).error?.toString())

        form.findViewById<EditText>(R.id.inputName).setText("Hana")
        form.findViewById<View>(R.id.buttonRight).performClick()
        assertTrue(backend.profiles("mina@example.test").toString(),
            until(form) { form.isFinishing && backend.profiles("mina@example.test").any { it.get("displayName").asString == "Hana" } })
        val after = returnTo(picker, form)
        assertTrue(AppRunner.screen(after), until(after) { AppRunner.screen(after).contains("Hana") })
    }

    /** Editing a profile: the profile hub's manage-profiles row opens the list, where a profile tap opens its form. */
    @Test
    fun editsAProfile() {
        val home = AppRunner.home()
        home.findViewById<View>(R.id.buttonProfile).performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        AppRunner.tap(home, home.getString(R.string.profile_menu_manage_profiles))
        val manage = AppRunner.follow(home)
        assertEquals(AppRunner.screen(manage), ProfileActivity::class.java, manage.javaClass)
        // Mina, whose name the other tests do not pick by.
        AppRunner.tap(manage, "Mina")
        val name = manage.findViewById<EditText>(R.id.inputName)
        assertEquals("Mina", name.text.toString())
        name.setText("Minah")
        manage.findViewById<View>(R.id.buttonRight).performClick()
        assertTrue(backend.profiles("mina@example.test").toString(), until(manage) {
            backend.profiles("mina@example.test").any { it.get("profileId").asString == "pr-1001-a" && it.get("displayName").asString == "Minah" }
        })
    }

    /** Picking the kids profile opens a home feed of the stand-in's titles for all ages only. */
    @Test
    fun picksTheKidsProfile() {
        val home = kidsHome()
        val screen = AppRunner.screen(home)
        assertEquals(screen, MainActivity::class.java, home.javaClass)
        assertTrue(screen, screen.contains("A pebble rolls down a mountain to find out what the sea is."))
        assertFalse(screen, screen.contains("A night porter keeps a grand hotel running through the longest winter of the north."))
    }

    /** Leaving the kids profile (its profile tab) asks for the account's PIN: a wrong one is refused, the right one leads to the picker. */
    @Test
    fun aKidsProfileNeedsThePinToLeave() {
        val home = kidsHome()
        home.findViewById<View>(R.id.buttonProfile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input).setText("1357")
        assertTrue(until(home) { dialog.findViewById<View>(R.id.txtError).visibility == View.VISIBLE })
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.input).setText("2")
        dialog.findViewById<EditText>(R.id.input).setText("2468")
        val after = AppRunner.follow(home)
        assertEquals(AppRunner.screen(after), ProfileActivity::class.java, after.javaClass)
        // The PIN dialog closes with the right PIN; it must not stay open behind the picker.
        assertFalse(dialog.isShowing)
    }

    /** The settings (a row of the profile tab's hub) list the account's devices from the stand-in; removing one takes it off the account. */
    @Test
    fun listsDevicesAndRemovesOne() {
        val home = AppRunner.home()
        home.findViewById<View>(R.id.buttonProfile).performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        AppRunner.tap(home, home.getString(R.string.menu_settings))
        // The settings screen counts the devices before its row opens their list.
        val count = { home.findViewById<TextView>(R.id.textTotalRegisteredDevices)?.text?.toString().orEmpty() }
        assertTrue(count(), until(home) { count().isNotEmpty() && count().all { it.isDigit() } })
        home.findViewById<View>(R.id.textRegisteredDevices).performClick()
        val rows = { home.findViewById<RecyclerView?>(R.id.listRegisteredDevice)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
        val names = { rows().map { it.findViewById<TextView>(R.id.textDeviceName).text.toString() } }
        assertTrue(names().toString(), until(home) { names().any { it.contains("living room tv") } && names().any { it.contains("kitchen tablet") } })

        AppRunner.tap(rows().first { it.findViewById<TextView>(R.id.textDeviceName).text.contains("living room tv") }
            .findViewById(R.id.iconDelete))
        AppRunner.tap(home, home.getString(R.string.device_man_remove_device))
        assertTrue(backend.deviceNames("mina@example.test").toString(), until(home) {
            backend.deviceNames("mina@example.test").filter { it.contains("kitchen") || it.contains("living") } == listOf("kitchen tablet")
        })
        assertTrue(names().toString(), until(home) { names().none { it.contains("living room tv") } && names().any { it.contains("kitchen tablet") } })
    }

    /** Onboarding v2 (the add button, for an account in its test group): an empty name is refused; the stand-in's genres and titles are picked and saved with the new profile. */
    @Test
    fun onboardsANewProfile() {
        val picker = picker("theo@example.test", "ridge-42")
        picker.findViewById<View>(R.id.txtAddProfile).performClick()
        val onboarding = AppRunner.follow(picker)
        assertEquals(AppRunner.screen(onboarding), OnboardingV2Activity::class.java, onboarding.javaClass)
        press(onboarding.findViewById(R.id.continueButtonBig))
        val nameError = { onboarding.findViewById<TextInputLayout>(R.id.inputLayoutName).error?.toString() }
        assertTrue(nameError().toString(), until(onboarding) { nameError() == onboarding.getString(R.string.please_enter_name) })

        onboarding.findViewById<EditText>(R.id.inputName).setText("Ivy")
        press(onboarding.findViewById(R.id.continueButtonBig))
        val pager = onboarding.findViewById<ViewPager>(R.id.viewPager)
        assertTrue(until(onboarding) { pager.currentItem == 1 })
        // The stand-in's first genre (Drama), then the first of the titles it offers for it.
        val genres = onboarding.findViewById<RecyclerView>(R.id.genreList)
        assertTrue(until(onboarding) { genres.childCount > 0 })
        genres.getChildAt(0).performClick()
        AppRunner.follow(onboarding, Duration.ofSeconds(1))
        press(onboarding.findViewById(R.id.continueButtonSmall))
        val posters = { views(onboarding.window.decorView).filterIsInstance<PosterSelectionView>().filter { it.isShown } }
        assertTrue(until(onboarding) { pager.currentItem == 2 && posters().isNotEmpty() })
        posters().first().performClick()
        assertTrue(until(onboarding) { onboarding.findViewById<View>(R.id.continueButtonSmall).isShown })
        press(onboarding.findViewById(R.id.continueButtonSmall))
        // The terms' marketing question comes first; declining still saves.
        val decline = onboarding.getString(R.string.notification_consent_modal_onboarding_cta_secondary)
        assertTrue(until(onboarding) { AppRunner.screen(onboarding).contains(decline) })
        AppRunner.tap(onboarding, decline)
        // Saved, onboarding hands on to the loading screen (not followed further: the new profile's club reward
        // screen animates without end under the test's clock).
        val next = nextStart(Duration.ofSeconds(30))
        assertEquals(next.toString(), LoadingActivity::class.java.name, next?.component?.className)

        val ivy = backend.profiles("theo@example.test").single { it.get("displayName").asString == "Ivy" }
        assertEquals(ivy.toString(), "[\"drama\"]", ivy.get("onboardingCategoryIds").toString())
        assertEquals(1, backend.myList(ivy.get("profileId").asString).size)
    }

    /**
     * Linking a TV by the code it shows (the profile hub's link row, then the code-input page). The TV is played by a
     * device-link socket client here.
     */
    @Test
    fun linksATvByItsCode() {
        val home = AppRunner.home()
        val messages = LinkedBlockingQueue<JsonObject>()
        val tv = OkHttpClient().newWebSocket(
            Request.Builder().url(backend.webSocketUrl() + "/v1/public/authentication/device-link").build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    webSocket.send("""{"name":"key-request","data":{"device":{"deviceId":"tv-bedroom","name":"bedroom tv","model":"OLED65","os":"webOS","osVersion":"23","type":"TV"}}}""")
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    messages.add(JsonParser.parseString(text).asJsonObject)
                }
            })
        val code = messages.poll(10, TimeUnit.SECONDS)!!.getAsJsonObject("data").get("code").asString

        home.findViewById<View>(R.id.buttonProfile).performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        AppRunner.tap(home, home.getString(R.string.profile_menu_link_tv))
        val link = AppRunner.follow(home, Duration.ofSeconds(3))
        assertEquals(AppRunner.screen(link), ConnectDeviceActivity::class.java, link.javaClass)
        link.findViewById<View>(R.id.buttonInputCode).performClick()
        AppRunner.follow(link, Duration.ofSeconds(1))
        link.findViewById<EditText>(R.id.inputCode).setText(code)
        val connected = link.getString(R.string.qrcode_new_device_connected)
        assertTrue(AppRunner.screen(link), until(link) { AppRunner.screen(link).contains(connected) })
        assertTrue(backend.deviceNames("mina@example.test").toString(), backend.deviceNames("mina@example.test").contains("bedroom tv"))
        val validation = messages.poll(5, TimeUnit.SECONDS)!!
        assertEquals(validation.toString(), true, validation.getAsJsonObject("data").get("success").asBoolean)
        tv.close(1000, null)
    }

    /** Lets the app run (its calls on real threads, the clock in steps) until [done] holds, for at most [seconds] of clock. */
    private fun until(activity: Activity, seconds: Int = 20, done: () -> Boolean): Boolean {
        repeat(seconds * 2) {
            if (done()) return true
            AppRunner.follow(activity, Duration.ofMillis(500))
        }
        return done()
    }

    /** Lets the clock run until the app starts an activity (not started here), and returns its intent. */
    private fun nextStart(limit: Duration): Intent? {
        var waited = Duration.ZERO
        while (waited < limit) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(100)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            waited += Duration.ofMillis(500)
        }
        return null
    }

    /** A tap on a button that drops taps within half a second of the last one (in real time). */
    private fun press(button: View) {
        Thread.sleep(600)
        button.performClick()
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The profile hub's sign-out button ends the account's session at the stand-in and shows the sign-in screen, where signing in again works. */
    @Test
    fun signsOutFromTheProfileHub() {
        val home = AppRunner.home()
        home.findViewById<View>(R.id.buttonProfile).performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        val sessions = backend.sessionCount("mina@example.test")
        AppRunner.tap(home, home.getString(R.string.profile_sign_out))
        val login = AppRunner.follow(home)
        assertEquals(AppRunner.screen(login), com.telvilia.mobile.video.features.login.LoginActivity::class.java, login.javaClass)
        assertEquals(sessions - 1, backend.sessionCount("mina@example.test"))

        val picker = AppRunner.signIn(login, "mina@example.test", "harbour-7")
        assertEquals(AppRunner.screen(picker), ProfileActivity::class.java, picker.javaClass)
        assertEquals(sessions, backend.sessionCount("mina@example.test"))
    }

    /** The profile hub shows Joon's name, club points and rank from the stand-in; its privacy policy link opens the policy. */
    @Test
    fun theProfileHubShowsTheProfileAndOpensThePrivacyPolicy() {
        val home = AppRunner.home() as androidx.fragment.app.FragmentActivity
        home.findViewById<View>(R.id.buttonProfile).performClick()
        AppRunner.follow(home, Duration.ofSeconds(2))
        val section = home.findViewById<View>(R.id.profileSectionView)
        val text = { id: Int -> section.findViewById<TextView>(id).text.toString() }
        assertTrue(AppRunner.screen(home), until(home) { text(R.id.profileNameTextView) == "Joon" })
        assertEquals(home.getString(R.string.gamification_user_score, backend.clubScore("pr-1001-b")), text(R.id.gamificationScoreTextView))
        assertEquals("Rookie", text(R.id.gamificationRankTextView))

        AppRunner.tap(home, home.getString(R.string.menu_privacy_policy))
        AppRunner.follow(home, Duration.ofSeconds(2))
        assertTrue(AppRunner.topScreen(home), home.supportFragmentManager.fragments.last() is app.legal.PrivacyPolicyFragment)
    }
}
