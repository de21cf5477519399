/*
 * Holds the state of a shared watch room screen. It loads a room and its now-playing title, joins,
 * updates or deletes the room, and pushes the local player's state to the room. Repository results
 * come back as Result values and are turned into GarneRelState values on uiState, while episode
 * picks go out on episodeState. Room snapshots arrive through onRoomSnapshot, which either reports
 * which fields changed or reloads the content when the title changed. Player state travels from
 * syncPlayerState through a debounced, de-duplicated shared flow into updatePlayerStatus calls
 * that run one after another.
 */
package com.telvilia.mobile.video.features.garnerel.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ContentRepository
import app.base.BaseViewModel
import app.config.AccountManager
import app.config.ProfileSettings
import app.zenlevel.Result
import app.garnerel.RoomService
import event.LiveEvent
import logging.Logger
import app.model.MediaItem2
import app.playback2.PlaybackState
import app.playback2.PlayerSize
import app.playback2.ToggleVisibility
import app.room.Room2
import app.room.RoomMetaData
import app.room.SyncPlay
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Every repository call runs in viewModelScope, so calls still pending are cancelled when the view
 * model is cleared.
 */
class ValraLiaViewModel(
    private val roomRepository: RoomService,
    private val contentRepository: ContentRepository,
    private val accountManager: AccountManager,
    private val settingsManager: ProfileSettings
): BaseViewModel() {

    /**
     * This is the default room for loadRoomDetail, joinRoom, deleteRoom and updateRoom.
     * syncPlayerState and syncRoomState return early while it is empty.
     */
    var roomId: String = ""
    var roomTitle: String = ""
    /**
     * This is set only by onRoomSnapshot, to the host's profile id. isProfileOwner compares it
     * with the account's profileId, so ownership can change with each applied snapshot.
     */
    var contentTitle: String = ""
        private set
    var sessionId: String = ""
    /**
     * loadRoomDetail replaces the whole room, while each snapshot replaces only its metadata.
     * Snapshots that arrive before the first successful load leave it null.
     */
    var room: Room2? = null
        private set
    /**
     * onRoomSnapshot compares this with participantsCount to flag a member change.
     */
    private var memberCount: Int = 0
    /** Whether this profile hosts the room: the room's host as its state last named it (isProfileOwner). */
    val isHost: Boolean
        get() = isProfileOwner()
    var playerReady = false
    var fullScreen: Boolean = false
        private set
    var syncing: Boolean = false
    var titleNameShown = false
    var posterUrl = ""
    var contentChanging = false
    var resumingAfterSharing = false
    var videoDuration = 0L
    var sharingStartTime = 0L
    var sharingStartPosition = 0L
    var pageSource = ""
    var hostName = ""
    var playbackCompleted = false
    var playerState = 0
    /**
     * Tells onRoomSnapshot whether the next applied snapshot is the first one since the room was
     * loaded.
     */
    private var metaDataRead = false

    var episodeIndex: Int = 0
    var episodeId: String? = null
    var episodeCount: Int = 0
    val screenModeEvent = LiveEvent<PlayerSize>()
    val playerModeEvent = LiveEvent<ToggleVisibility>()
    /**
     * This is the last status read from the room's metadata, not from the local player, and it
     * starts as PAUSED.
     */
    private var playerStatus: PlaybackState = PlaybackState.PAUSED
    private val uiStateData = MutableLiveData<GarneRelState>()
    val uiState: LiveData<GarneRelState>
        get() = uiStateData
    private var episodeStateData = MutableLiveData<AttachmentState>()
    val episodeState: LiveData<AttachmentState>
        get() = episodeStateData
    val playbackTime: LiveData<Long>
    var playbackPosition = 0L
    private var playbackRate: Double = 0.0
    var buffering: Boolean = false

    var content: MediaItem2? = null
        private set
    var showMode: Boolean = true
        private set
    var autoPlay = false

    private val playbackTimeData = MutableLiveData<Long>()

    var roomVersion: Long = -1
    var pageNumber = 1

    /**
     * With no replay or extra buffer, emit suspends until the collector started in init takes the
     * value, so syncPlayerState emits from a coroutine.
     */
    private val syncEvents = MutableSharedFlow<SyncPlay>()

    /**
     * This is the latest updatePlayerStatus request, and each new request joins it before sending.
     */
    private var syncJob: Job? = null

    // Debounced so that rapid player changes result in a single sync request.
    private val syncEventFlow: Flow<SyncPlay> = syncEvents
        .debounce(500)
        .distinctUntilChanged()

    init {
        // This works because playbackTimeData is initialized above this block, since Kotlin runs
        // property initializers and init blocks in declaration order.
        playbackTime = playbackTimeData

        // The collector is started here so it exists before any syncPlayerState call emits, and it
        // lives as long as viewModelScope.
        startCollectingSyncEvents()
    }

    /**
     * First emits Dismissed. On success it stores the room and chains loadContentDetail, which
     * emits RoomDetailLoaded or Error. On failure it emits GetRoomDetailedFailed.
     */
    fun loadRoomDetail(roomId: String = this.roomId) {
        if (roomId.isEmpty()) {
            return
        }

        viewModelScope.launch {
            uiStateData.value = GarneRelState.Dismissed

            when (val result = roomRepository.getRoomDetails(roomId)) {
                is Result.Success -> {
                    Logger.log("room = ${result.data}")

                    with(result) {
                        room = data
                        // Cleared so that the first snapshot after a fresh load is reported with
                        // isFirstRead true.
                        metaDataRead = false

                        loadContentDetail(data)
                    }
                }
                is Result.Error -> {
                    Logger.log("getRoomDetail error = ${result.errorInfo}")

                    uiStateData.value = GarneRelState.GetRoomDetailedFailed(result.errorInfo)
                }
            }
        }
    }

    /**
     * asHost is passed through to the repository unchanged. Success emits PlaybackSyncRequested,
     * and failure emits JoinRoomFailed.
     */
    fun joinRoom(roomId: String = this.roomId, asHost: Boolean = false) {
        // Skipped when isProfileOwner() is true, which compares profileId with contentTitle.
        // onRoomSnapshot sets contentTitle to the host's profile id.
        if (roomId.isNotEmpty() && !isProfileOwner()) {
            viewModelScope.launch {
                when (val result = roomRepository.joinRoom(roomId, asHost)) {
                    is Result.Success -> {
                        Logger.log("joinRoom status = ${result.data}")

                        uiStateData.value = GarneRelState.PlaybackSyncRequested
                    }
                    is Result.Error -> {
                        Logger.log("joinRoom error = ${result.errorInfo}")

                        uiStateData.value = GarneRelState.JoinRoomFailed(result.errorInfo)
                    }
                }
            }
        }
    }

    /**
     * showMode is true only for SHOW, and isLiveChatVisible reads it back.
     */
    fun setPlayerMode(mode: ToggleVisibility) {
        showMode = mode == ToggleVisibility.SHOW

        playerModeEvent.postValue(mode)
    }

    /**
     * The state is dropped unless there is a roomId and the loaded content has a non-empty
     * backgroundId. Because of the debounce, two calls 200 ms apart produce one request carrying
     * the second call's values, and an event equal to the last one let through is dropped.
     */
    fun syncPlayerState(playerStatus: PlaybackState, lastPosition: Long, playbackSpeed: Double) {
        if (roomId.isEmpty()) {
            return
        }

        val backgroundId = content?.backgroundId.orEmpty()

        if (backgroundId.isEmpty()) {
            return
        }

        viewModelScope.launch {
            // SyncPlay carries the status label string rather than the enum.
            syncEvents.emit(SyncPlay(backgroundId, playerStatus.label, lastPosition, playbackSpeed))
        }
    }

    fun setScreenMode(mode: PlayerSize) {
        // fullScreen is true only for FULL.
        fullScreen = mode == PlayerSize.FULL

        screenModeEvent.postValue(mode)
    }

    /**
     * Success emits Loading rather than a dedicated deleted state, and failure emits
     * DeleteRoomFailed.
     */
    fun deleteRoom(roomId: String = this.roomId) {
        if (roomId.isEmpty()) {
            return
        }

        viewModelScope.launch {
            when (val result = roomRepository.deleteRoom(roomId)) {
                is Result.Success -> {
                    Logger.log("deleteRoom status = ${result.data}")

                    uiStateData.value = GarneRelState.Loading
                }
                is Result.Error -> {
                    Logger.log("deleteRoom error = ${result.errorInfo}")

                    uiStateData.value = GarneRelState.DeleteRoomFailed(result.errorInfo)
                }
            }
        }
    }

    /**
     * The defaults leave the room visible and unlocked, and titleId is passed to the repository
     * unchanged.
     */
    fun updateRoom(roomId: String = this.roomId,
                   name: String,
                   visible: Boolean = true,
                   locked: Boolean = false,
                   titleId: List<String>,
                   enabled: Boolean) {
        if (roomId.isEmpty()) {
            return
        }

        viewModelScope.launch {
            // A success is only logged; a failure asks for an error dialog.
            when (val result = roomRepository.updateRoom(roomId, name, visible, locked, titleId, enabled)) {
                is Result.Success -> {
                    Logger.log("updateRoom status = ${result.data}")
                }
                is Result.Error -> {
                    Logger.log("updateRoom error = ${result.errorInfo}")

                    uiStateData.value = GarneRelState.ErrorDialogRequested(result.errorInfo)
                }
            }
        }
    }

    /**
     * Exceptions thrown while parsing or applying a snapshot are printed and recorded in
     * Crashlytics instead of propagating. One example is valueOf meeting an unknown status label.
     */
    fun onRoomSnapshot(snapshotValue: Any?) {
        try {
            // Only Map snapshots are handled. They are round-tripped through JSON so Gson can
            // build RoomMetaData. A null value for a loaded room means the room was removed, and
            // any other value is ignored.
            if (snapshotValue == null && room != null) {
                uiStateData.value = GarneRelState.LeaveRoom
            } else if (snapshotValue is Map<*, *>) {
                val json = JSONObject(snapshotValue).toString()
                val updatedMetaData = Gson().fromJson(json, RoomMetaData::class.java)

                with(updatedMetaData) {
                    if (this != null) {
                        Logger.log("GWPlayerEvent: Receiving State updatedMetaData = $this")

                        // Read before the copy below so the title can be compared against the old
                        // metadata.
                        val previousTitleId = room?.metadata?.nowPlaying?.titleId.orEmpty()
                        // When room is null it stays null, and the comparison below still runs.
                        room = room?.copy(metadata = updatedMetaData)

                        Logger.log("Updated Metadata : $previousTitleId - ${updatedMetaData.nowPlaying.titleId}")

                        // The fields are applied one by one only when the title is unchanged and
                        // syncing is false; otherwise the content is reloaded. For example, if the
                        // old title is A and the snapshot's title is B, loadContentDetail runs
                        // with loadEpisodes true and emits NowPlayingTitleChanged.
                        if (previousTitleId == updatedMetaData.nowPlaying.titleId && syncing.not()) {
                            // Old values are captured so the flags below compare against the state
                            // from before this snapshot.
                            val previousContentTitle = contentTitle
                            val previousMemberCount = memberCount
                            val previousPlaybackRate = playbackRate
                            val previousPlayerStatus = playerStatus

                            if (contentTitle != updatedMetaData.host.profileId) {
                                contentTitle = updatedMetaData.host.profileId
                            }

                            if (memberCount != updatedMetaData.participantsCount) {
                                memberCount = updatedMetaData.participantsCount
                            }

                            if (playbackRate != updatedMetaData.nowPlaying.playbackSpeed) {
                                playbackRate = updatedMetaData.nowPlaying.playbackSpeed
                            }

                            if (playerStatus.label != updatedMetaData.nowPlaying.playerStatus) {
                                playerStatus = PlaybackState.valueOf(updatedMetaData.nowPlaying.playerStatus)
                            }

                            // The three booleans say whether the host, the member count, or the
                            // speed or status changed. For example, speed going from 1.0 to 1.5
                            // with the same status sets only the third.
                            uiStateData.value = GarneRelState.RoomMetaDataUpdated(updatedMetaData,
                                previousContentTitle != updatedMetaData.host.profileId,
                                previousMemberCount != updatedMetaData.participantsCount,
                                previousPlaybackRate != updatedMetaData.nowPlaying.playbackSpeed || previousPlayerStatus != PlaybackState.valueOf(updatedMetaData.nowPlaying.playerStatus),
                                isFirstRead = !metaDataRead)
                            // Set after emitting, so only the first applied snapshot since a load
                            // carries isFirstRead true.
                            metaDataRead = true
                        } else {
                            room?.let {
                                loadContentDetail(it, true)

                                // Clearing syncing lets the next same-title snapshot be applied
                                // field by field again, but this happens only when a room is
                                // loaded.
                                syncing = false
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun postPlaybackTime(time: Long) {
        playbackTimeData.value = time
    }

    private fun startCollectingSyncEvents() {
        viewModelScope.launch {
            // Each event that passes the debounce and distinct filters starts one syncRoomState
            // call.
            syncEventFlow.collect { event -> syncRoomState(event) }
        }
    }

    private fun syncRoomState(syncPlay: SyncPlay) {
        if (roomId.isEmpty()) {
            return
        }

        // Each debounced event gets its own coroutine so a slow request never blocks the
        // collector. Each request waits for the previous one, so they finish in order. The room
        // is read before the wait, so a room switched meanwhile never gets this state.
        val previousJob = syncJob
        val syncRoomId = roomId
        syncJob = viewModelScope.launch {
            previousJob?.join()
            when (val result = roomRepository.updatePlayerStatus(syncRoomId, syncPlay)) {
                is Result.Success -> {
                    Logger.log("syncPlayerState status = ${result.data}")
                }
                is Result.Error -> {
                    Logger.log("syncPlayerState error = ${result.errorInfo}")
                }
            }
        }
    }

    /**
     * Fetches the now-playing title of the given room. When loadEpisodes is true, the result is
     * reported as NowPlayingTitleChanged, used for a title change from a snapshot, instead of
     * RoomDetailLoaded. Content is replaced only on success, so after a failure syncPlayerState
     * keeps using the previous backgroundId.
     */
    private fun loadContentDetail(room: Room2, loadEpisodes: Boolean = false) {
        viewModelScope.launch {
            val titleId = room.metadata.nowPlaying.titleId

            when (val result = contentRepository.getContentDetail(titleId)) {
                is Result.Success -> {
                    Logger.log("content detail = ${result.data}")

                    content = result.data

                    uiStateData.value = if (loadEpisodes) GarneRelState.NowPlayingTitleChanged(result.data)
                                        else GarneRelState.RoomDetailLoaded(room, result.data)
                }
                is Result.Error -> {
                    Logger.log("getContentDetail error = ${result.errorInfo}")

                    uiStateData.value = GarneRelState.Error(result.errorInfo)
                }
            }
        }
    }

    /**
     * Only the first page of 20 sorted episodes in the season is loaded, and the autoplay-next
     * setting is sent as isChannelEnabled.
     */
    fun selectDefaultEpisode(parentId: String, seasonIndex: Int) {
        viewModelScope.launch {
            when (val result = contentRepository.getPagedTvShowEpisodes(parentId = parentId,
                season = seasonIndex,
                page = 1,
                perPage = 20,
                sort = true,
                skipPersonalize = true,
                isChannelEnabled = settingsManager.isAutoplayNextEnabled()
            )) {
                is Result.Success -> {
                    // Picks the episode with the smallest viewerCount, counting null as 0. Among
                    // ties the first one wins, and an empty page emits nothing.
                    with(result.data.data.minByOrNull { it.viewerCount ?: 0 }) {
                        if (this != null) {
                            episodeStateData.value = AttachmentState.ControlListener(this)
                        }
                    }
                }
                is Result.Error -> {
                    episodeStateData.value = AttachmentState.ConfirmDialogBuilder(result.errorInfo)
                }
            }
        }
    }

    /**
     * This counts room participants, not episodes. A missing room counts as 0, so the result is
     * true before any room loads.
     */
    fun hasSingleEpisode(): Boolean = (room?.metadata?.participantsCount ?: 0) <= 1

    fun isProfileOwner(): Boolean = accountManager.profileId == contentTitle

    /** The room's id, which the player reports as its room code. */
    fun getRoomCode(): String = roomId

    /**
     * Stays true until setPlayerMode is called with a mode other than SHOW.
     */
    fun isLiveChatVisible(): Boolean = showMode

    fun getNowPlayingContent(): MediaItem2? = content

    /** The position the player was first asked to start from, in milliseconds. */
    fun setInitialRequestPosition(position: Long) {
        // Nothing else in this class writes playbackPosition.
        playbackPosition = position
    }
}
