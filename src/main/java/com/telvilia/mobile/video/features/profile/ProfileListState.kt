/*
 * UI states for the profile list, covering loading, hidden, unknown and error cases and how many
 * kid profiles exist, each carrying the data needed to show it.
 */
package com.telvilia.mobile.video.features.profile

import app.base.UiState
import app.model.ProfileData
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ProfileListState : UiState {
    object NoProfiles : ProfileListState()
    object Loading : ProfileListState()
    /**
     * Carries the profile's position and whether a PIN is enabled.
     */
    data class HaveDefaultKidProfile(val position: Int, val profile: ProfileData, val pinEnabled: Boolean) : ProfileListState()
    data class HaveOneKidProfile(val profile: ProfileData) : ProfileListState()
    data class HaveMultipleKidProfile(val profiles: List<ProfileData>) : ProfileListState()
    object Hidden : ProfileListState()
    object Unknown : ProfileListState()
    data class Error(val errorInfo: ErrorInfo) : ProfileListState()
}
