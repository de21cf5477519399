/*
 * Keeps downloaded titles, event tickets, individual tickets and per-profile download history in
 * local DAOs, and reaches the remote ticket service for licenses and tickets. Reads turn stored
 * entities into DownloadItem values through DownloadMapper, then walk up parentId links so each
 * episode carries its parent title. Removing an episode also deletes the parent row once no rows
 * with that parentId remain. Each remote call runs through safeApiCall on Dispatchers.IO and
 * returns a Result, fetching the service from its Provider at call time. Expiry is worked out on
 * read from the stored playback start, playback duration and license expiry.
 */
package download

import app.api.DownloadTicketService
import app.config.ApiConfig
import app.config.ProfileSettingsStore
import app.dao.DownloadDao
import app.dao.DownloadEventTicketDao
import app.dao.DownloadTicketDao
import app.dao.MyDownloadsHistoryDao
import app.network3.Provider
import app.download.DownloadEventTicketEntity
import app.download.DownloadEventTicketUpdateEntity
import app.download.DownloadHistoryEntity
import app.download.DownloadTicketEntity
import app.download.DownloadTicketUpdateEntity
import app.zenlevel.Result
import download3.DownloadMapper
import app.model.Content
import app.model.Play
import app.requests.DownloadTicketBodyRequest
import app.requests.DownloadTicketRequest
import app.ticket2.DownloadItem
import app.ticket2.DownloadTicketInitResponse
import app.ticket2.DownloadTicketResponse
import app.ticket2.DownloadedTicketListResponse
import app.ticket2.EpisodeDownloadItem
import app.util.plusMillis
import app.util.toDate
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import java.time.LocalDateTime
import java.util.Date
import kotlinx.coroutines.Dispatchers
import video.support.safeApiCall

