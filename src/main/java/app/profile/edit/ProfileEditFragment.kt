/*
 * Builds a form over the shared ProfileViewModel, choosing edit or create mode from the arguments,
 * then wiring one listener per field. Name and kids mode are written straight into the view
 * model's selectedProfile. Gender and birth year are sent to the view model and shown again only
 * when its LiveData (selectedNameData, profileNameInput) calls back. save() builds a request from
 * both sources and picks update or create. Save, update, delete and PIN results come back through
 * observers, which show an error or call close().
 */
package app.profile.edit

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.content3.PageName
import app.model.Gender
import app.model.ProfileBasicData
import app.model.ProfileData
import app.model.ProfileUpdateRequest
import app.util.loadCircularImage
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentProfileEditBinding
import com.telvilia.mobile.video.features.profile.ProfileSaveState
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import profile.status.ProfileDataStatus
import viewbinding.ViewBindingUtils
import java.util.Calendar

/**
 * Adds a profile, or edits the one passed under "profile.data": name, kids mode, gender and birth
 * year, saved through ProfileViewModel. An edited profile other than the master one can also be
 * deleted. When done, the screen goes back, or closes its activity when it is the first screen.
 */
class ProfileEditFragment : BaseFragment(R.layout.fragment_profile_edit) {

    companion object {
        /**
         * A null bundle, or one without "profile.data", opens the screen in create mode.
         */
        fun newInstance(bundle: Bundle?): ProfileEditFragment = ProfileEditFragment().apply {
            arguments = bundle
        }
    }

    private val binding by viewBinding(
        FragmentProfileEditBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Scoped to the activity, so selectedProfile and every LiveData observed here are shared with
     * the activity's other fragments.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Read from the arguments on every access; null means a new profile is being created.
     */
    private val editedProfile: ProfileData?
        get() = arguments?.getParcelable("profile.data")

    private val isEditing: Boolean
        get() = editedProfile != null

    override val screenName: PageName
        get() = if (isEditing) PageName.PROFILE_EDIT else PageName.PROFILE_CREATE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The gender labels are set before bindProfile can select an initial gender below.
        profileViewModel.setMenuListMap(mapOf(
            Gender.MALE to getString(R.string.onboarding_s1_gender_male),
            Gender.FEMALE to getString(R.string.onboarding_s1_gender_female),
            Gender.OTHERS to getString(R.string.onboarding_s1_gender_others)
        ))

        val profile = editedProfile
        if (profile != null) {
            // The form works on a copy, so leaving without saving keeps the listed profile as it was.
            profileViewModel.selectedProfile = profile.copy()
            // This runs before the listeners are attached, so setting the text and switch here
            // does not go through the watchers.
            bindProfile(profile)
        } else {
            profileViewModel.prepareProfileCreation()
        }

        setupToolbar(view)
        setupNameInput()
        setupKidsMode()
        setupGender()
        setupBirthYear()
        setupDelete(profile)
        observeViewModel()
    }

    private fun bindProfile(profile: ProfileData) {
        binding.inputName.setText(profile.displayName)
        binding.switchKidMode.isChecked = profile.kidsMode
        binding.imgAvatar.loadCircularImage(profile.avatarBackgroundUrl)
        // A null or empty gender, or a null birth year, leaves that field unselected.
        profile.gender?.takeIf { it.isNotEmpty() }?.let { profileViewModel.selectInitialGender(it) }
        profile.birthYear?.let { profileViewModel.updateBirthYear(it) }
    }

    private fun setupToolbar(view: View) {
        view.findViewById<AppCompatTextView>(R.id.textTitle)?.text = getString(
            if (isEditing) R.string.profile_manage_profiles else R.string.profile_setting_add_profile
        )
        view.findViewById<View>(R.id.buttonLeft)?.apply {
            visibility = View.VISIBLE
            // Backing out never sets RESULT_OK.
            setOnClickListener { close(false) }
        }
        view.findViewById<AppCompatTextView>(R.id.buttonRight)?.apply {
            text = getString(R.string.profile_save)
            visibility = View.VISIBLE
            setOnClickListener { save() }
        }
    }

