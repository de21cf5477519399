/*
 * Shows a timed loading screen during onboarding: while visible it scrolls an image container, and
 * after 5 seconds it replaces the task with MainActivity. onResume posts both the animation and
 * the delayed navigation, and onPause removes the navigation, so leaving early cancels it and
 * coming back starts the full wait again. Page views go to the activity-scoped TrackViewModel:
 * "entry" is sent on creation and whenever the back stack returns to this fragment, which also
 * resets startTime.
 */
package com.telvilia.mobile.video.features.onboarding

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentOnboardingFeedLoadingBinding
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.content3.PageName
import logging.Logger
import viewbinding.ViewBindingUtils

class OnboardingFeedLoadingFragment :
    OnboardingFragmentBase(R.layout.fragment_onboarding_feed_loading), FragmentManager.OnBackStackChangedListener {
    private val binding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentOnboardingFeedLoadingBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Shared with the host activity, so the same instance outlives this fragment.
     */
    private val trackViewModel by activityViewModels<TrackViewModel>()

    override val screenName: PageName get() = PageName.ONBOARDING_FEED_LOADING

    /** When the screen was last entered; exit events report the time since then. */
    private var startTime = System.currentTimeMillis()

    /** Navigation posted in onResume and removed in onPause. */
    private val delayedNavigation = Runnable {
        // The post can fire after the fragment has been removed, and requireContext would then
        // throw.
        if (isAdded && !isDetached) {
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        val context = requireContext()
        val intent = MainActivity.createSimpleIntent(context)
            .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Scrolls to the container's bottom coordinate over 4.5 s after a 0.5 s delay, ending at about
     * the same time as the 5 s navigation.
     */
    private fun startScrollAnimation() {
        val scrollAnimation = ObjectAnimator
            .ofInt(binding.imageContainer, "scrollY", binding.imageContainer.bottom)
            .apply {
                duration = 4500
                startDelay = 500
            }
        scrollAnimation.start()
    }

    private fun trackPageView(trackType: String) {
        // Integer division truncates: an exit 7,400 ms after startTime reports 7, and any other
        // track type reports 0.
        val pageDuration = if (trackType == "exit") {
            (System.currentTimeMillis() - startTime) / 1000
        } else {
            0L
        }
        Logger.log("Page View Duration: $pageDuration s, Page View Start Time: $startTime")
        trackViewModel.logPageView(
            screenName.pageName,
            domain = "discover",
            position = pageDuration,
            pvAction = trackType
        )
    }

    override fun onBackStackChanged() {
        // Only counts as a new entry when this fragment is again the one shown in the container.
        if (isAdded && !isDetached && requireActivity().supportFragmentManager.findFragmentById(R.id.fragmentContainerView) is OnboardingFeedLoadingFragment) {
            startTime = System.currentTimeMillis()
            trackPageView("entry")
        }
        Logger.log("Backstack change, startTime = $startTime")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageView("entry")
    }

    override fun onResume() {
        super.onResume()
        binding.imageContainer.apply {
            // Posting waits for layout, so bottom holds a measured value when the animation reads
            // it.
            post {
                startScrollAnimation()
            }
        }
        val timeInMillis = 5000L
        binding.root.postDelayed(delayedNavigation, timeInMillis)
    }

    override fun onPause() {
        binding.root.removeCallbacks(delayedNavigation)
        super.onPause()
    }

    companion object Factory {
        fun newInstance() = OnboardingFeedLoadingFragment()
    }
}
