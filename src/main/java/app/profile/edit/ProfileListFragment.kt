/*
 * Shows the account's profiles in a wrapping grid and either switches to the tapped profile or
 * opens it for editing, depending on the arguments bundle. The profile list arrives through
 * ProfileViewModel LiveData into an Epoxy controller. Taps go through profileListener, where
 * PIN-locked or kids profiles take a detour: the outcome of PIN verification comes back on
 * pinResultEvent and handleDialogState finishes the pick with pendingProfile. Adding a profile
 * fetches avatars, picks one at random and starts ProfileActivity or onboarding with request code
 * 1001, whose result onActivityResult handles. Notification consent choices go to
 * NotificationViewModel, whose uiState feeds handleState before navigation to main.
 */
package app.profile.edit

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.chaos.view.PinView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentProfileListBinding
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.notification.NotificationViewModel
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2Activity
import com.telvilia.mobile.video.features.profile.ProfileActivity
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.profile.epoxy.ProfileListController
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.skydoves.balloon.Balloon
import app.analytics6.PlaybackTelemetry
import app.base.BaseActivity
import viewbinding.ViewBindingUtils
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.AnimationHelper
import app.bindingadapters.AppStateHelper
import app.content3.PageName
import app.content3.PromptType
import app.model.Deeplink
import app.model.NotificationOpt
import app.model.ProfileData
import app.model.SignOutEvent
import app.notification.NotificationSettingsState
import tooltip.TooltipViewModel
import profile.status.AvatarListStatus
import profile.status.ProfileListStatus
import app.util.toLocalizedDateString
import profile.ProfileLoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.random.Random

import com.jakewharton.rxbinding.view.RxView
import com.skydoves.balloon.balloon
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
/**
 * All behaviour flags (edit, launch, select, kids-only, after-SSO) are getters over the arguments
 * bundle, read fresh on each access, so the bundle set in newInstance decides the mode for the
 * fragment's whole life.
 */
class ProfileListFragment : BaseProfileFragment2(R.layout.fragment_profile_list) {
    private val binding: FragmentProfileListBinding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentProfileListBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Activity-scoped, so these two instances are shared with the other fragments added to the
     * same activity, such as the edit and PIN-input fragments.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Fragment-scoped: notification and A/B test state live and die with this fragment.
     */
    private val notificationViewModel: NotificationViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()

    /**
     * Picks the title text and back-button visibility in updateTitleAndBack; onViewCreated derives
     * it from isEdit.
     */
    enum class Mode(private val id: Int) {
        CHOOSE_PROFILE(1),
        EDIT_PROFILE(2)
    }

    /**
     * Stays CHOOSE_PROFILE until onViewCreated assigns it, which happens before bindViews reads
     * it.
     */
    private var mode: Mode = Mode.CHOOSE_PROFILE

    /**
     * Tooltip anchored above the default profile's avatar by showBalloonForPosition; the balloon
     * library builds it lazily from TooltipViewModel.
     */
    private val balloon: Balloon by balloon<TooltipViewModel>()

    /**
     * Profile waiting on PIN verification; null means the PIN is gating the add-profile flow
     * instead. Set by showPinDialog, read by handleDialogState and retryLoad.
     */
    private var pendingProfile: ProfileData? = null
    /**
     * These three views are looked up by id in bindViews and stay null if the layout lacks them,
     * so every use is null-safe.
     */
    private var topActionBar: ConstraintLayout? = null
    private var backButton: ImageView? = null
    private var titleText: AppCompatTextView? = null

    /**
     * Built in setupRecyclerView; receives the profile list in handleProfileListState and supplies
     * the tooltip's anchor view.
     */
    private var controller: ProfileListController?=null
    /**
     * Size of the last loaded profile list. Zero together with isLaunch marks the first-profile
     * case in launchProfileResult and onActivityResult.
     */
    private var profileCount: Int = 0
    /**
     * Armed by any non-null save, update or PIN result and by a kids-only pick. When true,
     * finishWithResult reports RESULT_OK and an empty list leads to a back press instead of
     * profile creation.
     */
    private var shouldSetResult: Boolean = false
    /**
     * Most recent PIN dialog; each showPinDialog call replaces it, and handleDialogState dismisses
     * it.
     */
    private var pinDialog: Dialog? = null
    private val TAG = ProfileListFragment::class.simpleName

