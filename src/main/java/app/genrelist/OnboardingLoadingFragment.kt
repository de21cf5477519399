/*
 * Shows an onboarding loading screen. Once the view exists, it puts the selected profile's name
 * into a message and picks one of two strings by the onboarding view model's single-select flag.
 * It then swallows touches on the image container and scrolls that container downward. Both view
 * models come from the activity's store, so this fragment reads the same instances as the
 * activity's other fragments.
 */
package app.genrelist

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentOnboardingLoadingBinding
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import viewbinding.ViewBindingUtils

class OnboardingLoadingFragment : OnboardingLoadingBaseFragment(R.layout.fragment_onboarding_loading) {

    private val binding by viewBinding(FragmentOnboardingLoadingBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback())
    private val onboardingViewModel by createViewModelLazy(OnboardingViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    private val profileViewModel by createViewModelLazy(ProfileViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Returned by the touch listener below; true consumes every touch, so the container cannot be
     * scrolled by hand.
     */
    private val touchConsumed = true

    @Suppress("LeakingThis")
    override val screenName get() = PageName.ONBOARDING_FEED_LOADING

    companion object

    private fun startScrollAnimation() {
        // With a single end value, the animator starts from the current scrollY and runs to the
        // container's bottom edge, measured in parent coordinates.
        ObjectAnimator.ofInt(
            binding.imageContainer,
            "scrollY",
            binding.imageContainer.bottom
        ).apply {
            // Runs for ten seconds after a half-second delay.
            duration = 10000L
            startDelay = 500L
            start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var profileName = profileViewModel.selectedProfile?.displayName.orEmpty()
        // Names over 20 characters are cut: a 25-character name becomes its first 20 characters
        // plus "...", 23 in all, while a 20-character name is kept.
        if (profileName.isNotEmpty() && profileName.length > 20) {
            profileName =  profileName.take(20) + "..."
        }

        binding.loadingMessage.text = if (onboardingViewModel.isSingleSelect)
            getString(R.string.description_onboarding_loader_withname_update, profileName) else getString(R.string.description_onboarding_loader_withname, profileName)

        binding.imageContainer.setOnTouchListener { _, _ ->
            touchConsumed
        }

        //화면이 그려진 후에 애니메이션을 샤요하기 위해 선언함 .
        binding.imageContainer.post {
            startScrollAnimation()
        }
    }

}
