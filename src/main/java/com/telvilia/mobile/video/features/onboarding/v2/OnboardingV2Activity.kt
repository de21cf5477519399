/*
 * Runs a paged onboarding flow inside a ViewPager, whose pages are tracked as profile, genre list
 * and feed. Continue, skip and back buttons change visibility to match the current page and what
 * the user has selected. Launch options arrive as intent extras written by IntentBuilder and
 * become flags on OnboardingViewModel; these flags decide how the flow ends and which exit dialog
 * text is shown. Leaving the last page calls proceedToNextStep, which may route through a PIN
 * screen, a terms bottom sheet or notification settings before the profile is saved. The observers
 * registered in onCreate chain the remaining steps: profile save, then my-list save, then either a
 * result to the caller or a fresh start at LoadingActivity.
 */
package com.telvilia.mobile.video.features.onboarding.v2

import app.analytics7.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ActivityNavigator
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.ActivityOnboardingV2Binding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.loading.LoadingActivity
import com.telvilia.mobile.video.features.notification.NotificationViewModel
import com.telvilia.mobile.video.features.profile.NameCheckState
import com.telvilia.mobile.video.features.profile.ProfilePinActivity
import com.telvilia.mobile.video.features.profile.ProfileSaveState
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.tncv2.TncV2ViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import app.viewmodel.NotificationPermissionPrompt
import app.viewmodel.TncV2BottomSheetDialogFragment
import app.content3.PageName
import app.content3.PromptType
import video.support.isTablet
import app.util.toLocalizedDateString
import app.genrelist.OnboardingLoadingFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import app.model.NotificationOpt
import app.model.ProfileBasicData
import app.model.ProfileData
import app.model.ProfileUpdateRequest
import app.notification.NotificationOption
import app.notification.NotificationOptionListItem
import app.notification.NotificationSettingsState
import app.genre.MainPagerAdapter
import app.selection.ui.SelectionListAdapter2
import viewbinding.ViewBindingUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import app.util.hide

/**
 * The ViewPager listener callbacks below only log. Button visibility and page-view tracking are
 * updated by goToNextPage, goToPreviousPage and handleProfileNameState when they move the pager.
 */
class OnboardingV2Activity : OnboardingBaseActivity(), ViewPager.OnPageChangeListener {

    companion object {
        /**
         * Request code for openPinScreen. onActivityResult acts on this code only when the result
         * is RESULT_OK and carries data.
         */
        private const val REQ_PROFILE_PIN = 1006

        fun builder(): IntentBuilder = IntentBuilder()
    }

    /**
     * Fluent builder: each setter stores one value and returns the builder through apply. Unset
     * values stay at launch false, 0 profiles, empty source, null profile and null message.
     */
    class IntentBuilder : ActivityNavigator<IntentBuilder>() {
        private var launch: Boolean = false

        private var profile: ProfileData? = null
        private var totalProfiles: Int = 0
        private var sourceType: String = ""
        private var message: String? = null

        /**
         * Writes all five extras every time, null ones included. readIntentExtras reads back every
         * key except source_type. setupPager passes the whole extras bundle to MainPagerAdapter.
         */
        override fun configureIntent(intent: Intent) {
            intent.apply {
                putExtra("source_type", sourceType)
                putExtra("profile.isLaunch", launch)
                putExtra("totalProfiles", totalProfiles)
                putExtra("profileData", profile)
                putExtra("consent_feedback_message", message)
            }
        }

        fun message(message: String?) = apply {
            this.message = message
        }

        fun launch(launch: Boolean) = apply {
            this.launch = launch
        }

        fun profile(profile: ProfileData?) = apply {
            this.profile = profile
        }

        fun source(sourceType: String) = apply {
            this.sourceType = sourceType
        }

        fun totalProfiles(totalProfiles: Int) = apply {
            this.totalProfiles = totalProfiles
        }

        override fun getTargetClass(): Class<*> {
            return OnboardingV2Activity::class.java
        }
    }

    /**
     * Inflated by the delegate and installed as the content view in onCreate, so every view access
     * below assumes onCreate has run.
     */
    private val binding: ActivityOnboardingV2Binding by ViewBindingDelegates.viewBinding(
        this,
        ActivityOnboardingV2Binding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )
    private val onboardingViewModel: OnboardingViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()

    private val trackViewModel: TrackViewModel by viewModels()
    private val tncViewModel: TncV2ViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()

