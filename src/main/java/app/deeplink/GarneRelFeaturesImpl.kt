/*
 * Supplies a room feed for a section and a hero item read from Firebase Realtime Database.
 * fetchGarneRelFeed asks a RoomService for filtered rooms and passes them, with the first
 * GarneRelSection, to a callback. fetchGarneRelHero checks three flags, picks a database URL and
 * key, and reads one node through fetchGarneRelRoom, which turns the snapshot map into
 * RoomMetaData via JSON and Gson. The hero result is an insert index with an item, or -1 with
 * null.
 */
package app.deeplink

import app.auth.ContentService
import app.garnerel.RoomService
import app.model.ContentType
import app.model.ContentV2
import app.model.FeedSection
import app.model.GarneRelHeroPreInformation
import app.model.GarneRelSection
import app.model.RecommendationRow
import app.room.GarneRelFeed
import app.room.RoomMetaData
import app.room.toTitleItem
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.Logger
import app.zenlevel.Result

class GarneRelFeaturesImpl {

    /**
     * Turns the callback-based get() into a suspend call: success resumes with the parsed room, or
     * null if parsing fails; failure is logged and resumes with null.
     */
    private suspend fun fetchGarneRelRoom(
        coroutineScope: CoroutineScope,
        databaseReference: DatabaseReference
    ): RoomMetaData? {
        return suspendCoroutine { continuation ->
            databaseReference.get()
                .addOnSuccessListener { dataSnapshot ->
                    coroutineScope.launch {
                        continuation.resume(parseRoomMetaData(dataSnapshot.value))
                    }
                }
                .addOnFailureListener {
                    Logger.error("fetchGarneRelRoom failed: $it")
                    continuation.resume(null)
                }
        }
    }

    /**
     * Matching is exact and case-sensitive, so "movies" or any other value gives null, which the
     * hero path turns into a thrown IllegalStateException.
     */
    private fun resolveFeedKey(keys: Map<ContentType, String>, feedType: String) =
        when (feedType) {
            "ALL" -> keys[ContentType.ALL]
            "MOVIES" -> keys[ContentType.MOVIES]
            "TVSHOWS" -> keys[ContentType.TVSHOWS]
            else -> null
        }

    /**
     * The map becomes a JSONObject whose string form Gson parses into RoomMetaData; a non-map
     * value gives null, and any exception is logged and gives null.
     */
    private fun parseRoomMetaData(snapshotValue: Any?): RoomMetaData? {
        return try {
            (snapshotValue as? Map<*, *>)?.let { dataSnapshotValue ->
                val jsonObject = JSONObject(dataSnapshotValue)
                val type = object : TypeToken<RoomMetaData>() {}.type
                Gson().fromJson<RoomMetaData>(jsonObject.toString(), type)
            }
        } catch (e: Exception) {
            ErrorLogger.instance.log(e)
            null
        }
    }

    /**
     * Returns at once; the rooms load in a child of supervisorJob, and onSuccess runs only on
     * Result.Success, while errors are only logged.
     */
    fun fetchGarneRelFeed(
        scope: CoroutineScope,
        supervisorJob: CompletableJob,
        data: List<FeedSection>?,
        roomRepository: RoomService,
        contentType: String,
        containAdult: Boolean,
        onSuccess: (GarneRelSection?, GarneRelFeed) -> Unit
    ) {
        // Only the first GarneRelSection is handed on. Null or empty data passes null.
        val firstSection = data.orEmpty()
            .filterIsInstance<GarneRelSection>()
            .firstOrNull()

        scope.launch(supervisorJob) {
            when (val result = roomRepository.getFilteredRooms(contentType, "", containAdult)) {
                is Result.Success -> onSuccess(firstSection, result.data)
                is Result.Error -> Logger.error("loadGarneRelFeedLis error: ${result.errorInfo}")
            }
        }
    }

    // 그룹 볼래 히어로 확인
    suspend fun fetchGarneRelHero(
        scope: CoroutineScope,
        supervisorJob: CompletableJob,
        preInformation: GarneRelHeroPreInformation?,
        discoverRepository: ContentService,
        roomRepository: RoomService,
        params: GarneRelHeroCheckParams,
        feedHeroData: FeedSection?,
        enableAdultContentWithAgeVerification: Boolean
    ): Pair<Int, ContentV2?> {
        // If any of the three conditions fails, the function returns (-1, null) without touching
        // the database.
        if ((preInformation?.enabled == true) && (params.isGarneRelHeroEnabled) && feedHeroData is RecommendationRow) {
            // The caller stays suspended until the launched coroutine resumes the continuation in
            // one of the two branches below.
            return suspendCoroutine { continuation ->
                scope.launch(supervisorJob) {
                    val room = try {
                        // The URL is a random entry of firebaseUrls; a null or empty list throws
                        // and ends as a null room.
                        val reference = FirebaseDatabase.getInstance(
                            preInformation.firebaseUrls?.randomOrNull()
                                ?: throw IllegalStateException("Group watch hero firebase urls null or empty")
                        )
                        // keysV2 is used when adult content with age verification is on, keys
                        // otherwise; for example, feedType "MOVIES" with the flag on reads
                        // keysV2[MOVIES].
                        val keys = (if (enableAdultContentWithAgeVerification) preInformation.keysV2 else preInformation.keys)
                            ?: throw IllegalStateException("Group watch hero keys null. enableAdultContentWithAgeVerification: $enableAdultContentWithAgeVerification")
                        val feedKey: String = resolveFeedKey(keys, params.feedType) ?: throw IllegalStateException("Group watch hero path null")

                        val databaseReference = reference.getReference(feedKey)
                        fetchGarneRelRoom(scope, databaseReference)
                    } catch (e: DatabaseException) {
                        ErrorLogger.instance.log(e)
                        null
                    } catch (e: IllegalStateException) {
                        ErrorLogger.instance.log(e)
                        null
                    }

                    // A null room covers missing configuration, a failed read and a failed parse
                    // alike, and yields the same (-1, null) as the disabled path.
                    if (room == null) {
                        ErrorLogger.instance.log(IllegalStateException("Group watch hero not exists."))
                        continuation.resume(Pair(-1, null))
                    } else {
                        Logger.debug("Group watch hero room: ${room.ref}")
                        val toTitleItem = room.toTitleItem()
                        // The index comes from insertAtIndex, paired with the room converted by
                        // toTitleItem.
                        continuation.resume(Pair(preInformation.insertAtIndex, toTitleItem))
                    }
                }
            }
        }
        return Pair(-1, null)
    }
}
