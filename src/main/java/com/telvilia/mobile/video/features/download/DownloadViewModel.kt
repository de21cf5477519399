/*
 * Drives offline downloads of titles and the local storage of offline event tickets for the
 * download screens. A download runs from download() through a license request to the repository,
 * then estimateAndDownload() for bitrate, free space and audio checks, then requestLicense() for
 * the rental license and the catalog's downloadVideo(), and ends in saveDownload() writing the
 * row. Every failure on that path publishes an error event on errorLiveData and a DownloadItem
 * with status 5 on downloadItemLiveData. Progress reaches the UI through eventListener, while
 * deletions remove the file from the offline catalog before the database row. A second group of
 * methods loads, syncs and stores event schedules and tickets, publishing through
 * mutableTicketState and mutableTicketAction.
 */
package com.telvilia.mobile.video.features.download

import android.content.Context
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics6.PlayTrigger
import app.analytics6.PlaybackTelemetry
import app.auth.AccountApi
import app.auth.AppPreferences
import app.auth.ContentService
import app.base.BaseViewModel
import app.bindingadapters.ContentEligibility
import app.config.AccountManager
import app.config.HeartbeatManager
import app.content3.PageName
import app.content3.VideoQuality
import app.download.DownloadEventTicketEntity
import app.download.DownloadTicketEntity
import app.download.tracking.DownloadTrackingManager
import logging.Logger
import app.metadata.TitleMetadata
import app.model.Content
import app.model.OfflineExpiry
import app.ticket2.DownloadItem
import app.ticket2.DownloadTicketResponse
import app.ticket2.DownloadedTicketListResponse
import app.ticket2.EpisodeDownloadItem
import app.requests.HeartbeatItemRequest
import app.util.getAvailableSpace
import app.util.isPast
import app.util.plusMillis
import app.util.toDate
import com.brightcove.player.edge.OfflineCallback
import com.brightcove.player.edge.VideoParser
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.exception.InvalidDownloadPathException
import com.brightcove.player.model.MediaFormat
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.brightcove.player.offline.MediaDownloadable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.telvilia.mobile.video.core.errors.ErrorInfo
import download.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import app.zenlevel.Result
import java.io.Serializable
import java.time.Instant
import java.time.LocalDateTime
import java.util.Date
import java.util.Locale
import com.brightcove.player.edge.OfflineStoreManager
import com.telvilia.mobile.video.commons.helpers.getBitrateForQuality
import com.telvilia.mobile.video.features.player.isManifestExpired
import app.ticket2.EpisodeRemoveItemWrapper
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

/**
 * Registers eventListener with the offline catalog in init and removes it in onCleared, so each
 * instance holds exactly one listener for its lifetime. Selection lists, the current tab, schedule
 * id and page name are plain in-memory state read and written only through the accessors below.
 */
