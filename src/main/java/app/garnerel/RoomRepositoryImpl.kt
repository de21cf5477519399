/*
 * Implements the room service by forwarding each room, feed, participant and playback-sync request
 * to the remote room API, with no caching or state of its own. Every suspending method wraps its
 * request in safeApiCall with Dispatchers.IO, so callers get a Result rather than the raw
 * response. Most methods take enableAdultContentWithAgeVerification and use it to pick a V2
 * endpoint or the older one, sending the same arguments to both. The settings object is read only
 * to get a device id for filtered feeds, and remote config is read only for the refresh value.
 */
package app.garnerel

import app.api.GarneRelApi
import app.auth.RemoteConfigRepository
import app.config.ProfileSettings
import app.content.Status2
import app.network3.Provider
import app.requests.DataRequest
import app.room.DeleteStatus
import app.room.GarneRelFeed
import app.room.GroupedRoomList
import app.room.ParticipantList
import app.room.Room2
import app.room.RoomInput
import app.room.RoomList
import app.room.SyncPlay
import kotlinx.coroutines.Dispatchers
import app.zenlevel.Result
import video.support.safeApiCall

/**
 * The API is taken from the provider by calling get() inside each request rather than being held
 * in a field, so the class has no fields of its own beyond the three injected dependencies.
 */