    private fun setupNameInput() {
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The stored name is trimmed, so "  Ann " becomes "Ann" and a name of only spaces
                // becomes "", which save() rejects.
                profileViewModel.selectedProfile?.displayName = s?.trim()?.toString().orEmpty()
                binding.inputLayoutName.error = null
            }
        })
    }

    private fun setupKidsMode() {
        binding.switchKidMode.setOnCheckedChangeListener { _, isChecked ->
            profileViewModel.selectedProfile?.kidsMode = isChecked
        }
    }

    private fun setupGender() {
        val showChoices = View.OnClickListener {
            // Labels are rebuilt on each click, and the chosen index is passed back as it is, so
            // it must match the order of menuItems.
            val labels = profileViewModel.menuItems.map { it.label }.toTypedArray()
            AlertDialog.Builder(requireContext())
                .setItems(labels) { _, which -> profileViewModel.selectMenuItem(which) }
                .show()
        }
        binding.addGenderText.setOnClickListener(showChoices)
        binding.genderText.setOnClickListener(showChoices)
        binding.clearGenderButton.setOnClickListener { profileViewModel.resetSelectedMenu() }
    }

    private fun setupBirthYear() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        with(binding.birthYearPicker) {
            // The range runs from 100 years ago to the current year. A saved year is shown when
            // present; otherwise the picker shows 1990 clamped into the range, which becomes the
            // minimum once 1990 falls out of range.
            minValue = currentYear - 100
            maxValue = currentYear
            value = profileViewModel.selectedRank ?: minOf(maxValue, maxOf(minValue, 1990))
            // Each scroll step commits the year at once; there is no confirm step.
            setOnValueChangedListener { _, _, newValue -> profileViewModel.updateBirthYear(newValue) }
        }
        val openPicker = View.OnClickListener {
            binding.birthYearPickerGroup.isVisible = !binding.birthYearPickerGroup.isVisible
            // Opening the picker with no year yet chosen commits the shown value, so a year counts
            // as chosen even if the user never scrolls.
            if (binding.birthYearPickerGroup.isVisible && profileViewModel.selectedRank == null) {
                profileViewModel.updateBirthYear(binding.birthYearPicker.value)
            }
        }
        binding.addBirthYearText.setOnClickListener(openPicker)
        binding.birthYearTouchArea.setOnClickListener(openPicker)
        // The view model keeps a chosen year until the profile is saved; it has no way to clear it.
        binding.clearBirthYearButton.isVisible = false
    }

    private fun setupDelete(profile: ProfileData?) {
        // Only an edited profile can be deleted, and never the account's master profile.
        val deletable = profile != null && !profile.master
        binding.buttonDeleteProfile.isVisible = deletable
        // A master profile shows the explanation text instead of the button.
        binding.txtCannotDelete.isVisible = profile != null && profile.master
        // The master case returns here too, so its hidden button gets no listener.
        if (profile == null || !deletable) return
        binding.buttonDeleteProfile.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(profile.displayName)
                .setPositiveButton(R.string.delete) { _, _ -> profileViewModel.deleteProfile(profile.profileId) }
                .setNegativeButton(R.string.button_cancel, null)
                .show()
        }
    }

    private fun observeViewModel() {
        profileViewModel.selectedNameData.observe(viewLifecycleOwner) { showGender(it.orEmpty()) }
        profileViewModel.profileNameInput.observe(viewLifecycleOwner) { showBirthYear(it.orEmpty()) }
        // Prepared only refreshes the avatar, Dismissed closes without a result, and all other
        // states are ignored.
        profileViewModel.profileEvents.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProfileSaveState.Prepared -> {
                    binding.imgAvatar.loadCircularImage(state.avatarBackgroundInfo.avatarBackgroundUrl)
                }
                is ProfileSaveState.Dismissed -> close(false)
                is ProfileSaveState.Error -> showError(state.errorInfo)
                else -> Unit
            }
        }
        // Creating and updating report through separate LiveData but are handled the same way.
        profileViewModel.profileSaveData.observe(viewLifecycleOwner) { onSaved(it) }
        profileViewModel.profileUpdateData.observe(viewLifecycleOwner) { onSaved(it) }
        // A true status closes with RESULT_OK; otherwise any error is shown, and a null status
        // does nothing.
        profileViewModel.pinResultData.observe(viewLifecycleOwner) { status ->
            if (status?.status == true) close(true) else status?.error?.let { showError(it) }
        }
    }

    private fun onSaved(status: ProfileDataStatus?) {
        // An error wins over profile data; a status with neither leaves the screen open.
        status ?: return
        val error = status.error
        when {
            error != null -> showError(error)
            status.profileData != null -> close(true)
        }
    }

    private fun save() {
        // With no selectedProfile, neither a copy nor a prepared new profile, saving does nothing.
        val profile = profileViewModel.selectedProfile ?: return
        if (profile.displayName.isEmpty()) {
            binding.inputLayoutName.error = getString(R.string.please_enter_name)
            return
        }
        // Gender and birth year come from the view model's selections, not from selectedProfile,
        // so the edited profile's old values reach the request only through bindProfile.
        val request = ProfileUpdateRequest(
            ProfileBasicData(
                displayName = profile.displayName,
                avatarBackgroundId = profile.avatarBackgroundId,
                kidsMode = profile.kidsMode,
                gender = profileViewModel.selectedMenu?.initial,
                birthYear = profileViewModel.selectedRank
            )
        )
        // The mode is read again from the arguments, not from the state of the view model.
        if (isEditing) {
            profileViewModel.updateProfile(profile.profileId, request, profile.master)
        } else {
            profileViewModel.saveProfileUpdate(request)
        }
    }

    private fun showGender(label: String) {
        binding.genderText.text = label
        // Exactly one of the filled and add groups is visible; an empty label means no gender.
        binding.filledGenderGroup.isVisible = label.isNotEmpty()
        binding.addGenderGroup.isVisible = label.isEmpty()
    }

    private fun showBirthYear(year: String) {
        binding.birthYearText.text = year
        binding.filledBirthYearGroup.isVisible = year.isNotEmpty()
        binding.addBirthYearGroup.isVisible = year.isEmpty()
    }

    /**
     * Goes back to the screen below, or closes the activity when this is its first screen. A
     * saved or deleted profile closes the activity with RESULT_OK.
     */
    private fun close(changed: Boolean) {
        val activity = activity ?: return
        val manager = parentFragmentManager
        // Popping the back stack sets no result, even when changed is true; only the first screen
        // reports RESULT_OK.
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            if (changed) activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
