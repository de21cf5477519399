/*
 * Splash screen that decides where app start-up goes. On every start it opens a Branch session,
 * and its callback checks Branch click data, then intent deeplinks (ACTION_VIEW URIs or push
 * extras), and otherwise asks Firebase for a dynamic link; each route ends in main navigation or
 * the loading screen. A five-second CountDownTimer started in onCreate sends the user to loading
 * unless goToLoading or onDestroy cancels it first. The intentNavigated flag is shared by
 * handleDeeplinkIntent, goToMain and the Branch callback so a route already taken is not repeated.
 * Each step records a start-up telemetry event, and timer ticks are tagged with the current
 * lifecycle phase.
 */
package com.telvilia.mobile.video.features.splash

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import app.activity.ActivityStackRecorder
import app.base.BaseActivity
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.AppStateHelper
import app.bindingadapters.DeeplinkParser
import app.content3.PageName
import logging.Logger
import viewbinding.ViewBindingUtils
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.ActivityDefaultBinding
import com.telvilia.mobile.video.features.loading.LoadingActivity
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import io.branch.referral.Branch

class SplashActivity : SplashLegacyActivityBase() {
    private val tag = SplashActivity::class.simpleName
    override val screenName: PageName
        get() = PageName.SPLASH
    /**
     * Fallback timer, created in startCountdown and cancelled by goToLoading and onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set true by goToMain and by the self-navigating wowsignup and login cases; reset at the
     * start of each handleDeeplinkIntent call so the Branch callback can tell whether navigation
     * already happened.
     */
    private var intentNavigated = false

    private val splashViewModel: SplashViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()

    /**
     * Runs after Branch init or reInit. Either a Branch click or a handled intent that did not
     * navigate by itself sends the user to main with any Branch deeplink in the bundle; when no
     * intent was handled, the Firebase dynamic link check
     * takes over.
     */
    private val branchCallback = Branch.BranchReferralInitListener { linkProperties, error ->
        Logger.d("Deeplink: linkProperties=$linkProperties")
        Logger.d("Deeplink: error=$error")
        // Only a Boolean true under "+clicked_branch_link" counts as a Branch click; a missing key
        // or a non-Boolean value leaves this false.
        var bShownBranchPopup = false
        if (linkProperties != null && linkProperties.has("+clicked_branch_link")) {
            bShownBranchPopup = linkProperties.get("+clicked_branch_link") as? Boolean ?: false
        }
        // handleDeeplinkIntent() runs only when there was no Branch click, because ||
        // short-circuits. When it navigates by itself, goToMain below is skipped.
        if (bShownBranchPopup || handleDeeplinkIntent()){
            trackEvent("splash_intent_handled_no_load")
            // With a Branch click, handleDeeplinkIntent was not called, so the flag is ignored.
            // The Branch link host and a streamapp URI without an in-app push flag leave the flag
            // false and continue here.
            if (!bShownBranchPopup && intentNavigated) return@BranchReferralInitListener
            val bundle = Bundle()
            // Missing keys default to empty strings, and feed type defaults to "ALL", before being
            // stored through the view model.
            val contentId = if (linkProperties?.has("content_id") == true) {
                linkProperties.get("content_id").toString()
            } else {
                ""
            }
            val contentType = if (linkProperties?.has("content_type") == true) {
                linkProperties.get("content_type").toString()
            } else {
                ""
            }

            val feedType = if (linkProperties?.has("feed_type") == true) {
                linkProperties.get("feed_type").toString()
            } else {
                "ALL"
            }

            Logger.d("Branch Marketing Content ID=$contentId TYPE=$contentType FEEDTYPE=$feedType")
            splashViewModel.trackMarketingContent(contentId, contentType, feedType)

            // parse branch deeplink to see if there is a target to navigate to
            val branchDeeplink = DeeplinkParser.parseBranchDeeplink(linkProperties)
            var deeplinkTarget = ""
            branchDeeplink?.let { deeplink ->
                Logger.d("Deeplink target: ${deeplink.target}")
                Logger.d("Deeplink query: ${deeplink.queries}")
                // put branch deeplink in bundle just like its done for intent deeplinks
                // DO NOT directly handle and navigate here
                bundle.putSerializable("deeplink", deeplink)
                deeplinkTarget = deeplink.target
            }
            // With a profile already chosen and MainActivity in the recorded stack, the profile is
            // kept (initProfile=false); otherwise goToMain clears it when AppStateHelper reports
            // the app active. The target is appended to the event name, so a link without a
            // deeplink gives "splash_branch_main_" or "splash_branch_no_main_".
            if (profileViewModel.getCurrentProfileId().isNotEmpty() &&
                ActivityStackRecorder.containsActivity(MainActivity::class.java)
            ) {
                trackEvent("splash_branch_main_$deeplinkTarget")
                goToMain(false, bundle)
            } else {
                trackEvent("splash_branch_no_main_$deeplinkTarget")
                goToMain(bundle = bundle)
            }
        } else {
            fetchDynamicLink()
        }
    }

