/*
 * Runs the launch screen that decides where the app goes at start-up. It waits for a device check,
 * may play a bundled splash video, and then routes to login, profile selection, terms consent or
 * the main screen. Four view models feed it through LiveData observers registered in onCreate.
 * Loading states pass through handleSplashViewState and then handleNavigation, while login, auth
 * and profile-list results have their own handlers. A nine-second CountDownTimer sends the user to
 * login if nothing else has routed them, so the routing methods and the device and update dialogs
 * cancel it first. Each step is logged as a start-up event under the splash page name.
 */
package com.telvilia.mobile.video.features.loading

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveSurfaceView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.ActivityLoadingBinding
import com.telvilia.mobile.video.features.login.LoginActivity
import com.telvilia.mobile.video.features.login.LoginEffect
import com.telvilia.mobile.video.features.login.LoginViewModel
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.profile.ProfileActivity
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.tncv2.TncV2ViewModel
import com.telvilia.mobile.video.features.web.views.PopupWebViewActivity
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import app.util.toRelativeDayLabel
import video.support.isTablet
import dialogs.showUpdateDialog
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.model.Deeplink
import app.model.SignOutEvent
import app.model.SsoTnc
import app.model.TnCAgreement
import cast.status.EndpointStatus
import org.greenrobot.eventbus.ThreadMode
import profile.status.ProfileListStatus
import app.content3.PageName
import security.DeviceIntegrityChecker
import terms.TncV2ConsentFragment
import app.analytics6.LoginEventType as LoginStatus
import app.bindingadapters.BuildVariant
import app.bindingadapters.AppStateHelper
import app.activity.ActivityStackRecorder
import app.bindingadapters.buildPlayStoreIntent
import app.bindingadapters.releasePlayerView
import app.bindingadapters.ActivityLauncher
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.max
import zendesk.support.Support
import viewbinding.ViewBindingUtils

class LoadingActivity : LoadingActivityBase() {

    /**
     * Logger tag for this class, used only by the onActivityResult debug line.
     */
    private val tag = LoadingActivity::class.simpleName

    /**
     * Inflates the layout binding without a callback; onCreate sets its root as the content view,
     * so binding is first touched there.
     */
    private val binding by viewBinding(
        ActivityLoadingBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )
    private val loadingViewModel: LoadingViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()

    private val trackViewModel: TrackViewModel by viewModels()
    private val tncViewModel: TncV2ViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()
    /**
     * Starts at one and is counted down exactly once by checkEmulator, on either branch;
     * onViewStateChanged waits on it before navigating, so a state never routes before the device
     * check has reported or timed out.
     */
    private val emulatorCheckLatch = CountDownLatch(1)
    /**
     * Written by the integrity-check callback before the latch is released, and read only after
     * the latch wait, so readers see the reported result; it stays false on QA builds or when the
     * wait times out.
     */
    private var isEmulator = false

    /**
     * Holds the single running timeout so cancelTimer can stop it from any routing path; it stays
     * null when onCreate skipped the timer for the wow-signup intent.
     */
    private var timer: CountDownTimer? = null

    /**
     * Names the last lifecycle callback seen; the timer folds it into each tick event name, for
     * example load_tick_lifecycle_resume.
     */
    private var lifecycleAction = ""
    /**
     * Consent message taken from the launch intent and handed to MainActivity by goToMain;
     * goToProfile uses its own parameter, which shadows this field.
     */
    private var consentFeedbackMessage: String? = null

    /**
     * Records a start-up telemetry event under the current screenName; the timestamp defaults to 0
     * unless the caller passes elapsed time, as the timer ticks do.
     */
    private fun logScreenEvent(
        event: String,
        timestamp: Long = 0L
    ) {
        playbackTelemetry.recordAppStartUp(screenName.pageName, event, timestamp)
    }

    private fun checkEmulator() {
        // QA builds skip the device check entirely and release the latch at once, so isEmulator
        // stays false.
        if (BuildVariant.isQaBuild()) {
            logScreenEvent("load_emulator_ignore")
            emulatorCheckLatch.countDown()
        } else {
            // The result arrives asynchronously; the flag is set before countDown so that the
            // waiting coroutine reads the final value.
            DeviceIntegrityChecker.with(this).check { isEmulatorResult ->
                logScreenEvent("load_emulator_$isEmulatorResult")
                isEmulator = isEmulatorResult
                emulatorCheckLatch.countDown()
            }
        }
    }