class RoomRepositoryImpl(
    private val roomService: Provider<GarneRelApi>,
    private val settingsManager: ProfileSettings,
    private val remoteConfigRepository: RemoteConfigRepository
) : RoomService {
    /**
     * Returns only the data part of the feed response, and the flag picks getRecommendedFeedV2
     * over getRecommendedFeed with the same page and filter.
     */
    override suspend fun getFilteredContent(
        page: Int,
        filterContentType: String?,
        enableAdultContentWithAgeVerification: Boolean
    ): Result<GarneRelFeed> = safeApiCall(Dispatchers.IO) {
        if (enableAdultContentWithAgeVerification) {
            roomService.get()
                .getRecommendedFeedV2(page, filterContentType).data
        } else {
            roomService.get().getRecommendedFeed(page, filterContentType).data
        }
    }


    /**
     * Unlike most methods here, this returns the whole API response as the ParticipantList without
     * unwrapping data, and both limit and continuationToken may be null and are passed through
     * unchanged.
     */
    override suspend fun getRoomParticipants(
        roomId: String,
        page: Int,
        perPage: Int,
        limit: String?,
        continuationToken: String?
    ): Result<ParticipantList> = safeApiCall(Dispatchers.IO) {
        roomService.get()
            .getRoomParticipants(roomId, page, perPage, limit, continuationToken)
    }

    /**
     * Unwraps data from the getRoom response, so the Result carries the Room2 itself.
     */
    override suspend fun getRoomDetails(roomId: String): Result<Room2> = safeApiCall(Dispatchers.IO) {
        roomService.get().getRoom(roomId).data
    }

    /**
     * Returns the unwrapped DeleteStatus from the API, and no local state is touched.
     */
    override suspend fun deleteRoom(roomId: String): Result<DeleteStatus> =
        safeApiCall(Dispatchers.IO) {
            roomService.get().deleteRoom(roomId).data
        }

    /**
     * The SyncPlay state is wrapped in a DataRequest envelope before being sent to syncRoom, and
     * only the Status2 in data comes back.
     */
    override suspend fun updatePlayerStatus(roomId: String, playerStatus: SyncPlay): Result<Status2> =
        safeApiCall(Dispatchers.IO) {
            roomService.get().syncRoom(roomId, DataRequest(playerStatus)).data
        }

    override suspend fun getGroupedRoomsList(
        page: Int,
        perPage: Int,
        limit: Int?,
        query: String?,
        sortBy: String?,
        filterCategories: String?,
        filterGenres: String?,
        filterContentType: String?,
        filterTitleId: String?,
        enableAdultContentWithAgeVerification: Boolean,
    ): Result<GroupedRoomList> = safeApiCall(Dispatchers.IO) {
        // Arguments are passed by position, so their order must match each endpoint's signature;
        // here filterGenres comes before filterContentType, the reverse of getRoomsList. The full
        // response is returned as GroupedRoomList without unwrapping data.
        if (enableAdultContentWithAgeVerification) {
            roomService.get()
                .getGroupedRoomsV2(
                    page,
                    perPage,
                    limit,
                    query,
                    sortBy,
                    filterCategories,
                    filterGenres,
                    filterContentType,
                    filterTitleId
                )
        } else {
            roomService.get()
                .getGroupedRooms(
                    page,
                    perPage,
                    limit,
                    query,
                    sortBy,
                    filterCategories,
                    filterGenres,
                    filterContentType,
                    filterTitleId
                )
        }
    }

    override suspend fun updateRoom(
        roomId: String,
        name: String,
        isVisible: Boolean,
        shareControl: Boolean,
        titleIds: List<String>,
        enableAdultContentWithAgeVerification: Boolean,
    ): Result<Room2> = safeApiCall(Dispatchers.IO) {
        // Both branches build the same RoomInput from name, visibility, shared control and title
        // ids, and they differ only in the endpoint called.
        if (enableAdultContentWithAgeVerification) {
            roomService.get().updateRoomV2(
                roomId,
                DataRequest(RoomInput(name, isVisible, shareControl, titleIds))
            ).data
        } else {
            roomService.get().updateRoom(
                roomId,
                DataRequest(RoomInput(name, isVisible, shareControl, titleIds))
            ).data
        }
    }

    override suspend fun getRoomsList(
        page: Int,
        perPage: Int,
        limit: Int?,
        query: String?,
        sortBy: String?,
        sortBySecondary: String?,
        filterCategories: String?,
        filterContentType: String?,
        filterGenres: String?,
        filterTitleId: String?,
        enableAdultContentWithAgeVerification: Boolean,
    ): Result<RoomList> = safeApiCall(Dispatchers.IO) {
        // Arguments are forwarded by position with filterContentType before filterGenres, and any
        // nullable filter left null is sent as null. The whole response is returned as RoomList.
        if (enableAdultContentWithAgeVerification) {
            roomService.get()
                .getRoomsV2(
                    page,
                    perPage,
                    limit,
                    query,
                    sortBy,
                    sortBySecondary,
                    filterCategories,
                    filterContentType,
                    filterGenres,
                    filterTitleId
                )
        } else {
            roomService.get().getRooms(
                page,
                perPage,
                limit,
                query,
                sortBy,
                sortBySecondary,
                filterCategories,
                filterContentType,
                filterGenres,
                filterTitleId
            )
        }
    }

    /**
     * Parses the remote config refresh interval text with toLongOrNull, so "900" gives 900 while
     * non-numeric text such as "15m" gives null rather than throwing.
     */
    override fun getLastUpdatedTime(): Long? = remoteConfigRepository
        .getGarneRelFeedRefreshInterval()
        .toLongOrNull()

    override suspend fun createRoom(
        name: String, isVisible: Boolean, shareControl: Boolean,
        titleIds: List<String>,
        enableAdultContentWithAgeVerification: Boolean,
    ): Result<Room2> =
        safeApiCall(Dispatchers.IO) {
            // The flag selects createRoomV2 or createRoom with an identical
            // DataRequest(RoomInput(...)) body, and only the data part of the response is kept as
            // the new Room2.
            val roomResponse = if (enableAdultContentWithAgeVerification) {
                roomService.get()
                    .createRoomV2(
                        DataRequest(
                            RoomInput(
                                name,
                                isVisible,
                                shareControl,
                                titleIds
                            )
                        )
                    ).data
            } else {
                roomService.get()
                    .createRoom(
                        DataRequest(
                            RoomInput(
                                name,
                                isVisible,
                                shareControl,
                                titleIds
                            )
                        )
                    ).data
            }
            roomResponse
        }



    override suspend fun joinRoom(
        roomId: String,
        enableAdultContentWithAgeVerification: Boolean,
    ): Result<Status2> = safeApiCall(Dispatchers.IO) {
        // The flag selects joinRoomV2 or joinRoom for the same room id, and the unwrapped Status2
        // is returned.
        if (enableAdultContentWithAgeVerification) {
            roomService.get().joinRoomV2(roomId).data
        } else {
            roomService.get().joinRoom(roomId).data
        }
    }

    /**
     * The device id is read from settingsManager when the request runs, not passed in as it is for
     * getFilteredContent.
     */
    override suspend fun getFilteredRooms(
        filterContentType: String,
        filterPlayStatus: String,
        enableAdultContentWithAgeVerification: Boolean,
    ): Result<GarneRelFeed> = safeApiCall(Dispatchers.IO) {
        // Both branches send the device id, content type and play status in the same order, and
        // only the endpoint differs.
        if (enableAdultContentWithAgeVerification) {
            roomService.get()
                .getRecommendedFeedV2Filtered(
                    settingsManager.getDeviceId(),
                    filterContentType,
                    filterPlayStatus
                ).data
        } else {
            roomService.get()
                .getRecommendedFeedFiltered(settingsManager.getDeviceId(), filterContentType, filterPlayStatus).data
        }
    }

}
