/*
 * Onboarding banner whose whole surface and close button report clicks to an optional listener.
 * Its title, subtitle and button text vary by A/B test category. Clicks are wired once in init and
 * read the listener at click time, so the listener can be set or replaced after construction.
 * setVariant picks the three texts independently, with null and unlisted categories falling back
 * to variation 1 and the get-started button.
 */
package com.telvilia.mobile.video.features.onboarding.v2.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import abtest2.ABTestInfo
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutOnboardingBannerBinding
import video.support.isTablet
import banner.OnboardingBannerListener
import ui.clicks.clicks
import java.util.concurrent.TimeUnit
import app.util.expandTouchArea

class OnboardingBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * While this is null, throttled clicks are simply dropped.
     */
    var listener: OnboardingBannerListener? = null
    private val binding: LayoutOnboardingBannerBinding = LayoutOnboardingBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only the first tap within each 500 ms window reaches the listener, which damps double
        // taps.
        binding.root.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { listener?.onBannerClick() }

        binding.closeButton.run {
            clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { listener?.onCloseClick() }

            // The touch-area expansion is posted rather than run inline, so it happens after
            // construction finishes.
            post { applyTouchSpace(this, context) }
        }

    }

    fun setVariant(testGroup: ABTestInfo.Category?) {
        // The title pairs categories: B/C get variation 1, D/E variation 2 and F/G variation 3.
        binding.title.text = when(testGroup) {
            ABTestInfo.Category.B, ABTestInfo.Category.C -> {
                resources.getString(R.string.onboarding_banner_title_variation1)
            }

            ABTestInfo.Category.D, ABTestInfo.Category.E -> {
                resources.getString(R.string.onboarding_banner_title_variation2)
            }

            ABTestInfo.Category.F, ABTestInfo.Category.G -> {
                resources.getString(R.string.onboarding_banner_title_variation3)
            }

            else -> { resources.getString(R.string.onboarding_banner_title_variation1) }
        }

        // Only D/E get subtitle variation 2, in its long form on tablets. Every other category
        // gets variation 1.
        binding.subtitle.text = when(testGroup) {
            ABTestInfo.Category.B,
            ABTestInfo.Category.C,
            ABTestInfo.Category.F, ABTestInfo.Category.G -> {
                resources.getString(R.string.onboarding_banner_subtext_variation1)
            }

            ABTestInfo.Category.D, ABTestInfo.Category.E -> {
                if (context.isTablet())
                    resources.getString(R.string.onboarding_banner_subtext_variation2_long)
                else
                    resources.getString(R.string.onboarding_banner_subtext_variation2)
            }

            else -> { resources.getString(R.string.onboarding_banner_subtext_variation1) }
        }

        // Button text alternates across the pairs: B/D/F get "get started" and C/E/G get "profile
        // update". For example, category E on a phone gets title variation 2, subtitle variation 2
        // and the profile-update button.
        binding.textButton.text = when(testGroup) {
            ABTestInfo.Category.B, ABTestInfo.Category.D, ABTestInfo.Category.F -> {
                resources.getString(R.string.btn_get_started)
            }

            ABTestInfo.Category.C, ABTestInfo.Category.E, ABTestInfo.Category.G -> {
                resources.getString(R.string.btn_profile_update)
            }

            else -> { resources.getString(R.string.btn_get_started) }
        }
    }

    companion object {
        /**
         * The extra touch space comes from the integer resource touch_extra_space_small.
         */
        private fun applyTouchSpace(view: AppCompatImageView, context: Context) {
            view.expandTouchArea(context.resources.getInteger(R.integer.touch_extra_space_small))
        }
    }
}