    /**
     * Counts down 9000 ms with ticks about every 1000 ms; if it is not cancelled, onFinish routes
     * to login.
     */
    private fun startTimeoutTimer() {
        // 로딩하는데 걸린 시간을 파악하기 위한 처리
        timer = object : CountDownTimer(9000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time since the timer started: with 7000 ms still left, count is 2000.
                val count = 9000 - millisUntilFinished
                Logger.debug("Ontick: nrLifeCycleActionName=$lifecycleAction millisUntilFinished=$millisUntilFinished, count=$count")
                logScreenEvent("load_tick_$lifecycleAction", count)
            }

            override fun onFinish() {
                Logger.debug("countdown onFinish")
                logScreenEvent("load_goto_login_timeout")
                goToLogin()
            }
        }.start()
    }

    private fun cancelTimer() {
        timer?.cancel()
    }

    /**
     * Returns true only when the wow-signup path has already sent the user to login. The other
     * extras only prime the view model, and the method then returns false.
     */
    private fun handleIntentExtras(): Boolean {
        intent?.extras?.let { bundle ->
            val showWowSignupUI = bundle.getBoolean("wowsignup", false)
            // Wow signup wins only when the flag is set, a LoginActivity is already on the
            // recorded activity stack, and the user is not logged in.
            if (showWowSignupUI &&
                ActivityStackRecorder.containsActivity(LoginActivity::class.java) &&
                !loadingViewModel.isLoggedIn()
            ) {
                logScreenEvent("load_wow_signup")
                goToLogin(bundle)
                return true
            }

            // A non-empty ott key is stored as a pending deep link and turns the splash video on;
            // a show_splash_video extra checked next can still override that choice.
            val ottKey = bundle.getString("ott", "") ?: ""
            if (ottKey.isNotEmpty()) {
                loadingViewModel.pendingDeepLink = ottKey
                loadingViewModel.setShowSplashVideo(true)
            }

            // The consent feedback message is read only when show_splash_video is absent and the
            // marketing-push consent test is enabled.
            if (bundle.containsKey("show_splash_video")) {
                loadingViewModel.setShowSplashVideo(bundle.getBoolean("show_splash_video", false))
            } else {
                if (abTestViewModel.isConsentToMarketingPushEnabled()) {
                    consentFeedbackMessage = bundle.getString("consent_feedback_message")
                }
            }
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.tag(tag).debug("loading onActivityResult requestCode=$requestCode resultCode=$resultCode")
        // Request 1002 is the code goToTnc uses to launch the terms web view, so this branch
        // handles the terms result. A cancelled result falls back to login, and an OK result
        // without an input extra does nothing.
        when (requestCode) {
            1002 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        val jsonStr = data?.getStringExtra("input") ?: return

                        // TnCAgreement 추출
                        val tncStr = JsonParser.fromJson(jsonStr, TnCAgreement::class.java)
                        // JSON that cannot be parsed counts as a dismissal and shows the failure
                        // dialog with needShowLogin true, so OK reruns refreshLogin.
                        if (tncStr == null) {
                            trackViewModel.logAgreementDismiss()
                            showTncFailedDialog(true)
                        }

                        tncStr?.let {
                            val errCode = it.errorCode.orEmpty()

                            // An accepted agreement always goes on to profile selection; only the
                            // logged event differs, logged as a dismissal when the error code
                            // contains UMS-2302.
                            if (it.agreementStatus) {
                                if (errCode.contains("UMS-2302")) {
                                    trackViewModel.logAgreementDismiss()
                                } else {
                                    trackViewModel.logTncAgree()
                                }
                                goToProfile()
                            } else {
                                trackViewModel.logAgreementDismiss()
                                // A refused agreement with error code UMS-1022 or UMS-9402 retries
                                // the account call from the dialog; any other code sends the user
                                // to the login screen.
                                if (errCode.contains("UMS-1022") || errCode.contains("UMS-9402")) {
                                    showTncFailedDialog(true)
                                } else {
                                    showTncFailedDialog(false)
                                }
                            }
                        }
                    }
                    RESULT_CANCELED -> goToLogin()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        lifecycleAction = "lifecycle_create"
        logScreenEvent("load_create_start")

        // The current configuration locale is passed to the help-center library as its locale
        // override.
        val language = resources.configuration.locale

        Support.INSTANCE.setHelpCenterLocaleOverride(language)
        // Each observer ignores null values. Loading states go through the splash and navigation
        // checks; login effects, auth results and profile lists each go to their own handler.
        loadingViewModel.getState().observe(this) { loadingState ->
            loadingState ?: return@observe

            onViewStateChanged(loadingState)
        }
        loginViewModel.getAccountStateLiveData().observe(this) { loginState ->
            loginState ?: return@observe

            handleLoginState(loginState)
        }
        profileViewModel.authResultData.observe(this) { endpointStatus ->
            endpointStatus ?: return@observe

            handleNotice(endpointStatus)
        }
        profileViewModel.profileStatusData.observe(this) { state ->
            state ?: return@observe

            handleAgreementState(state)
        }

        // The device check is started here, before the intent is read, so the latch is counting
        // down by the time a loading state arrives.
        checkEmulator()
        loadingViewModel.setupDevice()

        val handleByIntent = handleIntentExtras()

        // When the intent has already routed to login, neither the timeout nor the splash video is
        // started.
        if (!handleByIntent) {
            startTimeoutTimer()

            if (loadingViewModel.shouldShowSplashVideo()) {
                setupSplashVideo()
            }
        }

        logScreenEvent("load_create_end")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        lifecycleAction = "lifecycle_newintent"
        logScreenEvent("load_onNewIntent")

        // The return value is ignored here; a wow-signup intent still routes to login, while other
        // extras only update the view model.
        handleIntentExtras()
    }

    override fun onStart() {
        super.onStart()
        lifecycleAction = "lifecycle_start"
        logScreenEvent("load_start")
    }

    override fun onResume() {
        super.onResume()
        lifecycleAction = "lifecycle_resume"
        logScreenEvent("load_onResume")
        // Gives the profile view model a chance to reset an expired session, passing the track
        // view model along.
        profileViewModel.resetSessionIfExpired(trackViewModel)
    }

    override fun onStop() {
        super.onStop()
        lifecycleAction = "lifecycle_stop"
        logScreenEvent("load_onStop")
        // Clears the player only when the splash video is in use and still playing as the screen
        // goes to the background.
        if (loadingViewModel.shouldShowSplashVideo()) {
            if (binding.bcVideoView.isPlaying) {
                // Clear the player while the splash video is still playing
                binding.bcVideoView.clear()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timeout so that a destroyed activity cannot call goToLogin when the timer
        // fires.
        cancelTimer()

        lifecycleAction = "lifecycle_destroy"
        logScreenEvent("load_onDestroy")

        // Releases the player view and then detaches every child view from the root.
        val videoView = binding.bcVideoView
        videoView.releasePlayerView()
        binding.root.removeAllViews()
    }

    /**
     * Always the splash page; logScreenEvent reads its pageName for every event.
     */
    override val screenName: PageName get() {
        return PageName.SPLASH
    }

    /**
     * Receives sign-out events on the main thread through EventBus; handleLoginState also calls it
     * directly with code SIGNOUT-0002 when a login effect fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signOut(event: SignOutEvent) {
        // 자동 로그인 에러처리
        val errorCode = event.code
        // Reports the event code as an error before any sign-out happens, even when the activity
        // is already finishing.
        playbackTelemetry.reportError("logout_event", ErrorInfo(errorCode))

        // Sign-out is skipped once the activity is finishing, because by then it has already
        // routed away.
        if (!isFinishing) {
            profileViewModel.signOut(event.apiNeeded)
        }
    }

    /**
     * Blocked and update-required states are handled at once, without waiting for the device
     * check; every other state waits for it.
     */
    private fun onViewStateChanged(viewState: LoadingState) {
        if (handleSplashViewState(viewState)) return

        if (shouldSkipSplashWait()) return

        // Wait for the emulator check before navigating
        lifecycleScope.launch {
            // Waits off the main thread for at most five seconds; if the check has not reported by
            // then, isEmulator is still false and navigation goes ahead.
            withContext(Dispatchers.IO) { emulatorCheckLatch.await(5L, TimeUnit.SECONDS) }
            if (isEmulator) {
                showRootedDeviceDialog()
            } else {
                handleNavigation(viewState)
            }
        }
    }

    private fun shouldSkipSplashWait(): Boolean {
        return false
    }

    /**
     * Hides the progress bar for every state. It returns true only for Blocked and UpdateRequired,
     * whose dialogs replace any navigation.
     */
    private fun handleSplashViewState(viewState: LoadingState): Boolean {
        binding.progress.visibility = View.GONE
        when (viewState) {
            is LoadingState.Blocked -> {
                showRootedDeviceDialog()
                return true
            }
            is LoadingState.UpdateRequired -> {
                showUpgradeDialog()
                return true
            }
            else -> {
                return false
            }
        }
    }

    private fun handleNavigation(viewState: LoadingState) {
        logScreenEvent("load_handle_navigation")
        // The splash video starts only while loading and only if it is wanted and not already
        // playing, so a repeated Loading state does not restart it.
        if (viewState is LoadingState.Loading && loadingViewModel.shouldShowSplashVideo()) {
            if (!binding.bcVideoView.isPlaying) {
                logScreenEvent("load_splash_video_start")
                binding.bcVideoView.start()
            }
        }

        // The progress bar shows only in the Resumed state, which overrides the GONE set in
        // handleSplashViewState.
        binding.progress.visibility = if (viewState is LoadingState.Resumed) View.VISIBLE else View.GONE

        // Any state other than Loading or Resumed stops a playing splash video before the routing
        // below.
        if (viewState != LoadingState.Loading &&
            viewState != LoadingState.Resumed &&
            binding.bcVideoView.isPlaying
        ) {
            logScreenEvent("load_splash_video_stop")
            binding.bcVideoView.stopPlayback()
        }

        when (viewState) {
            is LoadingState.Loading -> {
                // do nothing
            }
            is LoadingState.LoggedIn -> goToMain()
            is LoadingState.ProfileReady -> refreshProfile()
            is LoadingState.Home -> goToProfile()
            is LoadingState.Default -> goToLogin()
            is LoadingState.PendingDeepLink -> {
                // The stored deep-link key is passed on to login under the same ott extra name
                // that handleIntentExtras reads.
                val extra = Bundle().apply {
                    putString("ott", loadingViewModel.pendingDeepLink)
                }
                goToLogin(extra)
            }
            is LoadingState.LoggedOut -> refreshLogin()
            else -> { }
        }
    }

    /**
     * Cancels the timeout, starts login in a cleared new task carrying the optional bundle and any
     * deeplink extra, then finishes this screen.
     */
    private fun goToLogin(bundle: Bundle? = null) {
        cancelTimer()
        logScreenEvent("load_goto_login")
        val loginIntent = LoginActivity.createIntent(this, bundle, intent.getSerializableExtra("deeplink") as? Deeplink)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ActivityLauncher.startActivitySafely(this, loginIntent)
        finish()
    }

    private fun goToTnc(url: String) {
        cancelTimer()
        logScreenEvent("load_goto_tnc")

        trackViewModel.logEmptyAgreement()

        // Shows the terms page in a visible popup web view without animation; its result comes
        // back to onActivityResult with request code 1002.
        PopupWebViewActivity.newIntentBuilder()
            .setUrl(url)
            .setHidden(false)
            .setAnimate(false)
            .startForResult(this, 1002)
    }

    private fun goToV2TermsPage(tncList: List<SsoTnc>) {
        // The user answers the sheet in their own time, so the timeout must not send them to login.
        cancelTimer()
        // The sheet cannot be dismissed by the user, so it closes only through its own choices.
        val fragment = TncV2ConsentFragment.newInstance(tncList)
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, TncV2ConsentFragment::class.java.simpleName)

        lifecycleScope.launch {
            // Acts on only the first value the consent state flow emits and then stops collecting.
            handleConsentFeedback(tncViewModel.getStateFlow().first())
        }
    }

    /**
     * Only the first two flags of the triple are read, as daytime and night-time consent.
     */
    private fun handleConsentFeedback(consentState: Triple<Boolean, Boolean, Boolean>) {
        // When the select-all check is not set, the user is sent to login instead of profile
        // selection.
        if (tncViewModel.isAllSelectedChecked()) {
            val (dayTimeConsent, nighTimeConsent, _) = consentState
            // Today's date is formatted as a standard year-month-day string, together with its
            // relative day label.
            val formattedDate = DateTextFormatter.format2(
                baseContext,
                DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                Date(),
                Date().toRelativeDayLabel()
            )

            // Both flags true gives the general agree text, a single flag gives the daytime or
            // night-time text, and neither gives the general disagree text.
            val consentFeedbackMessage = if (dayTimeConsent && nighTimeConsent) {
                resources.getString(R.string.consent_feedback_agree_general, formattedDate)
            } else if (dayTimeConsent) {
                resources.getString(R.string.consent_feedback_agree_daytime, formattedDate)
            } else if (nighTimeConsent) {
                resources.getString(R.string.consent_feedback_agree_nighttime, formattedDate)
            } else {
                resources.getString(R.string.consent_feedback_disagree_general, formattedDate)
            }
            goToProfile(consentFeedbackMessage)
        } else {
            goToLogin()
        }
    }

    /**
     * Logs a logged-in attempt, cancels the timeout, and opens profile selection as a launch from
     * the splash with any deeplink and consent message; it then fades and finishes.
     */
    private fun goToProfile(consentFeedbackMessage: String? = null) {
        handleLoginStateFromActivity(LoginStatus.LOGGED_IN)

        cancelTimer()
        logScreenEvent("load_goto_profile")

        ProfileActivity.newBuilder()
            .withLaunch(true)
            .withSource(PageName.SPLASH.pageName)
            .withDeeplink(intent.getSerializableExtra("deeplink") as? Deeplink)
            .withConsentMessage(consentFeedbackMessage)
            .startFromActivity(this)

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    /**
     * Opens the main screen with the intent's deeplink and the consent message stored from the
     * launch intent.
     */
    private fun goToMain() {
        handleLoginStateFromActivity(LoginStatus.LOGGED_IN)
        cancelTimer()
        logScreenEvent("load_goto_main")

        ActivityLauncher.startActivitySafely(this, MainActivity.createIntent(this, intent.getSerializableExtra("deeplink") as? Deeplink, consentFeedbackMessage))

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    /**
     * Restores the saved profile before opening the main screen: it switches to that profile and
     * saves it locally, and skips both when none is saved. No consent message is passed.
     */
    private fun goToMainWithUser() {
        handleLoginStateFromActivity(LoginStatus.LOGGED_IN)
        cancelTimer()
        logScreenEvent("load_goto_main")

        loadingViewModel.getUserProfile()?.let { profile ->
            profileViewModel.switchProfile(profile, true)
            profileViewModel.saveProfileLocally(profile)
        }

        MainActivity.createIntent(this, intent.getSerializableExtra("deeplink") as? Deeplink).also { intent ->
            ActivityLauncher.startActivitySafely(this, intent)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }
    }

    private fun handleLoginState(state: LoginEffect) {
        when (state) {
            is LoginEffect.Idle -> {
                // For an idle effect the order is fixed: a logged-in profile goes to main;
                // otherwise a saved user goes to main with that user; otherwise any loaded
                // profiles go to main; and only then does the user see profile selection.
                if (loadingViewModel.isLoggedInWithProfile()) {
                    goToMain()
                } else {
                    if (loadingViewModel.hasSavedUser()) {
                        goToMainWithUser()
                    } else if (profileViewModel.profiles.isNotEmpty()) {
                        goToMain()
                    } else {
                        goToProfile()
                    }
                }
            }
            is LoginEffect.Cancelled -> goToProfile()
            is LoginEffect.NeedAgreeTnc -> {
                binding.progress.visibility = View.GONE

                // With the marketing-push consent test on, the native consent sheet is shown, but
                // only when the effect carries a terms list. Otherwise the web terms page opens at
                // the effect's URL.
                if (abTestViewModel.isConsentToMarketingPushEnabled()) {
                    state.tncV2?.let { tncList ->
                        goToV2TermsPage(tncList)
                    }
                } else {
                    goToTnc(state.tncUrl)
                }
            }
            is LoginEffect.Error -> signOut(SignOutEvent(false, "SIGNOUT-0002"))
            else -> {}
        }
    }

    private fun handleLoginStateFromActivity(state: LoginStatus) {
        // Logs the login attempt status together with the platform info from AppStateHelper.
        trackViewModel.logLoginAttempt(loginStatus = state.value, isNetworkAvailable = AppStateHelper.getPlatformInfo(this))
    }

    private fun handleNotice(status: EndpointStatus) {
        // Any endpoint status delivered here routes to login.
        goToLogin()
    }

    private fun handleAgreementState(status: ProfileListStatus?) {
        if (status?.profileList != null) {
            val profiles = status.profileList
            if (profiles?.isNotEmpty() == true) {
                // A saved user whose id matches none of the returned profiles goes to profile
                // selection. Any other non-empty list, including one without a saved user, goes to
                // main with the saved profile.
                if (loadingViewModel.hasSavedUser() && profiles.none { it.profileId == loadingViewModel.savedUserId() }) {
                    goToProfile()
                } else {
                    goToMainWithUser()
                }
            } else {
                // An empty or null profile list always ends in profile selection.
                goToProfile()
            }
        } else {
            goToProfile()
        }
    }

    private fun setupSplashVideo() {
        logScreenEvent("load_setup_splash_video")
        // Landscape tablets get the tablet asset; all other devices get the phone asset, both
        // loaded from the app's bundled assets.
        val isLandscapeTablet = isTablet() && (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        val mediaPath: String = if (isLandscapeTablet) {
            "file:///android_asset/" + "splash_tablet_v5.mp4"
        } else {
            "file:///android_asset/" + "splash_v4.mp4"
        }
        val videoUri = Uri.parse(mediaPath)
        // Clears any earlier content before the listeners are attached and the new video is added.
        binding.bcVideoView.clear()
        binding.bcVideoView.eventEmitter.apply {
            on(EventType.SET_VIDEO_STILL) { event: Event ->
                logScreenEvent("load_splash_video_still")
                // Stops the player's default still-image handling for this event.
                event.preventDefault()
                event.stopPropagation()
            }

            on(EventType.DID_PLAY) {
                Logger.debug("Splash pre-roll state: PLAY")
                logScreenEvent("load_splash_video_play")
                // Playback starting marks the view model as resumed.
                loadingViewModel.setResumed(true)
            }

            on(EventType.DID_STOP) {
                Logger.debug("Splash pre-roll state: STOP")
                logScreenEvent("load_splash_video_did_stop")
            }

            // Completion, a playback error, a missing source and a source that cannot be played
            // all end the splash the same way, through endSplashVideo.
            on(EventType.COMPLETED) {
                Logger.debug("Splash pre-roll state: COMPLETED")
                logScreenEvent("load_splash_video_complete")
                endSplashVideo()
            }

            on(EventType.ERROR) {
                Logger.debug("Splash pre-roll state: ERROR " + it.properties["error"])
                logScreenEvent("load_splash_video_error")
                endSplashVideo()
            }

            on(EventType.SOURCE_NOT_FOUND) {
                Logger.debug("Splash pre-roll state: SOURCE_NOT_FOUND")
                logScreenEvent("load_splash_video_not_found")
                endSplashVideo()
            }

            on(EventType.SOURCE_NOT_PLAYABLE) {
                Logger.debug("Splash pre-roll state: SOURCE_NOT_PLAYABLE")
                logScreenEvent("load_splash_video_not_playable")
                endSplashVideo()
            }

            // Scales the video to fill the screen while keeping its aspect ratio, then centres it.
            // For a 1080x2400 display and a 1080x1920 video the scales are 1.0 and 1.25, so 1.25
            // wins and the view becomes 1350x2400, with the extra width cropped at the sides.
            on(EventType.VIDEO_SIZE_KNOWN) { event ->
                logScreenEvent("load_splash_video_size_known")
                val videoWidth = event.getIntegerProperty("width").toFloat()
                val videoHeight = event.getIntegerProperty("height").toFloat()
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val scaledWidth = displayMetrics.widthPixels / videoWidth
                val scaledHeight = displayMetrics.heightPixels / videoHeight
                val fillScale = max(scaledWidth, scaledHeight)
                val width = (videoWidth * fillScale).toInt()
                val height = (videoHeight * fillScale).toInt()
                binding.bcVideoView.renderView?.setVideoSize(width, height)
                (binding.bcVideoView.renderView as BrightcoveSurfaceView).layoutParams =
                    FrameLayout.LayoutParams(width, height, Gravity.CENTER)
            }
        }

        binding.bcVideoView.setBackgroundColor(Color.WHITE)
        binding.bcVideoView.visibility = View.VISIBLE
        // Passes no media controller, so the splash shows no playback controls.
        binding.bcVideoView.setMediaController(null as MediaController?)
        binding.bcVideoView.add(Video.createVideo(videoUri.toString()))
    }

    /**
     * Clears the player and asks the loading view model to resend its state, so the current state
     * goes through navigation again.
     */
    private fun endSplashVideo() {
        logScreenEvent("load_splash_video_end")
        binding.bcVideoView.clear()
        loadingViewModel.resendState()
    }

    private fun showUpgradeDialog() {
        logScreenEvent("load_upgrade_dialog")
        // The dialog must stay up: the timeout must not send the user to login past it.
        cancelTimer()
        if (binding.bcVideoView.isPlaying) {
            binding.bcVideoView.stopPlayback()
        }
        // Both buttons finish this activity; the update button first opens the store listing.
        showUpdateDialog(
            onUpdateClick = {
                logScreenEvent("load_upgrade_market")
                openPlayStore()
                finish()
            },
            onExitClick = {
                logScreenEvent("load_upgrade_exit")
                finish()
            }
        )
    }

    /**
     * If no activity can handle the store intent, the error is reported and the store page opens
     * in the in-app web view instead; the timer is cancelled either way.
     */
    private fun openPlayStore() {
        try {
            startActivity(buildPlayStoreIntent("com.telvilia.mobile.play"))
        } catch (e: ActivityNotFoundException) {
            ErrorLogger.report(e)
            WebViewActivity.builder()
                .setEncodeUrl("https://play.google.com/store/apps/details?id=com.telvilia.mobile.play")
                .startFromActivity(this)
        }
        cancelTimer()
    }

    private fun showRootedDeviceDialog() {
        logScreenEvent("load_root_dialog")
        // The dialog must stay up: the timeout must not send the user to login past it.
        cancelTimer()
        if (binding.bcVideoView.isPlaying) {
            logScreenEvent("splash_video_stop")
            binding.bcVideoView.stopPlayback()
        }

        // The dialog cannot be cancelled by touch. The action button, the back key and a cancel
        // callback all log load_root_exit and finish, so the only way forward is out of the app.
        DialogHelper.DialogInfo(
            activity = this,
            title = resources.getText(R.string.rooted_device_dialog_title).toString(),
            content = resources.getText(R.string.rooted_device_dialog_content).toString(),
            action = resources.getText(R.string.rooted_device_dialog_action).toString(),
            cancellable = false,
            actionRunnable = Runnable {
                logScreenEvent("load_root_exit")
                finish()
            },
            keyListener = { _, keyCode, _ ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        logScreenEvent("load_root_exit")
                        finish()
                        true
                    }
                    else -> false
                }
            }
        ).run {
            DialogHelper.createInfoDialog(this)?.setOnCancelListener {
                logScreenEvent("load_root_exit")
                finish()
            }
        }
    }

    /**
     * The timer is not cancelled here; the OK action either retries the account call or goes to
     * the login screen.
     */
    private fun showTncFailedDialog(needShowLogin: Boolean) {
        logScreenEvent("load_tnc_dialog")

        DialogHelper.DialogInfo(
            activity = this,
            title = resources.getText(R.string.agree_tnc_failed_title).toString(),
            content = resources.getText(R.string.agree_tnc_failed_content).toString(),
            action = resources.getText(R.string.common_okay).toString(),
            actionRunnable = Runnable {
                if (needShowLogin) {
                    refreshLogin()
                } else {
                    goToLogin()
                }
            }
        ).run {
            DialogHelper.createInfoDialog(this)
        }
    }

    /**
     * Asks the login view model for the account again, passing the marketing-push consent test
     * flag. Its result returns through the account-state observer to handleLoginState.
     */
    private fun refreshLogin() {
        loginViewModel.getAccountMe(
            true, true,
            abTestViewModel.isConsentToMarketingPushEnabled()
        )
    }

    /**
     * Updates preferences with push on, passing the marketing-push consent test flag as the
     * canceled argument.
     */
    private fun refreshProfile() {
        profileViewModel.updatePreferences(
            push = true,
            canceled = abTestViewModel.isConsentToMarketingPushEnabled()
        )
    }
}