    private lateinit var pagerAdapter: MainPagerAdapter
    /**
     * Created only in setupNotifOptions, which runs only when isPushEnabled is false.
     * onBackPressed therefore checks isInitialized before dismissing it.
     */
    private lateinit var notifOptionPopupWindow: ListPopupWindow

    /**
     * Set once in onCreate from the marketing-push consent A/B flag. When true, proceedToNextStep
     * can route through the terms sheet and the in-page notification option picker is hidden. When
     * false, the picker is set up and the guest branch uses its selection.
     */
    private var isPushEnabled: Boolean = false

    /**
     * Message passed in by the launcher. onCreate shows it only when isPushEnabled is true and it
     * is non-empty.
     */
    private var incomingFeedbackMessage: String? = null
    /**
     * Message built by handleConsentResult. It is returned to the caller by
     * finishWithConsentFeedback, or forwarded to LoadingActivity by goToLoading; it stays null if
     * the terms sheet never ran.
     */
    private var consentFeedbackMessage: String? = null

    /**
     * The position indexes the items last handed over in toggleNotifOptionMenu. Selecting one
     * updates the view model, whose menuState drives handleOnboardingOptionSelected, and then
     * closes the popup.
     */
    private val notifOptionAdapter: SelectionListAdapter2 = SelectionListAdapter2 { position ->
        onboardingViewModel.selectMenuOption(position)
        notifOptionPopupWindow.dismiss()
    }

    private fun trackProfileSelection(profileData: ProfileData) {
        // Titles are joined with commas, so two picks give "A,B" and none gives an empty string.
        // The option value is null when no notification option was chosen.
        val selectedContentTitles: String = onboardingViewModel.selectedContentTitles.joinToString(",")
        trackViewModel.logProfileSelection(profileData, selectedContentTitles, onboardingViewModel.selectedOption?.value)
    }

    private fun completeOnboardingSetup() {
        trackViewModel.onContentReleased(onboardingViewModel.selectedContentTitles.joinToString(","))
        // Setting this flag stops updateButtons from calling this method again on later page
        // changes, so the release event is sent once.
        onboardingViewModel.isMyListEnabled = true
    }

    private fun logTitleSubmitOrSkip() {
        val eventName: String
        // Any selected content makes this a submit event; zero selections log a skip event. Either
        // way the comma-joined titles go with it.
        if (onboardingViewModel.getSelectedContentCount() > 0) {
            eventName = AnalyticsEvent.EVENT_CLICK_ONBOARDING_TITLE_SUBMIT.eventName
        } else {
            eventName = AnalyticsEvent.EVENT_CLICK_ONBOARDING_TITLE_SKIP.eventName
        }
        val selectedContents = onboardingViewModel.selectedContentTitles.joinToString(",")
        trackViewModel.logKeywordSearch(eventName, selectedContents, PageName.ONBOARDING_FEED.pageName)
    }

    private fun goToPreviousPage() {
        val currentPosition = binding.viewPager.currentItem
        // On the first page nothing happens; onBackPressed shows the exit dialog in that case
        // instead. Tracking passes the page being left as the source.
        if (currentPosition > 0) {
            val previousPosition = currentPosition - 1
            binding.viewPager.setCurrentItem(previousPosition)
            updateButtons(previousPosition)
            trackPageChange(previousPosition, currentPosition)
        }
    }

