/*
 * Shows the kids-mode PIN screen with a back button and a reset button. The reset button asks
 * ProfileViewModel to send a PIN reset email and at once shows a confirmation message.
 * onViewCreated sets up the toolbar first and then the reset button.
 */
package app.profile.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.base.BaseActivity
import app.bindingadapters.ActivityLauncher
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentProfileDisplayPinBinding
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import java.util.concurrent.TimeUnit
import ui.clicks.clicks
import viewbinding.ViewBindingUtils

class ProfileShowPinFragment() : BaseScreenFragment(R.layout.fragment_profile_display_pin) {
    private val TAG = ProfileShowPinFragment::class.simpleName

    companion object {
        fun newInstance(args: Bundle?): ProfileShowPinFragment {
            return ProfileShowPinFragment().apply {
                arguments = args
            }
        }
    }

    override val screenName: PageName get() = PageName.PROFILE_SHOW_PIN

    private val binding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentProfileDisplayPinBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    private val profileViewModel by activityViewModels<ProfileViewModel>()

    /**
     * The back click is throttled to the first tap per 500 ms and runs through
     * ActivityLauncher.runSafely. The right icon is hidden, and the cast icon is handed to
     * setupCastButton.
     */
    private fun setupKidsModeView() {
        binding.run {
            topActionBar.run {
                textTitle.text = resources.getString(R.string.profile_kids_mode_pin)
                buttonLeft.also {
                    it.visibility = View.VISIBLE
                    it.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            ActivityLauncher.runSafely {
                                requireActivity().onBackPressed()
                            }
                        }
                }

                buttonIconRight.visibility = View.GONE
                setupCastButton(iconCast)
            }
        }
    }

    private fun setupVerifyEmailButton() {
        binding.run {
            // The reset button is made visible here whatever the profile state, and taps on it are
            // throttled to one per 500 ms.
            buttonReset.run {
                visibility = View.VISIBLE

                clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // The message shows right after sendResetPinEmail is called without
                        // reading any result. The cast requires the host activity to be a
                        // BaseActivity, otherwise it throws ClassCastException.
                        profileViewModel.sendResetPinEmail()
                        (requireActivity() as BaseActivity).showMessage(getString(R.string.profile_verify_email_sent))
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupKidsModeView()
        setupVerifyEmailButton()
    }
}
