package com.telvilia.mobile.video.features.profile

import app.profilesettings.BadgeStatus

suspend fun ProfileViewModel.collectCount(value: Int) {
    savedIndex = value
    // Pairs the new list count with the last known savedCount.
    _pageUiState.value = BadgeStatus.BadgeState(
        totalMyListNewlyAdded = savedIndex,
        totalUnreviewedContent = savedCount
    )
}
