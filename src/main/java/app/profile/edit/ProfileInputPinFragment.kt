/*
 * Collects a four-character PIN for the profile passed in the arguments and submits it with that
 * profile's basic data, either as an update in edit mode or as a new save. The toolbar's right
 * button serves as the save button: it stays disabled until the input holds exactly four
 * characters, and it is hidden while a request runs. Results come back through two
 * ProfileViewModel LiveData streams observed in onViewCreated, and both go to handleState. On
 * failure handleState shows the button again; on success it closes the activity. Only the save
 * stream also logs the returned profile through TrackViewModel.
 */
package app.profile.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.AnimationHelper
import app.content3.PageName
import app.model.ProfileBasicData
import app.model.ProfileData
import app.model.ProfileUpdateRequest
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.DialogHelper.DialogInfo
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentProfileInputPinBinding
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import profile.status.ProfileDataStatus
import java.util.concurrent.TimeUnit
import ui.clicks.clicks
import viewbinding.ViewBindingUtils

class ProfileInputPinFragment() : BaseViewBindingFragment(R.layout.fragment_profile_input_pin) {
    private val TAG = ProfileInputPinFragment::class.simpleName

    companion object {
        fun newInstance(args: Bundle?): ProfileInputPinFragment {
            return ProfileInputPinFragment().apply {
                arguments = args
            }
        }
    }

    override val screenName: PageName get() = PageName.PROFILE_INPUT_PIN

    private val binding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentProfileInputPinBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    private val trackViewModel by activityViewModels<TrackViewModel>()
    private val profileViewModel by activityViewModels<ProfileViewModel>()

    /**
     * Assigned in setupToolbar, so setupToolbar must run before setupPinInput's watcher or
     * handleState touch it, or access throws UninitializedPropertyAccessException.
     */
    lateinit var saveButton: AppCompatTextView

    /**
     * Null when there are no arguments or no parcelable under this key; submitPin then stops
     * without sending, and a kid default success does not switch.
     */
    private fun getProfileData(): ProfileData? {
        return arguments?.getParcelable("profile.data")
    }

    /**
     * Missing arguments count as not editing, so submitPin takes the new-profile save path.
     */
    private fun isEditMode(): Boolean {
        return arguments?.getBoolean("profile.isEdit") ?: false
    }

    private fun isKidDefaultProfile(): Boolean {
        return arguments?.getBoolean("profile.isKidDefaultProfile") ?: false
    }

    /**
     * An error takes precedence over profileData. An error always shows the save button again for
     * a retry, but the dialog appears only when the error carries a non-empty code. A state with
     * neither error nor profileData does nothing.
     */
    private fun handleState(state: ProfileDataStatus) {
        if (state.error != null) {
            AnimationHelper.showViews(saveButton)
            if (!state.error?.code.isNullOrEmpty()) {
                DialogHelper.createInfoDialog(
                    DialogInfo(
                        requireActivity(),
                        resources.getText(R.string.error_network).toString()
                    )
                )
            }
        } else if (state.profileData != null) {
            // For a kid default profile, success switches to the profile from the arguments.
            // Main opens only if that switch returns true.
            if (isKidDefaultProfile()) {
                getProfileData()?.let {
                    if (profileViewModel.switchProfile(it)) {
                        finishToMain(true)
                    }
                }
            } else {
                finishToMain(false)
            }
        }
    }

    /**
     * Handles profileUpdateData emissions and ignores null ones; unlike the save path, it logs
     * nothing.
     */
    private fun onStateUpdated(state: ProfileDataStatus?) {
        if (state != null) {
            handleState(state)
        }
    }

    /**
     * Logging runs before handleState, so it happens before finishToMain can finish the activity.
     */
    private fun onProfileUpdated(state: ProfileDataStatus?) {
        if (state == null) return
        state.profileData?.let {
            trackViewModel.logProfileSettings(it)
        }
        handleState(state)
    }

