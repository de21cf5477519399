/*
 * UI states for saving a profile: states without data, a prepared state with avatar data and a
 * master-PIN flag, and results holding the saved profile or error details.
 */
package com.telvilia.mobile.video.features.profile

import app.base.UiState
import app.model.AvatarData
import app.model.ProfileData
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ProfileSaveState : UiState {
    object Idle : ProfileSaveState()
    object Dismissed : ProfileSaveState()
    data class Prepared(
        val avatarBackgroundInfo: AvatarData,
        val masterPinEnabled: Boolean
    ) : ProfileSaveState()

    /**
     * Created and Updated both carry the resulting profile and differ only by type.
     */
    data class Created(val profile: ProfileData) : ProfileSaveState()
    data class Updated(val profile: ProfileData) : ProfileSaveState()
    data class Error(val errorInfo: ErrorInfo) : ProfileSaveState()
}
