/*
 * Stores the latest unreviewed count and republishes a badge state that pairs it with the view
 * model's my-list count.
 */
package com.telvilia.mobile.video.features.profile

import app.profilesettings.BadgeStatus

class MyReviewCounterCollector(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke(counter: Int?) {
        // A null counter becomes zero.
        viewModel.unreviewedCount = counter ?: 0
        viewModel._pageUiState.value = BadgeStatus.BadgeState(
            viewModel.newMyListCount,
            viewModel.unreviewedCount
        )
    }
}
