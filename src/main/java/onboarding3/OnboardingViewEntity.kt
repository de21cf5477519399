package onboarding3

import app.onboarding.OnboardingContent

/**
 * OnboardingViewEntity
 * Has a content and whether it is selected
 */

data class OnboardingViewEntity(val content: OnboardingContent, var isSelected: Boolean)
