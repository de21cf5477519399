/*
 * Sealed set of UI states that the onboarding view model pushes through separate LiveData streams
 * for feed paging, genre loading, saving and the notification menu. Singletons mark phases and the
 * data classes carry results or errors.
 */
package com.telvilia.mobile.video.features.onboarding.v2

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo
import feed.onboarding.GenreListItem

sealed class OnboardingState : UiState {
    object Idle : OnboardingState()
    object Loading : OnboardingState()
    object Completed : OnboardingState()
    object Saved : OnboardingState()
    data class GenreListLoaded(val genreList: List<GenreListItem>) : OnboardingState()
    data class FeedLoaded(val currentPage: Int) : OnboardingState()
    data class Error(val errorInfo: ErrorInfo) : OnboardingState()
    /**
     * isFirstLoad is true only when the menu labels are first supplied, not when the user picks an
     * option.
     */
    data class OptionSelected(val option: String, val isFirstLoad: Boolean = false) :
        OnboardingState()
}
