/*
 * Declares the suspend operations for download data: schedules and their tickets, saved download
 * items per profile, license and playback expiry, and the actions that request, cancel or remove
 * downloads. The fetch methods, the license request and downloadTicket return Result, so a failure
 * comes back as a value. The get and find lookups return a nullable item or a list instead.
 * Callers must call all of these from a coroutine.
 */
package download

import app.download.DownloadEventTicketEntity
import app.download.DownloadHistoryEntity
import app.download.DownloadTicketEntity
import app.zenlevel.Result
import app.model.Content
import app.model.Play
import app.ticket2.DownloadItem
import app.ticket2.DownloadTicketInitResponse
import app.ticket2.DownloadTicketResponse
import app.ticket2.DownloadedTicketListResponse
import app.ticket2.EpisodeDownloadItem
import java.util.Date

interface DownloadRepository {
    suspend fun insertDownloadEntity(entity: DownloadEventTicketEntity)
    suspend fun updateTrackEntity(entity: DownloadTicketEntity): Unit
    suspend fun getSchedule(scheduleId: String): DownloadedTicketListResponse?
    suspend fun getSchedules(): List<DownloadedTicketListResponse>
    suspend fun fetchSchedule(scheduleId: String): Result<DownloadTicketInitResponse>
    suspend fun fetchAllSchedules(): Result<List<DownloadedTicketListResponse>>
    /**
     * Takes the license end as a Date, the playback limit as a Long and the number of times the
     * license was renewed.
     */
    suspend fun updateLicenseExpiry(titleId: String, licenseExpiryDate: Date, playbackExpiryDuration: Long, renewCount: Int)
    suspend fun getTicket(scheduleId: String, ticketNo: String): DownloadTicketResponse?
    suspend fun removeDownloadedContent(downloadItem: DownloadItem, profileId : String): Boolean
    /**
     * Records one download; the audio and subtitle choices, parent title, download date and expiry
     * may each be null, while the size estimate, playback duration, quality id and aspect ratio
     * are always required.
     */
    suspend fun saveDownload(
        content: Content,
        profileId: String,
        profileType: String,
        videoId: String,
        streamId: String,
        selectedAudio: String?,
        selectedSubtitle: String?,
        parentTitle: Content?,
        sizeEstimation: Long,
        downloadDate: Date?,
        expiry: Date?,
        playbackExpiryDuration: Long,
        videoQualityId: Int,
        aspectRatio: String
    )
    suspend fun findDownloadByVideo(videoId: String): DownloadItem?
    suspend fun deleteTickets(list: List<DownloadTicketResponse>)
    /**
     * The ids are removed only within the given content type and profile.
     */
    suspend fun deleteDownloadsByIds(values: List<String>, contentType: Int, profileId: String)
    /**
     * Lists the downloads for a profile type, with the age-verification flag passed through to the
     * lookup.
     */
    suspend fun getDownloadsForProfile(profileType: String, ageVerified: Boolean): List<DownloadItem>
    suspend fun getTicketsBySubmission(submissionId: String): List<DownloadTicketResponse>
    /**
     * Callers that omit targetStatus send "Y"; a success carries a list of tickets, not a single
     * one.
     */
    suspend fun downloadTicket(ticketNo: String, scheduleId: String, targetStatus: String = "Y"): Result<List<DownloadTicketResponse>>
    /**
     * Cancels one ticket inside a submission, while cancelSubmission takes only the submission id.
     */
    suspend fun cancelTicket(submissionId: String, ticketNo: String)
    suspend fun cancelSubmission(submissionId: String)

    /**
     * Unlike findTitleDownload, this also returns an expired item.
     */
    suspend fun getTitleDownload(titleId: String, profileType: String): DownloadItem?
    suspend fun findTitleDownload(titleId: String, profileType : String): DownloadItem?
    suspend fun findDownloadByVideoAndProfile(videoId: String, profileType : String): DownloadItem?
    suspend fun updatePlaybackExpiry(videoId: String, profileId : String)
    suspend fun requestDownloadLicense(content: Content): Result<Play>
    suspend fun getContentDownloads(contentType: Int, profileId: String): List<DownloadHistoryEntity>
    suspend fun removeDownloadedContent(downloadItem: DownloadItem): Boolean
    suspend fun getTitleEpisodes(titleId: String): List<EpisodeDownloadItem>
    /**
     * Nullable list, so callers must handle null apart from an empty list.
     */
    suspend fun getScheduleTickets(scheduleId: String): List<DownloadTicketResponse>?
    suspend fun insertSchedules(list: List<DownloadedTicketListResponse>)
}
