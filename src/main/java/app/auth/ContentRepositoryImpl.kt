/*
 * Serves titles, episodes and per-profile watch progress by combining remote catalog, playlist and
 * TVOD services with a local personalization table and an expirable cache of continue-watching
 * rows. Progress reads go local record, then a network fetch under a 5 s timeout that writes newer
 * server data back to the table, then a second local read merged with the network's flags.
 * Position reports write the local entity first, clear the cached rows, then post to the server
 * and store the entity again with a reported flag. Home-feed rows are cached under integer keys,
 * and clear() removes exactly the keys getHomeFeed can choose. Most work runs on Dispatchers.IO,
 * and failures become a Result from safeApiCall or are caught and turned into default values.
 */
package app.auth

import app.api.DiscoverService
import app.api.MyListApi
import app.api.OrderApi
import app.api.SportsApi
import app.config.AccountManager
import app.config.ConnectionMonitor
import app.config.DeviceStore
import app.config.ExpirableCache
import app.config.ProfileSettings
import app.config.TooltipManager
import app.content.DataListWithTrackId
import app.content.ResponseList
import app.coupon2.TvodPersonalizeData
import app.dao.PersonalizeDao
import app.dao.WatchLaterDao
import app.download.PersonalizeEntity
import app.download.WatchLaterEntity
import app.episode.EpisodeLocation
import app.episode.EpisodesGroupsResponse
import app.episode.EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup
import logging.Logger
import app.model.Content
import app.model.ContinueWatchingRow
import app.model.MediaItem2
import app.model.PersonalizeData
import app.model.PersonalizeDataWithContent
import app.model.Playlist
import app.model.PlaylistWithContent
import app.model.isStandalone
import app.model.isTvod
import app.network3.Provider
import app.personalize.PersonalizedMovie
import app.requests.DataRequest
import app.requests.PlaybackPositionRequest
import retrofit2.Response as ApiResultFlow
import app.content3.ContentTypes
import com.telvilia.mobile.video.core.errors.ErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.util.parseIsoDate
import app.zenlevel.Paginator
import app.zenlevel.Result
import video.support.safeApiCall
import video.support.safeApiDelayCall

/**
 * Every remote service is reached through get() at the point of each call rather than held as a
 * service instance. accountManager.profileId scopes every personalization row this class reads,
 * writes or deletes.
 */