    private var lifecycleAction = ""

    private val binding: ActivityDefaultBinding by ViewBindingDelegates.viewBinding(
        this,
        ActivityDefaultBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback<ActivityDefaultBinding>()
    )

    /**
     * Puts the parsed URL under the same "deeplink" bundle key the Branch path uses and keeps the
     * current profile under the same condition: for example, a set profile with MainActivity in
     * the stack passes initProfile=false.
     */
    private fun openDeeplink(url: String?, pushFlag: String?) {
        val bundle = Bundle()
        bundle.putSerializable("deeplink", DeeplinkParser.parseDeeplink(url, pushFlag))
        goToMain(
            !(profileViewModel.getCurrentProfileId().isNotEmpty() && ActivityStackRecorder.containsActivity(
                MainActivity::class.java
            ))
            , bundle
        )
    }

    /**
     * Only the one exact URL checked and paths containing "/parental" or "/resetpin" lead to
     * loading, both with a null bundle so the splash video extra is set; any other link, or a null
     * one, starts no navigation here.
     */
    private fun handleDynamicLink(deepLink: Uri?) {
        trackEvent("splash_dynamic_link")
        if (deepLink != null) {
            Logger.withTag(tag).i("match deepLink:path " + deepLink.path)
            if (deepLink.toString() == "https://shop.example") {
                trackEvent("splash_dynamic_link_home")
                goToLoading(null, false)
            } else if (deepLink.path != null && (deepLink.path.contains("/parental") || deepLink.path.contains("/resetpin"))) {
                trackEvent("splash_dynamic_link_parental")
                goToLoading(null, false)
            }
        }
    }

    /**
     * Returns true when the intent is claimed as a deeplink: any ACTION_VIEW intent, or another
     * intent whose "flag" extra is "app_push", whose URL is read from the "data" extra. Home with
     * /wowsignup and login with a non-empty ott navigate directly with a flag bundle. The Branch
     * link host and the streamapp scheme set forceLoading so this method does not open main. Any
     * other view URI, or null data, opens main and keeps the profile when MainActivity is a
     * running task's top activity.
     */
    private fun handleDeeplinkIntent(): Boolean {
        val intent = intent
        // Cleared first so a value from an earlier call, for example before onNewIntent, does not
        // suppress navigation.
        intentNavigated = false
        if (Intent.ACTION_VIEW == intent.action) {
            var forceLoading = false
            val uri = intent.data
            if (uri != null) {
                val host = uri.host
                val path = uri.path
                when (host) {
                    "home" -> {
                        if ("/wowsignup" == path) {
                            trackEvent("splash_deeplink_wowsignup")
                            Logger.withTag(tag).d("receive deeplink wowsignup")
                            val bundle = Bundle()
                            bundle.putBoolean("wowsignup", true)
                            BaseActivity.navigate(this@SplashActivity, bundle)
                            intentNavigated = true
                            return true
                        }
                    }
                    "login" -> {
                        val ott = uri.getQueryParameter("ott") ?: ""
                        if (ott.isNotEmpty()) {
                            trackEvent("splash_deeplink_login")
                            val bundle = Bundle()
                            bundle.putString("ott", ott)
                            BaseActivity.navigate(this@SplashActivity, bundle)
                            intentNavigated = true
                            return true
                        }
                    }
                    "play-link.example" -> {
                        trackEvent("splash_deeplink_branch")
                        forceLoading = true
                    }
                    else -> {
                        // For an in-app push, the deeplink is opened right away, which sets
                        // intentNavigated; without that flag nothing navigates here and the Branch
                        // callback carries on.
                        if ("streamapp" == uri.scheme) {
                            trackEvent("splash_deeplink_schema")
                            val pushFlag = intent.getStringExtra("flag")
                            if ("app_push" == pushFlag) {
                                openDeeplink(uri.toString(), "braze_in_app")
                            }
                            forceLoading = true
                        }
                    }
                }
            }
            // Reached for unmatched hosts and for the home or login hosts when their path or ott
            // does not match; the view intent still returns true.
            if (!forceLoading) {
                goToMain(!isMainActivityRunning)
            }
            return true
        } else {
            val pushFlag = intent.getStringExtra("flag")
            if ("app_push" == pushFlag) {
                val uri = intent.getStringExtra("data")
                Logger.d("deeplink = $uri")
                openDeeplink(intent.getStringExtra("data"), "push_notif")
                return true
            }
        }
        return false
    }

    /**
     * True when any task returned by ActivityManager has MainActivity as its top activity,
     * compared by class name.
     */
    private val isMainActivityRunning: Boolean
        get() {
            val am = baseContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val taskList = am.getRunningTasks(Integer.MAX_VALUE)
            for (task in taskList) {
                val runningActivity = task.topActivity
                if (runningActivity != null && runningActivity.className == MainActivity::class.java.canonicalName) {
                    return true
                }
            }
            return false
        }


