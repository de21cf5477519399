package com.telvilia.mobile.video.features.garnerel.watch

import app.base.UiState
import app.model.MediaItem2
import app.room.Room2
import app.room.RoomMetaData
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * UI states of the group watch screen. Each room operation has its own failure state, apart from
 * the generic Error, so the screen can react to the failed action.
 */
sealed class GarneRelState : UiState {
    object Idle : GarneRelState()

    object Loading : GarneRelState()

    data class Error(val errorInfo: ErrorInfo) : GarneRelState()

    data class GetRoomDetailedFailed(val errorInfo: ErrorInfo) : GarneRelState()
    data class DeleteRoomFailed(val errorInfo: ErrorInfo) : GarneRelState()
    data class JoinRoomFailed(val errorInfo: ErrorInfo) : GarneRelState()

    object Dismissed : GarneRelState()

    /** The player should catch up with the room's playback, as after joining it. */
    object PlaybackSyncRequested : GarneRelState()

    data class ErrorDialogRequested(val errorInfo: ErrorInfo) : GarneRelState()

    /** The room is gone, so the screen leaves it. */
    object LeaveRoom : GarneRelState()

    data class RoomDetailLoaded(
        val room: Room2,
        val content: MediaItem2
    ) : GarneRelState()

    data class NowPlayingTitleChanged(val content: MediaItem2) :
        GarneRelState()

    /**
     * The flags tell which parts of the metadata changed, so observers can update only those
     * parts. isFirstRead marks the first metadata read after the room was loaded.
     */
    data class RoomMetaDataUpdated(
        val metaData: RoomMetaData,
        val hostUpdated: Boolean,
        val participantCountChanged: Boolean,
        val playerStatusChanged: Boolean,
        val isFirstRead: Boolean = false,
    ) : GarneRelState()
}
