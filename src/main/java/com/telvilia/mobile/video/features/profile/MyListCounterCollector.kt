package com.telvilia.mobile.video.features.profile

import app.profilesettings.BadgeStatus

suspend fun ProfileViewModel.collectCount(value: Int) {
    newMyListCount = value
    // Pairs the new list count with the last known unreviewedCount.
    _pageUiState.value = BadgeStatus.BadgeState(
        totalMyListNewlyAdded = newMyListCount,
        totalUnreviewedContent = unreviewedCount
    )
}
