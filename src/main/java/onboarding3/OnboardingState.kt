/*
 * Models the onboarding screen as a closed set of states (loading, error with its ErrorInfo,
 * initial, a loaded page of results, complete), so a when over it can be exhaustive.
 */
package onboarding3

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class OnboardingState {
    object Loading : OnboardingState()
    data class Error(val errorInfo: ErrorInfo) : OnboardingState()
    object Initial : OnboardingState()
    data class ResultLoaded(
        val isFirstPage: Boolean = false,
        val totalResults: Int = 0,
        val result: List<OnboardingViewEntity>? = emptyList()
    ) : OnboardingState()
    object Complete : OnboardingState()
}
