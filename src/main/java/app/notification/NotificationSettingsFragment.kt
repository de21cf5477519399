/*
 * Shows the notification settings screen in one of two layouts, chosen in onViewCreated by
 * NotificationViewModel.isAbTestEnabled(). The first layout has push and email switches, each with
 * a night-time switch. The second has consent switches for marketing data collection, daytime
 * promo push and night-time promo push. Both observe uiState, and render sends each state to a
 * setup routine that sets the switches and then attaches listeners. Those listeners write draft
 * values into the view model and save through updateSettings or updateSettingsV2. Boolean flags
 * mark switch changes made by code, so a listener triggered that way skips duplicate saves,
 * logging, dialogs and snackbars.
 */
package app.notification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.content3.PageName
import app.model.NotificationOpt
import app.model.SsoTnc
import app.util.toLocalizedDateString
import app.util.toYearSlashMonthDay
import app.viewmodel.TermsWebViewDialog
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import com.telvilia.mobile.video.databinding.FragmentNotificationSettingsBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.telvilia.mobile.video.features.notification.NotificationViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import ui.clicks.ViewClickObservable
import viewbinding.ViewBindingUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

class NotificationSettingsFragment : BaseSettingsFragment(R.layout.fragment_notification_settings) {
    /**
     * Set by the main email switch so the night email listener skips one save, because the main
     * switch has already saved the change that cascaded into the night switch.
     */
    private var emailSyncing: Boolean = false
    /**
     * Binds to the layout the fragment already inflated; every view used by the methods below
     * comes from here.
     */
    private val binding by viewBinding(
        FragmentNotificationSettingsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Scoped to this fragment, so the draft values and consent options last only as long as the
     * fragment does.
     */
    private val notificationViewModel by viewModels<NotificationViewModel>()
    /**
     * Shared with the host activity, so tap and toggle analytics go to the activity's tracker.
     */
    private val trackViewModel by activityViewModels<TrackViewModel>()

    /**
     * Set when turning a promo switch on also turns the marketing switch on, so the marketing
     * listener does not log a tap the user never made.
     */
    private var promoTurnedOn: Boolean = false
    /**
     * Each syncing flag marks a programmatic change to its promo switch, so that switch's listener
     * saves quietly with no log, dialog or snackbar.
     */
    private var daytimePromoSyncing: Boolean = false
    private var nightTimePromoSyncing: Boolean = false

    /**
     * Push counterpart of emailSyncing: it stops the night push listener from saving a second time
     * after the main push switch cascades into it.
     */
    private var nightSettingSync = false

    private fun logOptInStatus(tag : String) {
        trackViewModel.logScreenButtonTap(PageName.PROFILE_SETTINGS_NOTIFICATION, "$tag")
    }

    /**
     * True while renderBothTypeNotificationSettings sets switches from loaded data, so listeners
     * already attached do not save those values back.
     */
    private var isRendering: Boolean = true

    /**
     * Fills the marketing consent date label and opens its terms page on tap; does nothing if no
     * PRIVACY_MARKETING entry was loaded.
     */
    private fun setupMarketingOption() {
        notificationViewModel.marketingOption?.let { option ->
            val optedInDate = DateTextFormatter.format2(context, DateFormatType2.STANDARD_DATE_YYYY_MM_DD, option.updatedAt, option.updatedAt?.toLocalizedDateString())
            // An empty or null formatted date hides the label instead of showing agree or disagree
            // text with no date.
            if(optedInDate.isNullOrEmpty()) {
                binding.textOptedInCollectionForMarketingPurpose.hide()
            } else {
                binding.textOptedInCollectionForMarketingPurpose.text = if(option.agreed){
                    resources.getString(R.string.setting_notification_consent_agree, optedInDate)
                } else {
                    resources.getString(R.string.setting_notification_consent_disagree, optedInDate)
                }
                binding.textOptedInCollectionForMarketingPurpose.show()
            }

            // Clicks are throttled to the first one in each 500 ms window, so a double tap opens
            // only one terms dialog.
            option.url?.let { url ->
                ViewClickObservable.clicks(binding.textReadCollectionForMarketingPurpose)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        showTermsWebView(url, resolveConsentTitle("PRIVACY_MARKETING"))
                    }
            }
        }
    }