class ContentRepositoryImpl(
    private val accountManager: AccountManager,
    private val settingsManager: ProfileSettings,
    private val discoverService: Provider<DiscoverService>,
    private val playlistService: Provider<MyListApi>,
    private val liveService: Provider<SportsApi>,
    private val tvodService: Provider<OrderApi>,
    private val personalizeDao: PersonalizeDao,
    private val watchLaterDao: WatchLaterDao,
    private val expirableCache: ExpirableCache,
    private val connectionStateMonitor: ConnectionMonitor,
    private val deviceManager: DeviceStore,
    private val toolTipManager: TooltipManager

) : ContentRepository {

    companion object {

        /**
         * Whole percent, truncated. For example, 5880 of 6000 gives 98.0, which becomes 98, and
         * 119 of 6000 gives 1.98, which becomes 1. With duration 0, a zero position gives NaN,
         * which converts to 0, and a positive position gives Infinity, which converts to
         * Int.MAX_VALUE and so counts as finished.
         */
        private fun calculatePercent(position: Int, duration: Int): Int =
            (position.toDouble() / duration * 100).toInt()
    }

    /**
     * Fetches page 1 with one item, unsorted, of the lowest listed season, and returns that
     * episode with the show as its parent. internalGetPlaybackContentMetadata calls it with
     * isUseV2 = true for any show it did not swap for an episode.
     */
    private suspend fun getFirstEpisode(
        tvShowContent: MediaItem2,
        cacheControl: String?,
        isChannelEnabled: Boolean,
        isUseV2: Boolean
    ): MediaItem2? {
        // The lowest entry in seasonList is taken as the first season. With no season list, there
        // is no first episode.
        val first = tvShowContent.seasonList?.minOrNull() ?: return null

        // v1 passes the season as its own argument, and v2 passes it in the queries map under
        // "season".
        val list = if (!isUseV2) discoverService.get().getPagedDiscoverTitleEpisodes(
            cacheControl,
            tvShowContent.backgroundId,
            first,
            page = 1,
            perPage = 1,
            locale = settingsManager.getLanguageCode(),
            isRestrictedContent = accountManager.isKidMode,
            sort = false,
            includeChannelContents = isChannelEnabled
        ).data else {
            discoverService.get().getPagedDiscoverTitleEpisodesForV2(
                cacheControl,
                tvShowContent.backgroundId,
                page = 1,
                perPage = 1,
                locale = settingsManager.getLanguageCode(),
                isRestrictedContent = accountManager.isKidMode,
                sort = false,
                includeChannelContents = isChannelEnabled,
                queries = mutableMapOf("season" to first.toString()),
            ).data
        }
        // first() throws on an empty page, and the exception reaches the caller. The fresh
        // PersonalizeData makes the episode start with no progress, even when the show carried
        // some.
        return list.first().apply {
            parent = tvShowContent as Content
            personalizeData = PersonalizeData()
        }
    }

    /**
     * Missing season or episode numbers are passed as 0. The result is null when the server has no
     * record for the episode or when the request fails.
     */
    private suspend fun getPersonalizeEpisodeOf(episode: MediaItem2): PersonalizeData? {
        return getEpisodeDetail(
            episode.backgroundId,
            episode.seasonNumber ?: 0,
            episode.episodeNumber ?: 0
        )
    }

    /**
     * Always Success. With no row, the caller gets position 0.
     */
    private suspend fun getPersonalizeEpisodeFromDb(contentId: String): Result<PersonalizeData> {
        val localRecord = personalizeDao.getByProfileAndContent(accountManager.profileId, contentId)
        if (localRecord != null) {
            // toPersonalizeContent marks the record as continue watching and resets its position
            // to 0 when the series has ended.
            return Result.Success(toPersonalizeContent(localRecord))
        }
        return Result.Success(PersonalizeData(position = 0))
    }

    /**
     * The movie record is looked up by profile and content id. Null means this profile has no
     * local progress for the title.
     */
    private suspend fun getPersonalizeMovieFromDb(contentId: String): PersonalizeEntity? {
        return personalizeDao.getByProfileAndContent(accountManager.profileId, contentId)
    }

    /**
     * Runs the playlist fetch and the database write-back under one 5 s timeout, so a slow write
     * also counts toward the limit. The timeout's cancellation exception is an Exception, so it is
     * caught here and gives null, the same as any other failure.
     */
    private suspend fun getPersonalizeMovieFromNetwork(
        contentId: String,
        cachedData: PersonalizeEntity?
    ): Playlist? {
        return withContext(Dispatchers.IO) {
            try {
                withTimeout(5000L) {
                    val playlist = playlistService.get().getPersonalizedMovies(contentId).data
                    if (playlist != null) {
                        // The cached entity is passed so that the save can compare timestamps and
                        // keep the newer of the local and server copies.
                        savePersonalizeMovieToDatabase(contentId, cachedData, playlist)
                    }
                    playlist
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * The show-level record comes from the DAO's per-parent lookup for the current profile, not
     * from a single episode id.
     */
    private suspend fun getPersonalizeTvShowFromDb(parentId: String): PersonalizeEntity? {
        return personalizeDao.getLatestByParent(accountManager.profileId, parentId)
    }

    /**
     * Returns null only on an exception or a timeout. A result with null content means the fetch
     * worked but gave no episode, and getPersonalizedTvShow treats those two cases differently.
     * "no-cache" applies only to the title request, not to the playlist request.
     */
    private suspend fun getPersonalizeTvShowFromNetwork(
        parentId: String,
        cachedData: PersonalizeEntity?,
        skipLocalCache: Boolean,
        isChannelEnabled: Boolean
    ): PlaylistWithContent? {
        val cacheControl = if (skipLocalCache) "no-cache" else null
        return withContext(Dispatchers.IO) {
            try {
                withTimeout(5000L) {
                    val playlist = playlistService.get().getPersonalizedTvShow(parentId).data
                    // The playlist names the episode watched last; its title is fetched unless the
                    // playlist points at the show itself.
                    val content = if (playlist == null || playlist.titleId == parentId) null else
                        discoverService.get().getDiscoverTitle(
                            cacheControl,
                            playlist.titleId,
                            deviceManager.deviceCategory,
                            settingsManager.getLanguageCode(),
                            accountManager.isKidMode,
                            includeChannelContents = isChannelEnabled
                        ).data as Content?

                    if (playlist != null && content != null) {
                        // The database is written only when both the playlist and the episode
                        // title are known, because the row is keyed by the episode's id.
                        savePersonalizeTvShowToDatabase(
                            parentId,
                            cachedData,
                            playlist,
                            content
                        )
                    }

                    // This is never null at this point, even when both fields are null.
                    PlaylistWithContent(content = content, playlist = playlist)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Two requests run one after the other under a single 5 s limit. Each response is a map keyed
     * by content id, and a missing key or a null body reads as false. Any failure returns
     * PersonalizeData with all defaults, not an error.
     */
    private suspend fun getPersonalizedEvent(contentId: String): PersonalizeData {
        return withContext(Dispatchers.IO) {
            try {
                withTimeout(5000L) {
                    val myList = playlistService.get().getMyListStatus(contentId).data?.get(contentId) == true
                    val reminder = playlistService.get().getReminderStatus(contentId).data?.get(contentId) == true
                    PersonalizeData(isWatchLater = myList, hasReminder = reminder)
                }
            } catch (e: Exception) {
                PersonalizeData()
            }
        }
    }

    /**
     * The TVOD and channel state of a movie; null on any failure or after 5 s.
     */
    private suspend fun getTVODPersonalizeMovieFromNetwork(contentId: String): PersonalizedMovie? {
        // Has no dispatcher switch of its own. Its only caller, getPersonalizedMovie, already runs
        // it inside Dispatchers.IO.
        return try {
            withTimeout(5000L) { tvodService.get().getPersonalizedMovie(contentId).data }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Merges three sources: server progress is written back to the local table, then read again
     * for position and length; flags and TVOD data come from the playlist; channel state comes
     * from the TVOD endpoint first. Any exception gives an empty PersonalizeData.
     */
    private suspend fun getPersonalizedMovie(
        contentId: String,
        isTVODContent: Boolean,
        isChannelEnabled: Boolean
    ): PersonalizeData {
        return withContext(Dispatchers.IO) {
            try {
                val localRecord = getPersonalizeMovieFromDb(contentId)
                val networkRecord = getPersonalizeMovieFromNetwork(contentId, localRecord)
                // The TVOD request is made only for TVOD titles or when channels are enabled. It
                // still runs when the playlist fetch has failed.
                val tvodData = if (isTVODContent || isChannelEnabled) getTVODPersonalizeMovieFromNetwork(contentId) else null
                // Data from the TVOD endpoint alone is not enough. With neither a playlist nor a
                // local row, the defaults are returned.
                if (networkRecord == null && localRecord == null) return@withContext PersonalizeData()

                val isWatchLater = networkRecord?.myList ?: false
                val hasReminder = networkRecord?.reminder ?: false
                val tvodPersonalizeData = networkRecord?.tvod
                val computedPersonalizedData = networkRecord?.computed
                // The TVOD endpoint's channel state wins, and the playlist's channel field is used
                // only when the TVOD data is missing or has none.
                val channelPersonalizeData = tvodData?.channelPersonalizeData ?: networkRecord?.channel

                // Read again: the network call may have updated the local record
                val refreshed = getPersonalizeMovieFromDb(contentId)
                if (refreshed != null) {
                    // toWatchedContent applies the 2 % and 98 % thresholds to the stored position.
                    // If the network failed but a local row exists, the flags here are all false
                    // and the TVOD fields are null.
                    toWatchedContent(refreshed).copy(
                        isWatchLater = isWatchLater,
                        hasReminder = hasReminder,
                        tvodPersonalizeData = tvodPersonalizeData,
                        computedPersonalizedData = computedPersonalizedData,
                        channelPersonalizeData = channelPersonalizeData
                    )
                } else {
                    PersonalizeData(
                        isWatchLater = isWatchLater,
                        hasReminder = hasReminder,
                        tvodPersonalizeData = tvodPersonalizeData,
                        computedPersonalizedData = computedPersonalizedData,
                        channelPersonalizeData = channelPersonalizeData
                    )
                }
            } catch (e: Exception) {
                PersonalizeData()
            }
        }
    }

    /**
     * The local row is read first, then the network, which may rewrite the row. The cases below
     * decide between returning the stale local row, deleting it, or merging the refreshed row with
     * the playlist flags. Any exception gives an empty result.
     */
    private suspend fun getPersonalizedTvShow(
        parentId: String,
        skipLocalCache: Boolean,
        isChannelEnabled: Boolean
    ): PersonalizeDataWithContent {
        return withContext(Dispatchers.IO) {
            try {
                val localRecord = getPersonalizeTvShowFromDb(parentId)
                val networkRecord = getPersonalizeTvShowFromNetwork(parentId, localRecord, skipLocalCache, isChannelEnabled)
                // Neither source has data, so the profile has no progress for this show.
                if (networkRecord == null && localRecord == null) return@withContext PersonalizeDataWithContent()
                // After an error or timeout, the local record is returned as it is.
                if (networkRecord == null && localRecord != null) return@withContext PersonalizeDataWithContent(toPersonalizeContent(localRecord))
                // Reached whenever the fetch produced no episode content. The local record is then
                // deleted by its kind and an empty result returned. Unknown kinds are kept.
                if (networkRecord?.content == null && localRecord != null) {
                    when (localRecord.kind) {
                        "TVSHOW" -> personalizeDao.deleteByProfileAndParent(accountManager.profileId, parentId)
                        "MOVIE" -> personalizeDao.deleteByProfileAndContent(accountManager.profileId, localRecord.contentId)
                        else -> return@withContext PersonalizeDataWithContent()
                    }
                    return@withContext PersonalizeDataWithContent()
                }
                // Past this check, either the episode content is present, or the playlist points
                // at the show itself and there was no local row. In the second case, season and
                // episode fall back to 0.
                if (networkRecord?.playlist == null && networkRecord?.content == null)
                    return@withContext PersonalizeDataWithContent()

                // endOfMovie and endOfSeries come straight from the playlist. A missing value
                // counts as false.
                val playlist = networkRecord?.playlist
                val content = networkRecord?.content
                val isWatchLater = playlist?.myList ?: false
                val hasReminder = playlist?.reminder ?: false
                val passedEnding = playlist?.endOfMovie ?: false
                val endOfSeries = playlist?.endOfSeries ?: false
                val season = content?.seasonNumber ?: 0
                val episode = content?.episodeNumber ?: 0
                // This is read again because savePersonalizeTvShowToDatabase may have just
                // replaced or added the row.
                val refreshed = getPersonalizeTvShowFromDb(parentId)

                if (refreshed != null) {
                    // Position and length come from the stored row, which gives 0 once the series
                    // has ended. The flags and the season and episode numbers come from the
                    // network's playlist and content.
                    val item = toPersonalizeContentCopy(refreshed).copy(
                        isWatchLater = isWatchLater,
                        hasReminder = hasReminder,
                        endOfMovie = passedEnding,
                        season = season,
                        episode = episode,
                        endOfSeries = endOfSeries,
                        channelPersonalizeData = playlist?.channel
                    )
                    // The same data is attached to the episode, so callers that use the returned
                    // content see its progress without looking it up again.
                    content?.personalizeData = item

                    return@withContext PersonalizeDataWithContent(item, content)
                }
                // Without a stored row, there is no position or length to report, and the content
                // is not passed on.
                PersonalizeDataWithContent(
                    PersonalizeData(
                        isWatchLater = isWatchLater,
                        hasReminder = hasReminder,
                        endOfMovie = passedEnding,
                        season = season,
                        episode = episode,
                        endOfSeries = endOfSeries,
                        channelPersonalizeData = playlist?.channel
                    )
                )
            } catch (e: Exception) {
                PersonalizeDataWithContent()
            }
        }
    }

    /**
     * PROMO items are never stored, and the method returns false for them. For all other types,
     * the row is written again with lastReportedPositionTime set to the entity's own updatedAt,
     * and the method returns true.
     */
    private suspend fun insertPlaybackReportToLocalDatabase(
        contentType: String?,
        personalizeEntity: PersonalizeEntity,
        isReported: Boolean
    ): Boolean {
        if (contentType == "PROMO") return false

        personalizeDao.insert(personalizeEntity.copy(
            lastReportedPositionTime = personalizeEntity.updatedAt,
            reported = isReported
        ))
        return true
    }

    /**
     * Works in two passes. The first fills personalizeData by kind and may replace a show with its
     * last-watched episode. After resetting progress of 98 % or more to 0, the second pass settles
     * what is played: a remaining show becomes its first episode, and an episode gets its parent
     * show. Exceptions, including one for an unknown kind, reach the caller's safeApiCall.
     */
    private suspend fun internalGetPlaybackContentMetadata(
        _targetContent: MediaItem2,
        skipLocalCache: Boolean,
        isChannelEnabled: Boolean
    ): MediaItem2 {
        val cacheControl = if (skipLocalCache) "no-cache" else null
        var targetContent = _targetContent
        if (_targetContent.personalizeData != null) {
            Logger.log("Title [before] ${targetContent.kind} has personalize => ${targetContent.personalizeData}")
        }
        when (targetContent.kind) {
            "TVSHOW" -> {
                // This call also refreshes the local progress table as a side effect.
                val result = getPersonalizedTvShow(targetContent.backgroundId, skipLocalCache, isChannelEnabled)
                targetContent.personalizeData = result.personalize
                val episode = result.content
                if (episode == null) {
                    targetContent.personalizeData = result.personalize
                } else if (result.personalize.endOfSeries) {
                    // A finished series stays on the show with position 0. The second pass then
                    // turns it into the first episode, which starts without progress.
                    targetContent.personalizeData = result.personalize.copy(position = 0)
                } else {
                    Logger.log("Change target content from tvshow to episode")
                    // From here on, the item returned is the episode, with the show attached as
                    // its parent.
                    episode.parent = targetContent as Content
                    targetContent = episode
                }
            }
            "EPISODE" -> {
                val episode = targetContent
                // Episode progress comes from the server only, and a missing record becomes
                // default data.
                episode.personalizeData = getPersonalizeEpisodeOf(episode) ?: PersonalizeData()
            }
            "MOVIE" -> {
                // Channel state is requested for standalone movies only, and only when channels
                // are enabled.
                val data = getPersonalizedMovie(
                    targetContent.backgroundId,
                    targetContent.isTvod,
                    targetContent.isStandalone && isChannelEnabled
                )
                // Movie data is dropped unless there is progress worth resuming (at least 2%), or
                // the title is TVOD and TVOD data came back.
                targetContent.personalizeData =
                    if (!data.continueWatching && (!targetContent.isTvod || data.tvodPersonalizeData == null)) null else data
            }
            "LIVE", "HIGHLIGHT" -> {
                val event = targetContent
                // Events carry only the my-list and reminder flags. They have no playback
                // position.
                event.personalizeData = getPersonalizedEvent(event.backgroundId)
            }
        }
        Logger.log("Title [after] ${targetContent.kind} has personalize ${targetContent.personalizeData}")

        val personalizeData = targetContent.personalizeData
        // This applies to every kind after the swap above. For example, 5900 of 6000 gives 98, so
        // playback restarts from 0 instead of resuming just before the end.
        if (personalizeData != null && calculatePercent(personalizeData.position, personalizeData.length) >= 98) {
            targetContent.personalizeData = personalizeData.copy(position = 0)
        }

        // "CHANNEL" gets no personalization in the first pass and is returned as it is here. Any
        // kind not listed here throws.
        return when (targetContent.kind) {
            "TVSHOW" -> getFirstEpisode(targetContent, cacheControl, isChannelEnabled, true) ?: targetContent
            "EPISODE" -> {
                // An episode with a parent id but no parent object gets its show fetched. A null
                // body leaves the parent null.
                if (targetContent.parent == null && !targetContent.parentId.isNullOrEmpty()) {
                    val episode = targetContent
                    val response = discoverService.get().getDiscoverTitle(
                        cacheControl,
                        targetContent.parentId!!,
                        deviceManager.deviceCategory,
                        settingsManager.getLanguageCode(),
                        accountManager.isKidMode,
                        includeChannelContents = isChannelEnabled
                    )
                    episode.parent = response.data as Content?
                }
                targetContent
            }
            "LIVE", "MOVIE", "CHANNEL", "HIGHLIGHT" -> targetContent
            else -> throw ErrorInfo("AN-APP-UNK", "Unknown title type")
        }
    }

    /**
     * Used for show and episode rows. continueWatching is always true, whatever the percentage. A
     * row with endOfSeries set reports position 0 but keeps its duration as the length.
     */
    private fun toPersonalizeContent(entity: PersonalizeEntity): PersonalizeData {
        return PersonalizeData(
            position = if (entity.endOfSeries) 0 else entity.lastPosition,
            length = entity.duration,
            continueWatching = true,
            season = entity.seasonNumber,
            episode = entity.episodeNumber,
            episodeId = entity.contentId,
            nextEpisodeId = entity.nextEpisodeId,
            endOfSeries = entity.endOfSeries
        )
    }

    /**
     * For a duration of 6000, positions below 120 are under 2% and are not treated as continue
     * watching. From 5880 (98%) the item is finished: position goes back to 0 and
     * endOfMovie is set.
     */
    private fun toWatchedContent(record: PersonalizeEntity): PersonalizeData {
        val percent = calculatePercent(record.lastPosition, record.duration)
        val isFinished = percent >= 98

        return PersonalizeData(
            position = if (isFinished) 0 else record.lastPosition,
            length = record.duration,
            continueWatching = percent >= 2,
            endOfMovie = isFinished
        )
    }

    /**
     * Returns exactly what toPersonalizeContent returns for the same row.
     */
    private fun toPersonalizeContentCopy(entity: PersonalizeEntity): PersonalizeData {
        return toPersonalizeContent(entity)
    }

    /**
     * Writes one watch-later row for the current profile, stamped with the device clock. How a
     * repeated content id is handled depends on the DAO's insert.
     */
    private suspend fun saveWatchRecord(contentId: String) {
        val record = WatchLaterEntity(
            profileId = accountManager.profileId,
            contentId = contentId,
            updatedAt = System.currentTimeMillis()
        )
        watchLaterDao.insert(record)
    }

    /**
     * Keeps whichever copy has the newer timestamp. For example, with local 1000 and server 2000,
     * the server's position and duration replace the row and it is marked reported. An unparseable
     * server date counts as 0, so it is never newer and only refreshes lastReportedPositionTime on
     * an existing row. With no local row and a server time of 0, nothing is written.
     */
    private suspend fun savePersonalizeMovieToDatabase(
        contentId: String,
        cachedData: PersonalizeEntity?,
        networkData: Playlist
    ) {
        val localUpdatedAt = cachedData?.updatedAt ?: 0L
        val remoteUpdatedAt = networkData.updatedAt.parseIsoDate()?.time ?: 0L

        val toInsert = when {
            remoteUpdatedAt > localUpdatedAt -> PersonalizeEntity(
                profileId = accountManager.profileId,
                contentId = contentId,
                kind = "MOVIE",
                lastPosition = networkData.lastWatchPosition,
                duration = networkData.duration,
                updatedAt = remoteUpdatedAt,
                lastReportedPositionTime = System.currentTimeMillis(),
                reported = true
            )
            // Local data is kept because it is at least as new as the server's. Only the time of
            // the last exchange is updated.
            cachedData != null -> cachedData.copy(lastReportedPositionTime = System.currentTimeMillis())
            else -> null
        }
        toInsert?.let { personalizeDao.insert(it) }
    }

    /**
     * Picks the row to write by comparing the server's last-watched episode with the cached row.
     * For the same episode, the newer timestamp wins. For a different episode, that episode's own
     * row is looked up and updated under the same rule, or created.
     */
    private suspend fun savePersonalizeTvShowToDatabase(
        parentId: String,
        cachedData: PersonalizeEntity?,
        networkData: Playlist,
        episodeTitle: Content
    ) {
        val localUpdatedAt = cachedData?.updatedAt ?: 0L
        val remoteUpdatedAt = networkData.updatedAt.parseIsoDate()?.time ?: 0L

        val toInsert = when {
            // With no cached row, the comparison is made against null.
            episodeTitle.backgroundId == cachedData?.contentId -> when {
                remoteUpdatedAt > localUpdatedAt -> cachedData?.copy(
                    lastPosition = networkData.lastWatchPosition,
                    duration = networkData.duration,
                    endOfSeries = networkData.endOfSeries ?: false,
                    updatedAt = remoteUpdatedAt,
                    lastReportedPositionTime = System.currentTimeMillis(),
                    reported = true
                )
                else -> cachedData?.copy(lastReportedPositionTime = System.currentTimeMillis())
            }
            else -> {
                // The episode may already have its own row from an earlier report, even though it
                // is not the row the per-parent lookup returned.
                val existing = personalizeDao.getByProfileAndContent(accountManager.profileId, episodeTitle.backgroundId)

                when {
                    // A new row is stamped with the device clock rather than the server time.
                    // Later comparisons against server dates use this value.
                    existing == null -> PersonalizeEntity(
                        profileId = accountManager.profileId,
                        contentId = episodeTitle.backgroundId,
                        kind = "TVSHOW",
                        parentId = parentId,
                        lastPosition = networkData.lastWatchPosition,
                        duration = networkData.duration,
                        seasonNumber = episodeTitle.seasonNumber ?: 0,
                        episodeNumber = episodeTitle.episodeNumber ?: 0,
                        endOfSeries = networkData.endOfSeries ?: false,
                        updatedAt = System.currentTimeMillis(),
                        lastReportedPositionTime = System.currentTimeMillis(),
                        reported = true
                    )
                    remoteUpdatedAt > existing.updatedAt -> existing.copy(
                        lastPosition = networkData.lastWatchPosition,
                        duration = networkData.duration,
                        endOfSeries = networkData.endOfSeries ?: false,
                        updatedAt = remoteUpdatedAt,
                        lastReportedPositionTime = System.currentTimeMillis(),
                        reported = true
                    )
                    else -> existing.copy(lastReportedPositionTime = System.currentTimeMillis())
                }
            }
        }
        toInsert?.let { personalizeDao.insert(it) }
    }

    /**
     * Removes the title's playlist entry on the server. The type and sub-type are sent as headers,
     * and a missing sub-type is sent as "DEFAULT". Only after a Success, and only for TVSHOW or
     * MOVIE, are the local rows deleted and the cached feed rows cleared. Other types change the
     * server only.
     */
    override suspend fun observeContent(
        contentId: String,
        contentType: String,
        contentSubType: String?
    ): Result<ApiResultFlow<Unit>> {
        val headers = hashMapOf(
            "x-content-type" to contentType,
            "x-sub-type" to (contentSubType ?: "DEFAULT")
        )
        return safeApiCall(Dispatchers.IO) {
            playlistService.get().deletePlaylist(contentId, headers)
        }.also { result ->
            if (result !is Result.Success) return@also

            when (contentType) {
                "TVSHOW" -> personalizeDao.deleteByProfileAndParent(accountManager.profileId, contentId)
                "MOVIE" -> personalizeDao.deleteByProfileAndContent(accountManager.profileId, contentId)
                else -> return@also
            }
            clear()
        }
    }

    /**
     * A null body makes !! throw, and the exception is left to safeApiCall.
     */
    override suspend fun getNextEpisode(contentId: String): Result<Content> {
        return safeApiCall(Dispatchers.IO) {
            discoverService.get().getNextEpisode(
                contentId,
                deviceManager.deviceCategory,
                settingsManager.getLanguageCode(),
                accountManager.isKidMode
            ).data!!
        }
    }

    override suspend fun getRelatedContent(
        contentId: String,
        page: Int,
        perPage: Int,
        parentId: String,
        isTvod: Boolean,
        mediaControl: Boolean
    ): Result<DataListWithTrackId<Content>> {
        return safeApiCall(Dispatchers.IO) {
            // TVOD titles are requested with the kids flag set, the same as in kid mode.
            val isKids = accountManager.isKidMode || isTvod
            discoverService.get().getRelatedTitles(
                contentId,
                page,
                perPage,
                settingsManager.getLanguageCode(),
                deviceManager.deviceCategory,
                parentId,
                isKids,
                mediaControl
            ).data
        }
    }

    override suspend fun prefetchData() {
        // Only sets the tooltip flag that isFeatureEnabled later reads. Nothing is fetched.
        withContext(Dispatchers.IO) { toolTipManager.setJoinGarneRelTooltip(true) }
    }

    override suspend fun getSeasonInfo(
        parentId: String,
        season: Int,
        isChannelEnabled: Boolean,
    ): Result<EpisodesGroupsResponse> {
        return safeApiCall(Dispatchers.IO) {
            discoverService.get().getEpisodeGroups(parentId, season, settingsManager.getLanguageCode(), deviceManager.deviceCategory, isChannelEnabled)
        }
    }

    /**
     * Routes by type. For EPISODE, the show's last-watched episode is found, and that episode's
     * server progress is returned, which may be a different episode from contentId. If that fails,
     * the local row for contentId is used. TVSHOW uses parentId, and a null parent gives position
     * 0. Types other than EPISODE, MOVIE and TVSHOW get event flags. None of these paths returns
     * an error.
     */
    override suspend fun getPersonalizedData(
        contentId: String,
        parentId: String?,
        contentType: String,
        isTVODContent: Boolean,
        isChannelEnabled: Boolean
    ): Result<PersonalizeData> {
        return when (contentType) {
            "EPISODE" -> {
                if (parentId == null) return Result.Success(PersonalizeData(position = 0))
                getPersonalizedTvShow(parentId, false, isChannelEnabled).content
                    ?.let { getPersonalizeEpisodeOf(it) }
                    ?.let { Result.Success(it) }
                    ?: getPersonalizeEpisodeFromDb(contentId)
            }
            "MOVIE" -> getContentMetadata(contentId, isTVODContent, isChannelEnabled)
            "TVSHOW" -> {
                if (parentId == null) return Result.Success(PersonalizeData(position = 0))
                Result.Success(getPersonalizedTvShow(parentId, false, isChannelEnabled).personalize)
            }
            else -> Result.Success(getPersonalizedEvent(contentId))
        }
    }

    override suspend fun getContentDetail(
        contentId: String,
        contentType: String,
        skipLocalCache: Boolean,
        isTVODContent: Boolean,
        alwaysShowUpcomingText: Boolean,
        isChannelEnabled: Boolean
    ): Result<MediaItem2> {
        // Live content types are fetched as events.
        return fetchContent(
            contentId,
            ContentTypes.isLiveType(contentType),
            skipLocalCache,
            isTVODContent,
            alwaysShowUpcomingText,
            isChannelEnabled
        )
    }

    /**
     * Builds one of three local rows, stores it, clears the cached rows, then posts the position
     * unless the device is offline. With no parent, the row is a MOVIE row. At 98 % or more of an
     * episode, the row points at the next episode, or marks the series ended when there is none.
     * Otherwise, it is the current episode with its position and next-episode id.
     */
    override suspend fun reportPlaybackPosition(
        contentId: String,
        parentId: String,
        currentPosition: Int,
        duration: Int,
        seasonNumber: Int,
        episodeNumber: Int,
        content: MediaItem2?,
        contentType: String,
        subType: String?,
        liveEventId: String
    ) {
        // When no next content is given, the next-episode id is an empty string.
        val nextEpisodeId = content?.backgroundId ?: ""
        Logger.log("personalize report content=$contentId parent=$parentId nextEpisode=$nextEpisodeId ${currentPosition} ${duration} $seasonNumber $episodeNumber $contentType:$subType")

        val localEntity = if (parentId.isNullOrEmpty()) {
            PersonalizeEntity(
                profileId = accountManager.profileId,
                contentId = contentId,
                kind = "MOVIE",
                lastPosition = currentPosition,
                duration = duration,
                updatedAt = System.currentTimeMillis()
            )
        } else if (calculatePercent(currentPosition, duration) >= 98) {
            // The last episode has been finished, for example 5900 of 6000. The current episode is
            // kept and endOfSeries is set, so later reads give position 0.
            if (content?.backgroundId.isNullOrEmpty()) {
                PersonalizeEntity(
                    profileId = accountManager.profileId,
                    contentId = contentId,
                    kind = "TVSHOW",
                    parentId = parentId,
                    lastPosition = currentPosition,
                    duration = duration,
                    seasonNumber = seasonNumber,
                    episodeNumber = episodeNumber,
                    endOfSeries = true,
                    updatedAt = System.currentTimeMillis()
                )
            } else {
                // The next episode becomes the stored row, with no position or duration set.
                // Resuming the show then lands on that episode.
                PersonalizeEntity(
                    profileId = accountManager.profileId,
                    contentId = content?.backgroundId ?: "",
                    kind = "TVSHOW",
                    parentId = parentId,
                    seasonNumber = content?.seasonNumber ?: 0,
                    episodeNumber = content?.episodeNumber ?: 0,
                    updatedAt = System.currentTimeMillis()
                )
            }
        } else {
            PersonalizeEntity(
                profileId = accountManager.profileId,
                contentId = contentId,
                kind = "TVSHOW",
                parentId = parentId,
                lastPosition = currentPosition,
                duration = duration,
                seasonNumber = seasonNumber,
                episodeNumber = episodeNumber,
                nextEpisodeId = nextEpisodeId,
                updatedAt = System.currentTimeMillis()
            )
        }

        // The local insert and the cache clear come before the network check, so the
        // continue-watching rows are refetched even when the post fails.
        val result = safeApiCall(Dispatchers.IO) {
            personalizeDao.insert(localEntity)
            clear()
            // parentId is sent as an empty string for items without a parent.
            val request = PlaybackPositionRequest(
                titleId = contentId,
                parentId = parentId,
                nextEpisodeId = content?.backgroundId ?: "",
                position = currentPosition,
                duration = duration,
                contentType = contentType,
                subType = subType ?: "DEFAULT",
                streamId = liveEventId
            )

            val requestList = DataRequest(listOf(request))
            if (!connectionStateMonitor.internetConnected) {
                Logger.log("No internet connection, position reporter skipped")
                insertPlaybackReportToLocalDatabase(contentType, localEntity, false)
            } else {
                playlistService.get().postWatchedPlaylists(requestList)
                Logger.log("Position reporter sent")
            }
        }

        // A Success marks the entity as reported, and an Error stores it as not reported. Any
        // other kind of result writes nothing more here.
        if (result is Result.Success) {
            insertPlaybackReportToLocalDatabase(contentType, localEntity, true)
        } else if (result is Result.Error) {
            insertPlaybackReportToLocalDatabase(contentType, localEntity, false)
        }
    }

    /**
     * Fetches one page of episodes through v1 or v2. Unless skipPersonalize is set, all ids on the
     * page are sent in one comma-separated request, and the progress records are attached to the
     * matching episodes in place. Failures inside resolveEpisodes leave the episodes without
     * progress and do not fail the page.
     */
    override suspend fun getPagedTvShowEpisodes(
        parentId: String,
        season: Int?,
        page: Int,
        perPage: Int,
        sort: Boolean,
        skipLocalCache: Boolean,
        skipPersonalize: Boolean,
        overrideSortOrder: String?,
        forV2: Boolean,
        episodeGroup: EpisodeGroup?,
        isChannelEnabled: Boolean
    ): Result<ResponseList<Content>> {
        val cacheControl = if (skipLocalCache) "no-cache" else null
        return safeApiCall(Dispatchers.IO) {
            // v1 takes the season as its own argument; v2 takes it, and the episode group, as
            // queries.
            val response = if (!forV2) {
                discoverService.get().getPagedDiscoverTitleEpisodes(
                    cacheControl,
                    parentId,
                    season ?: 0,
                    page,
                    perPage,
                    settingsManager.getLanguageCode(),
                    accountManager.isKidMode,
                    sort,
                    overrideSortOrder,
                    isChannelEnabled
                )
            } else {
                val queries = HashMap<String, String>()
                if (season != null) queries["season"] = season.toString()
                if (episodeGroup != null) queries[episodeGroup.key] = episodeGroup.value
                discoverService.get().getPagedDiscoverTitleEpisodesForV2(
                    cacheControl,
                    parentId,
                    page,
                    perPage,
                    settingsManager.getLanguageCode(),
                    accountManager.isKidMode,
                    sort,
                    overrideSortOrder,
                    isChannelEnabled,
                    queries
                )
            }
            // Each episode gets its own progress unless the caller asked to skip it.
            if (!skipPersonalize && response.data.isNotEmpty()) {
                // Keyed by backgroundId. If an id appears twice, the later episode wins and only
                // it receives progress.
                val episodes = response.data.associateByTo(HashMap()) { it.backgroundId }
                resolveEpisodes(response.data.joinToString(",") { it.backgroundId }, episodes).forEach { data ->
                    data.episodeId?.let { episodes[it] }?.personalizeData = data
                }
            }
            response
        }
    }

    override suspend fun getContentDetail(
        contentId: String,
        skipLocalCache: Boolean,
        isTVODContent: Boolean,
        alwaysShowUpcomingText: Boolean,
        isChannelEnabled: Boolean
    ): Result<Content> {
        // The cast is not checked at runtime because of generic erasure. A non-Content value would
        // fail only where it is used. This overload never fetches as an event.
        @Suppress("UNCHECKED_CAST")
        return fetchContent(contentId, false, skipLocalCache, isTVODContent, alwaysShowUpcomingText, isChannelEnabled) as Result<Content>
    }

    override suspend fun getNextEpisodesByLimit(
        parentId: String,
        season: Int,
        currentEpisodeNumber: Int,
        limit: Int,
        sort: Boolean,
        skipLocalCache: Boolean
    ): Result<List<Content>> {
        // Paginator picks the page and page size from the limit and the current episode number,
        // and the same paginator's slice chooses which fetched episodes are returned. Only a
        // single page is requested.
        val pagination = Paginator<Content>(limit).pageOf(currentEpisodeNumber)
        val episodes = ArrayList<Content>()
        val result = getPagedTvShowEpisodes(
            parentId,
            season,
            pagination.page,
            pagination.perPage,
            sort,
            skipLocalCache
        )
        // An Error is passed on. Any other non-Success result falls through and yields an empty
        // slice.
        if (result is Result.Success) {
            episodes.addAll(result.data.data)
        } else if (result is Result.Error) {
            return Result.Error(result.errorInfo)
        }
        return Result.Success(pagination.slice(episodes))
    }

    /**
     * Returns progress for the first record the server gives for this id. The season and episode
     * numbers are taken from the arguments, not from the server. This call has no timeout of its
     * own, and any exception gives null.
     */
    override suspend fun getEpisodeDetail(
        contentId: String,
        season: Int,
        episode: Int
    ): PersonalizeData? {
        return withContext(Dispatchers.IO) {
            try {
                val playlist = playlistService.get().getPersonalizedEpisodes(contentId).data.firstOrNull()
                playlist?.let {
                    PersonalizeData(
                        position = it.lastWatchPosition,
                        length = it.duration,
                        endOfMovie = it.endOfMovie ?: false,
                        season = season,
                        episode = episode,
                        episodeId = contentId
                    )
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * A single request covers all the comma-separated ids. Season and episode numbers come from
     * episodesMap, and 0 is used for ids that are not in it. Any failure gives an empty list, so
     * callers leave their episodes' progress unchanged.
     */
    override suspend fun resolveEpisodes(
        epIdsString: String,
        episodesMap: HashMap<String, Content>
    ): List<PersonalizeData> {
        return withContext(Dispatchers.IO) {
            try {
                val result = ArrayList<PersonalizeData>()
                val response = playlistService.get().getPersonalizedEpisodes(epIdsString)
                for (record in response.data) {
                    val titleId = record.titleId
                    result.add(
                        PersonalizeData(
                            position = record.lastWatchPosition,
                            length = record.duration,
                            endOfMovie = record.endOfMovie ?: false,
                            season = episodesMap[titleId]?.seasonNumber ?: 0,
                            episode = episodesMap[titleId]?.episodeNumber ?: 0,
                            episodeId = titleId
                        )
                    )
                }
                result
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    override suspend fun isFeatureEnabled(): Boolean {
        // Returns the tooltip flag that prefetchData sets.
        return withContext(Dispatchers.IO) { toolTipManager.isJoinGarneRelTooltip }
    }

    override suspend fun getPersonalizeTvShow(
        parentId: String,
        skipLocalCache: Boolean,
        isChannelEnabled: Boolean
    ): Result<PersonalizeDataWithContent> {
        // This is always a Success, because getPersonalizedTvShow turns failures into an empty
        // result.
        return Result.Success(getPersonalizedTvShow(parentId, skipLocalCache, isChannelEnabled))
    }

    override suspend fun getHomeFeed(
        forceFetch: Boolean,
        feedType: String,
        delay: Long
    ): Result<ContinueWatchingRow> {
        // Kids and regular variants of a feed share one key. For example, "MOVIES" and
        // "MOVIES-KIDS" both use 3. "KIDS" uses 2 in kid mode, the same key as every unlisted
        // feed, and 10 otherwise. The keys must stay in line with the ones clear() removes.
        val cacheKey = when (feedType) {
            "TVSHOWS", "TVSHOWS-KIDS" -> 4
            "MOVIES", "MOVIES-KIDS" -> 3
            "KIDS" -> if (accountManager.isKidMode) 2 else 10
            "EDUCATION", "EDUCATION-KIDS" -> 5
            "TVOD" -> 13
            else -> 2
        }
        // Throws ClassCastException if something other than a ContinueWatchingRow is stored under
        // the key.
        val cached = expirableCache.get(cacheKey) as ContinueWatchingRow?
        return if (forceFetch || cached == null) {
            // Fetches only when forced or when nothing is cached. The delay is passed to
            // safeApiDelayCall.
            safeApiDelayCall(Dispatchers.IO, delay) {
                getWatchingList(feedType, cacheKey)
            }
        } else {
            Result.Success(cached ?: ContinueWatchingRow())
        }
    }

    /**
     * The profile's watched titles for a feed, newest first as the server sends them. Each item
     * carries its progress; an episode carries its show as parent. Only movies, and episodes whose
     * show came along, are kept. The row is cached under cacheKey unless it is empty.
     */
    private suspend fun getWatchingList(feedType: String, cacheKey: Int): ContinueWatchingRow {
        // "KIDS" falls through to "ALL" here. Its kids filter comes from isKids below.
        val contentType = when (feedType) {
            "MOVIES", "MOVIES-KIDS" -> "MOVIE"
            "EDUCATION", "EDUCATION-KIDS" -> "EDUCATION"
            "TVSHOWS", "TVSHOWS-KIDS" -> "TVSHOW"
            "TVOD" -> "TVOD"
            else -> "ALL"
        }
        // The last argument is true only for the TVOD feed.
        val isKids = accountManager.isKidMode || feedType == "KIDS"
        val watched = playlistService.get().getWatchedPlaylists(
            contentType,
            deviceManager.deviceCategory,
            settingsManager.getLanguageCode(),
            false,
            true,
            true,
            isKids,
            contentType == "TVOD"
        ).data.orEmpty()
        // This empty row is returned without being cached. A row whose items were all filtered out
        // below is still cached.
        if (watched.isEmpty()) {
            return ContinueWatchingRow()
        }
        val contents = watched
            .filter { it.contentType == "MOVIE" || (it.contentType == "EPISODE" && it.parent != null) }
            .map { item ->
                item.data.also { content ->
                    content.parent = item.parent
                    // Every kept item is marked continue watching, whatever its percentage. A
                    // missing updatedAt becomes an empty string.
                    content.personalizeData = PersonalizeData(
                        position = item.lastWatchPosition,
                        length = item.duration,
                        continueWatching = true,
                        updatedAt = item.updatedAt ?: ""
                    )
                }
            }
        val row = ContinueWatchingRow()
        row.setData(contents)
        expirableCache.put(cacheKey, row)
        return row
    }

    override suspend fun getContentMetadata(
        contentId: String,
        isTVODContent: Boolean,
        isChannelEnabled: Boolean
    ): Result<PersonalizeData> {
        // This is always a Success, because getPersonalizedMovie turns failures into default data.
        return Result.Success(getPersonalizedMovie(contentId, isTVODContent, isChannelEnabled))
    }

    override suspend fun getPlaybackContentMetadata(
        content: MediaItem2,
        skipLocalCache: Boolean,
        isChannelEnabled: Boolean
    ): Result<MediaItem2> {
        // Exceptions from first(), from an unknown kind, or from the parent fetch end up in
        // safeApiCall's Result.
        return safeApiCall(Dispatchers.IO) {
            internalGetPlaybackContentMetadata(content, skipLocalCache, isChannelEnabled)
        }
    }

    override suspend fun getEpisodeLocation(
        lastWatchedEpisodeId: String,
        overrideSortOrder: String?,
        selectedGroup: EpisodeGroup?
    ): Result<EpisodeLocation> {
        return safeApiCall(Dispatchers.IO) {
            // The selected episode group is sent as an extra query parameter under its own key.
            val params = HashMap<String, String>()
            if (selectedGroup != null) {
                params[selectedGroup.key] = selectedGroup.value
            }
            discoverService.get().getTitleEpisodeLocation(lastWatchedEpisodeId, overrideSortOrder, params)
        }
    }

    override fun clear() {
        // Removes every key getHomeFeed can use, so the next feed request refetches whatever type
        // it asks for.
        expirableCache.remove(2)
        expirableCache.remove(3)
        expirableCache.remove(4)
        expirableCache.remove(5)
        expirableCache.remove(10)
        expirableCache.remove(13)
    }

    override suspend fun getEpisodesWithProgress(
        parentId: String,
        season: Int,
        episodeList: List<Content>
    ): Result<List<Content>> {
        return withContext(Dispatchers.IO) {
            val episodeMap = HashMap<String, Content>()
            episodeList.forEach { episodeMap[it.backgroundId] = it }
            // The episodes are updated in place, and the same list is returned. resolveEpisodes
            // catches its own failures, so this is always a Success.
            resolveEpisodes(episodeList.joinToString(",") { it.backgroundId }, episodeMap).forEach { data ->
                data.episodeId?.let { episodeMap[it] }?.personalizeData = data
            }
            Result.Success(episodeList)
        }
    }

    private suspend fun fetchContent(
        contentId: String,
        isEvent: Boolean,
        skipLocalCache: Boolean,
        isTVODContent: Boolean,
        alwaysShowUpcomingText: Boolean,
        isChannelEnabled: Boolean
    ): Result<MediaItem2> {
        return safeApiCall(Dispatchers.IO) {
            val cacheControl = if (skipLocalCache) "no-cache" else null
            // TVOD titles are requested with the kids flag, the same as in kid mode. A null body
            // makes !! throw, and the exception is left to safeApiCall.
            discoverService.get().getDiscoverTitle(
                cacheControl,
                contentId,
                deviceManager.deviceCategory,
                settingsManager.getLanguageCode(),
                accountManager.isKidMode || isTVODContent,
                isEvent,
                alwaysShowUpcomingText,
                includeChannelContents = isChannelEnabled
            ).data!!
        }
    }

    /**
     * A null parent leaves any existing parent on data unchanged. The same instance is returned,
     * changed in place.
     */
    fun attachParent(data: Content, parent: Content?): Content {
        if (parent == null) {
            return data
        }
        data.parent = parent
        return data
    }
}