    /**
     * On launch the checks run in order: a locked account with a non-kids profile asks for the
     * PIN; a kids profile without adult verification goes to selectKidProfile; everything else is
     * selected directly. For example, a kids profile on a locked, adult-verified account is
     * selected without a PIN. Outside launch, a tap opens ProfileEditFragment with the profile,
     * the current count and this screen's page name as source.
     */
    private val profileListener = object : ProfileListController.ProfileListener {
        override fun onProfileSelected(profile: ProfileData) {
            if (isLaunch) {
                when {
                    profileViewModel.isProfileLocked() && profile.kidsMode.not() -> {
                        showPinDialog(profile)
                    }

                    profile.kidsMode && profileViewModel.isAdultVerified().not() -> {
                        selectKidProfile(profile)
                    }

                    else -> {
                        selectProfile(profile)
                    }
                }
            } else {
                addFragment(
                    ProfileEditFragment.newInstance(
                        bundleOf(
                            "profile.isEdit" to true,
                            "profile.count" to profileCount,
                            "profile.data" to profile,
                            "profile.source" to screenName.pageName
                        )
                    )
                )
            }
        }

        override fun onAddProfile() {
        }
    }

    /**
     * Its pageName is the source sent with edit, onboarding and profile-creation requests and with
     * startup telemetry.
     */
    override val screenName: PageName
        get() = if (isEdit) PageName.PROFILE_MANAGE else PageName.PROFILE_SELECTOR

    /**
     * NotificationOptionsUpdated hides the loader at once but navigates only after the confirm
     * dialog's OK. That OK also records the push opt-in with the day and night flags. Any state
     * not matched here just hides the loader.
     */
    @Suppress("DuplicatedCode")
    private fun handleState(state: NotificationSettingsState) {
        when(state) {
            is NotificationSettingsState.Loading -> {
                showLoading()
            }
            is NotificationSettingsState.NotificationOptionsUpdated -> {
                showNotificationConfirm(state.appPushEnabled) {
                    trackViewModel.updatePushOptIn(state.appPushEnabled, state.appPushEnabledNight)
                    navigateToMain()
                }
                hideLoading()
            }
            is NotificationSettingsState.Error -> {
                showError(state.errorInfo)
                hideLoading()
            }
            else -> {
                hideLoading()
            }
        }
    }


    /**
     * Launch logs the source view and an app-startup event tagged "select_profile". Edit mode logs
     * only when a source was passed. A non-launch choose screen logs nothing.
     */
    private fun trackProfileSelection() {
        if (isLaunch) {
            trackViewModel.logSourceView(profileSource)
            playbackTelemetry.recordAppStartUp(
                screenName.pageName,
                "select_profile"
            )
        } else if (isEdit && profileSource.isNotEmpty()) {
            trackViewModel.logProfileSourceView(profileSource)
        }
    }

    /**
     * Back clicks are throttled with throttleFirst to one per half second (SECOND_IN_MILLIS / 2 =
     * 500 ms), so a double tap calls finishWithResult once. The title update at the end relies on
     * mode already being set.
     */
    private fun bindViews(view: View) {
        topActionBar = view.findViewById(R.id.top_action_bar)
        titleText = view.findViewById(R.id.textTitle)
        backButton = view.findViewById<ImageView>(R.id.buttonLeft)?.apply {
            RxView.clicks(this)
                .throttleFirst(
                    DateUtils.SECOND_IN_MILLIS / 2,
                    TimeUnit.MILLISECONDS
                ).subscribe { finishWithResult() }
        }
        updateTitleAndBack()

    }

    /**
     * Fades the icon, label and circular backdrop of the add button together so they never show
     * half visible.
     */
    private fun setAddProfileVisible(visible: Boolean) {
        if (visible) {
            AnimationHelper.fadeIn(
                binding.imgAddProfile, binding.txtAddProfile,
                binding.txtAddProfileBg
            )
        } else {
            AnimationHelper.fadeOut(
                binding.imgAddProfile, binding.txtAddProfile,
                binding.txtAddProfileBg
            )
        }
    }