    /**
     * Same flow as the marketing option, but the agree or disagree wording follows draftUmsPromo
     * rather than the option's stored agreed value, so it matches the switch.
     */
    private fun setupPromoOption() {
        notificationViewModel.promoOption?.let { option ->
            val optedInDate = DateTextFormatter.format2(context, DateFormatType2.STANDARD_DATE_YYYY_MM_DD, option.updatedAt, option.updatedAt?.toLocalizedDateString())
            if(optedInDate.isNullOrEmpty()) {
                binding.textOptedInPromotionalAppNotification.hide()
            } else {
                binding.textOptedInPromotionalAppNotification.text = if(notificationViewModel.draftUmsPromo){
                    resources.getString(R.string.setting_notification_consent_agree, optedInDate)
                } else {
                    resources.getString(R.string.setting_notification_consent_disagree, optedInDate)
                }
                binding.textOptedInPromotionalAppNotification.show()
            }

            option.url?.let { url ->
                ViewClickObservable.clicks(binding.textReadPromotionalAppNotification)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        showTermsWebView(url, resolveConsentTitle("PROMO_APP_PUSH"))
                    }
            }
        }
    }

    /**
     * Night-time version of setupPromoOption, reading nightPromoOption and draftUmsNightPromo.
     */
    private fun setupNightPromoOption() {
        notificationViewModel.nightPromoOption?.let { option ->
            val optedInDate = DateTextFormatter.format2(context, DateFormatType2.STANDARD_DATE_YYYY_MM_DD, option.updatedAt, option.updatedAt?.toLocalizedDateString())
            if (optedInDate.isNullOrEmpty()) {
                binding.textOptedInPromotionalNightTimeAppNotification.hide()
            } else {
                binding.textOptedInPromotionalNightTimeAppNotification.text =
                    if (notificationViewModel.draftUmsNightPromo) {
                        resources.getString(R.string.setting_notification_consent_agree, optedInDate)
                    } else {
                        resources.getString(R.string.setting_notification_consent_disagree, optedInDate)
                    }
                binding.textOptedInPromotionalNightTimeAppNotification.show()
            }

            option.url?.let { url ->
                ViewClickObservable.clicks(binding.textReadPromotionalNightTimeAppNotification)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        showTermsWebView(url, resolveConsentTitle("NIGHT_PROMO_APP_PUSH"))
                    }
            }
        }
    }

    /**
     * Ties the night email switch's enabled state to its checked state, so turning email off both
     * unchecks and locks its night switch.
     */
    private fun setNightTimeNotificationEmailUI(checked: Boolean) {
        binding.switchEmailNightNotification.isEnabled = checked
        binding.switchEmailNightNotification.isChecked = checked
    }

    private fun setNightTimeNotificationPushUI(checked: Boolean) {
        binding.switchAppPushNightNotification.isEnabled = checked
        binding.switchAppPushNightNotification.isChecked = checked
    }

    /**
     * Maps consent names to localized dialog titles; an unknown name, for example "OTHER", is
     * returned unchanged and used as the title.
     */
    private fun resolveConsentTitle(consentName: String): String {
        return when (consentName) {
            "TERMS_AND_CONDITION" -> resources.getString(R.string.consent_modal_selection_terms_of_service)
            "NIGHT_PROMO_APP_PUSH" -> resources.getString(R.string.consent_modal_selection_promo_night)
            "PROMO_APP_PUSH" -> resources.getString(R.string.consent_modal_selection_prom_push)
            "PRIVACY" -> resources.getString(R.string.consent_modal_selection_collection_of_personal_info)
            "PRIVACY_MARKETING" -> resources.getString(R.string.consent_modal_selection_collection_for_marketing)
            else -> consentName
        }
    }

    /**
     * Fills the first layout from loaded values; isRendering brackets the updates so no save is
     * sent while they are applied.
     */
    private fun renderBothTypeNotificationSettings(notificationOpt: NotificationOpt) {
        isRendering = true

        binding.switchAppPushNotification.isChecked = notificationOpt.appPush

        // when disabled push then night push notification will also disabled
        if (!notificationOpt.appPush)
            // With appPush false, the night push switch is forced off and disabled whatever
            // nightAppPush says; with appPush true only its checked state is set.
            setNightTimeNotificationPushUI(false)
        else
            binding.switchAppPushNightNotification.isChecked = notificationOpt.nightAppPush

        binding.switchEmailNotification.isChecked = notificationOpt.email
        // when disabled email then night email notification will also disabled
        if (!notificationOpt.email)
            setNightTimeNotificationEmailUI(false)
        else
            binding.switchEmailNightNotification.isChecked = notificationOpt.nightEmail

        isRendering = false
        // Listeners are attached only after the switches hold loaded values; on the first render
        // no listener exists yet, so nothing fires.
        setupBothTypeSettingsListener()
    }

    /**
     * Picks the first entry for each consent name from the list; a name that is missing leaves its
     * option null, and its setup method then does nothing.
     */
    private fun renderNotificationOptions(ssolist: List<SsoTnc>) {
        val marketingOption = ssolist.firstOrNull { ssoTnc ->
            ssoTnc.name == "PRIVACY_MARKETING"
        }
        // The marketing draft is overwritten only if an entry was found; otherwise the view model
        // keeps its earlier value.
        marketingOption?.let {
            notificationViewModel.draftUmsPrivacyMarketing = it.agreed
        }
        notificationViewModel.marketingOption = marketingOption

        notificationViewModel.promoOption = ssolist.firstOrNull { ssoTnc ->
            ssoTnc.name == "PROMO_APP_PUSH"
        }

        notificationViewModel.nightPromoOption = ssolist.firstOrNull { ssoTnc ->
            ssoTnc.name == "NIGHT_PROMO_APP_PUSH"
        }

        // The options go into the view model before setupOptionsListener runs, because it reads
        // them back through the view model.
        setupOptionsListener()
    }

    /**
     * Called on the Idle state to refresh the date labels and pass the current promo drafts to the
     * tracker's opt-in update.
     */
    private fun setupNotificationOptions() {
        setupMarketingOption()
        setupPromoOption()
        setupNightPromoOption()
        trackViewModel.updateBrazeOptIn(notificationViewModel.draftUmsPromo, notificationViewModel.draftUmsNightPromo)
    }

    /**
     * Loading shows the activity's loader; every other state hides it, and only the three data
     * states also change the views.
     */
    private fun render(state: NotificationSettingsState) {
        when (state) {
            is NotificationSettingsState.Loading -> (activity as? BaseActivity)?.showLoading(false)

            is NotificationSettingsState.NotificationSettingsLoaded -> {
                (activity as? BaseActivity)?.hideLoading()
                renderBothTypeNotificationSettings(state.notificationOpt)
            }

            is NotificationSettingsState.NotificationSettingsV2Loaded -> {
                // The loader is hidden after the views are rebuilt here, unlike the first layout
                // where it is hidden before.
                renderNotificationOptions(state.ssoTnc2List)
                (activity as? BaseActivity)?.hideLoading()
            }

            is NotificationSettingsState.Idle -> {
                setupNotificationOptions()
                (activity as? BaseActivity)?.hideLoading()
            }

            is NotificationSettingsState.NotificationOptionsUpdated -> {
                (activity as? BaseActivity)?.hideLoading()
            }

            else -> {
                (activity as? BaseActivity)?.hideLoading()
            }
        }
    }

    /**
     * Opens the terms page in a dialog owned by childFragmentManager, so it is tied to this
     * fragment's lifecycle.
     */
    private fun showTermsWebView(url: String, title: String) {
        Logger.d("onCheckBoxClickListener: $url")
        TermsWebViewDialog
            .newInstance(url = url, title = title)
            .show(childFragmentManager, TermsWebViewDialog::class.java.simpleName)
    }

    /**
     * Sets the consent switches from the drafts before attaching listeners, so those assignments
     * do not trigger saves or dialogs.
     */
    private fun setupOptionsListener() {
        binding.switchCollectionForMarketingPurpose.isChecked = notificationViewModel.draftUmsPrivacyMarketing
        binding.switchPromotionalAppNotification.isChecked = notificationViewModel.draftUmsPromo
        binding.switchPromotionalNightTimeAppNotification.isChecked = notificationViewModel.draftUmsNightPromo

        setupMarketingOption()
        setupPromoOption()
        setupNightPromoOption()

        // Worked case: the user turns marketing off, the draft becomes false and the opt-out
        // dialog opens. Closing it sets both syncing flags and re-checks the switch. This same
        // listener then runs with true, skips logging, saves and clears the flags.
        binding.switchCollectionForMarketingPurpose.setOnCheckedChangeListener { _, isChecked ->
            if (!promoTurnedOn && !daytimePromoSyncing && !nightTimePromoSyncing)
                logOptInStatus("pii_marketing_opt_in_status")

            // Reset on every call, so promoTurnedOn hides only the single change caused by a promo
            // switch.
            promoTurnedOn = false
            val cal = Date()
            val dateNow = DateTextFormatter.format2(
                context, DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                Date(),
                cal.toYearSlashMonthDay()
            )
            // The draft is updated before the dialog result is known; cancelling is undone only by
            // the close callback checking the switch again.
            notificationViewModel.draftUmsPrivacyMarketing = isChecked

            if (!isChecked) {
                showOptOutDialog({
                    daytimePromoSyncing = true
                    nightTimePromoSyncing = true
                    binding.switchCollectionForMarketingPurpose.isChecked = true
                }, {
                    // Confirming opt-out turns off the promo switches that are on, with their
                    // syncing flags set, so their listeners save quietly and skip their own
                    // dialogs.
                    if (binding.switchPromotionalAppNotification.isChecked) {
                        daytimePromoSyncing = true
                        binding.switchPromotionalAppNotification.isChecked = false
                    }
                    if (binding.switchPromotionalNightTimeAppNotification.isChecked) {
                        nightTimePromoSyncing = true
                        binding.switchPromotionalNightTimeAppNotification.isChecked = false
                    }
                    notificationViewModel.updateSettingsV2()
                    PlaySnackbar.makeOnView(binding.root, resources.getString(R.string.consent_feedback_disagree_general, dateNow)).show()
                })
            } else {
                // Turning marketing on saves at once and clears both syncing flags, which ends any
                // cancel or cascade flow that set them.
                notificationViewModel.updateSettingsV2()
                daytimePromoSyncing = false
                nightTimePromoSyncing = false
            }
        }

        // Worked case: marketing is off and the user turns daytime promo on. promoTurnedOn becomes
        // true and marketing is checked, so the marketing listener saves without logging. Control
        // then returns here, where the save is sent again and the snackbar is shown.
        binding.switchPromotionalAppNotification.setOnCheckedChangeListener { _, isChecked ->
            if (!daytimePromoSyncing)
                logOptInStatus("promo_notification_opt_in_status")

            notificationViewModel.draftUmsPromo = isChecked
            val cal = Date()
            val dateNow = DateTextFormatter.format2(
                context,
                DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                Date(),
                cal.toYearSlashMonthDay()
            )

            if (isChecked) {
                // If marketing is already checked this is false, and setting the switch to true
                // again fires no listener because the state does not change.
                promoTurnedOn = !binding.switchCollectionForMarketingPurpose.isChecked
                binding.switchCollectionForMarketingPurpose.isChecked = true
                notificationViewModel.updateSettingsV2()

                // The snackbar is skipped when the switch was re-checked after the user cancelled
                // opt-out.
                if (!daytimePromoSyncing) {
                    PlaySnackbar.makeOnView(
                        binding.root,
                        resources.getString(R.string.consent_feedback_agree_daytime_only, dateNow)
                    ).show()
                }
                daytimePromoSyncing = false
            } else {
                // A programmatic turn-off, from the marketing opt-out path, saves quietly; a user
                // turn-off first asks for confirmation.
                if (daytimePromoSyncing) {
                    notificationViewModel.updateSettingsV2()
                    daytimePromoSyncing = false
                } else {
                    // On cancel, the switch is checked again with the syncing flag set, so the
                    // true branch above saves without a snackbar.
                    showOptOutDialog({
                        daytimePromoSyncing = true
                        binding.switchPromotionalAppNotification.isChecked = true
                    }, {
                        notificationViewModel.updateSettingsV2()
                        PlaySnackbar.makeOnView(
                            binding.root,
                            resources.getString(R.string.consent_feedback_disagree_daytime_only, dateNow)
                        ).show()
                    })
                }
            }
        }

        // Night-time copy of the daytime promo listener, using nightTimePromoSyncing and the
        // night-time snackbar strings.
        binding.switchPromotionalNightTimeAppNotification.setOnCheckedChangeListener { _, isChecked ->
            if (!nightTimePromoSyncing)
                logOptInStatus("night_promo_notification_opt_in_status")

            notificationViewModel.draftUmsNightPromo = isChecked
            val cal = Date()
            val dateNow = DateTextFormatter.format2(
                context,
                DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                Date(),
                cal.toYearSlashMonthDay()
            )

            if (isChecked) {
                promoTurnedOn = !binding.switchCollectionForMarketingPurpose.isChecked
                binding.switchCollectionForMarketingPurpose.isChecked = true
                notificationViewModel.updateSettingsV2()

                if (!nightTimePromoSyncing) {
                    PlaySnackbar.makeOnView(
                        binding.root,
                        resources.getString(R.string.consent_feedback_agree_nighttime_only, dateNow)
                    ).show()
                }
                nightTimePromoSyncing = false
            } else {
                if (nightTimePromoSyncing) {
                    notificationViewModel.updateSettingsV2()
                    nightTimePromoSyncing = false
                } else {
                    showOptOutDialog({
                        nightTimePromoSyncing = true
                        binding.switchPromotionalNightTimeAppNotification.isChecked = true
                    }, {
                        notificationViewModel.updateSettingsV2()

                        PlaySnackbar.makeOnView(
                            binding.root,
                            resources.getString(R.string.consent_feedback_disagree_nighttime_only, dateNow)
                        ).show()
                    })
                }
            }
        }
    }

    /**
     * The back button goes through onBackPressed with throttled clicks, so a quick double tap does
     * not pop twice.
     */
    private fun setupToolbar(view: View) {
        val textTitle = view.findViewById<AppCompatTextView>(R.id.textTitle)
        textTitle.text = resources.getString(R.string.settings_notifications)

        val btnLeft = view.findViewById<ImageView>(R.id.buttonLeft)
        btnLeft.visibility = View.VISIBLE

        ViewClickObservable.clicks(btnLeft)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                requireActivity().onBackPressed()
            }

        setupCastButton(view.findViewById<CpgCastButton>(R.id.iconCast))
    }


    /**
     * Connects the first layout's switches; while isRendering is false, user changes save at once
     * through updateSettings and are logged.
     */
    private fun setupBothTypeSettingsListener() {
        binding.switchAppPushNotification.setOnCheckedChangeListener { _, isChecked ->
            nightSettingSync = true
            // Turning push on or off sets the night push draft and the night switch to the same
            // value, so both settings change together.
            notificationViewModel.updateDraftPushAgreed(isChecked)
            if(!isChecked) {
                setNightTimeNotificationPushUI(false)
                notificationViewModel.updateDraftNightPushAgreed(false)
            } else {
                setNightTimeNotificationPushUI(true)
                notificationViewModel.updateDraftNightPushAgreed(true)
            }

            if (!isRendering) {
                notificationViewModel.updateSettings()
                // Toggle logging for push runs on the IO dispatcher inside lifecycleScope, so it
                // is cancelled when the fragment is destroyed.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        trackViewModel.logToggle(isChecked, isChecked)
                    }
                }
            }
        }

        binding.switchAppPushNightNotification.setOnCheckedChangeListener { _, isChecked ->
            notificationViewModel.updateDraftNightPushAgreed(isChecked)
            // When the change came from the main push switch, the flag is cleared and nothing is
            // saved, because the main listener saves everything.
            if(nightSettingSync) {
                nightSettingSync = false
            } else if(!isRendering) {
                notificationViewModel.updateSettings()
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        trackViewModel.logToggle(isChecked, isChecked, true)
                    }
                }
            }
        }

        // Email works like push, but the updateDraftMarketingAgreed and updateDraftPromoAgreed
        // drafts hold the main and night values, and logging runs on the calling thread.
        binding.switchEmailNotification.setOnCheckedChangeListener { _, isChecked ->
            emailSyncing = true
            notificationViewModel.updateDraftMarketingAgreed(isChecked)
            if(!isChecked)  {
                setNightTimeNotificationEmailUI(false)
                notificationViewModel.updateDraftPromoAgreed(false)
            } else {
                setNightTimeNotificationEmailUI(true)
                notificationViewModel.updateDraftPromoAgreed(true)
            }

            if (!isRendering) {
                notificationViewModel.updateSettings()
                trackViewModel.logToggle(isChecked, isChecked)
            }
        }

        binding.switchEmailNightNotification.setOnCheckedChangeListener { _, isChecked ->
            notificationViewModel.updateDraftPromoAgreed(isChecked)
            if(emailSyncing) {
                emailSyncing = false
            } else if (!isRendering) {
                notificationViewModel.updateSettings()
                trackViewModel.logToggle(binding.switchEmailNotification.isChecked, isChecked)
            }
        }

        // Tapping a label flips its switch, which runs that switch's listener; night labels are
        // ignored while their switch is disabled.
        binding.textAppPushNotification.setOnClickListener {
            binding.switchAppPushNotification.isChecked = !binding.switchAppPushNotification.isChecked
        }

        binding.textAppPushNightNotification.setOnClickListener {
            if(binding.switchAppPushNightNotification.isEnabled)
                binding.switchAppPushNightNotification.isChecked = !binding.switchAppPushNightNotification.isChecked
        }

        binding.textEmailNotification.setOnClickListener {
            binding.switchEmailNotification.isChecked = !binding.switchEmailNotification.isChecked
        }

        binding.textEmailNightNotification.setOnClickListener {
            if(binding.switchEmailNightNotification.isEnabled)
                binding.switchEmailNightNotification.isChecked = !binding.switchEmailNightNotification.isChecked
        }
    }

    /**
     * Dims the screen by setting the root foreground alpha to 0xce (206 of 255) while the dialog
     * is shown; the trailing callback sets it back to 0 on dismiss.
     */
    private fun showOptOutDialog(onClose: Runnable, onOptOut: Runnable) {
        binding.root.foreground.alpha = 0xce

        val activity = activity
        val title = resources.getString(R.string.setting_notification_alert_disagree_title)
        val message = resources.getString(R.string.setting_notification_alert_disagree_body)
        val sucondaryCta = resources.getString(R.string.setting_notification_alert_disagree_secondary_cta)
        val primaryCta = resources.getString(R.string.setting_notification_alert_disagree_primary_cta)

        NotificationOptOutDialog
            .show(NotificationOptOutDialog.NotificationOptOutDialogData(activity, title, message, sucondaryCta, primaryCta, onClose, onOptOut) {
                binding.root.foreground.alpha = 0x00
            })
    }

    override val screenName: PageName get() = PageName.NOTIFICATION_SETTINGS

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Makes sure the dim overlay starts hidden, even if the view was recreated while a dialog
        // was dimming it.
        binding.root.foreground.alpha = 0x00
        setupToolbar(view)

        // Both branches observe the same uiState; the only difference is the flag passed to
        // loadSettings, which decides whether the consent list or the push and email values are
        // loaded.
        if (notificationViewModel.isAbTestEnabled()) {
            binding.notificationSettingsV1.hide()
            binding.notificationSettingsV2.show()

            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so render never reaches a stale binding.
            notificationViewModel.uiState.observe(viewLifecycleOwner, Observer {
                it?.let { state -> render(state) }
            })
            notificationViewModel.loadSettings(true)
        } else {
            binding.notificationSettingsV1.show()
            binding.notificationSettingsV2.hide()

            notificationViewModel.uiState.observe(viewLifecycleOwner, Observer {
                it?.let { state -> render(state) }
            })
            notificationViewModel.loadSettings(false)
        }
    }

    companion object
}
