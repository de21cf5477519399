package onboarding

/**
 * The onboarding banner of a feed: its taps, and onBound each time a feed row shows it.
 */
interface OnboardingBannerListener : banner.OnboardingBannerListener {
    fun onBound()
}
