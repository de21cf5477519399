/*
 * Shows a consent bottom sheet whose checkboxes record terms, privacy, marketing and promotional
 * push agreement into an activity-scoped TncV2ViewModel, and logs entry, close and agree events
 * through TrackViewModel. On view creation the sheet either takes consent items from its arguments
 * or asks the view model to load them for the source, then builds the views. It then observes the
 * view model so the submit button and the consent-to-all box follow its enabled state. Checkbox
 * listeners push every change back with updateValue and keep the marketing and push boxes
 * consistent with each other. The source argument selects the header, the button texts and the
 * page name sent with tracking, while whether the view model reports itself initialised decides
 * which boxes are hidden and whether the skip button works.
 */
package app.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.content3.PageName
import app.content3.PromptType
import logging.Logger
import app.model.SsoTnc
import app.util.hide
import app.util.show

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentTncV2BottomSheetDialogBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.tncv2.TncV2ViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding.view.RxView
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.json.JSONObject

import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

@Instrumented
open class TncV2BottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Builds a sheet with only a source, so tncData stays null and onViewCreated asks the view
         * model to load items for that source.
         */
        fun createWithSource(source: String?) = TncV2BottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putString("x_source", source)
            }
        }

        /**
         * A null tncV2 stores a null list under the data key, which reads back as null and takes
         * the same load path as createWithSource. A null source is not stored at all, and
         * resolveScreenName then falls back to the pre-login page.
         */
        fun createWithData(tncV2: List<SsoTnc>? = null, source: String? = null) =
            TncV2BottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("x_data", tncV2?.let { ArrayList(it) })
                    source?.let { putString("x_source", it) }
                }
            }
    }

    // Set while the consent-to-all box is synced from the view model, so its listener does not cascade
    private var suppressConsentListener = false

    /**
     * Created by the delegate in INFLATE mode from the generated binding class; onCreateView
     * returns its root as the sheet's content.
     */
    private val binding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentTncV2BottomSheetDialogBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback(),
    )

    /**
     * Read once from arguments on first access; null when the sheet was built without a list.
     */
    private val tncData by lazy { arguments?.getParcelableArrayList<SsoTnc>("x_data") }
    private val source by lazy { arguments?.getString("x_source") }

    /**
     * These view models are scoped to the host activity, so the same instances are shared with the
     * activity and with anything else scoped to it, and their state outlives this dialog.
     */
    private val trackViewModel by viewModels<TrackViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    private val tncViewModel by viewModels<TncV2ViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    val abTestViewModel by viewModels<ABTestViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * Always the same page, used as pageName for every event this sheet logs, whatever the source.
     */
    fun getScreenName() = PageName.CONSENT_MARKETING_PUSH

    /**
     * Maps the source argument to the page name logged as titleId and sourceType. For example, a
     * source equal to PromptType.UPCOMING_REMINDER_CDP.value gives EVENT_DETAIL, and a null or
     * unlisted source gives PRE_LOGIN.
     */
    private fun resolveScreenName() = when (source) {
        PromptType.PROFILE.value -> PageName.PROFILE_SELECT.pageName
        PromptType.SPORTS_REMINDER.value -> PageName.DISCOVER_FEED_LIVE.pageName
        PromptType.UPCOMING_REMINDER_CDP.value -> PageName.EVENT_DETAIL.pageName
        PromptType.UPCOMING_REMINDER.value -> PageName.UPCOMING.pageName
        PromptType.ON_BOARDING.value -> PageName.ONBOARDING.pageName
        PromptType.EVENT_TICKETING.value -> PageName.BLUEBIRD_TICKETING_WEBVIEW.pageName
        PromptType.EVENT_TICKETING_CDP.value -> PageName.BLUEBIRD_TICKETING_CDP.pageName
        else -> PageName.PRE_LOGIN.pageName
    }

    /**
     * Turns a consent item name into its display string; an unknown name is returned unchanged, so
     * it still shows as text.
     */
    private fun getConsentLabel(name: String) = when (name) {
        "TERMS_AND_CONDITION" -> resources.getString(R.string.consent_modal_selection_terms_of_service)
        "PRIVACY" -> resources.getString(R.string.consent_modal_selection_collection_of_personal_info)
        "PRIVACY_MARKETING" -> resources.getString(R.string.consent_modal_selection_collection_for_marketing)
        "PROMO_APP_PUSH" -> resources.getString(R.string.consent_modal_selection_prom_push)
        "NIGHT_PROMO_APP_PUSH" -> resources.getString(R.string.consent_modal_selection_promo_night)
        else -> name
    }

    /**
     * Supplies the dialog theme used when the base class creates the bottom sheet dialog.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetTncDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the data is loaded or set and before any checkbox listener is attached.
        tncViewModel.clearAllOptions()
        // Starts disabled; observeViewModel later enables it from the view model's flow.
        binding.consentCTA.isEnabled = false
        val list = tncData
        // No list in arguments means the view model loads items itself for the source, with a null
        // source passed as an empty string.
        if (list == null) {
            tncViewModel.initTncData(source.orEmpty())
        } else {
            tncViewModel.setTncData(list)
        }

        // Must follow data loading, because setupViews restores each checkbox from getTncData.
        setupViews()

        // Runs once after the first layout and then removes itself. It forces the sheet fully
        // expanded so it does not open at its collapsed peek height; if the sheet container cannot
        // be found, the default state stays.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                val bottomsheet =
                    dialog.findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet)
                if (bottomsheet != null) {
                    val behaviour = BottomSheetBehavior.from(bottomsheet)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        // In initialised mode only the marketing and promo push boxes can remain visible, and the
        // skip button closes the sheet with a close event. Otherwise the skip button is hidden and
        // never wired.
        if (tncViewModel.isInitialized()) {
            hideUnavailableCheckBoxes()
            // throttleFirst keeps the first tap in each 500 ms window and drops the rest, so a
            // double tap cannot log twice or dismiss twice.
            RxView.clicks(binding.skipButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    trackConsentSubmit(false)
                    tncViewModel.updateSkipCtaClicked()
                    dismissAllowingStateLoss()
                }
        } else {
            binding.skipButton.hide()
        }
        // Observers are attached after all listeners exist, so syncing the consent-to-all box
        // always goes through its guarded listener.
        observeViewModel()
        trackEntryView()
    }

    private fun setupViews() {
        Logger.log("data: ${tncData}")

        // The header comes first because it decides which of the two cancel buttons is visible;
        // both are wired below identically.
        updateHeader()
        setCheckBoxLabels()

        RxView.clicks(binding.imgCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                trackConsentSubmit(false)
                tncViewModel.updateCancelCtaClicked()
                dismissAllowingStateLoss()
            }

        RxView.clicks(binding.imgCancelXPC)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                trackConsentSubmit(false)
                tncViewModel.updateCancelCtaClicked()
                dismissAllowingStateLoss()
            }

        // Listeners are attached before restoreCheckStates, so restoring each saved value fires
        // its listener. The value is then written back through updateValue, and the marketing and
        // push coupling applies.
        setupCheckedListeners()
        setupCheckBoxClickListeners()
        restoreCheckStates()

        // A user toggle sets both the terms and privacy boxes, whose listeners then update the
        // view model; a toggle caused by the observer only clears the flag. The flag is reset on
        // every call, so one suppression covers exactly one change.
        binding.consentToAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (!suppressConsentListener) {
                setTermsAndPrivacyChecked(isChecked)
            }
            suppressConsentListener = false
        }

        // Unlike the other buttons, this one has no throttle; it logs an agree event before
        // dismissing.
        binding.consentCTA.setOnClickListener {
            trackConsentSubmit(true)
            tncViewModel.updateCtaClicked()
            dismissAllowingStateLoss()
        }

        updateCtaText()
    }

    private fun trackConsentSubmit(isAgreementSelected: Boolean) {
        // Each opt-in value comes from its checkbox while that box is visible, otherwise from the
        // view model. In initialised mode the night push box is hidden, so its value comes from
        // isNightPromoAppPushAgreed().
        val isMktAgreed = if (binding.privacyMarketingCheckBox.root.isVisible) binding.privacyMarketingCheckBox.tncV2CheckBox.isChecked else tncViewModel.isMarketingAgreed()
        val isPushAgreed = if (binding.promoAppPushCheckBox.root.isVisible) binding.promoAppPushCheckBox.tncV2CheckBox.isChecked else tncViewModel.isPromoAppPushAgreed()
        val isNightPushAgreed = if (binding.nightInfoAppPushCheckBox.root.isVisible) binding.nightInfoAppPushCheckBox.tncV2CheckBox.isChecked else tncViewModel.isNightPromoAppPushAgreed()

        // The three opt-ins are sent as a JSON string in selectedValue, and the two push values
        // also go as separate arguments. The agree or close label is chosen by
        // isAgreementSelected.
        trackViewModel.logButtonWithOptIn(
            buttonText = if (isAgreementSelected) "consent_marketing_push_agree" else "consent_marketing_push_close",
            pageName = getScreenName().pageName,
            selectedValue = JSONObject(
                mapOf(
                    "pii_marketing_opt_in_status" to isMktAgreed,
                    "promo_notification_opt_in_status" to isPushAgreed,
                    "night_promo_notification_opt_in_status" to isNightPushAgreed,
                )
            ).toString(),
            titleId = resolveScreenName(),
            promoAppPushEnabled = isPushAgreed,
            nightPromoAppPushEnabled = isNightPushAgreed
        )

        // Tracking is reset after logging only when the view model is not initialised.
        if (!tncViewModel.isInitialized()) {
            trackViewModel.resetTracking()
        }
    }

    private fun trackEntryView() {
        // Called on every entry with the source, with a null source passed as an empty string,
        // before the entry page view is logged with position 0.
        tncViewModel.onTncAgreed(source.orEmpty())
        trackViewModel.logPageView(
            pageName = getScreenName().pageName,
            domain = "user",
            position = 0L,
            pvAction = "entry",
            sourceType = resolveScreenName(),
        )
    }

    /**
     * The dialog is shown in childFragmentManager, so it belongs to this sheet rather than to the
     * activity.
     */
    private fun showConsentDetail(url: String, title: String) {
        Logger.log("onCheckBoxClickListener: $url")
        TermsWebViewDialog.newInstance(url, title).show(childFragmentManager, TermsWebViewDialog::class.java.simpleName)
    }

    private fun setCheckBoxLabels() {
        with(binding) {
            termsOfServiceCheckBox.tncV2CheckBox.text = getConsentLabel("TERMS_AND_CONDITION")
            privacyCheckBox.tncV2CheckBox.text = getConsentLabel("PRIVACY")
            nightInfoAppPushCheckBox.tncV2CheckBox.text = getConsentLabel("NIGHT_PROMO_APP_PUSH")
            privacyMarketingCheckBox.tncV2CheckBox.text = getConsentLabel("PRIVACY_MARKETING")
            promoAppPushCheckBox.tncV2CheckBox.text = getConsentLabel("PROMO_APP_PUSH")
        }
    }

    private fun setTermsAndPrivacyChecked(checked: Boolean) {
        with(binding) {
            termsOfServiceCheckBox.tncV2CheckBox.isChecked = checked
            privacyCheckBox.tncV2CheckBox.isChecked = checked
        }
    }

    /**
     * Each listener writes its box's value to the view model under the item name, then enforces a
     * rule between boxes: unchecking marketing unchecks both push boxes, and checking either push
     * box checks marketing. For example, checking promo push with marketing off sets marketing
     * true, whose listener calls updateValue with PRIVACY_MARKETING true. Later unchecking
     * marketing sets both push boxes false, and each writes false.
     */
    private fun setupCheckedListeners() {
        with(binding) {
            termsOfServiceCheckBox.tncV2CheckBox.setOnCheckedChangeListener { _, v ->
                tncViewModel.updateValue("TERMS_AND_CONDITION", v)
            }
            privacyCheckBox.tncV2CheckBox.setOnCheckedChangeListener { _, v ->
                tncViewModel.updateValue("PRIVACY", v)
            }
            privacyMarketingCheckBox.tncV2CheckBox.setOnCheckedChangeListener { _, v ->
                tncViewModel.updateValue("PRIVACY_MARKETING", v)
                if (!v) {
                    promoAppPushCheckBox.tncV2CheckBox.isChecked = false
                    nightInfoAppPushCheckBox.tncV2CheckBox.isChecked = false
                }
            }
            promoAppPushCheckBox.tncV2CheckBox.setOnCheckedChangeListener { _, v ->
                tncViewModel.updateValue("PROMO_APP_PUSH", v)
                if (v) {
                    privacyMarketingCheckBox.tncV2CheckBox.isChecked = true
                }
            }
            nightInfoAppPushCheckBox.tncV2CheckBox.setOnCheckedChangeListener { _, v ->
                tncViewModel.updateValue("NIGHT_PROMO_APP_PUSH", v)
                // The guard skips setting marketing when it is already checked; setting an
                // unchanged value would not fire its listener anyway.
                if (v && !privacyMarketingCheckBox.tncV2CheckBox.isChecked) {
                    privacyMarketingCheckBox.tncV2CheckBox.isChecked = true
                }
            }
        }
    }

    private fun restoreCheckStates() {
        // Items whose name matches no box are ignored, and a box with no matching item keeps its
        // current state.
        for (item in tncViewModel.getTncData()) {
            when (item.name) {
                "TERMS_AND_CONDITION" -> binding.termsOfServiceCheckBox.tncV2CheckBox.isChecked = item.agreed
                "PRIVACY" -> binding.privacyCheckBox.tncV2CheckBox.isChecked = item.agreed
                "PRIVACY_MARKETING" -> binding.privacyMarketingCheckBox.tncV2CheckBox.isChecked = item.agreed
                "PROMO_APP_PUSH" -> binding.promoAppPushCheckBox.tncV2CheckBox.isChecked = item.agreed
                "NIGHT_PROMO_APP_PUSH" -> binding.nightInfoAppPushCheckBox.tncV2CheckBox.isChecked = item.agreed
            }
        }
    }

    /**
     * Each tap on a box's indicator opens that item's detail. It uses the item's own url when
     * present and not empty; otherwise openFullTnC fetches a saved url. All five branches differ
     * only in the item name.
     */
    private fun setupCheckBoxClickListeners() {
        with(binding) {

            RxView.clicks(termsOfServiceCheckBox.clickIndicator)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val url = tncViewModel.getTncData().find { it.name == "TERMS_AND_CONDITION" }?.url
                    if (url.isNullOrEmpty()) {
                        openFullTnC("TERMS_AND_CONDITION")
                    } else {
                        showConsentDetail(url, getConsentLabel("TERMS_AND_CONDITION"))
                    }
                }

            RxView.clicks(privacyCheckBox.clickIndicator)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val url = tncViewModel.getTncData().find { it.name == "PRIVACY" }?.url
                    if (url.isNullOrEmpty()) {
                        openFullTnC("PRIVACY")
                    } else {
                        showConsentDetail(url, getConsentLabel("PRIVACY"))
                    }
                }

            RxView.clicks(privacyMarketingCheckBox.clickIndicator)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val url = tncViewModel.getTncData().find { it.name == "PRIVACY_MARKETING" }?.url
                    if (url.isNullOrEmpty()) {
                        openFullTnC("PRIVACY_MARKETING")
                    } else {
                        showConsentDetail(url, getConsentLabel("PRIVACY_MARKETING"))
                    }
                }

            RxView.clicks(promoAppPushCheckBox.clickIndicator)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val url = tncViewModel.getTncData().find { it.name == "PROMO_APP_PUSH" }?.url
                    if (url.isNullOrEmpty()) {
                        openFullTnC("PROMO_APP_PUSH")
                    } else {
                        showConsentDetail(url, getConsentLabel("PROMO_APP_PUSH"))
                    }
                }

            RxView.clicks(nightInfoAppPushCheckBox.clickIndicator)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val url = tncViewModel.getTncData().find { it.name == "NIGHT_PROMO_APP_PUSH" }?.url
                    if (url.isNullOrEmpty()) {
                        openFullTnC("NIGHT_PROMO_APP_PUSH")
                    } else {
                        showConsentDetail(url, getConsentLabel("NIGHT_PROMO_APP_PUSH"))
                    }
                }
        }
    }

    /**
     * A source with no branch, including null, leaves both texts as set in the layout; the profile
     * branch changes only the primary text.
     */
    private fun updateCtaText() {

        when (source) {
            PromptType.ON_BOARDING.value -> {
                binding.consentCTA.text = resources.getString(R.string.notification_consent_modal_onboarding_cta_primary)
                binding.skipButton.text = resources.getString(R.string.notification_consent_modal_onboarding_cta_secondary)
            }
            PromptType.SPORTS_REMINDER.value -> {
                binding.consentCTA.text = resources.getString(R.string.notification_consent_modal_sports_cta_primary)
                binding.skipButton.text = resources.getString(R.string.notification_consent_modal_sports_cta_secondary)
            }

            PromptType.UPCOMING_REMINDER.value, PromptType.UPCOMING_REMINDER_CDP.value -> {
                binding.consentCTA.text = resources.getString(R.string.notification_consent_modal_upcoming_cta_primary)
                binding.skipButton.text = resources.getString(R.string.notification_consent_modal_upcoming_cta_secondary)
            }

            PromptType.PROFILE.value -> {
                binding.consentCTA.text = resources.getString(R.string.notification_consent_modal_profile_landing_cta_primary)
            }

            PromptType.EVENT_TICKETING.value, PromptType.EVENT_TICKETING_CDP.value -> {
                binding.consentCTA.text = resources.getString(R.string.notification_consent_modal_ticketing_cta_primary)
                binding.skipButton.text = resources.getString(R.string.notification_consent_modal_ticketing_cta_secondary)
            }
        }
    }

    private fun updateHeader() {
        // The profile source with the AB test group enabled gets the alternative header and its
        // own cancel button. Every other case, including profile outside the group, uses the plain
        // title and the standard cancel button.
        if (source == PromptType.PROFILE.value && abTestViewModel.isConsentToMarketingPushGroupEnabled()) {
            binding.titleContainer.show()
            binding.title.hide()
            binding.imgCancel.hide()
            binding.imgCancelXPC.show()
            binding.titleXPC.text =
                resources.getString(R.string.notification_consent_modal_profile_landing_header_A)
            binding.titleXPCImage.setImageResource(R.drawable.notification_bell_new)
        } else {
            binding.titleContainer.hide()
            binding.title.show()
            binding.imgCancel.show()
            binding.imgCancelXPC.hide()
            binding.title.text = when (source) {
                PromptType.SPORTS_REMINDER.value ->
                    resources.getString(R.string.notification_consent_modal_sports_header)

                PromptType.UPCOMING_REMINDER.value,
                PromptType.UPCOMING_REMINDER_CDP.value,
                ->
                    resources.getString(R.string.notification_consent_modal_upcoming_header)

                PromptType.ON_BOARDING.value ->
                    resources.getString(R.string.notification_consent_modal_onboarding_header)

                PromptType.PROFILE.value ->
                    resources.getString(R.string.notification_consent_modal_profile_landing_header_A)

                PromptType.EVENT_TICKETING.value, PromptType.EVENT_TICKETING_CDP.value ->
                    resources.getString(R.string.notification_consent_modal_ticketing_header)

                else ->
                    resources.getString(R.string.signup_consent_modal_header)
            }
        }
    }

    /**
     * Called only in initialised mode. Terms, privacy, night push and the consent-to-all box are
     * always hidden there, while marketing and promo push are hidden only when the view model has
     * no such item.
     */
    private fun hideUnavailableCheckBoxes() {
        binding.termsOfServiceCheckBox.root.hide()
        binding.privacyCheckBox.root.hide()
        binding.nightInfoAppPushCheckBox.root.hide()
        binding.consentToAllCheckBox.hide() // Combined consents option
        if (!tncViewModel.hasPrivacyMarketingTnc()) {
            binding.privacyMarketingCheckBox.root.hide()
        }
        if (!tncViewModel.hasPromoAppPushTnc()) {
            binding.promoAppPushCheckBox.root.hide()
        }
    }

    private fun observeViewModel() {
        // Mirrors the view model's enabled state into the consent-to-all box. The flag is raised
        // only when the value actually changes, because only then does the box fire its listener
        // to clear it again.
        tncViewModel.getCtaEnabled().observe(viewLifecycleOwner) { enabled ->
            if (binding.consentToAllCheckBox.isChecked != enabled) {
                suppressConsentListener = true
                binding.consentToAllCheckBox.isChecked = enabled
            }
        }
        // collectLatest keeps only the newest value, and the button's enabled state simply follows
        // each emission.
        lifecycleScope.launch {
            tncViewModel.getCtaEnabledFlow().collectLatest {
                binding.consentCTA.isEnabled = it
            }
        }
    }

    /**
     * The saved url is fetched in a coroutine; an empty result shows nothing, so the tap has no
     * visible effect.
     */
    private fun openFullTnC(name: String) {
        lifecycleScope.launch {
            val url = tncViewModel.getSavedTncUrl(name)
            if (url.isNotEmpty()) {
                showConsentDetail(url, getConsentLabel(name))
            }
        }
    }

}
