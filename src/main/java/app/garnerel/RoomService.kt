/*
 * Declares the room operations a client can call: joining, creating, reading, updating and
 * deleting rooms, listing rooms flat or grouped with paging and string filters, filtered feeds,
 * paged participants and pushing player sync state. Each call takes plain ids and strings, and no
 * shared state or call order is set by this type.
 */
package app.garnerel

import app.content.Status2
import app.zenlevel.Result
import app.room.DeleteStatus
import app.room.GarneRelFeed
import app.room.GroupedRoomList
import app.room.ParticipantList
import app.room.Room2
import app.room.RoomList
import app.room.SyncPlay

/**
 * Every member except getLastUpdatedTime suspends and wraps its outcome in Result.
 */
interface RoomService {

    /**
     * The adult-content flag is required here; only the two room list calls default it to false.
     */
    suspend fun joinRoom(
        roomId: String,
        enableAdultContentWithAgeVerification: Boolean
    ): Result<Status2>

    suspend fun getRoomDetails(roomId: String): Result<Room2>

    suspend fun updateRoom(
        roomId: String,
        name: String,
        isVisible: Boolean,
        shareControl: Boolean,
        titleIds: List<String>,
        enableAdultContentWithAgeVerification: Boolean
    ): Result<Room2>

    /**
     * Only page and perPage are required and every other argument defaults to null or false, so
     * callers usually pass filters by name.
     */
    suspend fun getRoomsList(
        page: Int,
        perPage: Int,
        limit: Int? = null,
        query: String? = null,
        sortBy: String? = null,
        sortBySecondary: String? = null,
        filterCategories: String? = null,
        filterContentType: String? = null,
        filterGenres: String? = null,
        filterTitleId: String? = null,
        enableAdultContentWithAgeVerification: Boolean = false
    ): Result<RoomList>

    /**
     * Not a suspend function, so it can be called outside a coroutine; the Long may be null.
     */
    fun getLastUpdatedTime(): Long?

    suspend fun deleteRoom(roomId: String): Result<DeleteStatus>

    suspend fun getFilteredRooms(
        filterContentType: String,
        filterPlayStatus: String,
        enableAdultContentWithAgeVerification: Boolean
    ): Result<GarneRelFeed>

    suspend fun updatePlayerStatus(
        roomId: String,
        playerStatus: SyncPlay
    ): Result<Status2>

    suspend fun getFilteredContent(
        page: Int,
        filterContentType: String?,
        enableAdultContentWithAgeVerification: Boolean
    ): Result<GarneRelFeed>

    /**
     * limit is a String here, while the room list calls take an Int.
     */
    suspend fun getRoomParticipants(
        roomId: String, page: Int, perPage: Int, limit: String? = null, continuationToken: String? = null
    ): Result<ParticipantList>

    /**
     * Same filters as getRoomsList minus sortBySecondary, but filterGenres and filterContentType
     * swap places, so positional arguments do not carry over between the two.
     */
    suspend fun getGroupedRoomsList(
        page: Int,
        perPage: Int,
        limit: Int? = null,
        query: String? = null,
        sortBy: String? = null,
        filterCategories: String? = null,
        filterGenres: String? = null,
        filterContentType: String? = null,
        filterTitleId: String? = null,
        enableAdultContentWithAgeVerification: Boolean = false
    ): Result<GroupedRoomList>

    /**
     * Takes updateRoom's fields without roomId and also yields a Room2.
     */
    suspend fun createRoom(
        name: String,
        isVisible: Boolean,
        shareControl: Boolean,
        titleIds: List<String>,
        enableAdultContentWithAgeVerification: Boolean
    ): Result<Room2>
}