    /**
     * Marks the last PIN attempt as wrong: red underline, cleared input, error text shown. The
     * text watcher in showPinDialog undoes this as soon as a new digit is typed.
     */
    private fun showPinError() {
        pinDialog?.let { dialog ->
            dialog.findViewById<PinView>(R.id.input)?.apply {
                setLineColor(ContextCompat.getColor(context, R.color.red_E64A2D))
                setText("")
            }
            dialog.findViewById<TextView>(R.id.txtError)?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns without touching pendingProfile when there is no activity. The watcher acts on
     * length: 1 to 3 characters restore the white underline and hide the error, and exactly 4
     * submit the PIN. For example, typing "12" only resets the styling, while "1234" calls
     * verifyPin("1234"). Empty text matches no branch and does nothing. The forgot-PIN action
     * keeps the same profile for the later retry.
     */
    private fun showPinDialog(profile: ProfileData?) {
        val activity = activity ?: return
        pendingProfile = profile
        val textTitle = resources.getText(R.string.profile_dialog_enter_pin_title).toString()
        val textAction = resources.getText(R.string.profile_forgot_pin).toString()
        val dialogInfo = DialogHelper.DialogInfo(
            activity = activity,
            title = textTitle,
            imgActionRes = R.drawable.ic_settings,
            action = textAction,
            actionRunnable = { onForgotPin(profile) },
            textWatcher = DialogHelper.createTextWatcher { text ->
                when {
                    text?.length == 4 -> {
                        profileViewModel.verifyPin(text.toString())
                    }
                    text?.isNotEmpty() == true -> {
                        pinDialog?.let { dialog ->
                            dialog.findViewById<PinView>(R.id.input)?.apply {
                                setLineColor(
                                    this@ProfileListFragment.resources
                                        .getColor(com.brightcove.player.R.color.white)
                                )
                            }
                            dialog.findViewById<TextView>(R.id.txtError)?.let {
                                it.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
        )

        pinDialog = DialogHelper.createInputPinDialog(dialogInfo)
    }

    /**
     * Requests the reset email, then shows the reset dialog, whose action reopens the PIN dialog
     * for the same profile.
     */
    private fun onForgotPin(profile: ProfileData?) {
        profileViewModel.sendResetPinEmail()
        showResetPinDialog(profile)
    }

    /**
     * When isNotLoggedIn() returns false, goes straight to main; otherwise the consent prompt runs
     * first.
     */
    private fun showConsentOrFinish() {
        if (!profileViewModel.isNotLoggedIn()) {
            navigateToMain()
        } else {
            // Agreeing sets push and e-mail from the toggle, with night push always on. Declining
            // turns everything off. Navigation to main follows from handleState once the options
            // are updated. Dismissing only logs, so the screen stays.
            showConsentDialog(onAgree = { enabled ->
                val notificationOpt = NotificationOpt(
                    appPush = enabled,
                    nightAppPush = true,
                    email = enabled
                )
                showNotification(notificationOpt)
                trackViewModel.onConsentAgreed()
            }, onDecline = {
                val notificationOpt = NotificationOpt(
                    appPush = false,
                    nightAppPush = false,
                    email = false
                )
                showNotification(notificationOpt)
                trackViewModel.onConsentDeclined()
            }, onDismiss = {
                trackViewModel.onConsentDismissed()
            }, promptType = PromptType.PROFILE.value)
        }
    }

    /**
     * Reuses the consent prompt only to report the choice back. Agreeing shows a dated "agree" or
     * "disagree" message depending on the checkbox. Declining and dismissing do nothing, and no
     * notification option is changed here. onViewCreated runs it one second after the view is
     * created when shouldStartIntro holds.
     */
    private fun showConsentFeedback() {
        showConsentDialog(onAgree = { enabled ->
            val dateNow = DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                Date(),
                Date().toLocalizedDateString()
            )
            if (enabled) {
                showFeedbackMessage(
                    resources.getString(
                        R.string.consent_feedback_agree_general,
                        dateNow
                    )
                )
            } else {
                showFeedbackMessage(
                    resources.getString(
                        R.string.consent_feedback_disagree_general,
                        dateNow
                    )
                )
            }
        }, onDecline = {
        }, onDismiss = {
        }, promptType = PromptType.PROFILE.value)
    }

    /**
     * The notification consent prompt. The primary button agrees and reports the promo-push
     * checkbox, the second button declines, and the close icon dismisses; a touch outside does
     * not close it. promptType picks the texts.
     */
    private fun showConsentDialog(
        onAgree: (Boolean) -> Unit,
        onDecline: () -> Unit,
        onDismiss: () -> Unit,
        promptType: String
    ) {
        val activity = activity ?: return
        // PROFILE selects the profile-landing header and primary button text; any other type falls
        // back to the sign-up header and onboarding button. The secondary button text is the same
        // for both. Every caller in this class passes PROFILE.
        val isProfile = promptType == PromptType.PROFILE.value
        val dialogInfo = DialogHelper.DialogInfo(
            activity = activity,
            title = resources.getString(
                if (isProfile) R.string.notification_consent_modal_profile_landing_header_A
                else R.string.signup_consent_modal_header
            ),
            action = resources.getString(
                if (isProfile) R.string.notification_consent_modal_profile_landing_cta_primary
                else R.string.notification_consent_modal_onboarding_cta_primary
            ),
            action2 = resources.getString(R.string.notification_consent_modal_onboarding_cta_secondary),
            optionCheckbox = false,
            optionCheckboxLabel = resources.getString(R.string.consent_modal_selection_prom_push),
            primaryActionClickListener = onAgree,
            actionRunnable2 = { onDecline() },
            cancelRunnable = { onDismiss() }
        )
        DialogHelper.createInfoDialog(dialogInfo, cancelOnTouchOutside = false)
    }

    /**
     * Tells the user the notification choice just saved, with today's date; confirming runs
     * onConfirm. The dialog can only be left through its button.
     */
    private fun showNotificationConfirm(enabled: Boolean, onConfirm: () -> Unit) {
        val activity = activity ?: return
        // Today's date is formatted here and inserted into the agree or disagree message below.
        val dateNow = DateTextFormatter.format2(
            context,
            DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
            Date(),
            Date().toLocalizedDateString()
        )
        val dialogInfo = DialogHelper.DialogInfo(
            activity = activity,
            content = resources.getString(
                if (enabled) R.string.setting_notification_consent_agree
                else R.string.setting_notification_consent_disagree,
                dateNow
            ),
            action = resources.getString(R.string.common_okay),
            cancellable = false,
            actionRunnable = { onConfirm() }
        )
        DialogHelper.showConfirmDialog(dialogInfo)
    }

    /**
     * The retry action calls showPinDialog with the same profile, so a reset PIN still leads back
     * to selecting the profile the user tapped.
     */
    private fun showResetPinDialog(profile: ProfileData?) {
        val activity = activity ?: return
        val dialogInfo = DialogHelper.DialogInfo(
            activity = activity,
            title = resources.getText(R.string.profile_reset_pin_dialog_title).toString(),
            content = resources.getText(R.string.profile_reset_pin_dialog_content).toString(),
            imgActionRes = R.drawable.ic_retry,
            action = resources.getText(R.string.profile_reset_pin_dialog_action).toString(),
            actionRunnable = { showPinDialog(profile) }
        )

        DialogHelper.showConfirmDialog(dialogInfo)
    }

    /**
     * In choose mode outside kids-only, the back button is hidden and the title gets a
     * spacing_normal start margin instead. Kids-only allows the title to wrap without ellipsis.
     * Title text priority is edit, then kids-only, then the default question. The back button
     * shows in edit or kids-only mode.
     */
    private fun updateTitleAndBack() {
        titleText?.apply {
            if (mode != Mode.EDIT_PROFILE && !isKidsOnly) {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.spacing_normal)
                this.layoutParams = layoutParams
            }
            if (isKidsOnly) {
                isSingleLine = false
                ellipsize = null
            }
            text = when {
                mode == Mode.EDIT_PROFILE -> resources.getString(R.string.profile_manage_profiles)
                isKidsOnly -> resources.getString(R.string.profile_kids_selection)
                else -> resources.getString(R.string.profile_whos_watching_today)
            }
        }

        backButton?.apply {
            visibility = if (mode == Mode.EDIT_PROFILE || isKidsOnly) View.VISIBLE else View.GONE
            // Only kids-only titles can wrap, so only they need the constraint change. It is
            // posted so the title has been laid out and lineCount reflects the real wrapping.
            if (visibility == View.VISIBLE) {
                if (isKidsOnly)
                    titleText?.also { title ->
                        post {
                            adjustTitleConstraints(title, this)
                        }
                    }
            }
        }
    }

    /**
     * Acts only when the title wraps past one line. It detaches the bottoms of the back button and
     * the title and pins both tops to the parent (id 0 is ConstraintSet.PARENT_ID) with spacing_xs
     * and spacing_sm margins. A one-line title keeps the layout's own constraints.
     */
    private fun adjustTitleConstraints(barTitle: AppCompatTextView, thisApply: ImageView) {
        if (barTitle.lineCount > 1) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(topActionBar)
            constraintSet.clear(thisApply.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                thisApply.id,
                ConstraintSet.TOP,
                0,
                ConstraintSet.TOP,
                thisApply.resources.getDimension(R.dimen.spacing_xs).toInt()
            )
            constraintSet.clear(
                barTitle.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                barTitle.id,
                ConstraintSet.TOP,
                0,
                ConstraintSet.TOP,
                thisApply.resources.getDimension(R.dimen.spacing_sm).toInt()
            )

            constraintSet.applyTo(topActionBar)
        }
    }

    /**
     * A locked account shows the PIN dialog with no profile, and a passed check then continues in
     * handleDialogState with the avatar fetch. Unlocked, the A/B flag chooses onboarding V2 over
     * the avatar fetch, whose result arrives in launchProfileResult.
     */
    private fun onAddProfileClicked() {
        if (profileViewModel.isProfileLocked()) {
            showPinDialog(null)
        } else {
            trackViewModel.logClipClick()
            if (abTestViewModel.isOnboardingV2Phase1Enabled()) {
                startOnboarding(
                    profileCount, isLaunch, screenName.pageName
                )
            } else {
                profileViewModel.fetchAvatarList()
            }
        }
    }

    /**
     * Requires a default profile index, no visible badge and an index of at least 1; index 0
     * returns early. The 200 ms delay on the main looper gives the newly set list time to bind. A
     * position with no bound holder shows nothing.
     */
    private fun scheduleBalloon() {
        if (profileViewModel.hasDefaultProfileIndex() &&
            profileViewModel.isBadgeVisible().not()
        ) {
            val defaultProfileIndex = profileViewModel.defaultProfileIndex
            if (defaultProfileIndex < 1) {
                return
            }
            Handler(Looper.getMainLooper()).postDelayed({
                showBalloonForPosition(defaultProfileIndex)
            }, 200)
        }
    }

    /**
     * Any missing link in the chain (controller, model or bound holder) or a disallowed state
     * skips the tooltip. Dismissing it calls setNotificationStatus(true).
     */
    private fun showBalloonForPosition(position: Int) {
        val model = controller?.adapter?.getModelAtPosition(position)
        val holder = controller?.adapter?.boundViewHolders?.getHolderForModel(model)
        holder?.itemView
            ?.takeIf { isBalloonAllowed() }?.also { itemView ->
                balloon.setOnBalloonDismissListener {
                    profileViewModel.setNotificationStatus(true)
                }
                balloon.showAlignTop(itemView)
            }
    }

    /**
     * Does nothing when switchProfile returns false. The shouldSetResult parameter shadows the
     * field and only controls logging the profile name; onActivityResult passes false. Non-kids
     * profiles with the onboarding banner due go through consent. A kids profile never reaches
     * that branch and finishes or goes to main.
     */
    private fun selectProfile(profile: ProfileData, shouldSetResult: Boolean = true) {
        if (profileViewModel.switchProfile(profile, isLaunch)) {
            if (shouldSetResult) {
                trackViewModel.logProfileName(profile.displayName)
            }
            when {
                !profile.kidsMode &&
                        profileViewModel.shouldShowOnboardingBanner() -> {
                    showConsentOrFinish()
                }

                isKidsOnly -> {
                    onKidsProfileSelected()
                }

                else -> {
                    navigateToMain()
                }
            }
        }
    }

    /**
     * In kids-only mode the picked kids profile is the answer: the caller gets RESULT_OK.
     */
    private fun onKidsProfileSelected() {
        shouldSetResult = true
        finishWithResult()
    }

    /**
     * The PIN could not be checked (no network): the PIN dialog opens again for the same profile.
     */
    private fun retryLoad() {
        showPinDialog(pendingProfile)
    }

    /**
     * Dismisses any PIN dialog before closing the activity through the normal result path.
     */
    private fun dismissAndFinish() {
        pinDialog?.dismiss()
        finishWithResult()
    }

    /**
     * The kids-profile tooltip shows only while this screen is resumed and no tooltip is up.
     */
    private fun isBalloonAllowed(): Boolean = isResumed && !balloon.isShowing

    /**
     * Shown through the hosting base activity; nothing is shown when getBaseActivity yields null.
     */
    private fun showFeedbackMessage(message: String) {
        getBaseActivity()?.showMessage(message)
    }

    /**
     * Without shouldSetResult no result is set, so the caller receives the Activity default,
     * RESULT_CANCELED.
     */
    private fun finishWithResult() {
        (activity ?: return).apply {
            if (shouldSetResult) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    /**
     * The optional "deeplink" argument is forwarded to MainActivity. In select mode MainActivity
     * is not started; the caller gets RESULT_FIRST_USER instead, and the activity finishes in both
     * cases.
     */
    private fun navigateToMain() {
        val activity = activity ?: return
        val deeplink = arguments?.getSerializable("deeplink") as? Deeplink
        if (isSelect.not()) {
            ActivityLauncher.startActivitySafely(
                activity,
                MainActivity.createIntent(activity, deeplink)
            )
        }

        if (isSelect) {
            activity.setResult(Activity.RESULT_FIRST_USER)
        }
        activity.finish()
    }

    /**
     * Always an add-profile request with edit false and select true; the isEdit argument is
     * forwarded to withAfterSso. Request code 1001 routes the answer to onActivityResult.
     */
    private fun startProfileActivity(
        count: Int, avatarId: String, avatarUrl: String, isEdit: Boolean, isLaunch: Boolean,
        source: String
    ) {
        ProfileActivity.newBuilder()
            .withLaunch(isLaunch)
            .withEdit(false)
            .withAddProfile(true)
            .withAfterSso(isEdit)
            .withSelect(true)
            .withSource(source)
            .withCount(count)
            .withAvatarId(avatarId)
            .withAvatarUrl(avatarUrl)
            .startFragmentForResult(this, 1001)
    }

    /**
     * Shares request code 1001 with startProfileActivity, so both results are handled by the same
     * branch of onActivityResult. The consent feedback message from the arguments is passed along.
     */
    private fun startOnboarding(
        count: Int,
        isLaunch: Boolean,
        source: String
    ) {
        OnboardingV2Activity.builder()
            .launch(isLaunch)
            .totalProfiles(count)
            .message(consentFeedbackMessage)
            .source(source)
            .startFragmentForResult(this, 1001)
    }



    /**
     * The avatar font size is read as a raw float through TypedValue rather than converted to
     * pixels, while the other dimensions are pixel sizes. The controller also gets the edit flag,
     * current profile id and account id. Duplicate filtering makes Epoxy drop models with repeated
     * ids. The Flexbox manager lays avatars out in rows that wrap and are centred.
     */
    private fun setupRecyclerView() {
        val value = TypedValue()
        resources.getValue(R.dimen.profile_list_avatar_font_size, value, true)
        val fontSize = value.float
        controller = ProfileListController(
            profileListener,
            isEdit,
            profileViewModel.getCurrentProfileId(),
            profileViewModel.getAccountIdForProfile(),
            resources
                .getDimensionPixelSize(
                    R.dimen.profile_list_avatar_top_margin
                ),
            resources.getDimensionPixelSize(
                R.dimen.profile_list_avatar_size
            ),
            resources.getDimensionPixelSize(
                R.dimen.profile_list_avatar_padding_size
            ),
            fontSize

        ).apply {
            setFilterDuplicates(true)
        }.also {
            binding.epoxyRecyclerView.setController(it)
        }

        binding.epoxyRecyclerView.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
    }

    private fun hideAddProfileIfEdit() {
        if (isEdit) {
            setAddProfileVisible(false)
        }
    }

    /**
     * Icon, label and backdrop share one handler, so tapping any of them starts the same add flow.
     */
    private fun setupAddProfileClicks() {
        AnimationHelper.setOnClick(binding.imgAddProfile) { onAddProfileClicked() }
        AnimationHelper.setOnClick(binding.txtAddProfile) { onAddProfileClicked() }
        AnimationHelper.setOnClick(binding.txtAddProfileBg) { onAddProfileClicked() }
    }

    /**
     * Any non-null save, update or PIN result arms shouldSetResult; PIN events drive
     * handleDialogState. Null notification states are ignored. All observers bind to
     * viewLifecycleOwner, and LiveData delivers only once that lifecycle has started, so the
     * controller built after this call exists by the first delivery.
     */
    private fun observeViewModels() {
        profileViewModel.profileStatusData.observe(viewLifecycleOwner) {
            handleProfileListState(it)
        }

        profileViewModel.avatarListData
            .observe(viewLifecycleOwner) { launchProfileResult(it) }

        profileViewModel.profileSaveData
            .observe(viewLifecycleOwner) { if (it != null) shouldSetResult = true }
        profileViewModel.profileUpdateData
            .observe(viewLifecycleOwner) { if (it != null) shouldSetResult = true }

        profileViewModel.pinResultData
            .observe(viewLifecycleOwner) { if (it != null) shouldSetResult = true }
        profileViewModel.pinResultEvent
            .observe(viewLifecycleOwner) { event -> handleDialogState(event) }

        // This is tied to the view's lifecycle, like the observers above.
        notificationViewModel.uiState.observe(viewLifecycleOwner,
            Observer {
                it?.let {
                    handleState(it)
                }
            })
    }

    /**
     * Idle is treated as a passed check. On launch the profile setup is cleared first. A pending
     * profile is then selected with the add button hidden; with none, the add-profile flow
     * continues with an avatar fetch, and the dialog is dismissed last. Loading marks the entry as
     * wrong, and Retry reopens the dialog for the same profile. Any other state closes the dialog
     * and finishes.
     */
    private fun handleDialogState(state: ProfileLoadState) {
        when (state) {
            is ProfileLoadState.Idle -> {
                if (isLaunch) {
                    profileViewModel.clearProfileSetup()
                }
                val profile = pendingProfile
                if (profile != null) {
                    setAddProfileVisible(false)
                    selectProfile(profile)
                } else {
                    trackViewModel.logClipClick()
                    profileViewModel.fetchAvatarList()
                }
                pinDialog?.dismiss()
            }

            is ProfileLoadState.TooManyFailedAttempt -> {
                // The lockout error with its retry time is shown only when the host is a
                // BaseActivity.
                pinDialog?.dismiss()
                (activity as? BaseActivity)?.showError(state.retryTime)
            }

            is ProfileLoadState.Loading -> showPinError()

            is ProfileLoadState.Retry -> {
                pinDialog?.dismiss()
                retryLoad()
            }

            else -> {
                pinDialog?.dismiss()
                dismissAndFinish()
            }
        }
    }

    /**
     * The shimmer is hidden whatever the outcome. Errors act only on launch or when the code
     * contains SIGNOUT-0002; other errors leave the screen as is. With no context, or with the app
     * in the background, a SignOutEvent is posted; in the foreground, preferences are updated
     * instead.
     */
    private fun handleProfileListState(data: ProfileListStatus) {
        binding.layoutShimmerProfile.root.isVisible = false
        val error = data.error
        if (error != null) {
            if (error.code?.contains("SIGNOUT-0002") == true || isLaunch) {
                context?.let {
                    if (AppStateHelper.isAppInBackground(it)) {
                        EventBus.getDefault().post(
                            SignOutEvent(
                                false,
                                "SIGNOUT-0002"
                            )
                        )
                    } else {
                        profileViewModel.updatePreferences(false, canceled = !profileViewModel.isNotLoggedIn())
                    }

                } ?: run {
                    EventBus.getDefault().post(
                        SignOutEvent(
                            false,
                            "SIGNOUT-0002"
                        )
                    )
                }
            }
        } else if (data.profileList != null) {
            // An empty list either backs out, when a result is already due, or starts profile
            // creation with the LOGIN source. Outside edit mode the add button shows only below
            // the maximum and outside kids-only. For example, with a maximum of 5, three profiles
            // show it and five hide it.
            data.profileList?.also { list ->
                profileCount = list.size
                if (list.isEmpty()) {
                    if (shouldSetResult) {
                        ActivityLauncher.runSafely {
                            activity?.onBackPressed()
                        }
                    } else {
                        if (abTestViewModel.isOnboardingV2Phase1Enabled()) {
                            startOnboarding(profileCount, isLaunch, PageName.LOGIN.pageName)
                        } else {
                            profileViewModel.fetchAvatarList()
                        }
                    }
                } else {
                    controller?.setData(list)
                    if (isEdit.not()) {
                        setAddProfileVisible(
                            list.size < profileViewModel.getMaxProfileCount()
                                    && isKidsOnly.not()
                        )
                        if (isLaunch) {
                            scheduleBalloon()
                        }
                    }
                }
            }
        }
    }

    /**
     * The outline background needs a context and is skipped without one; edit mode hides the add
     * button before the clicks are wired.
     */
    private fun setupViews() {
        context?.let {
            binding.txtAddProfileBg?.background = AppCompatResources.getDrawable(
                it,
                R.drawable.bg_circle_outline
            )
        }

        hideAddProfileIfEdit()
        setupAddProfileClicks()
    }

    /**
     * Errors, a null list or an empty list start nothing. The index is uniform in [0, size); for
     * example, 4 avatars give 0 to 3. The first profile on launch is sent with count 0, false for
     * the after-SSO flag and the LOGIN source. Later profiles send the current count, true and
     * this screen's page name.
     */
    private fun launchProfileResult(data: AvatarListStatus) {
        val avatarList = data.avatarList
        if (data.error == null && avatarList != null && avatarList.size > 0) {
            // Pick a random avatar for the new profile
            val randomInt = Random.nextInt(avatarList.size)
            avatarList[randomInt].also { avatar ->
                if (isLaunch && profileCount == 0) {
                    startProfileActivity(
                        0,
                        avatar.avatarBackgroundId,
                        avatar.avatarBackgroundUrl,
                        false,
                        isLaunch,
                        PageName.LOGIN.pageName
                    )
                } else {
                    startProfileActivity(
                        profileCount,
                        avatar.avatarBackgroundId,
                        avatar.avatarBackgroundUrl,
                        true,
                        isLaunch,
                        screenName.pageName
                    )
                }
            }
        }

    }


    /**
     * Only request 1001 is handled. On OK while switching, a returned profile is selected without
     * logging its name. A missing profile, or an OK when not switching, updates preferences
     * instead. Cancelling the first profile on launch closes the activity, since no profile exists
     * to pick. Other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (profileViewModel.isSwitching) {
                        data?.getParcelableExtra<ProfileData>("profile.data")
                            ?.also { profile -> selectProfile(profile, false) } ?: run {
                            profileViewModel.updatePreferences(true, canceled = !profileViewModel.isNotLoggedIn())
                        }
                    } else {
                        profileViewModel.updatePreferences(true, canceled = !profileViewModel.isNotLoggedIn())
                    }
                }

                Activity.RESULT_CANCELED -> {
                    if (isLaunch && profileCount == 0) {
                        activity?.finish()
                    }
                }

                else -> {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(TAG.orEmpty()).d(
            "isEditProfile=$isEdit isLaunch=$isLaunch isAfterSso=$isAfterSso"
        )
        // Must precede bindViews, whose updateTitleAndBack reads mode.
        mode = if (isEdit) Mode.EDIT_PROFILE else Mode.CHOOSE_PROFILE
        bindViews(view)
        observeViewModels()
        setupViews()
        setupRecyclerView()

        // Push is requested only on launch outside the after-SSO and kids-only flows, profiles
        // only in kids-only, and promo only after SSO. For example, a plain launch sends
        // push=true, profiles=false, promo=false.
        profileViewModel.updatePreferences(
            push = isLaunch && isAfterSso.not() && isKidsOnly.not(),
            profiles = isKidsOnly,
            promo = isAfterSso,
            canceled = !profileViewModel.isNotLoggedIn()
        )

        trackProfileSelection()

        // Runs in the fragment's own lifecycleScope, not the view's, and waits one second before
        // the feedback prompt. showConsentDialog returns silently if the activity is gone by then.
        if (shouldStartIntro()) {
            lifecycleScope.launch {
                delay(1000)
                showConsentFeedback()
            }
        }
    }

    /**
     * Runs on the main dispatcher in the view's lifecycle scope, so it is cancelled if the view is
     * destroyed first. When isPinAvailable() is false, ProfileInputPinFragment opens with count 0,
     * the launch flag and whether the profile is system-generated as the kid default.
     */
    private fun selectKidProfile(profile: ProfileData) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (profileViewModel.isPinAvailable()) {
                selectProfile(profile)
            } else {
                addFragment(
                    ProfileInputPinFragment.newInstance(
                        bundleOf(
                            "profile.isEdit" to true,
                            "profile.data" to profile,
                            "profile.count" to 0,
                            "profile.source" to screenName.pageName,
                            "profile.isLaunch" to isLaunch,
                            "profile.isKidDefaultProfile" to profile.systemGenProfile
                        )
                    )
                )
            }
        }
    }

    /**
     * Only in choose mode, when isNotLoggedIn() is false and the terms banner is due.
     */
    private fun shouldStartIntro() =
        isEdit.not() && !profileViewModel.isNotLoggedIn()
                && profileViewModel.shouldShowTermsBanner()

    companion object {
        // The returned fragment reads every flag from this bundle, using the keys in the getters
        // at the end of the class.
        fun newInstance(bundle: Bundle): ProfileListFragment {
            val fragment = ProfileListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The outcome comes back through uiState to handleState, which shows the confirmation and then
     * navigates to main.
     */
    private fun showNotification(pushOpt: NotificationOpt) {
        notificationViewModel.updateNotificationOptions(pushOpt)
    }

    /**
     * An empty source makes trackProfileSelection skip its edit-mode log.
     */
    private val profileSource: String get() = arguments?.getString("profile.source").orEmpty()

    /**
     * Missing arguments or keys read as false, null or empty, which selects the plain non-launch
     * choose mode.
     */
    private val isKidsOnly: Boolean get() = arguments?.getBoolean("profile.showKidsOnly") ?: false
    private val isAfterSso: Boolean get() = arguments?.getBoolean("profile.isAfterSso") ?: false

    val consentFeedbackMessage: String? get() = arguments?.getString("consent_feedback_message")
    val isEdit: Boolean get() = arguments?.getBoolean("profile.isEdit") ?: false
    val isLaunch: Boolean get() = arguments?.getBoolean("profile.isLaunch") ?: false
    val isSelect: Boolean get() = arguments?.getBoolean("profile.isSelect") ?: false
}
