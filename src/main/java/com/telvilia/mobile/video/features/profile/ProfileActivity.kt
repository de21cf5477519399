/*
 * Hosts the profile screens: a builder turns the caller's choices into intent extras under
 * "profile.*" keys, and the activity reads them back to choose and configure a fragment. When the
 * "profile.isAddProfile" extra is true, onCreate shows ProfileEditFragment with the add bundle;
 * otherwise it shows ProfileListFragment with the select bundle. ProfileViewModel drives the rest.
 * Any non-null value on authResultData clears the stored profile and moves on to MainActivity.
 * onResume asks it to reset an expired session, and a SignOutEvent delivered on the main thread is
 * passed to its signOut.
 */
package com.telvilia.mobile.video.features.profile

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ActivityNavigator
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.model.Deeplink
import app.model.SignOutEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.profile.edit.ProfileEditFragment
import app.profile.edit.ProfileListFragment
import app.content3.PageName
import cast.status.EndpointStatus

class ProfileActivity : ProfileActivityBase() {
    companion object {
        fun newBuilder(): ProfileActivityBuilder {
            return ProfileActivityBuilder()
        }
    }

    /**
     * Collects launch options through chained with* calls and writes them into the intent in
     * configureIntent. Options never set keep the defaults below. The boolean and count defaults
     * are the same ones the activity uses when reading, so an unset option and one set to its
     * default look identical on arrival.
     */
    class ProfileActivityBuilder : ActivityNavigator<ProfileActivityBuilder>() {
        private var launch: Boolean = false
        private var edit: Boolean = false
        private var afterSso: Boolean = false
        private var addProfile: Boolean = false
        private var select: Boolean = false
        private var deeplink: Deeplink? = null
        private var source: String = ""
        /**
         * -1 is also the fallback that createAddProfileBundle uses when the extra is missing.
         */
        private var count: Int = -1
        private var kidsOnly: Boolean = false
        private var consentMessage: String? = null
        private var avatarId: String = ""
        private var avatarUrl: String = ""

        fun withLaunch(launch: Boolean) = apply { this.launch = launch }
        fun withEdit(edit: Boolean) = apply { this.edit = edit }
        fun withAfterSso(afterSso: Boolean) = apply { this.afterSso = afterSso }
        fun withAddProfile(addProfile: Boolean) = apply { this.addProfile = addProfile }
        fun withSelect(selectProfile: Boolean) = apply { this.select = selectProfile }
        fun withDeeplink(deeplink: Deeplink?) = apply { this.deeplink = deeplink }
        fun withConsentMessage(consentMessage: String?) = apply { this.consentMessage = consentMessage }
        fun withSource(srcType: String) = apply { this.source = srcType }
        fun withCount(count: Int) = apply { this.count = count }
        fun withKidsOnly(kidsOnly: Boolean) = apply { this.kidsOnly = kidsOnly }
        fun withAvatarId(avatarId: String) = apply { this.avatarId = avatarId }
        fun withAvatarUrl(avatarUrl: String) = apply { this.avatarUrl = avatarUrl }

        override fun getTargetClass(): Class<*> {
            return ProfileActivity::class.java
        }

        /**
         * The flag, source, count and avatar extras are always written, even at their defaults.
         * Deeplink and consentMessage are written only when non-null, so otherwise the activity
         * finds those keys absent.
         */
        override fun configureIntent(intent: Intent) {
            intent
                .putExtra("profile.isLaunch", launch)
                .putExtra("profile.isEdit", edit)
                .putExtra("profile.isAfterSso", afterSso)
                .putExtra("profile.isAddProfile", addProfile)
                .putExtra("profile.isSelect", select)
                .putExtra("profile.source", source)
                .putExtra("profile.count", count)
                .putExtra("profile.avatar.id", avatarId)
                .putExtra("profile.avatar.url", avatarUrl)
                .putExtra("profile.showKidsOnly", kidsOnly)

            deeplink?.let { intent.putExtra("deeplink", it) }
            consentMessage?.let { intent.putExtra("consent_feedback_message", it) }
        }
    }

    override val screenName = PageName.NO_NAME

    private val screenTag = ProfileActivity::class.simpleName

    private val profileViewModel: ProfileViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CastHelper.attach(this)
        setContentView(R.layout.activity_profile)