    /**
     * Returns silently if the fragment is no longer attached. With fromSwitch true, MainActivity
     * is started before this activity finishes; with false, the activity only sets RESULT_OK and
     * finishes, returning to its caller.
     */
    private fun finishToMain(fromSwitch: Boolean) {
        val activity = this.activity ?: return

        if (!fromSwitch) {
            activity.setResult(Activity.RESULT_OK)
        } else {
            val intent = Intent(activity, MainActivity::class.java)
            startActivity(intent)
        }

        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun setupToolbar(view: View) {
        val title = view.findViewById<AppCompatTextView>(R.id.textTitle)
        title.text = resources.getString(R.string.profile_set_pin)

        val leftButton = view.findViewById<ImageView>(R.id.buttonLeft)
        leftButton.apply {
            visibility = View.VISIBLE
            // The throttle keeps only the first click in each 500 ms window, so a double tap
            // triggers back only once.
            clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    ActivityLauncher.runSafely {
                        requireActivity().onBackPressed()
                    }
                }
        }

        val rightButton = view.findViewById<AppCompatTextView>(R.id.buttonRight)
        rightButton.apply {
            // A kid default profile gets the save label; any other profile gets the done label.
            val titleId = if (isKidDefaultProfile()) R.string.profile_save else R.string.button_done
            text = resources.getString(titleId)
            visibility = View.VISIBLE
            // The button starts disabled and is enabled only by the PIN watcher once four
            // characters are entered.
            isEnabled = false

            // The same 500 ms throttle keeps a double tap from calling submitPin twice.
            clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    submitPin()
                }
        }
        saveButton = rightButton
    }

    private fun setupPinInput(view: View) {
        // The extra title and the second header text appear only for a kid default profile.
        binding.txtTitle.visibility = if (isKidDefaultProfile()) View.VISIBLE else View.GONE

        binding.txtHeader.text = binding.txtHeader.resources.getString(if (isKidDefaultProfile()) R.string.profile_set_pin_required_2 else R.string.profile_set_pin_required)

        binding.inputPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val length = sequence?.length ?: 0

                // The button is enabled only at exactly four characters. For example, 3 or 5
                // characters leave it disabled, and deleting one of four disables it again.
                saveButton.isEnabled = length == 4
            }

        })

    }

    private fun submitPin() {
        val pin = binding.inputPin.text.toString()
        // An empty PIN shows a prompt dialog instead of submitting.
        if (pin.isEmpty()) {
            DialogHelper.createInfoDialog(
                DialogInfo(
                    requireActivity(),
                    resources.getText(R.string.profile_input_pin).toString()
                )
            )
            return
        }
        // Without profile data the method returns before hiding the button, so the screen stays
        // usable.
        val profile = getProfileData() ?: return
        // The button is hidden until handleState shows it again on error, which blocks a second
        // submission while this one is in flight.
        AnimationHelper.hideViews(saveButton)
        // The PIN goes to the view model separately, before the request is sent; the request body
        // itself carries only the three fields below.
        profileViewModel.setPin(pin)

        val profileData = ProfileBasicData(
            displayName = profile.displayName,
            avatarBackgroundId = profile.avatarBackgroundId,
            kidsMode = profile.kidsMode
        )
        if (isEditMode()) {
            // Edit mode targets the existing profileId and passes its master flag; the result
            // arrives on profileUpdateData.
            profileViewModel.updateProfile(profile.profileId, ProfileUpdateRequest(profileData), profile.master)
        } else {
            // A new profile is sent without an id, and its result arrives on profileSaveData.
            profileViewModel.saveProfileUpdate(ProfileUpdateRequest(profileData))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view)
        setupPinInput(view)

        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        profileViewModel.profileSaveData.observe(viewLifecycleOwner, Observer {
            onProfileUpdated(it)
        })

        profileViewModel.profileUpdateData.observe(viewLifecycleOwner, Observer {
            onStateUpdated(it)
        })

        // The keyboard opens on the PIN field after a 150 ms delay.
        AnimationHelper.showKeyboardDelayed(binding.inputPin, 150L)

        trackViewModel.logScreenOpen()
    }
}