class DownloadViewModel(
    private val context: Context,
    private val downloadsRepository: DownloadRepository,
    private val discoverRepository: ContentService,
    private val offlineCatalog: OfflineCatalogHelper,
    private val settingsRepository: AppPreferences,
    private val accountManager: AccountManager,
    private val heartbeatManager: HeartbeatManager,
    private val umsRepository: AccountApi,
    private val downloadTrackingManager: DownloadTrackingManager,
    private val newrelicTracker: PlaybackTelemetry
) : BaseViewModel() {

    /**
     * Only read and written through getTicketFlag and setTicketFlag; nothing else in this class
     * reads it.
     */
    private var ticketFlag = false

    /**
     * Written by many paths: eventListener progress, every download failure branch,
     * getDownloadItem, the status lookups and the removal methods, which post null. Observers
     * therefore see both saved items and placeholder items with an empty videoId.
     */
    val downloadItemLiveData: MutableLiveData<DownloadItem?> = MutableLiveData()
    private val downloadItemsLiveData = MutableLiveData<List<DownloadItem>>()
    private val tvShowDownloadsLiveData = MutableLiveData<List<EpisodeDownloadItem>>()
    /**
     * Carries more than errors: Loading, DownloadRequested and AgeVerificationRequired are also
     * sent here, and clearLiveData sets it to null.
     */
    val errorLiveData = MutableLiveData<DownloadEvent>()
    /**
     * Mutable and read-only pairs: the mutable side is written here, the read-only side is handed
     * out by getTicketState and getTicketAction.
     */
    private val mutableTicketState: MutableLiveData<ListState> = MutableLiveData()
    private val ticketState: LiveData<ListState> = mutableTicketState
    private val mutableTicketAction: MutableLiveData<TicketState> = MutableLiveData()
    private val ticketAction: LiveData<TicketState> = mutableTicketAction
    private val similarTitlesLiveData = MutableLiveData<List<Content>>()

    /**
     * Child of viewModelScope's job, so it is cancelled when the ViewModel is cleared; being a
     * SupervisorJob, one failing child does not cancel the others. Only checkIfNeedDownloadTicket
     * launches into it, which lets clearJobs cancel an earlier check before a new one starts.
     */
    private val viewModelJob = SupervisorJob(viewModelScope.coroutineContext[Job])

    /**
     * Set by setPageName and also overwritten by getSimilarDownloads with the lowercased page
     * title.
     */
    private var pageName = ""

    /**
     * Duplicates are kept out by the contains checks in addSelectedItem, so equality of
     * DownloadItem decides what counts as the same selection.
     */
    private var selectedItems: MutableList<DownloadItem> = mutableListOf()
    private var selectedEventItems: MutableList<EpisodeRemoveItemWrapper> = mutableListOf()
    /**
     * Empty until setCurrentScheduleId is called; the no-argument getDownloadedTvShow reads
     * episodes by this id.
     */
    private var currentScheduleId: String = ""

    private var currentTab = ContentType.MOVIES

    val downloadItem: MutableLiveData<DownloadItem?>
        get() = downloadItemLiveData

    val downloadItems: MutableLiveData<List<DownloadItem>>
        get() = downloadItemsLiveData

    val tvShowDownloads: MutableLiveData<List<EpisodeDownloadItem>>
        get() = tvShowDownloadsLiveData

    val error: MutableLiveData<DownloadEvent>
        get() = errorLiveData

    /**
     * Catalog download callbacks all funnel into handle(); only callbacks that carry a
     * DownloadStatus can change the shown item.
     */
    private val eventListener = object : MediaDownloadable.DownloadEventListener {

        private fun handle(video: Video, status: DownloadStatus?) {
            Logger.d("Downloading ${video.id}")
            Logger.d("Downloading ${video.name}, status: ${status?.code}, progress: ${status?.progress}")
            // The LiveData write is moved into viewModelScope so it runs on its main dispatcher
            // whatever thread the catalog calls back on.
            viewModelScope.launch {
                // reflect the new status on the item that is currently being downloaded
                val item = downloadItemLiveData.value
                // Started, canceled, deleted and requested events pass a null status and so leave
                // the item untouched. The item is changed in place and assigned back to the
                // LiveData so observers are notified.
                if (item != null && status != null && item.videoId == video.id) {
                    item.downloadStatus = mapDownloadStatus(status)
                    item.progress = status.progress
                    downloadItemLiveData.value = item
                }
            }
        }

        override fun onDownloadStarted(video: Video, estimatedSize: Long, mediaProperties: Map<String, Serializable>) {
            Logger.d("Download Started, Id: ${video.id}, estimatedSize:$estimatedSize")
            handle(video, null)
            // The heartbeat is started only when a download actually starts, not on request,
            // progress or completion.
            heartbeatManager.start()
        }

        override fun onDownloadCanceled(video: Video) {
            handle(video, null)
        }

        override fun onDownloadCompleted(video: Video, status: DownloadStatus) {
            handle(video, status)
        }

        override fun onDownloadDeleted(video: Video) {
            handle(video, null)
        }

        override fun onDownloadFailed(video: Video, status: DownloadStatus) {
            handle(video, status)
        }

        override fun onDownloadPaused(video: Video, status: DownloadStatus) {
            handle(video, status)
        }

        override fun onDownloadProgress(video: Video, status: DownloadStatus) {
            handle(video, status)
        }

        override fun onDownloadRequested(video: Video) {
            handle(video, null)
        }
    }

    /**
     * The DRM check runs its callback to log Widevine info to telemetry; the listener registration
     * here is paired with the removal in onCleared.
     */
    init {
        DrmInfo.checkGetDrmInfo {
            newrelicTracker.logWidevineInfo()
        }
        offlineCatalog.instance.addDownloadEventListener(eventListener)
    }

    /**
     * Maps the catalog status code to the app's status integer by a fixed table: -4 gives 3, 1 and
     * -1 give 1, 2 gives 2, 8 gives 4, 16 gives 5, and any other code, such as 4, gives 0.
     */
    private fun mapDownloadStatus(status: DownloadStatus): Int {
        return when (status.code) {
            -4 -> 3
            1, -1 -> 1
            2 -> 2
            8 -> 4
            16 -> 5
            else -> 0
        }
    }

    /**
     * If customFields or its aspect_ratio entry is missing, toString() on null yields the text
     * "null", which is what gets saved.
     */
    private fun getAspectRatioOf(video: Video): String {
        val customFields = video.properties["customFields"] as Map<*, *>?
        return customFields?.get("aspect_ratio").toString()
    }

    /**
     * True only when the device is on mobile data and the user chose Wi-Fi-only downloads; either
     * being false allows the download.
     */
    fun shouldBlockMobileDownload(isOnMobileData: Boolean): Boolean {
        return isOnMobileData && settingsRepository.isWifiOnlyDownload()
    }

    /**
     * Caps the download quality at 720p: a quality with height 1080 becomes Q_720P, while 720 or
     * lower passes unchanged. The uncapped contentQuality is still passed to requestLicense, so
     * that is what saveDownload stores.
     */
    private fun estimateAndDownload(contentQuality: VideoQuality, video: Video,
                                    licenseId: String?, onDemandContent: Content, selectedPageSource: Content?, rentalLicense: OfflineExpiry?) {

        val quality = if (contentQuality.height > 720) VideoQuality.Q_720P else contentQuality

        // Blocks the calling thread until the bitrate is set and any offline copy with an expired
        // manifest is deleted, so both are done before the size is estimated below.
        runBlocking(Dispatchers.IO) {
            prepareForDownloadCoroutine(video, quality)
        }

        offlineCatalog.instance.estimateSize(video) { estimatedSize ->
            Logger.d("Estimate Download Size: $estimatedSize")
            // A catalog without a download path yields null free space, which the next line treats
            // as not enough storage.
            val freeSpaceSize = offlineCatalog.instance.downloadPath?.let { getAvailableSpace(it) }
            Logger.d("Video size: $estimatedSize - Free memory: $freeSpaceSize")

            // Enough space means the estimate fits the free space; an estimate of 0 is rejected
            // separately below even when it fits.
            val isEnoughToStoreVideo = freeSpaceSize != null && estimatedSize <= freeSpaceSize

            if (!isEnoughToStoreVideo || estimatedSize == 0L) {
                // A zero estimate is checked first, so an estimate of 0 with no free space reports
                // AN-BCD-EST and is recorded to telemetry, not reported as full storage.
                val errorInfo = if (estimatedSize == 0L) {
                    newrelicTracker.recordDownloadFailure(onDemandContent.backgroundId, video.id, "AN-BCD-EST", "Estimating video size is failed")
                    ErrorInfo("AN-BCD-EST")
                } else {
                    ErrorInfo("AN-DVC-STF", context.getString(R.string.download_error_storage_full_description))
                }

                errorLiveData.value = DownloadEvent.DownloadRequestError(errorInfo)

                // Publishes a placeholder item with status 5 so the UI can leave its loading state
                // for this video; the same shape is used by every failure branch in this flow.
                downloadItemLiveData.value = DownloadItem(
                    title = onDemandContent,
                    videoId = video.id,
                    sizeEstimation = estimatedSize,
                    downloadStatus = 5
                )

            } else {
                Logger.d("Download: Storage enough")
                try {
                    // The catch below covers exceptions thrown by this call itself:
                    // InvalidDownloadPathException maps to AN-BCD-IDP and any other exception to
                    // AN-BCD-INT.
                    offlineCatalog.instance.getMediaFormatTracksAvailable(video) { mediaDownloadable, bundle ->
                        val audioIso = chooseAudioTrack(mediaDownloadable, bundle)
                        // A blank or null language means no usable audio track, which stops the
                        // download with AN-BCD-AUM.
                        if (!audioIso.isNullOrBlank()) {
                            requestLicense(video, onDemandContent, licenseId, selectedPageSource, audioIso, estimatedSize, rentalLicense, contentQuality)
                            // The video is added to pendingDownloads as soon as the license is
                            // requested, so startPendingDownloads will try to resume it even
                            // before downloadVideo succeeds.
                            offlineCatalog.pendingDownloads[video.id] = HeartbeatItemRequest(titleId = onDemandContent.backgroundId, dealId = licenseId)
                        } else {
                            newrelicTracker.recordDownloadFailure(onDemandContent.backgroundId, video.id, "AN-BCD-AUM", "Audios are missing")
                            errorLiveData.value = DownloadEvent.DownloadRequestError(
                                ErrorInfo("AN-BCD-AUM")
                            )
                            downloadItemLiveData.value = DownloadItem(
                                title = onDemandContent,
                                videoId = video.id,
                                sizeEstimation = estimatedSize,
                                downloadStatus = 5
                            )
                        }
                    }
                } catch (e: Exception) {
                    val errorCode = if (e is InvalidDownloadPathException) {
                        "AN-BCD-IDP"
                    } else {
                        "AN-BCD-INT"
                    }

                    errorLiveData.value = DownloadEvent.DownloadRequestError(
                        ErrorInfo(errorCode, cause = e)
                    )

                    downloadItemLiveData.value = DownloadItem(
                        title = onDemandContent,
                        videoId = video.id,
                        sizeEstimation = estimatedSize,
                        downloadStatus = 5
                    )
                }
            }
        }
    }

    /**
     * Narrows the audio tracks to at most two, the first available track and the first track in
     * the user's language that is not that same track, and writes the narrowed list back into the
     * bundle for the downloadable. Example: available [ja, en, ko] with setting en keeps [ja, en]
     * and returns "en"; setting ja keeps [ja] and returns "ja"; no tracks returns null.
     */
    private fun chooseAudioTrack(mediaDownloadable: MediaDownloadable, bundle: Bundle): String? {
        Logger.d("Download: Choose Audio Track")
        val availableAudioMediaFormat = bundle.getParcelableArrayList<MediaFormat>("AUDIO_LANGUAGES")

        val audios = ArrayList<MediaFormat>()

        val defaultGlobalUserAudio = availableAudioMediaFormat?.firstOrNull()

        if (defaultGlobalUserAudio != null) {
            audios.add(defaultGlobalUserAudio)
        }

        val currentUserAudioSetting = settingsRepository.getLanguage()

        val currentAudio = availableAudioMediaFormat?.firstOrNull {
            it.language == currentUserAudioSetting && it != defaultGlobalUserAudio
        }

        if (currentAudio != null) {
            audios.add(currentAudio)
        }

        // The bundle is rewritten under the same key and handed to the downloadable, so only the
        // kept tracks are configured for download.
        bundle.putParcelableArrayList("AUDIO_LANGUAGES", audios)
        mediaDownloadable.setConfigurationBundle(bundle)

        // The user's track wins when present; a track with a null language gives "", which the
        // caller treats as missing audio.
        return when {
            audios.size > 1 -> audios[1].language ?: ""
            audios.size > 0 -> audios[0].language ?: ""
            else -> null
        }
    }

    /**
     * Without a parsed rental license the request fails at once with AN-BCD-ECM. Otherwise the
     * catalog is asked for a rental license and only an event of type odrmLicenseAcquired goes on
     * to downloadVideo; any other event type ends with AN-BCD-ACQ and is recorded with the event's
     * error property.
     */
    private fun requestLicense(video: Video, onDemandContent: Content, licenseId: String?, selectedPageSource: Content?,
                               selectedAudioTrack: String, estimatedSize: Long, rentalLicense: OfflineExpiry?, quality: VideoQuality) {

        if (rentalLicense != null) {
            // Applies the user's Wi-Fi-only preference to the catalog's mobile, metered and
            // roaming flags before the download is queued.
            setMobileDownloadAllowedAll(!settingsRepository.isWifiOnlyDownload())

            // Captured before the license request and stored as the request time of the saved
            // download.
            val requestTime = LocalDateTime.now()
            // absoluteExpiration must be an ISO-8601 instant for Instant.parse; a different format
            // throws DateTimeParseException here.
            val startTime = Date.from(Instant.parse(rentalLicense.absoluteExpiration))
            val licenseLength = rentalLicense.playDuration

            Logger.d("Download: Request Download to BC SDK")

            offlineCatalog.instance.requestRentalLicense(
                video, startTime,
                licenseLength
            ) { event ->
                if (event.type == "odrmLicenseAcquired") {
                    Logger.d("Download: Request License Success")
                    offlineCatalog.instance.downloadVideo(video, object : OfflineCallback<DownloadStatus> {
                        override fun onSuccess(status: DownloadStatus) {
                            Logger.d("Download: Downloading")
                            val videoId = video.id
                            // The absolute expiration is passed in as the start time and
                            // playDuration as the license length, together with the aspect ratio
                            // read from the video's custom fields.
                            saveDownload(onDemandContent,
                                selectedPageSource, videoId, licenseId, selectedAudioTrack,
                                estimatedSize, requestTime.toDate(), startTime, licenseLength, quality, getAspectRatioOf(video))

                            // The pending entry is written again and the same title and deal are
                            // registered with the heartbeat manager, so both hold this download
                            // once it is queued.
                            offlineCatalog.pendingDownloads[video.id] = HeartbeatItemRequest(
                                titleId = onDemandContent.backgroundId,
                                dealId = licenseId
                            )
                            heartbeatManager.registerHeartbeatItem(HeartbeatItemRequest(
                                titleId = onDemandContent.backgroundId,
                                dealId = licenseId
                            ))

                            downloadTrackingManager.logDownloadSuccessClick(licenseId ?: "", onDemandContent.backgroundId)
                            errorLiveData.value = DownloadEvent.DownloadRequested
                        }

                        override fun onFailure(throwable: Throwable?) {
                            Logger.d("Download: Request Failed")
                            throwable?.printStackTrace()
                            // this occurs if download is still downloading
                            val errorCode = if (throwable?.message?.contains("enqueued") == true) {
                                "AN-BCD-ENQ"
                            } else {
                                "AN-BCD-INT"
                            }
                            errorLiveData.value = DownloadEvent.DownloadRequestError(
                                ErrorInfo(errorCode, cause = throwable)
                            )
                            downloadItemLiveData.value = DownloadItem(
                                title = onDemandContent,
                                videoId = video.id,
                                sizeEstimation = estimatedSize,
                                downloadStatus = 5
                            )
                            newrelicTracker.recordDownloadFailure(onDemandContent.backgroundId, video.id, "AN-BCD-MFF", throwable?.message)
                        }
                    })
                } else {
                    errorLiveData.value = DownloadEvent.DownloadRequestError(
                        ErrorInfo("AN-BCD-ACQ")
                    )
                    downloadItemLiveData.value = DownloadItem(
                        title = onDemandContent,
                        videoId = video.id,
                        sizeEstimation = estimatedSize,
                        downloadStatus = 5
                    )
                    val eventType = event.type
                    newrelicTracker.recordDownloadFailure(onDemandContent.backgroundId, video.id, eventType, event.properties["error"].toString())
                    Logger.d("Download: Request Failed, event: ${event.type}")
                }
            }

        } else {
            errorLiveData.value = DownloadEvent.DownloadRequestError(
                ErrorInfo("AN-BCD-ECM")
            )
            downloadItemLiveData.value = DownloadItem(
                title = onDemandContent,
                videoId = video.id,
                sizeEstimation = estimatedSize,
                downloadStatus = 5
            )
            Logger.d("Download: Error license expiry null")
        }
    }

    /**
     * Runs in viewModelScope, so the write is cancelled if the ViewModel is cleared first. The
     * chosen audio track is passed for both audio arguments, and a null licenseId is stored as an
     * empty string.
     */
    private fun saveDownload(title: Content, selectedPageSource: Content?, videoId: String, licenseId: String?, selectedAudioTrack: String,
                             estimatedSize: Long, requestTime: Date, startTime: Date, licenseLength: Long, quality: VideoQuality, aspectRatio: String) {
        viewModelScope.launch {
            downloadsRepository.saveDownload(
                title, accountManager.profileId, accountManager.profileType, videoId, licenseId.orEmpty(),
                selectedAudioTrack, selectedAudioTrack, selectedPageSource, estimatedSize, requestTime, startTime,
                licenseLength, quality.id, aspectRatio
            )
        }
    }

    /**
     * The expiry field is Base64 text of a UTF-8 JSON object that JsonParser maps to
     * OfflineExpiry; null input returns null, and Base64.decode throws IllegalArgumentException on
     * malformed input.
     */
    private fun parseRentalLicense(offlineExpiry: String?): OfflineExpiry? {
        if (offlineExpiry == null) return null
        val data = Base64.decode(offlineExpiry, Base64.DEFAULT)
        val text = String(data, Charsets.UTF_8)

        return JsonParser.fromJson(text, OfflineExpiry::class.java)
    }

    /**
     * Checks whether the license or the playback period of [item] has run out.
     */
    private fun isItemExpired(item: DownloadItem?): Boolean {
        // A null item, or one with neither date set, is reported as not expired.
        var expired = false
        item?.let {
            val now = LocalDateTime.now().toDate()
            if (it.playbackDate != null && it.expiry != null) {
                // With a playback date, the item expires when the playback window after
                // playbackDate ends or the license expiry passes, whichever comes first.
                expired = now.after(it.playbackDate!!.plusMillis(it.playbackExpiryDuration)) || now.after(it.expiry)
            } else if (it.expiry != null) {
                expired = now.after(it.expiry)
            }
        }

        return expired
    }

    /**
     * Asks the repository for a fresh license for the title, then a new rental license from the
     * catalog, allowed only while renewCount is below the license's renewalLimit. Example: limit 3
     * with renewCount 2 renews and stores a count of 3; renewCount 3 gives AN-BCD-MRC.
     */
    fun renewLicense(downloadItem: DownloadItem) {
        viewModelScope.launch {
            val response = downloadsRepository.requestDownloadLicense(downloadItem.title)

            if (response is Result.Success) {
                val licenseResponse = response.data

                Logger.d("Download: Download Request Success")
                val rentalLicense = parseRentalLicense(licenseResponse.offlineExpiry)

                if (rentalLicense != null && downloadItem.renewCount < rentalLicense.renewalLimit) {
                    // The Video is rebuilt from the raw license response JSON because
                    // requestRentalLicense needs it.
                    val video: Video = VideoParser.buildVideoFromJSON(
                        JSONObject(licenseResponse.raw.toString()), EventEmitterImpl()
                    )

                    val catalog = offlineCatalog.instance
                    val licenseExpiry = Date.from(Instant.parse(rentalLicense.absoluteExpiration))
                    val licenseLength = rentalLicense.playDuration
                    catalog.requestRentalLicense(video, licenseExpiry, licenseLength) { event ->
                        if (event.type == "odrmLicenseAcquired") {
                            Logger.d("Download: Request License Success")
                            viewModelScope.launch {
                                // Stores the new expiry, play duration and incremented renew
                                // count, then reloads the item so observers see the renewed dates.
                                downloadsRepository.updateLicenseExpiry(downloadItem.title.backgroundId, licenseExpiry, licenseLength, downloadItem.renewCount + 1)
                                getDownloadItem(downloadItem.videoId)
                            }
                        } else {
                            Logger.d("Download: Request Failed, event: ${event.type}")
                            errorLiveData.value = DownloadEvent.DownloadRequestError(
                                ErrorInfo("AN-BCD-ACQ")
                            )
                        }
                    }
                } else {
                    val errorInfo = when {
                        rentalLicense == null -> ErrorInfo("AN-BCD-ECM")
                        downloadItem.renewCount >= rentalLicense.renewalLimit -> ErrorInfo("AN-BCD-MRC")
                        else -> ErrorInfo("AN-BCD-INT")
                    }

                    errorLiveData.value = DownloadEvent.DownloadRequestError(errorInfo)
                }
            }

            if (response is Result.Error) {
                val errorInfo = response.errorInfo

                Logger.d("Download: Download Request Failed: ${errorInfo.message}")
                // USR-2106 is not shown as an error; it starts the age verification flow with the
                // title's parent as page source instead.
                if (errorInfo.code == "USR-2106") {
                    getAgeVerificationUrls(downloadItem.title, downloadItem.title.parent, false)
                } else {
                    errorLiveData.value = DownloadEvent.DownloadRequestError(errorInfo)
                }
            }
        }
    }

    /**
     * The videoId lookup takes precedence; if it is null or finds nothing, the contentId lookup
     * for the current profile type is used, and with neither the LiveData is set to null.
     */
    fun getDownloadItem(videoId: String? = null, contentId: String? = null) {
        viewModelScope.launch {
            downloadItemLiveData.value = videoId?.let { downloadsRepository.findDownloadByVideo(it) }
                ?: contentId?.let { downloadsRepository.getTitleDownload(it, accountManager.profileType) }
        }
    }

    fun clearLiveData() {
        // Both are set to null, so observers must accept null values after this call.
        downloadItemLiveData.value = null
        errorLiveData.value = null
    }

    /**
     * Reads episodes for currentScheduleId and marks expired ones; a null result leaves the
     * previous value in place.
     */
    fun getDownloadedTvShow() {
        viewModelScope.launch {
            val result = downloadsRepository.getTitleEpisodes(getCurrentScheduleId())
            result?.let {
                it.forEach { episodeDownloadItem ->
                    episodeDownloadItem.episodes.forEach { episode ->
                        if (isItemExpired(episode)) {
                            episode.downloadStatus = DownloadStatusCode.DOWNLOAD_EXPIRED
                        }
                    }
                }
                // Episodes are changed in place, so the same list instance carries the expired
                // marks to observers.
                tvShowDownloadsLiveData.value = it
            }
        }
    }

    /**
     * Get all downloads of current user's account
     */
    fun getAllDownloads() {
        // Only items of kind MOVIE are checked for expiry; series items keep the status stored for
        // them.
        viewModelScope.launch {
            val downloads = downloadsRepository.getDownloadsForProfile(accountManager.profileType, true)
            downloads?.let {
                it.forEach { movieDownload ->
                    if (movieDownload.title.kind == "MOVIE" && isItemExpired(movieDownload)) {
                        movieDownload.downloadStatus = DownloadStatusCode.DOWNLOAD_EXPIRED
                    }
                }
                downloadItemsLiveData.value = it
            }
        }
    }

    /**
     * Unlike the no-argument overload, this clears the value first, posts an empty list when
     * nothing is found, and refreshes each unexpired episode's status and progress from the
     * catalog.
     */
    fun getDownloadedTvShow(parentId: String) {
        viewModelScope.launch {
            tvShowDownloadsLiveData.value = null
            val response = downloadsRepository.getTitleEpisodes(parentId)

            if (response == null) {
                tvShowDownloadsLiveData.value = emptyList()
            } else {
                response.forEach { tvShow ->
                    tvShow.episodes.forEach { episode ->
                        if (isItemExpired(episode)) {
                            episode.downloadStatus = DownloadStatusCode.DOWNLOAD_EXPIRED
                        } else {
                            val downloadStatus = offlineCatalog.instance.getVideoDownloadStatus(episode.videoId)
                            episode.downloadStatus = mapDownloadStatus(downloadStatus)
                            episode.progress = downloadStatus.progress
                        }
                    }
                }

                tvShowDownloadsLiveData.value = response
            }
        }
    }

    /**
     * Resumes every download the catalog was asked for and has not finished, so they go on once
     * downloading is allowed again.
     */
    fun startPendingDownloads() {
        // The keys are copied to a list first so the loop does not iterate the live key set while
        // the catalog resumes downloads.
        offlineCatalog.pendingDownloads.keys.toList().forEach { videoId ->
            offlineCatalog.instance.resumeVideoDownload(videoId)
        }
    }

    fun resumeDownload(downloadItem: DownloadItem) {
        Logger.d("Download: Resuming")
        offlineCatalog.instance.resumeVideoDownload(downloadItem.videoId)
    }

    fun pauseDownload(downloadItem: DownloadItem) {
        Logger.d("Download: Pausing")
        offlineCatalog.instance.pauseVideoDownload(downloadItem.videoId)
    }

    /**
     * The database row is removed only when the catalog reports the cancel succeeded; a false
     * result or a failure reports false to invokeAction.
     */
    fun cancelDownload(downloadItem: DownloadItem, invokeAction: ((Boolean) -> Unit)? = null) {
        Logger.d("Download: Cancelling")
        offlineCatalog.instance.cancelVideoDownload(downloadItem.videoId, object : OfflineCallback<Boolean> {
            override fun onSuccess(isCancelled: Boolean) {
                if (isCancelled) {
                    removeDownloadedContentFromDb(downloadItem, invokeAction)
                } else {
                    invokeAction?.invoke(false)
                }
            }

            override fun onFailure(throwable: Throwable?) {
                invokeAction?.invoke(false)
            }
        })
    }

    /**
     * Series delete each episode through the catalog and report once at the end; other kinds
     * delete one video synchronously.
     */
    fun deleteDownload(downloadItem: DownloadItem, invokeAction: ((Boolean) -> Unit)? = null) {

        // remove downloads of a series
        if (downloadItem.title.kind == "TVSHOW") {

            // quit when the series has no episodes
            val episodes = downloadItem.episodes
            if (episodes.isNullOrEmpty()) {
                invokeAction?.invoke(false)
                return
            }

            // Countdown across asynchronous callbacks: with 3 episodes, invokeAction runs once,
            // after the third result, and receives false if any episode reported false.
            var remaining = episodes.size
            var allDeleted = true

            val confirmDeleteDownloadedContent: (Boolean) -> Unit = {
                remaining--
                if (!it) {
                    allDeleted = false
                }

                if (remaining == 0) {
                    invokeAction?.invoke(allDeleted)
                }
            }

            episodes.forEach { item ->
                Logger.d("Delete ${item.title.name} : ${item.sizeEstimation}")
                offlineCatalog.instance.deleteVideo(item.videoId, object : OfflineCallback<Boolean> {
                    override fun onSuccess(isDeleted: Boolean) {
                        // The row is removed whenever the catalog call succeeds, whatever the
                        // isDeleted value, and the countdown takes the database result.
                        removeDownloadedContentFromDb(item, confirmDeleteDownloadedContent)
                    }

                    override fun onFailure(throwable: Throwable?) {
                        confirmDeleteDownloadedContent(false)
                    }
                })
            }

        } else {
            // Synchronous delete; the row is removed when the catalog deleted the file or the
            // item's size estimate is 0 or less, and when neither holds invokeAction is not
            // invoked.
            val isDeleted = offlineCatalog.instance.deleteVideo(downloadItem.videoId)
            Logger.d("Delete ${downloadItem.title.name} : $isDeleted from BC SDK ${downloadItem.sizeEstimation}")
            if (isDeleted || downloadItem.sizeEstimation <= 0) {

                // delete downloaded content from db
                removeDownloadedContentFromDb(downloadItem, invokeAction)
            }
        }
    }

    /**
     * Runs on GlobalScope, so the removal continues after this ViewModel is cleared; the result is
     * handed back on the main dispatcher.
     */
    private fun removeDownloadedContentFromDb(item: DownloadItem, invokeAction: ((Boolean) -> Unit)?) {
        GlobalScope.launch {
            val isSuccess = downloadsRepository.removeDownloadedContent(item, accountManager.profileId)
            GlobalScope.launch(Dispatchers.Main) {
                invokeAction?.invoke(isSuccess)
            }
        }
    }

    /**
     * Each selected episode is deleted on its own, and onDeleted runs once per item with its
     * season index.
     */
    fun deleteSelectedEventItems(onDeleted: ((Boolean, Int, DownloadItem) -> Unit)?) {
        for (eventItem in getSelectedEventItems()) {
            deleteDownload(eventItem.downloadItem) { isSuccess ->
                onDeleted?.invoke(isSuccess, eventItem.seasonIndex, eventItem.downloadItem)
            }
        }
    }

    /**
     * Each selected item is deleted on its own and reported separately through onDeleted.
     */
    fun deleteSelectedItems(onDeleted: ((Boolean, DownloadItem) -> Unit)?) {
        for (item in getSelectedItems()) {
            deleteDownload(item) { isSuccess ->
                onDeleted?.invoke(isSuccess, item)
            }
        }
    }

    /**
     * The new download starts only after the delete reports true, without a page source; a failed
     * delete leaves the title not downloaded.
     */
    fun redownloadContent(downloadItem: DownloadItem, pageNameAndTracking: PageName?) {
        viewModelScope.launch {
            deleteDownload(downloadItem) {
                if (it) download(downloadItem.title, null, pageNameAndTracking)
            }
        }
    }

    /**
     * Logs the start click, publishes Loading, then asks the repository for a download license. On
     * success the Video is built from the raw response and continues in estimateAndDownload; on
     * failure it publishes an error, or routes USR-2106 to age verification.
     */
    fun download(title: Content, selectedPageSource: Content? = null, pageNameAndTracking: PageName? = null) {

        val playContext = TitleMetadata(
            mainTitle = title,
            trackId = "",
            playActionSource = PlayTrigger.PlayButton,
            streamId = null
        )

        val pageName: String = pageNameAndTracking?.pageName ?: ""
        downloadTrackingManager.logDownloadStartClick(playContext, pageName)

        viewModelScope.launch {
            errorLiveData.value = DownloadEvent.Loading
            val saveResult = downloadsRepository.requestDownloadLicense(title)

            if (saveResult is Result.Success) {
                val dataResult = saveResult.data

                Logger.d("Download: Download Request Success")
                val video: Video = VideoParser.buildVideoFromJSON(
                    JSONObject(dataResult.raw.toString()), EventEmitterImpl()
                )

                val rentalLicense = parseRentalLicense(dataResult.offlineExpiry)

                // The title's name and content id are stamped into the video properties before the
                // catalog sees it.
                val properties = video.properties
                properties["name"] = title.name
                properties["contentId"] = title.backgroundId

                // The quality comes from region settings and is capped at 720p in
                // estimateAndDownload.
                val contentQuality = settingsRepository.getRegionSettings()

                // The response's streamId is passed on as the license id that is saved and sent
                // with heartbeats.
                estimateAndDownload(contentQuality, video, dataResult.streamId, title, selectedPageSource, rentalLicense)
            }

            if (saveResult is Result.Error) {
                val errorInfo = saveResult.errorInfo

                Logger.d("Download: Download Request Failed: ${errorInfo.errorMessage}")

                if (errorInfo.code == "USR-2106") {
                    getAgeVerificationUrls(title, selectedPageSource)
                    // Age verification publishes a placeholder with status 0 and an empty videoId,
                    // while other errors publish status 5.
                    downloadItemLiveData.value = DownloadItem(
                        title = title,
                        videoId = "",
                        sizeEstimation = 0L,
                        downloadStatus = 0
                    )
                } else {
                    errorLiveData.value = DownloadEvent.DownloadRequestError(errorInfo)
                    downloadItemLiveData.value = DownloadItem(
                        title = title,
                        videoId = "",
                        sizeEstimation = 0L,
                        downloadStatus = 5
                    )
                }
            }
        }
    }

    /**
     * Fetches account settings and publishes AgeVerificationRequired with them, the title, page
     * source and isRetry flag; a failure publishes the account error instead.
     */
    fun getAgeVerificationUrls(title: Content, selectedPageSource: Content? = null, isRetry: Boolean = false) {
        viewModelScope.launch {
            val result = umsRepository.getAccountSettings()

            if (result is Result.Success) {
                errorLiveData.value = DownloadEvent.AgeVerificationRequired(title, selectedPageSource, result.data, isRetry)
            }

            if (result is Result.Error) {
                errorLiveData.value = DownloadEvent.DownloadRequestError(result.errorInfo)
            }
        }
    }

    fun getPageName() = pageName

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    /**
     * A fetch error is published as an empty finished list rather than as an error state.
     */
    fun getDownloadedTicket() {
        viewModelScope.launch {
            mutableTicketState.value = ListState.Loading

            val response = downloadsRepository.fetchAllSchedules()
            if (response is Result.Success) mutableTicketState.value = ListState.LoadUpdateDataFinished(response.data)
            if (response is Result.Error) mutableTicketState.value = ListState.LoadUpdateDataFinished(emptyList())
        }
    }

    /**
     * Blocks the caller until the repository answers. Only tickets whose isCancelled is exactly
     * false are counted unless fetchAll is set, and no data counts as 0.
     */
    fun getDownloadedTicketByScheduleId(id: String, fetchAll: Boolean = false): Int {
        return runBlocking {
            val ticketData = downloadsRepository.getScheduleTickets(id)
            val tickets = if (fetchAll) ticketData else ticketData?.filter { it.isCancelled == false }
            tickets?.size ?: 0
        }
    }

    /**
     * Publishes Started, then DownloadInitSuccess with the fetched schedule and id, or
     * ErrorDownloadInitTicket.
     */
    fun downloadTicketInit(scheduleId: String) {
        viewModelScope.launch {
            mutableTicketAction.value = TicketState.Started
            val response = downloadsRepository.fetchSchedule(scheduleId)
            if (response is Result.Success) mutableTicketAction.value = TicketState.DownloadInitSuccess(response.data, scheduleId)
            if (response is Result.Error) mutableTicketAction.value = TicketState.ErrorDownloadInitTicket(response.errorInfo)
        }
    }

    fun getTicketFlag() = ticketFlag

    fun setTicketFlag(ticketFlag: Boolean) {
        this.ticketFlag = ticketFlag
    }

    fun getTicketState(): LiveData<ListState> {
        return ticketState
    }

    fun getTicketAction(): LiveData<TicketState> {
        return ticketAction
    }

    /**
     * Only Idle is turned into Empty; any other state, such as Loading or a loaded list, is left
     * as it is.
     */
    private fun resetTicketState() {
        if (mutableTicketState.value == ListState.Idle) mutableTicketState.value = ListState.Empty
    }

    /**
     * Cancels any earlier check, then reads the first page of up to 10 tickets. A ticket needs
     * downloading when its reserved count differs from the stored non-cancelled count and it
     * either has downloadTicketAwareness or, with settings write allowed, its event has not
     * started. Example: reserved 3, stored 1, no awareness, settings allowed, event tomorrow gives
     * Idle; reserved 2 and stored 2 never counts.
     */
    fun checkIfNeedDownloadTicket(isSettingsWriteAllowed: Boolean) {
        clearJobs()
        viewModelScope.launch(viewModelJob) {
            val result = umsRepository.getMyTicket(1, 10, false, true)

            if (result is Result.Success) {
                val isNeedDownloadTicket = result.data.data.any {
                    // A ticket without details is looked up under an empty schedule id.
                    val scheduleId = it.ticketDetails?.scheduleId ?: ""
                    val ticketLength = getDownloadedTicketByScheduleId(scheduleId)
                    if (it.ticketDetails?.reserveTicketCnt == ticketLength) false else {
                        val isServeTicketAddedWithinSettings = if (isSettingsWriteAllowed) {
                            val eventScheduleDate = it.content.eventStartDate
                            eventScheduleDate != null && !eventScheduleDate.isPast()
                        } else {
                            false
                        }
                        it.downloadTicketAwareness != null || isServeTicketAddedWithinSettings
                    }
                }

                // Idle signals that tickets need downloading; otherwise only a current Idle is
                // reset to Empty.
                if (isNeedDownloadTicket) mutableTicketState.value = ListState.Idle else resetTicketState()
            }

            if (result is Result.Error) {
                resetTicketState()
            }
        }
    }

    /**
     * Publishes Started, then DataLoaded with the downloaded ticket or ErrorDownloadTicket.
     */
    fun downloadTicket(scheduleId: String, ticketNo: String) {
        viewModelScope.launch {
            mutableTicketAction.value = TicketState.Started

            val result = downloadsRepository.downloadTicket(ticketNo, scheduleId)

            if (result is Result.Success) mutableTicketAction.value = TicketState.DataLoaded(result.data)
            if (result is Result.Error) mutableTicketAction.value = TicketState.ErrorDownloadTicket(result.errorInfo)
        }
    }

    fun getCurrentScheduleId(): String {
        return currentScheduleId
    }

    /**
     * Removes by equality, so it needs the same item the selection holds.
     */
    fun removeSelectedItem(itemToRemove: DownloadItem) {
        if (selectedItems.contains(itemToRemove)) {
            selectedItems.remove(itemToRemove)
        }
    }

    /**
     * Removes every selected item whose videoId matches, not only the first one found.
     */
    fun removeSelectedItemById(itemId: String) {
        val itemToRemove = selectedItems.find { item ->
            item.videoId == itemId
        }

        itemToRemove?.let {
            selectedItems.removeIf { item ->
                item.videoId == it.videoId
            }
        }
    }

    /**
     * Does nothing unless some wrapper has this videoId, and then removes only the wrappers that
     * match both the id and the season index.
     */
    fun removeSelectedEventItem(itemId: String, qrTypeIndex: Int) {
        val itemToRemove = selectedEventItems.find { item ->
            item.downloadItem.videoId == itemId
        }

        itemToRemove?.let {
            selectedEventItems.removeIf { item ->
                item.downloadItem.videoId == itemId && item.seasonIndex == qrTypeIndex
            }
        }
    }

    fun getCurrentTab(): ContentType {
        return currentTab
    }

    fun setCurrentTab(tab: ContentType) {
        currentTab = tab
    }

    /**
     * Skipped when an equal item is already selected, so each item is held once.
     */
    fun addSelectedItem(selectedItems: DownloadItem) {
        if (!this.selectedItems.contains(selectedItems)) {
            this.selectedItems.add(selectedItems)
        }
    }

    /**
     * Returns the live backing list, so later selection changes show through it.
     */
    fun getSelectedItems(): List<DownloadItem> {
        return selectedItems
    }

    /**
     * Loads every download of the current profile on GlobalScope's IO dispatcher; movies are
     * deleted directly and other kinds episode by episode, each through the two-argument
     * deleteDownload without a callback.
     */
    fun deleteAllDownloads() {
        GlobalScope.launch(Dispatchers.IO) {
            downloadsRepository.getDownloadsForProfile(accountManager.profileType, true)?.forEach { download ->
                if (download.title.kind == "MOVIE") {
                    deleteDownload(download)
                } else {
                    download.episodes?.forEach {
                        deleteDownload(it)
                    }
                }
            }
        }
    }

    fun setCurrentScheduleId(scheduleId: String) {
        this.currentScheduleId = scheduleId
    }

    /**
     * Sets NewBadgeAvailable when local events exist and the badge list is empty or lacks at least
     * one local event id. Example: badges [a] with local [a, b] sets it; local [a] leaves the
     * state unchanged. No branch clears the state.
     */
    fun checkNewBadgesInTickets() {
        viewModelScope.launch {
            // event list from badge
            val currentBadges =
                downloadsRepository.getContentDownloads(1, accountManager.accountId)
            val badgeEventListId = currentBadges.map { it.itemId }

            // event list from local
            val eventListLocal = downloadsRepository.getSchedules()
            // Events without an id are compared as empty strings.
            val eventListLocalIds = eventListLocal.map { it.eventId ?: "" }

            if (badgeEventListId.isNullOrEmpty()) {
                if (eventListLocalIds.isNotEmpty()) mutableTicketState.value = ListState.NewBadgeAvailable
            } else {
                if (!badgeEventListId.containsAll(eventListLocalIds) && eventListLocalIds.isNotEmpty())
                    mutableTicketState.value = ListState.NewBadgeAvailable
            }
        }
    }

    fun getSelectedEventItems(): List<EpisodeRemoveItemWrapper> {
        return selectedEventItems
    }

    /**
     * Wraps the item with its season index; an equal wrapper already selected is not added again.
     */
    fun addSelectedEventItem(selectedItems: DownloadItem, qrTypeIndex: Int) {
        val eventItemWrapper = EpisodeRemoveItemWrapper(selectedItems, qrTypeIndex)
        if (!selectedEventItems.contains(eventItemWrapper)) {
            selectedEventItems.add(eventItemWrapper)
        }
    }

    fun enableBackgroundSync() {
        accountManager.setUserDownloadTicket(true)
    }

    /**
     * Loads the offline event list together with the number of unused tickets of each event
     */
    fun getAllDownloadedTicket() {
        // Publishes Loading, then each stored event with the count of its non-cancelled tickets
        // matched by submission id, and the badge ids. If the repository returns null the state
        // stays Loading.
        viewModelScope.launch {
            mutableTicketState.value = ListState.Loading

            val offlineTicketList = downloadsRepository.getSchedules()
            if (offlineTicketList == null) return@launch
            // Badge ids are read here before the deletion below, so the published state still
            // carries them.
            val eventItemGroupId = downloadsRepository.getContentDownloads(1, accountManager.accountId).map { it.itemId } ?: emptyList()
            val offlineTicketListItem = arrayListOf<DownloadTicketResponse>()
            offlineTicketList.forEach {
                val submissionId = it.id ?: ""
                val tickets = downloadsRepository.getTicketsBySubmission(submissionId)
                offlineTicketListItem.addAll(tickets)
            }

            val updatedListWithHistory =
                offlineTicketList.map { eventItem ->
                    val quantity =
                        offlineTicketListItem.filter { it.isCancelled == false && it.submissionId == (eventItem.id ?: "") }.size

                    eventItem.copy(
                        totalDownloadedTicket = quantity
                    )
                }

            mutableTicketState.value = ListState.isLoaded(
                updatedListWithHistory,
                false,
                eventItemGroupId.toMutableList()
            )
            val eventIds = offlineTicketList.map { it.eventId ?: "" }
            // After publishing, badge entries for every stored event id are deleted.
            downloadsRepository.deleteDownloadsByIds(eventIds, 1, accountManager.accountId)
        }
    }

    /**
     * Updates the locally stored events and their tickets with [response]
     */
    fun updateEventTicketListData(response: List<DownloadedTicketListResponse>) {
        // Does nothing when no events are stored; otherwise stores the schedules from the
        // response, then passes each item's ticket list to deleteTickets. Exceptions are logged
        // and not rethrown.
        viewModelScope.launch {
            try {
                if (downloadsRepository.getSchedules().isEmpty()) return@launch

                downloadsRepository.insertSchedules(response)

                response.forEach { item ->
                    item.tickets?.let { downloadsRepository.deleteTickets(it) }
                }
            } catch (e: Exception) {
                Logger.e("Failed to resync offline event ticket list data : ${e.message}")
            }
        }
    }

    fun setMobileDataAllowed(allowed: Boolean) {
        // Stores the inverse: allowing mobile data turns Wi-Fi-only off.
        settingsRepository.setWifiOnlyDownload(!allowed)
    }

    /**
     * The catalog's mobile, metered and roaming flags are always set together to the same value.
     */
    fun setMobileDownloadAllowedAll(isAllowed: Boolean) {
        offlineCatalog.instance.setMobileDownloadAllowed(isAllowed)
        offlineCatalog.instance.setMeteredDownloadAllowed(isAllowed)
        offlineCatalog.instance.setRoamingDownloadAllowed(isAllowed)
    }

    fun getEventDownloaded(eventId: String): DownloadedTicketListResponse? {
        // Blocks the caller until the schedule lookup returns.
        return runBlocking { downloadsRepository.getSchedule(eventId) }
    }

    /**
     * For each ticket, first the event and then the ticket save is started; each of those launches
     * its own viewModelScope coroutine, so runBlocking returns once they are launched.
     */
    fun saveBulkTicketData(ticketList: List<DownloadTicketResponse>) {
        ticketList.forEach { ticketItem ->
            runBlocking(Dispatchers.IO) {
                saveEventListData(ticketItem)
                saveTicketData(ticketItem)
            }
        }
    }

    /**
     * Stores the event of [ticketItem] if it isn't stored yet
     */
    fun saveEventListData(ticketItem: DownloadTicketResponse) {
        // Inserts only when no event is stored for the schedule id and that id is non-empty. The
        // image falls back from horizontal poster to poster to imageUrl to an empty string, and
        // the start date prefers the content's event date over the ticket's.
        viewModelScope.launch {
            val currentEvent = downloadsRepository.getSchedule(ticketItem.scheduleId.orEmpty())

            if (currentEvent == null && !ticketItem.scheduleId.isNullOrEmpty()) {
                // The away team comes from the last team, and only when at least two teams
                // exist.
                val teams = ticketItem.teams
                val eventItem = DownloadEventTicketEntity(
                    submissionId = ticketItem.submissionId.orEmpty(),
                    eventId = ticketItem.scheduleId.orEmpty(),
                    contentId = ticketItem.content?.contentId.orEmpty(),
                    contentImageUrl = ticketItem.content?.images?.horizontalPoster?.url ?: ticketItem.content?.images?.poster?.url ?: ticketItem.content?.imageUrl ?: "",
                    contentTitle = ticketItem.content?.contentName.orEmpty(),
                    eventStart = ticketItem.content?.eventStartDate ?: ticketItem.eventDate,
                    eventName = ticketItem.eventName.orEmpty(),
                    myPageUrl = ticketItem.myPageUrl,
                    status = ticketItem.eventStatus.orEmpty(),
                    reservedTicketCount = ticketItem.reserveTicketCnt?.toIntOrNull() ?: 0,
                    homeTeamName = teams?.firstOrNull()?.name,
                    homeTeamImage = teams?.firstOrNull()?.image,
                    awayTeamName = if ((teams?.size ?: 0) > 1) teams?.lastOrNull()?.name else null,
                    awayTeamImage = if ((teams?.size ?: 0) > 1) teams?.lastOrNull()?.image else null
                )
                downloadsRepository.insertDownloadEntity(eventItem)
            }
        }
    }

    /**
     * Stores [ticketItem] if it isn't stored yet, otherwise updates the stored one
     */
    fun saveTicketData(ticketItem: DownloadTicketResponse) {
        viewModelScope.launch {
            val currentTicketItem = downloadsRepository.getTicket(
                ticketItem.scheduleId.orEmpty(),
                ticketItem.ticketNo.orEmpty()
            )

            // A ticket is inserted only when it is absent and both schedule id and ticket number
            // are non-empty. All other cases, including empty keys, update the stored rows.
            if (currentTicketItem == null && !(ticketItem.scheduleId.isNullOrEmpty() || ticketItem.ticketNo.isNullOrEmpty())) {
                // The home team is the first one and the away team the one at index 1, null when
                // fewer than two exist.
                val teams = ticketItem.teams
                val homeTeam = teams?.firstOrNull()
                val awayTeam = if ((teams?.size ?: 0) > 1) {
                    teams?.get(1)
                } else {
                    null
                }

                // Unlike the event entity, the ticket's own event date is preferred here over the
                // content's start date.
                val ticketEntity = DownloadTicketEntity(
                    submissionId = ticketItem.submissionId.orEmpty(),
                    eventStart = ticketItem.eventDate ?: ticketItem.content?.eventStartDate,
                    eventName = ticketItem.eventName.orEmpty(),
                    isCancelled = ticketItem.isCancelled ?: false,
                    downloadStatus = ticketItem.downloadStatus,
                    cancelableDate = ticketItem.cancelableDatetime,
                    ticketNo = ticketItem.ticketNo.orEmpty(),
                    scaleName = ticketItem.scaleName,
                    seatInfo = ticketItem.seatInfo,
                    matchTitle = ticketItem.matchTitle,
                    purchaseId = ticketItem.purchaseId,
                    purchaseAt = ticketItem.purchasedAt,
                    venue = ticketItem.venue,
                    scheduleId = ticketItem.scheduleId,
                    gate = ticketItem.gate,
                    eventStatus = ticketItem.eventStatus,
                    homeTeamIcon = homeTeam?.image,
                    homeTeamName = homeTeam?.name,
                    awayTeamIcon = awayTeam?.image,
                    awayTeamName = awayTeam?.name,
                    poster = ticketItem.content?.images?.poster?.url,
                    horizontalPoster = ticketItem.content?.images?.horizontalPoster?.url
                )
                // New ticket rows are written through updateTrackEntity.
                downloadsRepository.updateTrackEntity(ticketEntity)
            } else {
                downloadsRepository.deleteTickets(listOf(ticketItem))
            }
        }
    }

    fun clearJobs() {
        // Cancels only the children of viewModelJob, so the job stays usable for the next check.
        viewModelJob.cancelChildren()
    }

    fun getSimilarTitlesLiveData(): MutableLiveData<List<Content>> = similarTitlesLiveData

    /**
     * Loads page 1 with 20 items for the page, stores the lowercased page title as pageName and
     * keeps only downloadable titles; an error gives an empty list.
     */
    fun getSimilarDownloads(pageName: String) {
        viewModelScope.launch {
            val similarResult = discoverRepository.getPagedContentList(1, 20, pageName)

            if (similarResult is Result.Success) {
                val similarPayload = similarResult.data
                this@DownloadViewModel.pageName = similarPayload.data.title?.lowercase(Locale.getDefault())
                    ?: ""
                similarTitlesLiveData.value =
                    similarPayload.data.data.filter { it.downloadable }
            }

            if (similarResult is Result.Error) {
                similarResult.errorInfo.cause?.printStackTrace()
                similarTitlesLiveData.value = emptyList()
            }
        }
    }

    fun clearSelectedItems() {
        selectedItems.clear()
    }

    fun resetTicketAction() {
        mutableTicketAction.value = TicketState.Cancelled
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listener added in init so the catalog no longer calls into this cleared
        // instance.
        offlineCatalog.instance.removeDownloadEventListener(eventListener)
    }

    /**
     * Target for safeLaunch error reporting and for the events posted by reprepareDownload.
     */
    private val emitter: EventView = EventView()

    /**
     * Logs any uncaught coroutine exception; updateDownloadItem passes it into its context.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> Logger.e(throwable) }

    /**
     * Sets the catalog bitrate for the chosen quality, then deletes an existing offline copy of
     * this video whose manifest has expired from both the catalog and the offline store.
     */
    private fun prepareForDownloadCoroutine(video: Video, quality: VideoQuality) {
        val bitrate = video.getBitrateForQuality(quality)
        Logger.log("Bitrate=$bitrate")
        offlineCatalog.instance.setVideoBitrate(bitrate)

        val offlineVideo = offlineCatalog.instance.findOfflineVideoById(video.id)
        if (offlineVideo != null && offlineVideo.isManifestExpired) {
            Logger.log("There is existing offline video with expired manifest")
            offlineCatalog.instance.deleteVideo(offlineVideo.id)
            OfflineStoreManager.getInstance(context).deleteOfflineVideo(offlineVideo.id)
        }
    }

    // region Offline Playback

    private suspend fun notifyDownloadStatusCoroutine(video: Video, downloadStatus: DownloadStatus?) {
        val savedItem = downloadsRepository.findDownloadByVideoAndProfile(
            video.id,
            accountManager.profileId
        )
        Logger.log("Download Item: " + savedItem.toString())
        savedItem?.progress = downloadStatus?.progress ?: 0.0
        val status = downloadStatus ?: offlineCatalog.instance.getVideoDownloadStatus(video)
        if (isItemExpired(savedItem)) {
            savedItem?.downloadStatus = DownloadStatusCode.DOWNLOAD_EXPIRED
        } else {
            savedItem?.downloadStatus = mapDownloadStatus(status)
        }
        // May post null when this profile has no saved item for the video.
        downloadItemLiveData.value = savedItem
    }

    fun notifyDownloadStatus(video: Video, downloadStatus: DownloadStatus?) {
        // Runs the lookup on the main dispatcher so the LiveData write happens there, with
        // failures reported through the emitter.
        kotlinx.coroutines.Dispatchers.Main.safeLaunch(emitter, coroutine = {
            try {
                notifyDownloadStatusCoroutine(video, downloadStatus)
            } catch (e: Exception) { throw e }
        })
    }

    /**
     * The videoId lookup for the current profile comes first and the titleId lookup is the
     * fallback. Unexpired items take status and progress from the catalog; expired items request a
     * new license only to read its renewalLimit.
     */
    private suspend fun getDownloadStatusCoroutine(videoId: String?, titleId: String?) {
        val savedItem = videoId?.let {
            downloadsRepository.findDownloadByVideoAndProfile(
                it,
                accountManager.profileId
            )
        } ?: titleId?.let {
            downloadsRepository.findTitleDownload(
                it,
                accountManager.profileId
            )
        }
        savedItem?.let { item ->
            val status = offlineCatalog.instance.getVideoDownloadStatus(item.videoId)
            if (!isItemExpired(item)) {
                item.downloadStatus = mapDownloadStatus(status)
                item.progress = status.progress
                downloadItemLiveData.value = item
            } else {
                val result = downloadsRepository.requestDownloadLicense(
                    item.title
                )
                if (result is Result.Success) {
                    val downloadLicense = result.data
                    Logger.log("Download: Download Request Success")
                    val renewalLimit = parseRentalLicense(downloadLicense.offlineExpiry)?.renewalLimit
                    // Example: renewalLimit 2 with renewCount 2 gives status 7; renewCount 1 or a
                    // missing limit keeps the item marked expired.
                    if (renewalLimit != null && item.renewCount >= renewalLimit) {
                        item.downloadStatus = 7
                    } else {
                        item.downloadStatus = DownloadStatusCode.DOWNLOAD_EXPIRED
                    }
                }

                // A failed license request leaves the item marked expired.
                if (result is Result.Error) {
                    item.downloadStatus = DownloadStatusCode.DOWNLOAD_EXPIRED
                }
                item.progress = status.progress
                downloadItemLiveData.value = item
            }
        }
    }

    fun getDownloadStatus(videoId: String? = null, titleId: String?) {
        kotlinx.coroutines.Dispatchers.Main.safeLaunch(emitter, coroutine = {
            try {
                getDownloadStatusCoroutine(videoId, titleId)
            } catch (e: Exception) { throw e }
        })
    }

    fun isAllowedToDownload(streamingSource: Video?): Boolean {
        // True only for a non-null source whose policy allows premium or free-with-ads and whose
        // type is basic, or a trailer that is not free-with-ads.
        return streamingSource != null && (streamingSource.accessiblePolicy.isAllowPremium() || streamingSource.accessiblePolicy.isFreeWithAds()) && (streamingSource.streamingContentType.isTypeBasic() || (streamingSource.streamingContentType.isTypeTrailer() && !streamingSource.isFreeWithAds()))
    }

    // endregion

    fun prepareForDownload(video: Video?, quality: VideoQuality?) {
        // A null video returns without preparing anything.
        if (video == null) return
        kotlinx.coroutines.Dispatchers.IO.safeLaunch(emitter, coroutine = {
            try {
                prepareForDownloadCoroutine(video, quality!!)
            } catch (e: Exception) { throw e }
        })
    }

    fun removeDownloadedItemById(videoId: String) {
        // Accepts ids with or without the "download_" prefix: "download_abc" looks up "abc".
        val item = if (videoId.startsWith("download_")) {
            videoId.removePrefix("download_")
        } else {
            videoId
        }
        // Runs on its own IO scope, so postValue is used to publish null from that thread.
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            downloadsRepository.findDownloadByVideo(item)?.let { downloadsRepository.removeDownloadedContent(it) }
            downloadItemLiveData.postValue(null)
        }
    }

    fun removeDownloadedEventItem(streamId: String, episodeIndex: Int) {
        // Same removal as removeDownloadedItemById, taking the id as given without prefix
        // handling.
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            downloadsRepository.findDownloadByVideo(streamId)?.let { downloadsRepository.removeDownloadedContent(it) }
            downloadItemLiveData.postValue(null)
        }
    }

    // region Offline Callbacks

    inner class CancelDownloadCallback(
        private val downloadItem: DownloadItem,
        private val onResult: (Boolean) -> Unit
    ) : OfflineCallback<Boolean> {
        override fun onSuccess(isCancelSuccess: Boolean?) {
            // The row is removed when the catalog cancelled, or when the item is already expired
            // or has status 7, and the stored expiry is then written back; a false result for
            // other items does nothing.
            if (isCancelSuccess == true || downloadItem.downloadStatus == DownloadStatusCode.DOWNLOAD_EXPIRED || downloadItem.downloadStatus == 7) {
                Logger.log("Download: Cancel success")
                removeDownloadedContentFromDb(downloadItem, onResult)
                updateDownloadItem(downloadItem)
            }
        }

        override fun onFailure(throwable: Throwable?) {
            throwable?.printStackTrace()
        }
    }

    inner class DeleteOfflineCallback(
        private val downloadItem: DownloadItem,
        private val onResult: (Boolean) -> Unit
    ) : OfflineCallback<Boolean> {

        override fun onSuccess(isDeleted: Boolean?) {
            Logger.log("Delete ${downloadItem.title.backgroundIdValue} : $isDeleted from BC SDK")
            // Items with a download status of 0 or less also have their row removed even when the
            // catalog deleted nothing; otherwise onResult gets false.
            if (isDeleted == true || downloadItem.downloadStatus <= 0) {
                removeDownloadedContentFromDb(downloadItem) { dbResult ->
                    Logger.log("Delete failed ${downloadItem.title.backgroundIdValue} : $isDeleted from DB")
                    onResult(dbResult)
                }
            } else {
                onResult(false)
            }
        }

        override fun onFailure(throwable: Throwable?) {
            Logger.log("Delete failed ${downloadItem.title.backgroundIdValue} : ${throwable?.message} from BC SDK")
            throwable?.printStackTrace()
            onResult(false)
        }
    }

    // endregion

    // region Batch Delete Operations

    fun deleteAllDownloads(
        downloads: List<DownloadItem>,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        // Removes database rows only, not catalog files. An empty list reports true at once.
        if (downloads.isEmpty()) {
            onComplete?.invoke(true)
            return
        }

        // Countdown across callbacks: with 3 items onComplete runs once, after the third result,
        // with false if any removal failed.
        var remaining = downloads.size
        var success = true

        downloads.forEach { download ->
            removeDownloadedContentFromDb(download) { result ->
                remaining--
                if (!result) success = false

                if (remaining == 0) {
                    onComplete?.invoke(success)
                }
            }
        }
    }

    fun deleteAllEpisodes(
        episodes: List<EpisodeRemoveItemWrapper>,
        onItemComplete: ((Boolean, Int, DownloadItem) -> Unit)? = null
    ) {
        // Episodes without a video id are skipped and get no onItemComplete call.
        episodes.forEach { wrapper ->
            wrapper.downloadItem.videoId.takeIf { it.isNotEmpty() }?.let { playerId ->
                removeDownloadedVideoByPlayerId(
                    playerId,
                    wrapper.downloadItem.videoId
                ) { result ->
                    Logger.log("Delete ${wrapper.downloadItem.title.backgroundIdValue} : $result")

                    // On success the row is also removed from the database before the caller is
                    // told.
                    if (result) {
                        removeDownloadedEventItem(
                            wrapper.downloadItem.videoId,
                            wrapper.seasonIndex
                        )
                        onItemComplete?.invoke(
                            true,
                            wrapper.seasonIndex,
                            wrapper.downloadItem
                        )
                    } else {
                        onItemComplete?.invoke(
                            false,
                            wrapper.seasonIndex,
                            wrapper.downloadItem
                        )
                    }
                }
            }
        }
    }

    // endregion

    // region Delete Operations

    private fun removeDownloadedVideoByPlayerId(
        playerId: String?,
        videoId: String,
        onResult: (Boolean) -> Unit
    ) {
        // A null player id reports false without calling the catalog.
        if (playerId == null) {
            onResult.invoke(false)
            return
        }

        try {
            Logger.log("Delete Offline: $videoId")
            val callback = object : OfflineCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    Logger.log("Offline Delete Callback: $videoId")
                    // A null result from the catalog counts as failure.
                    onResult(result == true)
                }

                override fun onFailure(throwable: Throwable?) {
                    PlayerExceptionEvent(null, "Delete ", throwable, "Delete")
                        .also { Logger.log(it) }
                    onResult(false)
                }
            }

            offlineCatalog.instance.deleteVideo(playerId, callback)
        } catch (throwable: Throwable) {
            PlayerExceptionEvent(null, "Delete", throwable, "Delete")
                .also { Logger.log(it) }
            onResult(false)
        }
    }

    /**
     * Finds the episode first for the current profile by videoId, then among the episodes of all
     * the profile's downloads whose title id equals videoId. A found episode is deleted with its
     * season number as index, 0 when unset; when neither lookup finds one, onResult is never
     * called.
     */
    fun deleteEpisodeDownload(
        videoId: String,
        onResult: (Boolean, EpisodeRemoveItemWrapper?, DownloadItem?) -> Unit
    ) {
        kotlinx.coroutines.Dispatchers.IO.safeLaunch(emitter, coroutine = {
            try {
                val item = withContext(Dispatchers.IO) {
                    downloadsRepository.findDownloadByVideoAndProfile(
                        videoId,
                        accountManager.profileId
                    )
                }

                val fallbackItem = if (item == null) {
                    val titles = withContext(Dispatchers.IO) {
                        downloadsRepository.getDownloadsForProfile(
                            accountManager.profileType, true
                        )
                    }

                    titles.firstNotNullOfOrNull { titledItem ->
                        titledItem.episodes?.firstOrNull { it.title.id == videoId }
                    }
                } else {
                    item
                }

                if (item != null || fallbackItem != null) {
                    val wrapper = EpisodeRemoveItemWrapper(
                        downloadItem = item ?: fallbackItem!!,
                        seasonIndex = (item ?: fallbackItem!!).title.season ?: 0
                    )

                    // The third onResult argument is the direct lookup result, so it is null when
                    // only the fallback found the episode.
                    deleteDownload(wrapper.downloadItem, false) { isDeleted, _ ->
                        onResult(
                            isDeleted,
                            wrapper,
                            item
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception in the lookups or the delete reports false with null wrapper and
                // item.
                val errorMessage = "${e.message} occurred while deleting episode download with id $videoId"
                e.printStackTrace()
                Logger.e(errorMessage)
                onResult(
                    false,
                    null,
                    null
                )
            }
        })
    }

    /**
     * Deletes the file through the catalog, then the database row when the catalog confirms or the
     * item is already expired. On a removed row it also runs removeDownloadedItemById, which posts
     * null to downloadItemLiveData, and reports true.
     */
    fun deleteDownload(
        content: DownloadItem,
        removePlayHead: Boolean,
        onResult: ((Boolean, DownloadItem) -> Unit)? = null
    ) {
        // An item without a video id cannot be removed from the offline store, so false is
        // reported immediately.
        if (content.videoId.isEmpty()) {
            onResult?.invoke(false, content)
            return
        }

        val onDeleteResult: (Boolean) -> Unit = { isDeleted ->
            Logger.log("Delete ${content.title.backgroundIdValue} : $isDeleted")
            if (isDeleted) {
                removeDownloadedItemById(content.videoId)
                onResult?.invoke(true, content)
            } else {
                onResult?.invoke(false, content)
            }
        }

        try {
            Logger.log("Delete Offline: ${content.title.backgroundIdValue}")
            val downloadCallback = object : OfflineCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    Logger.log("Offline Delete Callback: ${content.title.backgroundIdValue}")

                    // A false result for an item that is not expired reaches neither the database
                    // nor onResult.
                    if (result == true || content.downloadStatus == DownloadStatusCode.DOWNLOAD_EXPIRED) {
                        removeDownloadedContentFromDb(
                            item = content,
                            invokeAction = onDeleteResult
                        )
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    PlayerExceptionEvent(null, "Delete ${content.title.backgroundIdValue} :", throwable, "Delete")
                        .also { Logger.log(it) }

                    onDeleteResult(false)
                }
            }

            offlineCatalog.instance.deleteVideo(content.videoId, downloadCallback)
        } catch (throwable: Throwable) {
            PlayerExceptionEvent(null, "Delete", throwable, "Delete")
                .also { Logger.log(it) }

            onDeleteResult(false)
        }
    }

    /**
     * Writes the item's expiry, playback duration and renew count back to the repository; an item
     * without expiry writes nothing. Failures are shown through the emitter as an episode-screen
     * delete error.
     */
    fun updateDownloadItem(downloadItem: DownloadItem) {
        kotlinx.coroutines.Dispatchers.IO.safeLaunch(emitter, Dispatchers.Main + coroutineExceptionHandler, { throwable ->
            emitter.show(PlayerExceptionEvent(null, "OfflineDelete", throwable, "Delete", ScreenType.EPISODE))
            Logger.log("Error on offline handler")
            throwable.printStackTrace()
        }, {
            downloadItem.expiry?.let {
                downloadsRepository.updateLicenseExpiry(downloadItem.title.backgroundId, it, downloadItem.playbackExpiryDuration, downloadItem.renewCount)
            }
        })
    }

    /**
     * Starts nothing itself: it posts a DownloadContentEvent with pending status and the RENEW
     * action on the main dispatcher for the emitter's observers to act on.
     */
    fun reprepareDownload(
        streamContent: Content,
        gaAttr: GAAttrInfo,
        pageName: PageName
    ) {
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                emitter.post(DownloadEvent.DownloadContentEvent(
                    streamContent = streamContent,
                    gaInfo = gaAttr,
                    pageName = pageName,
                    status = DownloadStatusCode.DOWNLOAD_PENDING,
                    actionType = DownloadActionType.RENEW
                ))
            }
        }
    }

}