        playbackTelemetry.recordAppStartUp(this.screenName.pageName, "profile")

        // Observed with this activity as lifecycle owner, so values are delivered only while it is
        // active; null values are skipped.
        profileViewModel.authResultData.observe(this) {
            it?.let { handleProfileAPIResponse(it) }
        }

        // The add flag decides which fragment hosts the screen, and each branch builds its own
        // bundle because the two fragments receive different subsets of the extras.
        if (isAddProfile()) {
            val addBundle = createAddProfileBundle()
            replaceFragment(ProfileEditFragment.newInstance(addBundle))
        } else {
            val selectBundle = createSelectProfileBundle()
            replaceFragment(ProfileListFragment.newInstance(selectBundle))
        }
    }

    /**
     * The status is not inspected: every non-null result first removes the stored profile, then
     * leaves for the home screen.
     */
    private fun handleProfileAPIResponse(state: EndpointStatus) {
        profileViewModel.removeStoredProfile()
        openMainScreen()
    }

    /** Opens the home screen with the deeplink this screen was given, and closes this one. */
    private fun openMainScreen() {
        // as? yields null when the deeplink extra was never set, and MainActivity.createIntent
        // then receives null.
        startActivity(MainActivity.createIntent(this, intent.getSerializableExtra("deeplink") as? Deeplink))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only after creation, so the expiry check
        // repeats each time the screen comes back into view.
        profileViewModel.resetSessionIfExpired(trackViewModel)
    }

    override fun handleTouchEvent(motionEvent: MotionEvent) {
        // NoP
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signOut(event: SignOutEvent) {
        // Telemetry is reported before the finishing check, so a sign-out that arrives while the
        // activity is closing is still recorded but not passed on to the view model.
        playbackTelemetry.reportError(
            "logout_event",
            ErrorInfo(event.code)
        )
        if (isFinishing) {
            // Activity is finishing no need to handle.
            return
        }
        profileViewModel.signOut(event.apiNeeded)
    }

    private fun isAddProfile(): Boolean {
        // The safe call on intent falls back to false, the same result as a missing extra.
        return intent?.getBooleanExtra("profile.isAddProfile", false) ?: false
    }

    private fun getAvatarId(): String {
        return intent?.getStringExtra("profile.avatar.id") ?: ""
    }

    private fun getAvatarUrl(): String {
        return intent?.getStringExtra("profile.avatar.url") ?: ""
    }

    /**
     * Forces the add flag to true and carries count and avatar values, but leaves out the select
     * flag, deeplink and consent message. The source is null if the activity was started without
     * the builder.
     */
    private fun createAddProfileBundle() = bundleOf(
        "profile.isAddProfile" to true,
        "profile.isEdit" to intent.getBooleanExtra("profile.isEdit", false),
        "profile.isLaunch" to intent.getBooleanExtra("profile.isLaunch", false),
        "profile.isAfterSso" to intent.getBooleanExtra("profile.isAfterSso", false),
        "profile.source" to intent.getStringExtra("profile.source"),
        "profile.count" to intent.getIntExtra("profile.count", -1),
        "profile.avatar.id" to getAvatarId(),
        "profile.avatar.url" to getAvatarUrl(),
        "profile.showKidsOnly" to intent.getBooleanExtra("profile.showKidsOnly", false)
    )

    /**
     * Carries the select flag, deeplink and consent message in place of count and avatar. Deeplink
     * and consent message are null here when the builder was given none, because it skips those
     * extras.
     */
    private fun createSelectProfileBundle() = bundleOf(
        "profile.isEdit" to intent.getBooleanExtra("profile.isEdit", false),
        "profile.isLaunch" to intent.getBooleanExtra("profile.isLaunch", false),
        "profile.isSelect" to intent.getBooleanExtra("profile.isSelect", false),
        "profile.isAfterSso" to intent.getBooleanExtra("profile.isAfterSso", false),
        "profile.source" to intent.getStringExtra("profile.source"),
        "deeplink" to intent.getSerializableExtra("deeplink"),
        "profile.showKidsOnly" to intent.getBooleanExtra("profile.showKidsOnly", false),
        "consent_feedback_message" to intent.getStringExtra("consent_feedback_message")
    )
}
