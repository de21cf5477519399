/*
 * Hosts the onboarding flow: it inflates its layout through a view-binding delegate, sets the
 * layout as content and places a new OnboardingFragment through the base class's replaceFragment.
 * It reports PageName.ONBOARDING as its screen name.
 */
package com.telvilia.mobile.video.features.onboarding

import android.os.Bundle
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.ActivityOnboardingBinding
import app.content3.PageName
import viewbinding.ViewBindingUtils

class OnboardingActivity : OnboardingActivityBase() {
    private val binding by ViewBindingDelegates.viewBinding(
        this,
        ActivityOnboardingBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    override val screenName: PageName get() = PageName.ONBOARDING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This runs on every onCreate, including recreation, so a fresh OnboardingFragment
        // replaces any restored one.
        replaceFragment(OnboardingFragment.newInstance())
    }
}
