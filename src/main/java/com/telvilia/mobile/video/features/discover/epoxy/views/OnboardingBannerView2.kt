/*
 * Wraps an onboarding banner. The owner sets testGroup and listener, then calls bindState to pass
 * both to the inner banner and report the bind.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import abtest2.ABTestInfo
import onboarding.OnboardingBannerListener
import com.telvilia.mobile.video.databinding.LayoutFeedOnboardingBannerBinding

class OnboardingBannerView2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutFeedOnboardingBannerBinding.inflate(LayoutInflater.from(context), this)
    var listener: OnboardingBannerListener? = null
    var testGroup: ABTestInfo.Category? = null

    /**
     * Values are copied only here, so later changes to testGroup or listener take effect on the
     * next call. onBound fires on every call.
     */
    fun bindState() {
        binding.onboardingBanner.setVariant(testGroup)
        binding.onboardingBanner.listener = listener
        listener?.onBound()
    }
}
