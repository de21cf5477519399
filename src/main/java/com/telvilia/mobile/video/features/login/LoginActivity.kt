/*
 * Hosts the login flow. It inflates its layout, records an app start-up event, and shows a
 * PreLoginFragment built from the launching intent's deeplink and ott extras. A wowsignup extra,
 * on the first launch or on a later intent, is forwarded as a sticky EventBus event. Every resume
 * asks the profile view model to reset an expired session, passing the track view model. The Play
 * Store helpers fire a store intent and fall back to a web page when no activity handles it.
 */
package com.telvilia.mobile.video.features.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import base.showConfirmDialog
import app.bindingadapters.buildPlayStoreIntent
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.ActivityLoginBinding
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import app.content3.PageName
import loginfragment.PreLoginFragment
import app.model.Deeplink
import app.model.WowSignupEvent
import org.greenrobot.eventbus.EventBus
import viewbinding.ViewBindingUtils

class LoginActivity : LoginActivityBase() {

    private val profileViewModel: ProfileViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()

    private val binding: ActivityLoginBinding by ViewBindingDelegates.viewBinding(
        this, ActivityLoginBinding::class.java, ViewBindingMode.INFLATE, ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Used as the page name in the start-up telemetry call in onCreate.
     */
    override val screenName: PageName get() = PageName.NO_NAME

    override fun handleTouchEvent(motionEvent: MotionEvent) {
        //do nothing
    }

    /**
     * Posts only when the extra is true; sticky posting keeps the event for subscribers that
     * register after this call.
     */
    private fun handleWowSignupIntent(intent: Intent?) {
        val wowSignup = intent?.extras?.getBoolean("wowsignup", false) ?: false
        if (wowSignup) EventBus.getDefault().postSticky(WowSignupEvent(wowSignup))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        playbackTelemetry.recordAppStartUp(screenName.pageName, "login")
        handleWowSignupIntent(intent)

        // Null when the extra is absent.
        val deeplink = intent.extras?.getSerializable("deeplink") as Deeplink?
        var ott = ""
        // ott stays an empty string when there are no extras.
        intent.extras?.getString("ott", "")?.let {
            ott = it
        }

        replaceFragment(PreLoginFragment.FACTORY.newInstance(deeplink, ott))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleWowSignupIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        profileViewModel.resetSessionIfExpired(trackViewModel)
    }

    fun promptInstallPlayStore() {
        // On confirm, opens the store listing and then closes this activity.
        showConfirmDialog(true, {
            openPlayStore("com.example.mobile.play")
            finish()
        })
    }

    fun openPlayStore(appId: String) {
        // If no installed app can handle the store intent, the error is logged and the same
        // listing opens in WebViewActivity instead.
        try {
            startActivity(buildPlayStoreIntent(appId))
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.log(e)
            WebViewActivity
                    .builder()
                    .setEncodeUrl("https://play.google.com/store/apps/details?id=" + appId)
                    .startFromActivity(this)
        }
    }

    companion object {
        /**
         * Bundle extras are copied before the deeplink, so a non-null deeplink replaces any
         * deeplink key taken from the bundle.
         */
        fun createIntent(context: Context, bundle: Bundle?, deeplink: Deeplink?): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            bundle?.let { intent.putExtras(bundle) }
            deeplink?.let { intent.putExtra("deeplink", it) }

            return intent
        }
    }
}
