package com.telvilia.mobile.video.features.profile

import app.profilesettings.BadgeStatus

suspend fun ProfileViewModel.collectCount(value: Int) {
    savedIndex = value
    // Pairs the new list count with the last known savedCount.
    pageUiSource.value = BadgeStatus.BadgeState(
        myListCount = savedIndex,
        watchHistoryCount = savedCount
    )
}
