/*
 * Edits a profile's display name, kids-mode switch, gender and birth year, pushing each input into
 * the activity-scoped ProfileViewModel and redrawing from its LiveData. onCreate registers the
 * name-error result listeners, copies the optional ProfileData argument into selectedProfile and
 * subscribes to save states, gender text and birth-year text. onViewCreated then wires every
 * widget and either asks the view model to prepare a new profile or fills the widgets from the
 * existing one. The avatar initial, name hint and name error follow the text field. The
 * marketing-consent row is set up only when kidsModeFlag is on and the user is not logged in.
 */
package app.profile.edit

import app.analytics7.AnalyticsEvent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.KidsModeTooltip
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentProfileDetailBinding
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2Activity
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel
import com.telvilia.mobile.video.features.profile.ProfileSaveState
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.bindingadapters.DateUtils2
import app.viewmodel.TermsWebViewDialog
import kotlinx.coroutines.launch
import logging.Logger
import app.model.Gender
import app.model.ProfileData
import app.content3.PageName
import app.selection.ui.SelectionListAdapter2
import app.util.loadCircularImage
import viewbinding.ViewBindingUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.expandTouchArea
import app.util.gone
import app.util.hideKeyboard

/**
 * Also acts as its own FragmentResultListener, so the two name-validation request keys land in
 * onFragmentResult.
 */