    private fun finishWithConsentFeedback() {
        // The message may be null; the caller receives RESULT_OK either way.
        Intent().also { intent ->
            intent.putExtra("consent_feedback_message", consentFeedbackMessage)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun saveProfileOrPromptPin(profile: ProfileData, pin: String) {
        // Kids profiles are saved with kidsMode forced true and only the name and avatar
        // background, with no onboarding selections.
        val basicProfileData: ProfileBasicData =
            ProfileBasicData(
                profile.displayName,
                profile.avatarBackgroundId,
                kidsMode = true
            )
        // A pin passed in from onActivityResult, or an adult-verified state, allows the save.
        // Otherwise the PIN screen opens, and its result re-enters proceedToNextStep with the pin.
        if (profileViewModel.isAdultVerified() || pin.isNotEmpty()) {
            profileViewModel.saveProfileUpdate(ProfileUpdateRequest(basicProfileData))
        } else {
            openPinScreen()
        }
    }

    private fun saveProfileAndProceed(profileData: ProfileData) {
        // Falls back to an empty string when no menu item is chosen but a profile name is pending,
        // and to null otherwise. Example: no selection and a pending name gives "".
        val onboardingInitial = profileViewModel.selectedMenu?.initial
            ?: if (profileViewModel.hasPendingProfileName()) "" else null

        // Same pattern for the order: the selected rank, else 0 if the profile changed, else null.
        val onboardingIdOrder = profileViewModel.selectedRank
            ?: if (profileViewModel.hasProfileChanged()) 0 else null
        val onboardingCategoryIds = onboardingViewModel.getSelectedGenreIds()

        val profileBasicData: ProfileBasicData = ProfileBasicData(
            profileData.displayName,
            profileData.avatarBackgroundId,
            false,
            onboardingInitial,
            onboardingIdOrder,
            onboardingCategoryIds
        )

        // Shows the loading fragment and overlay before the request. While the overlay is visible,
        // onBackPressed ignores presses. Error states hide it again through hideLoadingOverlay.
        replaceFragment(OnboardingLoadingFragment())
        binding.loadingContainer.visibility = View.VISIBLE
        // With a profile passed in at launch, that profile is updated by id and its showOnboarding
        // flag is passed along. Otherwise the pending profile setup is saved; both outcomes come
        // back through profileEvents.
        if (onboardingViewModel.isSingleSelect) {
            profileViewModel.updateProfile(profileData.profileId, ProfileUpdateRequest(profileBasicData), profileData.showOnboarding == true)
        } else {
            profileViewModel.saveProfileUpdate(ProfileUpdateRequest(profileBasicData))
        }
    }

    private fun proceedToNextStep(pin: String = "") {
        // Without a selected profile the call does nothing.
        val currentProfile: ProfileData = profileViewModel.selectedProfile ?: return

        // Branch order matters: kids mode wins over the push flag, and the push flag wins over
        // guest status.
        when {
            currentProfile.kidsMode -> {
                saveProfileOrPromptPin(currentProfile, pin)
            }

            isPushEnabled -> {
                // Terms consent has to be collected first when required
                if (tncViewModel.isTncRequired()) {
                    openTermsPage(currentProfile)
                } else {
                    saveProfileAndProceed(currentProfile)
                }
            }

            // Guest branch. ANYTIME turns on app and marketing push; DO_NOT_DISTURB_AT_NIGHT turns
            // on app push only; NONE or no choice turns off both.
            onboardingViewModel.isGuest() -> {
                val isAppPushEnabled = onboardingViewModel.selectedOption == NotificationOption.ANYTIME ||
                        onboardingViewModel.selectedOption == NotificationOption.DO_NOT_DISTURB_AT_NIGHT
                val isMarketingPushEnabled = onboardingViewModel.selectedOption == NotificationOption.ANYTIME
                val notificationOptions = NotificationOpt(
                    isAppPushEnabled,
                    isMarketingPushEnabled,
                    isAppPushEnabled,
                    isMarketingPushEnabled
                )
                // With app push on, the settings are sent first, and the
                // NotificationOptionsUpdated state later calls applyNotificationPermission. With
                // it off, the profile save starts at once without a permission prompt.
                if (isAppPushEnabled) {
                    notificationViewModel.updateNotificationOptions(notificationOptions)
                } else {
                    applyNotificationPermission(false)
                }
            }

            else -> {
                saveProfileAndProceed(currentProfile)
            }
        }
    }

    /**
     * The keys here must match IntentBuilder.configureIntent. Any profile count above 0 enables
     * the genre flag, and a passed profile switches to single-select mode and preloads its
     * category ids, or an empty list.
     */
    private fun readIntentExtras() {
        intent.extras?.let {
            val profileCount = it.getInt("totalProfiles", 0)
            onboardingViewModel.isGenreEnabled = profileCount > 0
            onboardingViewModel.isSelectionLimited = it.getBoolean("profile.isLaunch", false)

            val profileData = it.getParcelable<ProfileData>("profileData")
            onboardingViewModel.isSingleSelect = profileData != null
            onboardingViewModel.setSelectedGenres(profileData?.onboardingCategoryIds.orEmpty())
            incomingFeedbackMessage = it.getString("consent_feedback_message")
        }
    }

    /**
     * A null or unknown position, as on the initial page view, falls back to the screen's own
     * page name.
     */
    private fun pageNameFor(pagePosition: Int?): String {
        return when (pagePosition) {
            0 -> PageName.ONBOARDING_PROFILE.pageName
            1 -> PageName.ONBOARDING_GENRE_LIST.pageName
            2 -> PageName.ONBOARDING_FEED.pageName
            else -> screenName.pageName
        }
    }

    /**
     * PageName.NO_NAME is also the fallback source page name used by pageNameFor.
     */
    override val screenName: PageName get() {
        return PageName.NO_NAME
    }

    private fun openTermsPage(profileData: ProfileData) {
        // The bottom sheet cannot be dismissed by tapping outside or pressing back, so the flow
        // waits for a consent answer.
        val tncBottomSheetDialogFragment: DialogFragment = TncV2BottomSheetDialogFragment.createWithData(
            null,
            PromptType.ON_BOARDING.value
        )
        tncBottomSheetDialogFragment.isCancelable = false
        tncBottomSheetDialogFragment.show(supportFragmentManager, TncV2BottomSheetDialogFragment::class.java.simpleName)

        // Suspends until the terms view model's state flow emits its first value, then continues
        // the save with that value.
        lifecycleScope.launch {
            val result = tncViewModel.getStateFlow().first()
            handleConsentResult(result, profileData)
        }
    }

    private fun goToLoading() {
        val intent = Intent(this, LoadingActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes this activity's task stack, so LoadingActivity
        // starts fresh and back cannot return to onboarding.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The message is forwarded only when it is non-empty; a null or empty message adds no
        // extra.
        if (consentFeedbackMessage?.isNotEmpty() == true) {
            intent.putExtra("consent_feedback_message", consentFeedbackMessage)
        }
        startActivity(intent)
        finish()
    }

    private fun openPinScreen() {
        startActivityForResult(Intent(this, ProfilePinActivity::class.java), REQ_PROFILE_PIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Other request codes, cancelled results and results without data are ignored.
            REQ_PROFILE_PIN -> if (resultCode == RESULT_OK) {
                data?.let {
                    // A missing extra becomes an empty pin, which is not stored. proceedToNextStep
                    // then applies the same adult-verified check again.
                    val pin: String = it.getStringExtra("kidsPin") ?: ""
                    if (pin.isNotEmpty()) profileViewModel.setPin(pin)
                    proceedToNextStep(pin)
                }
            }
        }
    }

    private fun updateButtons(position: Int) {
        // isFillEnough is true only on page 1 with genres selected or page 2 with contents
        // selected. For example, page 1 with no genres shows back and skip, and page 2 with
        // contents shows back and a small button reading get started.
        val isFillEnough = when (position) {
            1 -> onboardingViewModel.hasSelectedGenres()
            2 -> onboardingViewModel.hasSelectedContents()
            else -> false
        }

        binding.continueButtonBig.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.backButton.visibility = if (position > 0) View.VISIBLE else View.GONE
        binding.skipButton.visibility = if (position > 0 && !isFillEnough) View.VISIBLE else View.GONE
        binding.continueButtonSmall.apply {
            visibility = if (position > 0 && isFillEnough) View.VISIBLE else View.GONE
            text = if (position == 2 && isFillEnough) getString(R.string.btn_get_started) else getString(R.string.btn_continue)
        }

        // isSubmitting records whether the push container is expanded, so the container is redrawn
        // only when entering or leaving page 2 changes that state.
        if (isPushEnabled && onboardingViewModel.isGuest()) {
            val needRedraw = (position == 2)
            if (needRedraw != onboardingViewModel.isSubmitting) {
                setPushOptionVisible(needRedraw)
                if (!onboardingViewModel.isMyListEnabled) {
                    completeOnboardingSetup()
                }
            }
        }
    }

    private fun handleConsentResult(result: Triple<Boolean, Boolean, Boolean>, profileData: ProfileData) {
        // Only the first two flags of the triple are destructured. Any answer other than agreement
        // gets the disagree text, and both texts include today's date.
        val (isAgreed, isDisagreed) = result
        val today = DateTextFormatter.format2(
            baseContext,
            DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
            Date(),
            Date().toLocalizedDateString()
        )

        consentFeedbackMessage = if (isAgreed) {
            resources.getString(R.string.consent_feedback_agree_general, today)
        } else {
            resources.getString(R.string.consent_feedback_disagree_general, today)
        }

        // The permission prompt is requested and the save starts whatever the consent answer was.
        NotificationPermissionPrompt(this).requestNotificationPermission()
        saveProfileAndProceed(profileData)
    }

    private fun handleOnboardingState(state: OnboardingState) {
        when (state) {
            is OnboardingState.Saved, is OnboardingState.Completed -> {
                if (onboardingViewModel.isSingleSelect) {
                    finishWithConsentFeedback()
                } else {
                    goToLoading()
                }
            }

            else -> Unit
        }
    }

    private fun handleProfileState(state: ProfileSaveState) {
        // Every state except Idle hides the spinner first; Idle shows it instead.
        if (state !is ProfileSaveState.Idle) {
            hideLoading()
        }
        when (state) {
            is ProfileSaveState.Idle -> {
                showLoading(false)
            }

            is ProfileSaveState.Error -> {
                hideLoadingOverlay()
            }

            is ProfileSaveState.Created -> {
                // A created profile goes through switching or finishing. An updated profile goes
                // straight to saving the selected contents to my list, whose outcome arrives in
                // handleOnboardingState.
                handleProfileSelected(state.profile)
            }

            is ProfileSaveState.Updated -> {
                handleProfileUpdated(state.profile)
            }

            else -> {
                hideLoading()
            }
        }
    }

    private fun handleProfileNameState(state: NameCheckState) {
        hideLoading()
        when (state) {
            is NameCheckState.Error -> {
                hideLoadingOverlay()
            }

            is NameCheckState.Updated -> {
                // Profanity is reported to the page fragments through a fragment result, and the
                // flow stays on the page.
                if (state.hasProfanity) {
                    supportFragmentManager.setFragmentResult("rc_profile_name_has_profanity", Bundle())
                } else {
                    if (profileViewModel.selectedProfile?.kidsMode == true) {
                        proceedToNextStep()
                    } else {
                        val pos = binding.viewPager.currentItem
                        // Moves forward only while not on the last indicator step, mirroring
                        // goToNextPage without its feed refresh.
                        if (pos < binding.pageIndicator.steps - 1) {
                            binding.viewPager.setCurrentItem(pos + 1)
                            updateButtons(pos + 1)
                            trackPageChange(pos + 1, pos)
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    private fun setSubmitButtonEnabled(isEnabled: Boolean) {
        binding.continueButtonBig.isEnabled = isEnabled
    }

    private fun setPushOptionVisible(visible: Boolean) {
        val transition: Transition = ChangeBounds().apply { duration = 200L }
        // beginDelayedTransition has to run before the layout params change, so the 200 ms bounds
        // change animates the height between 0 and WRAP_CONTENT.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        val params = binding.pushNotifOptionContainer.layoutParams
        params?.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        binding.pushNotifOptionContainer.layoutParams = params
        onboardingViewModel.isSubmitting = visible
    }

    private fun trackPageChange(position: Int, fromPosition: Int? = null) {
        // Example: moving from page 1 to page 2 logs the feed page with the genre list page as
        // source. A null source falls back to NO_NAME.
        logFeedEntry(pageNameFor(position), pageNameFor(fromPosition))
    }

    private fun logFeedEntry(pageName: String, previousPageName: String) {
        trackViewModel.logPageView(
            pageName,
            domain = "discover",
            pvAction = "entry",
            sourcePage = previousPageName
        )
    }

    fun goToMainAfterReset() {
        updateButtons(binding.viewPager.currentItem)
    }

    private fun handleOnboardingOptionSelected(state: OnboardingState) {
        when (state) {
            is OnboardingState.OptionSelected -> {
                binding.notifOptionText.text = state.option
                // The first-load emission only sets the label text, so restoring the initial
                // option is not logged as a user click.
                if (!state.isFirstLoad) {
                    trackViewModel.logKeywordSearch(
                        AnalyticsEvent.EVENT_CLICK_PUSH_NOTIF_OPTION_SELECT.eventName,
                        selectionValue = onboardingViewModel.selectedOption?.value,
                        domain = PageName.ONBOARDING_FEED.pageName
                    )
                }
            }

            else -> Unit
        }
    }

    private fun handleNotificationState(state: NotificationSettingsState) {
        // Loading shows the spinner; any other state hides it first.
        if (state !is NotificationSettingsState.Loading) {
            hideLoading()
        }
        when (state) {
            is NotificationSettingsState.Loading -> {
                showLoading(false)
            }

            is NotificationSettingsState.NotificationOptionsUpdated -> {
                applyNotificationPermission(state.appPushEnabled)
            }

            is NotificationSettingsState.Error -> {
                handleError(state.errorInfo)
            }

            else -> {
                hideLoading()
            }
        }
    }

    /**
     * With push turned on, the app's notification permission is asked for first and [onDone] runs
     * once the prompt is answered; with push off, [onDone] runs at once.
     */
    private fun handlePushPermission(isEnabled: Boolean, onDone: () -> Unit) {
        if (isEnabled) {
            NotificationPermissionPrompt(this, onDone).requestNotificationPermission()
        } else {
            onDone()
        }
    }

    /** Runs [block] once the loading overlay has finished its current layout pass. */
    private fun runAfterLoading(block: () -> Unit) {
        binding.loadingContainer.post(block)
    }

    private fun applyNotificationPermission(isEnabled: Boolean) {
        handlePushPermission(isEnabled) {
            // The save is skipped if no profile is selected by the time the permission prompt is
            // answered.
            val profileData = profileViewModel.selectedProfile ?: return@handlePushPermission
            saveProfileAndProceed(profileData)
        }
    }

    private fun handleProfileSelected(profile: ProfileData) {
        trackProfileSelection(profile)
        // A profile created at launch, or any non-kids profile, becomes the active profile. Kids
        // profiles then restart at loading, and others save their selected contents to my list. A
        // kids profile created outside launch returns to the caller instead.
        if (onboardingViewModel.isSelectionLimited || !profile.kidsMode) {
            profileViewModel.switchProfile(profile)
            if (profile.kidsMode) {
                goToLoading()
            } else {
                onboardingViewModel.saveSelectedContentsToMyList()
            }
        } else {
            finishWithConsentFeedback()
        }
    }

    private fun handleProfileUpdated(profile: ProfileData) {
        trackProfileSelection(profile)
        onboardingViewModel.saveSelectedContentsToMyList()
    }

    private fun hideLoadingOverlay() {
        runAfterLoading {
            binding.loadingContainer.visibility = View.GONE
        }
    }

    override fun handleTouchEvent(motionEvent: MotionEvent) {
    }

    private fun setupCloseButton() {
        with(binding.topActionBar.buttonIconRight) {
            setImageResource(R.drawable.ic_close_white)
            visibility = View.VISIBLE
            // throttleFirst drops further taps for 500 ms after the first one, so repeated taps do
            // not stack exit dialogs; the same throttle guards the other buttons.
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { showExitDialog() }
        }
    }

    private fun setupClickListeners() {
        RxView.clicks(binding.continueButtonBig)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                profileViewModel.selectedProfile?.also {
                    // An empty name is reported to the profile page through a fragment result.
                    // Otherwise the name check starts, and its result is handled by
                    // handleProfileNameState through the profileCheckResult observer.
                    if (it.displayName.isEmpty()) {
                        supportFragmentManager.setFragmentResult("rc_profile_name_is_empty", Bundle())
                    } else {
                        profileViewModel.clearProfileSetup()
                        profileViewModel.checkProfileName()
                        profileViewModel.saveCollectionAndUsageConsent()
                    }
                }
            }

        RxView.clicks(binding.backButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { goToPreviousPage() }

        RxView.clicks(binding.skipButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { goToNextPage() }

        RxView.clicks(binding.continueButtonSmall)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { goToNextPage() }

        if (isPushEnabled) {
            // On tablets the title's line breaks become spaces so it renders on one line.
            val titleText: String = if (isTablet()) {
                getString(R.string.notification_onboarding_title).replace("\n", " ")
            } else {
                getString(R.string.notification_onboarding_title)
            }

            binding.notifOptionLabel.text = titleText
        }

        // Sets the initial button layout; readIntentExtras must already have preloaded genres for
        // page-based checks to be correct.
        updateButtons(binding.viewPager.currentItem)
    }

    private fun setupNotifOptions() {
        val none: Pair<NotificationOption, NotificationOptionListItem> =
            NotificationOption.NONE to NotificationOptionListItem(getString(R.string.notification_onboarding_none))
        val anytime: Pair<NotificationOption, NotificationOptionListItem> =
            NotificationOption.ANYTIME to
                    NotificationOptionListItem(
                        getString(R.string.notification_onboarding_anytime),
                        getString(R.string.notification_onboarding_anytime_description)
                    )
        val donotdistrubuteNight: Pair<NotificationOption, NotificationOptionListItem> =
            NotificationOption.DO_NOT_DISTURB_AT_NIGHT to
                    NotificationOptionListItem(
                        getString(R.string.notification_onboarding_donotdisturb),
                        getString(R.string.notification_onboarding_donotdisturb_description)
                    )
        // mapOf keeps insertion order, so the menu lists none, anytime and do-not-disturb in that
        // order.
        onboardingViewModel.updateMenuList(mapOf(none, anytime, donotdistrubuteNight))

        RxView.clicks(binding.notifOptionButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { toggleNotifOptionMenu() }

        notifOptionPopupWindow = ListPopupWindow(this).apply {
            setAdapter(notifOptionAdapter)
            anchorView = binding.notifOptionAnchorView
            setBackgroundDrawable(ContextCompat.getDrawable(this@OnboardingV2Activity, R.drawable.bg_rectangle_gray_800_corner_4))
            height = resources.getDimensionPixelSize(R.dimen.onboarding_notification_option_menu_height)

            // The chevron goes back to pointing down however the popup closes, whether by
            // selection, a toggle tap or onBackPressed.
            setOnDismissListener {
                binding.notifOptionButtonIcon.setImageResource(R.drawable.ic_chevron_down)
            }
        }
    }

    private fun setupPager() {

        pagerAdapter = MainPagerAdapter(
            supportFragmentManager,
            intent.extras,
            abTestViewModel.isOnboardingV2PickTitleEnabled()
        )
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Keeps up to two pages on each side of the current one alive, instead of ViewPager's
            // default of one.
            offscreenPageLimit = 2
            addOnPageChangeListener(this@OnboardingV2Activity)
        }

        binding.pageIndicator.setupWithViewPager(binding.viewPager)
        // No source position is given, so the first page view is logged with the fallback source
        // page name.
        trackPageChange(binding.viewPager.currentItem)
    }

    private fun showExitDialog() {
        // With no selected profile the dialog is skipped and the activity simply finishes.
        val profileData: ProfileData = profileViewModel.selectedProfile
            ?: return finish()
        // The title, subtext and both button labels depend on the single-select flag, the genre
        // flag and whether a name is set. Example: neither flag set and an empty name gives the
        // no-name title, subtext and add-name label, with an empty second label.
        val title: String =
            if (onboardingViewModel.isGenreEnabled || onboardingViewModel.isSingleSelect) {
                getString(R.string.onboarding_exit_hasprofile_title)
            } else {
                if (profileData.displayName.isNotEmpty()) {
                    getString(R.string.onboarding_exit_noprofile_title)
                } else {
                    getString(R.string.onboarding_exit_noname_title)
                }
            }
        val text: String =
            if (onboardingViewModel.isSingleSelect) {
                getString(R.string.onboarding_exit_profile_subtext)
            } else {
                if (onboardingViewModel.isGenreEnabled) {
                    getString(R.string.onboarding_exit_hasprofile_subtext)
                } else {
                    if (profileData.displayName.isNotEmpty()) {
                        getString(R.string.onboarding_exit_noprofile_subtext)
                    } else {
                        getString(R.string.onboarding_exit_noname_subtext)
                    }
                }
            }
        val actionPrimaryText: String =
            if (onboardingViewModel.isSingleSelect) {
                getString(R.string.onboarding_exit_cta_edit)
            } else {
                if (onboardingViewModel.isGenreEnabled || profileData.displayName.isNotEmpty()) {
                    getString(R.string.onboarding_exit_cta_create)
                } else {
                    getString(R.string.onboarding_exit_cta_addname)
                }
            }
        val actionText: String =
            if (onboardingViewModel.isSingleSelect) {
                getString(R.string.onboarding_exit_cta_exit)
            } else {
                if (onboardingViewModel.isGenreEnabled) {
                    getString(R.string.onboarding_exit_cta_exit)
                } else {
                    if (profileData.displayName.isNotEmpty()) {
                        getString(R.string.onboarding_exit_cta_start_name, profileData.displayName)
                    } else {
                        ""
                    }
                }
            }
        // The confirm runnable calls onExitConfirmed, which either finishes or completes
        // onboarding.
        val info: DialogHelper.DialogInfo = DialogHelper.DialogInfo(
            this,
            title,
            text,
            action = actionPrimaryText,
            action2 = actionText,
            actionRunnable = {
                onExitConfirmed()
            }
        )
        DialogHelper.showConfirmDialog(info)
    }

    private fun onExitConfirmed() {
        // In single-select or genre mode, exiting just closes the screen. Otherwise, confirming
        // runs proceedToNextStep, so the profile is still saved with whatever has been entered so
        // far.
        if (onboardingViewModel.isSingleSelect || onboardingViewModel.isGenreEnabled) {
            finish()
        } else {
            proceedToNextStep()
        }
    }

    private fun toggleNotifOptionMenu() {
        with(notifOptionPopupWindow) {
            if (isShowing) {
                dismiss()
            } else {
                // The items are refreshed from the view model each time the popup opens, so the
                // positions in the adapter callback match menuItems at open time.
                notifOptionAdapter.setItems(onboardingViewModel.menuItems)
                show()
                binding.notifOptionButtonIcon.setImageResource(R.drawable.ic_chevron_up_2)
                trackViewModel.logKeywordSearch(
                    eventName = AnalyticsEvent.EVENT_CLICK_PUSH_NOTIF_OPTION.eventName,
                    domain = PageName.ONBOARDING_FEED.pageName,
                    selectionValue = "open"
                )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        Logger.log("onPageScrollStateChanged $state")
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Logger.log("onPageScrolled $position")
    }

    override fun onPageSelected(position: Int) {
        Logger.log("onPageSelected $position")
    }

    private fun notifyFeedRefresh() {
        // Tells the feed page, through a fragment result, to reload its contents.
        supportFragmentManager.setFragmentResult("rc_refresh_onboarding_feed", Bundle())
    }

    private fun goToNextPage() {
        var page = binding.viewPager.currentItem
        // Before the last step, advance one page and refresh the feed when leaving page 1. On the
        // last step, log submit or skip and continue to proceedToNextStep.
        if (page < binding.pageIndicator.steps - 1) {
            // Leaving the genre page: the feed has to reload with the new selection
            if (page == 1) {
                notifyFeedRefresh()
            }
            ++page
            binding.viewPager.setCurrentItem(page)
            updateButtons(page)
            // The source page is always the one just left, which is page - 1 after the increment.
            trackPageChange(page, page - 1)
        } else {
            logTitleSubmitOrSkip()
            proceedToNextStep()
        }
    }

    fun showMaxSelectError() {
        val snackbar = Snackbar.make(
            binding.root,
            R.string.onboarding_error_exceed_max_select,
            Snackbar.LENGTH_SHORT
        ).apply {
            // The snackbar is placed above the page indicator.
            setAnchorView(binding.pageIndicator)
        }
        snackbar.show()
    }

    /**
     * Recomputes button visibility for the current page after a selection change.
     */
    fun updateSelectionState() = updateButtons(binding.viewPager.currentItem)

    fun updateForKidsMode(isKidsMode: Boolean) {
        binding.pageIndicator.visibility = if (isKidsMode) View.GONE else View.VISIBLE
        // Kids mode hides the step indicator and relabels the big continue button as save.
        binding.continueButtonBig.text =
            if (isKidsMode) getString(R.string.profile_save) else getString(R.string.btn_continue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The flag must be read before setupClickListeners and the notification-option setup
        // below, since both branch on it.
        isPushEnabled = abTestViewModel.isConsentToMarketingPushEnabled()

        // Runs before the pager and buttons are set up, because updateButtons reads the genres
        // preloaded here.
        readIntentExtras()
        setupCloseButton()
        setupPager()
        setupClickListeners()

        if (!isPushEnabled) {
            setupNotifOptions()
        } else {
            binding.pushNotifOptionContainer.hide()
        }

        profileViewModel.profileEvents.observe(this) {
            it?.let { value -> handleProfileState(value) }
        }
        profileViewModel.profileCheckResult.observe(this) {
            it?.let { value -> handleProfileNameState(value) }
        }
        onboardingViewModel.saveState.observe(this) {
            it?.let { value -> handleOnboardingState(value) }
        }

        if (!isPushEnabled) {
            onboardingViewModel.menuState.observe(this) {
                it?.let { value -> handleOnboardingOptionSelected(value) }
            }
        } else if (profileViewModel.isNotLoggedIn()) {
            profileViewModel.showBannerMediator.observe(this) { canEnable ->
                canEnable?.let {
                    setSubmitButtonEnabled(canEnable)
                }
            }
        }

        notificationViewModel.uiState.observe(this) {
            it?.let { value -> handleNotificationState(value) }
        }

        // The launcher's message is shown only with push enabled and a non-empty text.
        incomingFeedbackMessage?.takeIf { isPushEnabled && it.isNotEmpty() }?.let { showMessage(it) }
    }

    public override fun onBackPressed() {
        // A visible loading overlay means a save is in progress, so back presses are ignored until
        // an error or a screen change ends it.
        if (binding.loadingContainer.visibility == View.VISIBLE) return
        if (::notifOptionPopupWindow.isInitialized) {
            notifOptionPopupWindow.dismiss()
        }
        when {
            // Past the first page, back steps one page; on the first page it offers the exit
            // dialog.
            binding.viewPager.currentItem > 0 -> {
                goToPreviousPage()
            }
            else -> {
                showExitDialog()
            }
        }
    }
}
