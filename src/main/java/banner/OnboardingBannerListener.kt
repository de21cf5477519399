package banner

/**
 * Taps on the onboarding banner: the banner itself, or its close button.
 */
interface OnboardingBannerListener {
    fun onBannerClick()
    fun onCloseClick()
}