    /**
     * initProfile=true clears the stored profile id if the app is active; the flag is set after
     * navigate, so the Branch callback sees the intent as handled.
     */
    private fun goToMain(initProfile: Boolean = true, bundle: Bundle? = null) {
        if (initProfile) {
            initProfile()
        }
        BaseActivity.navigate(this@SplashActivity, bundle)
        intentNavigated = true
    }

    private fun initTracking() {
        trackViewModel.logSession()
        profileViewModel.resetLastActiveTime()
    }

    private fun initProfile() {
        if (AppStateHelper.isAppActive(this)) {
            profileViewModel.clearProfileId()
        }
    }

    private fun fetchDynamicLink() {
        val dynamicLinks = Firebase.dynamicLinks
        dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                val deepLink = pendingDynamicLinkData?.link
                if (deepLink != null) {
                    Logger.withTag(tag).d("received firebase dynamic link=($deepLink)")
                    handleDynamicLink(deepLink)
                } else {
                    goToMain()
                }
            }
            .addOnFailureListener(this) { e: Exception ->
                Logger.withTag(tag).i("getDynamicLink:onFailure")
                goToMain()
            }
    }

    /**
     * A null bundle means the splash video should play (extra "show_splash_video"); a non-null
     * bundle is copied into the intent instead. The fade transition is applied only when
     * showPreVideo is true, and every call stops the timer and finishes the splash.
     */
    override fun goToLoading(bundle: Bundle?, showPreVideo: Boolean) {
        val i = Intent(this, LoadingActivity::class.java)
        if (bundle != null) {
            trackEvent("splash_goto_loading_no_video")
            i.putExtras(bundle)
        } else {
            trackEvent("splash_goto_loading_video")
            i.putExtra("show_splash_video", true)
        }
        ActivityLauncher.startActivitySafely(this, i)
        if (showPreVideo) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        cancelCountdown()
        finish()
    }

    /**
     * The fallback timer starts here, once per creation; Branch and deeplink routing wait for
     * onStart.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        lifecycleAction = "lifecycle_create"
        trackEvent("splash_create_start")
        startCountdown()
        profileViewModel.resetSettingsFlags()
        initTracking()
        analyticsTracker.syncExternalId()
        trackEvent("splash_create_end")
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountdown()
        lifecycleAction = "lifecycle_destroy"
        trackEvent("splash_onDestroy")
    }

    /**
     * The new intent must be set before the Branch reInit, because the callback reads deeplink
     * data through getIntent in handleDeeplinkIntent and fetchDynamicLink.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        lifecycleAction = "lifecycle_newintent"
        trackEvent("splash_onNewIntent")
        setIntent(intent)
        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .reInit()
    }

    override fun onResume() {
        super.onResume()
        lifecycleAction = "lifecycle_resume"
        trackEvent("splash_onResume")
    }

    override fun onStart() {
        super.onStart()
        AppStateHelper.setIsForeground(true)
        lifecycleAction = "lifecycle_start"
        trackEvent("splash_start")
        // The extra is added to the current intent before Branch init, which runs on every onStart
        // with the intent's data URI and branchCallback.
        intent.putExtra("branch_force_new_session",true)
        val uri = intent.data
        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .withData(uri)
            .init()
    }

    override fun onStop() {
        super.onStop()
        lifecycleAction = "lifecycle_stop"
        trackEvent("splash_onStop")
    }

    /**
     * Every event is recorded under the SPLASH page name; count defaults to 0 and carries elapsed
     * milliseconds for timer ticks.
     */
    private fun trackEvent(actionName: String, count: Long = 0L) {
        playbackTelemetry.recordAppStartUp(screenName.pageName, actionName, count)
    }

    private fun startCountdown() {
        // Five seconds in total, ticking each second; count is the elapsed time, so
        // millisUntilFinished=3000 gives count=2000, recorded as an event such as
        // "splash_tick_lifecycle_resume".
        countDownTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val count = 5000 - millisUntilFinished
                Logger.d("Ontick: nrLifeCycleActionName=${lifecycleAction} millisUntilFinished=$millisUntilFinished, count=$count")
                trackEvent("splash_tick_${lifecycleAction}", count)
            }

            override fun onFinish() {
                Logger.d("countdown onFinish")
                trackEvent("splash_goto_loading_timeout")
                // Timeout path: goes to loading with the splash video, then stops the timer and
                // finishes.
                goToLoading(null, false)
            }
        }.start()
    }

    /**
     * Does nothing when startCountdown has not run.
     */
    private fun cancelCountdown() {
        if (countDownTimer != null) countDownTimer!!.cancel()
    }
}