class ProfileDetailFragment : BaseLayoutFragment(R.layout.fragment_profile_detail),
    FragmentResultListener {
    private val binding by viewBinding(
        FragmentProfileDetailBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * All three view models are scoped to the host activity, so their state outlives this
     * fragment's view and is shared with whatever else the activity hosts.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    private val profileViewModel: ProfileViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Stays null unless showKidGuidePopup ran with kidsModeEnabled true, in which case taps on the
     * kid guide label or icon do nothing.
     */
    private var kidGuidePopup: KidsModeTooltip? = null

    /**
     * Read once in onCreate; it gates tooltip creation, the consent row setup and the
     * showWarningMediator subscription.
     */
    private var kidsModeEnabled = false

    override val screenName get() = PageName.ONBOARDING_PROFILE

    /**
     * Observers use the fragment as owner and are added before any view exists; LiveData delivers
     * only from STARTED onward, which comes after onViewCreated, so the binding is ready when
     * handlers run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerFragmentResultListeners()
        // Must run before onViewCreated, because selectedProfile decides there between the
        // creation path and bindProfileData.
        loadProfileArguments()
        kidsModeEnabled = profileSettings.getFlag("kidsModeFlag", false)
        profileViewModel.profileEvents.observe(this) { state -> state?.let { handleProfileState(it) } }
        profileViewModel.selectedNameData.observe(this) { gender -> gender?.let { showGender(it) } }
        profileViewModel.profileNameInput.observe(this) { birthYear ->
            birthYear?.let {
                showBirthYear(it)
            }
        }
        // Without this subscription setTncRowVisible is never called, matching setUpViews, which
        // hides the row under the opposite condition.
        if (kidsModeEnabled && profileViewModel.isNotLoggedIn()) {
            profileViewModel.showWarningMediator.observe(this) { showWarning ->
                showWarning?.let { setTncRowVisible(it) }
            }
        }
    }

    /**
     * The result bundle is ignored; only the key chooses the message. The error stays until
     * afterTextChanged sees non-empty text.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "rc_profile_name_is_empty" -> {
                binding.inputLayoutName.run {
                    error = resources.getString(R.string.please_enter_name)
                    isErrorEnabled = true
                }
                binding.inputName.requestFocus()
            }
            "rc_profile_name_has_profanity" -> {
                binding.inputLayoutName.run {
                    error = resources.getString(R.string.error_msg_blacklist_keywords)
                    isErrorEnabled = true
                }
                binding.inputName.requestFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        // selectedProfile is null when the argument bundle lacks profileData, because
        // getParcelable returns null and overwrites it. With no arguments at all, the previous
        // value in the activity-scoped view model is kept.
        if (profileViewModel.selectedProfile == null) {
            profileViewModel.prepareProfileCreation()
        } else {
            bindProfileData()
        }
    }

    private fun loadProfileArguments() {
        arguments?.let { bundle ->
            profileViewModel.selectedProfile = bundle.getParcelable<ProfileData>("profileData")
        }
    }

    /**
     * setText fires afterTextChanged, which writes the trimmed name back into displayName and sets
     * the avatar initial. Gender is applied only if non-empty and birth year only if positive. An
     * invalid year still reaches the view model but leaves the picker untouched.
     */
    private fun bindProfileData() {
        profileViewModel.selectedProfile?.let { profile ->
            binding.inputName.setText(profile.displayName)
            loadAvatar(profile.avatarBackgroundUrl)
            profile.gender?.takeIf { it.isNotEmpty() }?.let {
                profileViewModel.selectInitialGender(it)
            }
            profile.birthYear?.takeIf { it > 0 }?.let { year ->
                profileViewModel.updateBirthYear(year)
                if (profileViewModel.isValidBirthYear(year)) {
                    binding.birthYearPicker.value = year
                }
            }
        }
    }

    /**
     * Prepared also rebuilds the kid guide tooltip, this time with masterPinEnabled instead of
     * isAdultVerified. Every other state is ignored here.
     */
    private fun handleProfileState(state: ProfileSaveState) {
        when (state) {
            is ProfileSaveState.Prepared -> {
                loadAvatar(state.avatarBackgroundInfo.avatarBackgroundUrl)
                showKidGuidePopup(state.masterPinEnabled)
            }
            is ProfileSaveState.Error -> showError(state.errorInfo)
            else -> Unit
        }
    }

    private fun loadAvatar(url: String?) {
        binding.imgAvatar.loadCircularImage(url, 0.0f, -1)
    }

    private fun setUpNameInput() {
        with(binding.inputName) {
            filters = createNameInputFilters()
            setOnFocusChangeListener { v, hasFocus -> if (!hasFocus) v.hideKeyboard() }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // The hint overlays the field whenever it is empty or null, including right
                    // after the user deletes all text.
                    binding.textProfileNameHint.isVisible = s.isNullOrEmpty()
                    if (s == null) return
                    if (s.isNotEmpty()) {
                        binding.inputLayoutName.run {
                            error = null
                            isErrorEnabled = false
                        }
                    }
                    // In kids mode the initial is blanked, matching what the switch listener does
                    // when it is checked.
                    val isKidsMode = binding.switchKidMode.isEnabled && binding.switchKidMode.isChecked
                    // Example: "  anna " trims to "anna" and yields "A", while "   " trims to
                    // empty and yields "". Uppercasing uses the device locale, so results for some
                    // letters differ between locales.
                    val initial = s.trim().takeIf { it.isNotEmpty() && !isKidsMode }?.let {
                        it.subSequence(0, 1).toString().uppercase(Locale.getDefault())
                    } ?: ""
                    binding.txtAvatar.text = initial
                    // Skipped when no profile is selected, so text typed before one exists is not
                    // stored here.
                    profileViewModel.selectedProfile?.displayName = s.trim().toString()
                }
            })
            // Sets the hint's starting state from the stored name before any text change has
            // fired.
            binding.textProfileNameHint.isVisible =
                profileViewModel.selectedProfile?.displayName.isNullOrEmpty()
        }
    }

    private fun setUpNameBackground() {
        context?.let {
            val drawable = AppCompatResources.getDrawable(
                it,
                R.drawable.bg_circle_outline
            )
            binding.txtAvatar.background = drawable
        }
    }

    private fun setUpKidsModeSection() {
        // When the kids group is hidden, the extra-info section's top margin is zeroed so no gap
        // is left where the group was.
        binding.kidsModeGroup.isVisible = onboardingViewModel.isGenreEnabled
        if (binding.kidsModeGroup.isGone) {
            val params = binding.layoutProfileExtraInfo.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            binding.layoutProfileExtraInfo.layoutParams = params
        }
        with(binding.switchKidMode) {
            // The cast requires the host activity to be an OnboardingV2Activity; any other host
            // throws ClassCastException on the first toggle.
            setOnCheckedChangeListener { _, isChecked ->
                profileViewModel.selectedProfile?.kidsMode = isChecked
                (activity as OnboardingV2Activity).updateForKidsMode(isChecked)
                binding.inputName.clearFocus()
                binding.profileExtraInfoGroup.isVisible = !isChecked
                binding.imgKid.isVisible = isChecked
                binding.kidsPinInfo.isVisible = isChecked
                // Checking hides the extra info, blanks the initial, shows the PIN guide chosen by
                // adult verification, resets the selected menu and calls finishNameEditing.
                // Unchecking restores the initial from the trimmed name.
                if (isChecked) {
                    binding.txtAvatar.text = ""
                    binding.kidsPinInfo.text =
                        if (profileViewModel.isAdultVerified()) getString(R.string.profile_kids_has_pin_guide)
                        else getString(R.string.profile_kids_no_pin_guide)
                    resetNameFocus()
                    finishNameEditing()
                } else {
                    val name = binding.inputName.text.trim()
                    if (name.isNotEmpty()) {
                        binding.txtAvatar.text =
                            name.subSequence(0, 1).toString().uppercase(Locale.getDefault())
                    }
                }
                // The event value is "T" for checked and "F" for unchecked.
                trackViewModel.logPageEvent(
                    eventName = AnalyticsEvent.EVENT_CLICK_KID_SELECTION.eventName,
                    eventValue = if (isChecked) "T" else "F"
                )
            }
        }
        // throttleFirst passes the first tap and drops any further taps within the next 500 ms.
        ViewClickObservable.clicks(binding.labelKidGuide).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { dismissKidGuidePopup() }
        ViewClickObservable.clicks(binding.imgKidGuide).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { dismissKidGuidePopup() }
        showKidGuidePopup(profileViewModel.isAdultVerified())
    }

    private fun setUpGenderSection() {
        // The menu items come from this map; showGenderPopup later selects entries by list
        // position.
        profileViewModel.setMenuListMap(mapOf(
            Gender.MALE to resources.getString(R.string.onboarding_s1_gender_male),
            Gender.FEMALE to resources.getString(R.string.onboarding_s1_gender_female),
            Gender.OTHERS to resources.getString(R.string.onboarding_s1_gender_others)
        ))
        ViewClickObservable.clicks(binding.addGenderText).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { showGenderPopup() }
        ViewClickObservable.clicks(binding.genderText).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { showGenderPopup() }
        binding.clearGenderButton.apply {
            // Posted so the touch-area expansion runs later on the view's message queue rather
            // than during setup.
            post { this.expandTouchArea(resources.getInteger(R.integer.touch_extra_space_medium)) }
            ViewClickObservable.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { resetNameFocus() }
        }
    }

    private fun setUpBirthYearListeners() {
        with(binding.birthYearPicker) {
            // If currentYear returns Y, the picker spans Y-100 to Y, which is 101 selectable
            // years.
            maxValue = DateUtils2.currentYear()
            minValue = maxValue - 100
            // Reads the picker's own value rather than the listener arguments; both hold the new
            // value.
            setOnValueChangedListener { _, _, _ -> profileViewModel.updateBirthYear(value) }
            setOnClickListener { hideBirthYearPicker() }
        }
        ViewClickObservable.clicks(binding.addBirthYearText).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { setBirthYearPickerVisible(true) }
        // Toggles the picker
        ViewClickObservable.clicks(binding.birthYearTouchArea).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The touch area toggles: it opens the picker when it is hidden and closes it when
                // it is shown.
                val shouldShow = !binding.birthYearPickerGroup.isVisible
                setBirthYearPickerVisible(shouldShow)
            }
        // Tapping empty space in the container closes the picker.
        ViewClickObservable.clicks(binding.profileDetailContainer).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { hideBirthYearPicker() }
        binding.clearBirthYearButton.apply {
            post { this.expandTouchArea(resources.getInteger(R.integer.touch_extra_space_medium)) }
            ViewClickObservable.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { finishNameEditing() }
        }
    }

    private fun setUpCollectionAndUsageCheckBox() {
        binding.privacyMarketingCheckBox?.run {
            // Evaluated once at setup: hidden while both selectedMenu and selectedRank are null.
            // Afterwards showWarningMediator drives visibility through setTncRowVisible.
            root.isGone = profileViewModel.selectedMenu == null && profileViewModel.selectedRank == null
            tncV2CheckBox.text =
                resources.getString(R.string.consent_modal_selection_collection_for_marketing)
            tncV2CheckBox.setOnCheckedChangeListener { _, isChecked ->
                profileViewModel.setVerificationPending(isChecked)
            }
            ViewClickObservable.clicks(clickIndicator).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
                // destroyed. A null URL opens no dialog.
                lifecycleScope.launch {
                    val url = profileViewModel.getPersonalInfoUrl()
                    url?.let {
                        val message =
                            resources.getString(R.string.consent_modal_selection_collection_for_marketing)
                        showMarketingConsentDialog(it, message)
                    }
                }
            }
        }
    }

    private fun setTncRowVisible(isVisible: Boolean) {
        // Unchecking before hiding fires the checked listener, which resets setVerificationPending
        // to false, so a hidden row never leaves consent pending. The listener fires only if the
        // box was checked.
        if (!isVisible) binding.privacyMarketingCheckBox?.tncV2CheckBox?.isChecked = false
        binding.privacyMarketingCheckBox?.root?.isVisible = isVisible
    }

    private fun registerFragmentResultListeners() {
        // With the fragment as lifecycle owner, a result set before the fragment starts is held
        // and delivered once it reaches STARTED. The listener is removed when the fragment is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(
            "rc_profile_name_is_empty",
            this,
            this
        )
        parentFragmentManager.setFragmentResultListener(
            "rc_profile_name_has_profanity",
            this,
            this
        )
    }

    private fun setUpViews() {
        setUpNameBackground()
        setUpNameInput()
        setUpKidsModeSection()
        setUpGenderSection()
        setUpBirthYearListeners()
        // Same condition as the showWarningMediator subscription in onCreate, so the row is either
        // wired and observed or hidden outright.
        if (kidsModeEnabled && profileViewModel.isNotLoggedIn()) {
            setUpCollectionAndUsageCheckBox()
        } else {
            binding.privacyMarketingCheckBox?.root?.let { it.gone() }
        }
    }

    private fun showKidGuidePopup(isVerifiedAdult: Boolean) {
        activity?.let {
            if (kidsModeEnabled) {
                // Each call replaces the previous tooltip reference.
                kidGuidePopup = KidsModeTooltip(it, binding.imgKidGuide, isVerifiedAdult)
            }
        }
    }

    private fun dismissKidGuidePopup() {
        // Despite the name, this calls show on the tooltip built by showKidGuidePopup.
        kidGuidePopup?.show()
    }

    private fun resetNameFocus() {
        binding.inputName.clearFocus()
        profileViewModel.resetSelectedMenu()
    }

    private fun finishNameEditing() {
        binding.inputName.clearFocus()
        profileViewModel.clearPendingAvatar()
        setBirthYearPickerVisible(false)
    }

    private fun showGender(gender: String) {
        binding.addGenderGroup.isVisible = gender.isEmpty()
        binding.filledGenderGroup.isVisible = gender.isNotEmpty()
        binding.genderText.text = gender
        if (gender.isNotEmpty()) {
            trackViewModel.logPageEvent(
                eventName = AnalyticsEvent.EVENT_CLICK_GENDER_SELECTION.eventName,
                eventValue = profileViewModel.selectedMenu?.initial
            )
        }
    }

    private fun showBirthYear(birthYear: String) {
        binding.addBirthYearGroup.isVisible = birthYear.isEmpty()
        binding.filledBirthYearGroup.isVisible = birthYear.isNotEmpty()
        binding.chevronUpIcon.isVisible = binding.birthYearPickerGroup.isVisible
        binding.birthYearText.text = getString(R.string.profile_birth_year, birthYear)
        if (birthYear.isNotEmpty()) {
            trackViewModel.logPageEvent(
                eventName = AnalyticsEvent.EVENT_CLICK_AGE_SELECTION.eventName,
                eventValue = birthYear
            )
        }
    }

    private fun showGenderPopup() {
        binding.inputName.clearFocus()
        // When nothing is selected yet, item 0 is selected before the popup opens, so the field is
        // filled even if the user dismisses without choosing.
        if (profileViewModel.selectedMenu == null) {
            profileViewModel.selectMenuItem(0)
        }
        // A new popup and adapter are built on every open. Picking an item selects it by position
        // and closes the popup.
        val popup = ListPopupWindow(requireContext())
        val adapter = SelectionListAdapter2 { position ->
            profileViewModel.selectMenuItem(position)
            popup.dismiss()
        }
        adapter.setItems(profileViewModel.menuItems)
        popup.setAdapter(adapter)
        popup.anchorView = binding.genderAnchorView
        popup.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_rectangle_gray_800_corner_4
            )
        )
        popup.height = resources.getDimensionPixelSize(R.dimen.profile_gender_selector_height)
        popup.show()
    }

    private fun setBirthYearPickerVisible(isVisible: Boolean) {
        binding.inputName.clearFocus()
        binding.birthYearPickerGroup.isVisible = isVisible
        binding.chevronUpIcon.isVisible = isVisible
        // The first opening with no selectedRank seeds both the picker and the view model with
        // 1990, passing true as the extra updateBirthYear argument.
        if (isVisible && profileViewModel.selectedRank == null) {
            binding.birthYearPicker.value = 1990
            profileViewModel.updateBirthYear(1990, true)
        }
        // The year text turns primary-colored while the picker is open and returns to
        // on_background when it closes.
        val colorId = if (isVisible) R.color.primary else R.color.on_background
        binding.birthYearText.setTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    private fun hideBirthYearPicker() {
        setBirthYearPickerVisible(false)
    }

    private fun showMarketingConsentDialog(url: String, message: String) {
        // Logs the consent page URL before the dialog opens.
        Logger.log("onCheckBoxClickListener: $url")
        TermsWebViewDialog.newInstance(url, message)
            .show(childFragmentManager, TermsWebViewDialog::class.java.simpleName)
    }

    companion object FACTORY {
        /**
         * A null bundle leaves arguments null, so loadProfileArguments keeps whatever
         * selectedProfile the view model already holds.
         */
        fun newInstance(bundle: Bundle?): ProfileDetailFragment = ProfileDetailFragment().apply {
            arguments = bundle
        }

        /**
         * The character filter runs before the 50-character LengthFilter, so rejected text never
         * counts toward the limit.
         */
        fun createNameInputFilters(): Array<InputFilter> {
            return arrayOf(
                InputFilter { source, start, end, _, _, _ ->
                    filterNameCharacters(source, start, end)
                },
                InputFilter.LengthFilter(50)
            )
        }

        // Rejects the whole input if it contains combining marks, surrogates or other symbols
        private fun filterNameCharacters(
            source: CharSequence,
            start: Int,
            end: Int
        ): CharSequence? {
            // Returning "" discards the entire inserted range, while null accepts it unchanged.
            // Example: pasting "ab" followed by a combining accent inserts nothing. An emoji made
            // of a surrogate pair is dropped the same way.
            for (i in start until end) {
                val type = Character.getType(source[i])
                if (type == Character.NON_SPACING_MARK.toInt() || type == Character.SURROGATE.toInt() ||
                    type == Character.OTHER_SYMBOL.toInt()
                ) {
                    return ""
                }
            }
            return null
        }
    }
}
