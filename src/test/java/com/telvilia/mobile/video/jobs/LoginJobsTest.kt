package com.telvilia.mobile.video.jobs

import android.view.View
import android.widget.EditText
import android.os.Looper
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.AppRunner
import com.telvilia.mobile.video.AppTest
import com.telvilia.mobile.video.features.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.widget.TextView
import com.telvilia.mobile.video.features.profile.ProfileActivity
import java.time.Duration
import app.abtest.AbTestManager
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import app.webbridge.AgreementBridge
import com.telvilia.mobile.video.features.web.views.PopupWebViewActivity

/** Login and consent, from the app's start with the backend stand-in's accounts. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LoginJobsTest : AppTest() {
    companion object {
        /** The consent sheet's experiment (FeatureFlagRegistry.CONSENT_TO_MARKETING_PUSH). */
        private const val CONSENT_TO_MARKETING_PUSH = 54119
    }

    /** An empty e-mail leaves the login button unusable; an empty password is refused with the code's message. */
    @Test
    fun anEmptyFieldShowsTheMessage() {
        val login = AppRunner.launch(AppRunner.launcherIntent())
        login.findViewById<View>(R.id.buttonLogin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.findViewById<View>(R.id.buttonLoginByID).isClickable)

        login.findViewById<EditText>(R.id.emailInput).setText("mina@example.test")
        login.findViewById<View>(R.id.buttonLoginByID).performClick()
        val after = AppRunner.follow(login, Duration.ofSeconds(10))
        val screen = AppRunner.screen(after)
        assertEquals(screen, LoginActivity::class.java, after.javaClass)
        assertTrue(screen, screen.contains(after.getString(R.string.label_please_check_again)))
    }

    /** On a large screen the QR login shows a code; when a signed-in phone links it at the stand-in, the profile picker opens. */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-xhdpi")
    fun theQrCodeSignsInWhenTheDeviceIsLinked() {
        val login = AppRunner.launch(AppRunner.launcherIntent())
        login.findViewById<View>(R.id.buttonLogin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<View>(R.id.buttonLoginByQrCode).performClick()
        AppRunner.follow(login, Duration.ofSeconds(3))
        val code = login.findViewById<TextView>(R.id.txtPinCode).text.toString()
        assertTrue(AppRunner.screen(login), code.isNotEmpty())

        assertTrue(backend.approveDeviceLink("mina@example.test", code))
        val picker = AppRunner.follow(login, Duration.ofSeconds(10))
        assertEquals(AppRunner.screen(picker), ProfileActivity::class.java, picker.javaClass)
    }

    /** An account with terms to agree to gets the terms popup on the stand-in's page; the page's agreement opens the profile picker. */
    @Test
    fun theTermsPopupLetsTheUserAgree() {
        val login = AppRunner.launch(AppRunner.launcherIntent())
        val popup = AppRunner.signIn(login, "nora@example.test", "meadow-3")
        assertEquals(AppRunner.screen(popup), PopupWebViewActivity::class.java, popup.javaClass)
        val web = popup.findViewById<WebView>(R.id.webView)
        assertEquals(backend.baseUrl() + "/web/tnc/terms_of_service", shadowOf(web).lastLoadedUrl)

        // The page reports the agreement through the app's bridge, as its script does.
        (shadowOf(web).getJavascriptInterface("CoupangPlay") as AgreementBridge).agreementCallback("{\"agreementStatus\":true}")
        assertTrue(popup.isFinishing)
        val request = shadowOf(login).nextStartedActivityForResult.intent
        shadowOf(login).receiveResult(request, shadowOf(popup).resultCode, shadowOf(popup).resultIntent)
        val picker = AppRunner.follow(login, Duration.ofSeconds(5))
        assertEquals(AppRunner.screen(picker), ProfileActivity::class.java, picker.javaClass)
    }

    /**
     * With the consent sheet's experiment on, the terms still to agree to come as the sheet; its choices are recorded at
     * the stand-in. Runs last: the experiment's group is kept for the process (its scope is the application's), and the
     * experiment manager is a singleton that outlives a test's app.
     */
    @Test
    fun withTheConsentExperiment_theSheetRecordsTheChoices() {
        backend.setExperiment(CONSENT_TO_MARKETING_PUSH, "B")
        AbTestManager.clearTests()
        val login = AppRunner.launch(AppRunner.launcherIntent())
        AppRunner.signIn(login, "ivo@example.test", "cliff-5")
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(AppRunner.screen(login), sheet.isShowing)
        AppRunner.tap(login, login.getString(R.string.consent_modal_selection_terms_of_service))
        AppRunner.tap(login, login.getString(R.string.consent_modal_selection_collection_of_personal_info))
        val agree = sheet.findViewById<View>(R.id.consentCTA)
        assertTrue(agree.isEnabled)
        agree.performClick()
        val picker = AppRunner.follow(login, Duration.ofSeconds(5))
        assertEquals(AppRunner.screen(picker), ProfileActivity::class.java, picker.javaClass)
        val terms = backend.terms("ivo@example.test")
        assertEquals(terms.toString(), true, terms["TERMS_AND_CONDITION"])
        assertEquals(terms.toString(), true, terms["PRIVACY"])
    }
}
