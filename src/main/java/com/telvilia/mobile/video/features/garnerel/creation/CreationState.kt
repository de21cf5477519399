/*
 * Defines the states that can be emitted as a UiState: five singleton states that carry no data,
 * and four data-carrying states for an error, a created room, a page of episodes and
 * age-verification data.
 */
package com.telvilia.mobile.video.features.garnerel.creation

import app.base.UiState
import app.model.AgeVerificationData
import app.room.Room2
import app.roomtitle.RoomTitleListItem
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class CreationState : UiState {
    /**
     * Objects are single shared instances compared by identity, while data classes compare equal
     * by their fields.
     */
    object Idle : CreationState()
    object Loading : CreationState()
    object Refreshing : CreationState()
    object Hidden : CreationState()
    object Closed : CreationState()
    data class Error(val errorInfo: ErrorInfo) : CreationState()
    data class RoomCreated(val room: Room2) : CreationState()
    data class EpisodeListLoaded(val episodeList: List<RoomTitleListItem>, val isFirstPage: Boolean) : CreationState()
    data class AgeVerificationState(val ageVerificationData: AgeVerificationData) : CreationState()
}