class DownloadsDataRepository(
    private val downloadService: Provider<DownloadTicketService>,
    private val downloadContentDao: DownloadDao,
    private val downloadedEventTicketDao: DownloadEventTicketDao,
    private val downloadedTicketDao: DownloadTicketDao,
    private val downloadsVisitDao: MyDownloadsHistoryDao,
    private val tokenManager: ProfileSettingsStore,
    private val configProvider: ApiConfig
) : DownloadRepository {

    // The playback expiry takes precedence over the license expiry.
    private fun isExpired(downloadItem: DownloadItem?): Boolean {
        // A null item counts as not expired. Example: playbackDate 10:00 plus
        // playbackExpiryDuration 7,200,000 ms gives 12:00, so at 12:01 the item is expired even if
        // the license runs for days.
        downloadItem?.let {
            val now = LocalDateTime.now().toDate()
            // This is null while playbackDate is null, which is the case until
            // updatePlaybackExpiry records a first play; the license expiry is used until then.
            val playbackExpiryTime = it.playbackDate?.plusMillis(it.playbackExpiryDuration)
            val licenseExpiryTime = it.expiry
            return when {
                playbackExpiryTime != null -> now.after(playbackExpiryTime)
                licenseExpiryTime != null -> now.after(licenseExpiryTime)
                else -> false
            }
        }
        return false
    }

    override suspend fun findTitleDownload(
        titleId: String,
        profileType: String
    ): DownloadItem? {
        // Returns null both when nothing is stored and when the stored item has expired.
        // profileType is used only in the recursive parent lookup.
        return getTitleDownload(titleId, profileType)
            ?.takeUnless { isExpired(it) }
    }

    /**
     * The home team is the first entry; the away team is the last entry only when there are at
     * least two, so a single team leaves the away fields null.
     */
    override suspend fun insertSchedules(list: List<DownloadedTicketListResponse>) {
        // Entries with no id are skipped. The banner falls back from horizontal poster to
        // poster to imageUrl, then to an empty string.
        downloadedEventTicketDao.update(*list
            .filter { !it.id.isNullOrEmpty() }
            .map {
                DownloadEventTicketUpdateEntity(
                    submissionId = it.id ?: "",
                    status = it.ticketDetails?.status ?: "",
                    contentImageUrl = it.content?.images?.horizontalPoster?.url ?: it.content?.images?.poster?.url ?: it.content?.imageUrl ?: "",
                    myPageUrl = it.ticketDetails?.myPageUrl,
                    homeTeamName = it.teams?.firstOrNull()?.name,
                    homeTeamImage = it.teams?.firstOrNull()?.image,
                    awayTeamName = it.teams?.takeIf { it.size > 1 }?.lastOrNull()?.name,
                    awayTeamImage = it.teams?.takeIf { it.size > 1 }?.lastOrNull()?.image,
                )
            }.toTypedArray())
    }

    // The parent title is loaded recursively and attached to the item.
    suspend fun getDownloadedContent(titleId: String): DownloadItem? {
        return downloadContentDao.getById(titleId)?.run {
            val parentId = DownloadMapper.toItem(this)
            if (parentId.title.parentId == null) return@run parentId
            return@run parentId.apply {
                title.parent = getDownloadedContent(title.parentId ?: "")?.title
            }
        }
    }

    /**
     * Looks the row up by video id but resolves the parent through getDownloadedContent, so no
     * profile is involved and no expiry filter is applied.
     */
    override suspend fun findDownloadByVideo(videoId: String): DownloadItem? {
        return downloadContentDao.getByVideoId(videoId)?.run {
            val parentId = DownloadMapper.toItem(this)
            if (parentId.title.parentId == null) return@run parentId
            return@run parentId.apply {
                title.parent = getDownloadedContent(title.parentId ?: "")?.title
            }
        }
    }

    /**
     * Returns an empty list when the title is not stored. Episodes with a null season fall into
     * season 0, and groups at 0 or below are dropped. Example: seasons 2, null and 1 produce
     * groups for 1 and 2, each sorted by viewerCount ascending.
     */
    override suspend fun getTitleEpisodes(titleId: String): List<EpisodeDownloadItem> =
        ArrayList<EpisodeDownloadItem>().apply {
            downloadContentDao.getDetailsById(titleId)?.let { e ->
                DownloadMapper.toItem(e.title).let { t ->
                    DownloadMapper.toItems(e.episodes, t.title)
                }.let { list ->
                    list.groupBy { it.title.seasonNumber ?: 0 }.forEach { (key, value) ->
                        if(key > 0) {
                            add(EpisodeDownloadItem(key, ArrayList(value.sortedBy { it.title.viewerCount })))
                        }
                    }
                }
                // Groups come out of groupBy in first-seen order, so this sort is what puts
                // seasons in ascending order.
                sortBy { it.season }
            }
        }

    /**
     * Null when the DAO returns null, as opposed to an empty list.
     */
    override suspend fun getScheduleTickets(scheduleId: String): List<DownloadTicketResponse>? =
        downloadedTicketDao.getByScheduleId(scheduleId)?.map { it.toTicket() }

    /**
     * Same lookup as findDownloadByVideo, except the parent is resolved through getTitleDownload
     * with the given profileType.
     */
    override suspend fun findDownloadByVideoAndProfile(
        videoId: String,
        profileType: String
    ): DownloadItem? {
        return downloadContentDao.getByVideoId(videoId)?.run {
            val parentId = DownloadMapper.toItem(this)
            if (parentId.title.parentId == null) return@run parentId
            return@run parentId.apply {
                title.parent = getTitleDownload(title.parentId ?: "", profileType)?.title
            }
        }
    }

    /**
     * The result reflects only the first delete. Example: removing the last episode of a series
     * deletes 1 row, countByParentId then returns 0, the series row is deleted, and the method
     * returns true.
     */
    override suspend fun removeDownloadedContent(downloadItem: DownloadItem, profileId: String): Boolean {
        val count = downloadContentDao.deleteById(downloadItem.title.backgroundId)
        if (downloadItem.title.kind != "EPISODE")
            return count > 0
        val parentId = downloadItem.title.parentId ?: return count > 0
        if (downloadContentDao.countByParentId(parentId) == 0) {
            downloadContentDao.deleteById(parentId)
        }
        return count > 0
    }

    /**
     * Null content fields are sent as empty strings. The decoder flags report the device's secure
     * UHD and HEVC support.
     */
    override suspend fun requestDownloadLicense(content: Content): Result<Play> {
        val headers = hashMapOf(
            "x-title-brightcove-id" to (content.posterUrl ?: ""),
            "x-title-region" to (content.title ?: ""),
            "x-title-availability" to (content.link ?: ""),
            "x-force-raw" to "true",
            "x-support-uhd" to DrmInfo.hasSecure4kDecoder().toString(),
            "x-support-hevc" to DrmInfo.hasHevcSecureDecoder().toString(),
            "x-title-downloadable" to content.isEnabled.toString(),
            "x-title-age-rating" to (content.category ?: ""),
        ).apply {
            // The deal-id header is added only when slugValue is non-null.
            content.slugValue?.let { this["x-title-deal-id"] = it }
        }
        // The current time in milliseconds is passed to getDownload with the headers and
        // backgroundId.
        val timestamp = System.currentTimeMillis()
        return safeApiCall(Dispatchers.IO) {
            downloadService.get().getDownload(headers, content.backgroundId, timestamp).data
        }
    }

    /**
     * Rows are updated rather than removed: each entry with a ticketNo is written with its
     * isCancelled flag, and a null flag becomes false.
     */
    override suspend fun deleteTickets(list: List<DownloadTicketResponse>) {
        downloadedTicketDao.update(*list
            .filter { !it.ticketNo.isNullOrEmpty() }
            .map {
                DownloadTicketUpdateEntity(
                    submissionId = it.submissionId ?: "",
                    ticketNo = it.ticketNo ?: "",
                    isCancelled = it.isCancelled ?: false,
                )
            }.toTypedArray())
    }

    override suspend fun saveDownload(
        content: Content, profileId: String, profileType: String,
        videoId: String, streamId: String, selectedAudio: String?,
        selectedSubtitle: String?, parentTitle: Content?, sizeEstimation: Long, downloadDate: Date?,
        expiry: Date?, playbackExpiryDuration: Long, videoQualityId: Int, aspectRatio: String
    ) {
        // The downloaded item is stored with its stream, track, size, date and expiry details, and
        // 0 for the counter argument.
        downloadContentDao.insert(
            DownloadMapper.toEntity(
                content, profileId, profileType, videoId, streamId,
                selectedSubtitle, selectedAudio, sizeEstimation, downloadDate, expiry,
                playbackExpiryDuration, 0, videoQualityId, aspectRatio
            )
        )
        // The parent title is stored with an empty video id and renewCount 0. Episode reads rely
        // on it to rebuild title.parent, and removal may delete it later.
        parentTitle?.let {
            downloadContentDao.insert(
                DownloadMapper.toEntity(
                    it, profileId, profileType, "", renewCount = 0
                )
            )
        }
    }

    override suspend fun getSchedule(scheduleId: String): DownloadedTicketListResponse? =
        downloadedEventTicketDao.getByScheduleId(scheduleId)?.toEvent()

    override suspend fun getDownloadsForProfile(
        profileType: String,
        ageVerified: Boolean
    ): List<DownloadItem> = downloadContentDao.let {
        // Kid profiles use the age-filtered query; every other profile type gets the unfiltered
        // one.
        if (profileType == "kid") it.getAgeFilteredMoviesAndShows() else it.getMoviesAndShows()
    }.distinctBy {
        it.title.id
    }.also {
        if (profileType != "kid") {
            it.forEach { entry -> entry.episodes = entry.episodes }
        }
    }.map {
        // Episodes are mapped with the mapped title as their parent, so each one links back to
        // this item.
        DownloadMapper.toItem(it.title).also { t ->
            it.episodes?.let { eps -> t.episodes = DownloadMapper.toItems(eps, t.title) }
        }
    }

    override suspend fun getSchedules(): List<DownloadedTicketListResponse> =
        downloadedEventTicketDao.getAll().map { it.toEvent() }

    /**
     * Recursion stops at a row whose parentId is null or at an id the DAO does not find. In the
     * second case parent is set to null.
     */
    override suspend fun getTitleDownload(titleId: String, profileType: String): DownloadItem? {
        return downloadContentDao.getById(titleId)?.run {
            val parentId = DownloadMapper.toItem(this)
            if (parentId.title.parentId == null) return@run parentId
            parentId.apply {
                title.parent =
                    getTitleDownload(
                        title.parentId ?: "",
                        profileType
                    )?.title
            }
        }
    }

    /**
     * Writes one history row per id, tagged with profileId and contentType; getContentDownloads
     * reads these rows back.
     */
    override suspend fun deleteDownloadsByIds(values: List<String>, contentType: Int, profileId: String) =
        downloadsVisitDao.insertAll(values.map {
            DownloadHistoryEntity(
                profileId = profileId, itemId = it, contentType = contentType
            )
        })

    override suspend fun getTicket(scheduleId: String, ticketNo: String): DownloadTicketResponse? =
        downloadedTicketDao.getByScheduleAndTicketNo(scheduleId, ticketNo)?.toTicket()

    /**
     * The submission id is first tried as a schedule id. Only when that gives null or an empty
     * list does it look up by submission id.
     */
    override suspend fun getTicketsBySubmission(submissionId: String): List<DownloadTicketResponse> =
        downloadedTicketDao.getByScheduleId(submissionId)?.takeIf { it.isNotEmpty() }?.map {
            it.toTicket()
        } ?: downloadedTicketDao.getBySubmissionId(submissionId).map { it.toTicket() }

    override suspend fun getContentDownloads(
        contentType: Int,
        profileId: String
    ): List<DownloadHistoryEntity> =
        downloadsVisitDao.getByProfileAndContentType(profileId, contentType)

    override suspend fun insertDownloadEntity(entity: DownloadEventTicketEntity) =
        downloadedEventTicketDao.insert(entity)

    override suspend fun fetchAllSchedules(): Result<List<DownloadedTicketListResponse>> =
        safeApiCall(Dispatchers.IO) {
            downloadService.get().getDownloadTicket().data
        }

    override suspend fun updateTrackEntity(entity: DownloadTicketEntity) =
        downloadedTicketDao.insert(entity)

    /**
     * The start time is written only when none is stored, so the playback window checked in
     * isExpired counts from the first play. Returns Unit when no row matches the video id.
     */
    override suspend fun updatePlaybackExpiry(videoId: String, profileId: String) =
        downloadContentDao.getByVideoId(videoId)?.let {
            if (it.playbackStartTime == null) {
                downloadContentDao.updatePlaybackStart(
                    it.id, profileId, LocalDateTime.now().toDate()
                )
            }
        } ?: Unit

    /**
     * Runs the same steps as the overload that takes a profileId.
     */
    override suspend fun removeDownloadedContent(downloadItem: DownloadItem): Boolean {
        val count = downloadContentDao.deleteById(downloadItem.title.backgroundId)
        if (downloadItem.title.kind != "EPISODE")
            return count > 0
        val parentId = downloadItem.title.parentId ?: return count > 0
        if (downloadContentDao.countByParentId(parentId) == 0) {
            downloadContentDao.deleteById(parentId)
        }
        return count > 0
    }

    override suspend fun updateLicenseExpiry(
        titleId: String,
        licenseExpiryDate: Date,
        playbackExpiryDuration: Long,
        renewCount: Int
    ) {
        // License expiry, playback duration and renew count are written together in one DAO call.
        downloadContentDao.updateLicense(
            titleId, licenseExpiryDate, playbackExpiryDuration, renewCount
        )
    }

    /**
     * The request carries only the schedule id.
     */
    override suspend fun fetchSchedule(scheduleId: String): Result<DownloadTicketInitResponse> =
        safeApiCall(Dispatchers.IO) {
            DownloadTicketRequest(DownloadTicketBodyRequest(scheduleId = scheduleId)).run {
                downloadService.get().initiateDownloadTicket(
                    this
                ).data.apply {
                    // The headers on the response are replaced with a new map built from the
                    // current tokens and the API key.
                    headers = HashMap()
                    headers?.apply {
                        put("Authorization", "Bearer ${tokenManager.accessToken}")
                        // The second bearer token and the nonce header are added only when their
                        // values are non-empty; Authorization and apikey are always set.
                        if (tokenManager.coreToken.isNotEmpty()) put(
                            "Authorization2",
                            "Bearer ${tokenManager.coreToken}"
                        )
                        if (tokenManager.nonce.isNotEmpty()) put(
                            "x-coupang-sec-token-binding",
                            tokenManager.nonce
                        )
                        put("apikey", configProvider.apiKey)
                    }
                }
            }
        }

    /**
     * Deletes only the local event ticket row; no remote call is made.
     */
    override suspend fun cancelSubmission(submissionId: String) =
        downloadedEventTicketDao.deleteBySubmissionId(submissionId)

    override suspend fun downloadTicket(
        ticketNo: String,
        scheduleId: String,
        targetStatus: String
    ): Result<List<DownloadTicketResponse>> = safeApiCall(Dispatchers.IO) {
        // The body combines ticket number, schedule id and target download status, and the service
        // returns the resulting ticket list.
        DownloadTicketRequest(
            DownloadTicketBodyRequest(
                scheduleId = scheduleId, ticketNo = ticketNo, targetDownloadStatus = targetStatus
            )
        ).run {
            downloadService.get().createDownloadTicket(this).data
        }
    }

    override suspend fun cancelTicket(submissionId: String, ticketNo: String) {
        // Removes only the local ticket row that matches both keys; the remote service is not
        // contacted.
        downloadedTicketDao.deleteBySubmissionAndTicketNo(submissionId, ticketNo)
    }
}
