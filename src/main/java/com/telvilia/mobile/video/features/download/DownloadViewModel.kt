package com.telvilia.mobile.video.features.download

import app.config.AccountManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.brightcove.player.edge.OfflineCallback
import com.brightcove.player.edge.OfflineStoreManager
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.telvilia.mobile.video.commons.helpers.getBitrateForQuality
import com.telvilia.mobile.video.features.player.isManifestExpired
import app.zenlevel.Result
import app.ticket2.DownloadItem
import app.ticket2.EpisodeRemoveItemWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.content3.PageName
import app.content3.VideoQuality
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent
import download.DownloadRepository

/**
 * Tracks one download at a time through downloadItemLiveData. Deletions remove the video from the
 * player's offline store first, then remove the database row.
 */
class DownloadViewModel : KoinComponent {

    @Inject
    lateinit var downloadsRepository: DownloadRepository

    @Inject
    lateinit var offlineCatalog: OfflineCatalog

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var videoViewRecorder: VideoViewRecorder

    /**
     * Holds the item for the current screen. It is set to null after a removal, so observers must
     * handle null.
     */
    val downloadItemLiveData: MutableLiveData<DownloadItem?> = MutableLiveData()

    private val emitter: EventView = KoinJavaComponent.get(EventView::class.java)
    private val accountManager: AccountManager = KoinJavaComponent.get(AccountManager::class.java)

    /**
     * The bitrate is set on the store before any download starts. An existing copy with an expired
     * manifest is removed from both the offline catalog and OfflineStoreManager, so the next
     * download starts from scratch.
     */
    private fun prepareForDownloadCoroutine(video: Video, quality: VideoQuality) {
        val bitrate = video.getBitrateForQuality(quality)
        Logger.log("Bitrate=$bitrate")
        offlineCatalog.offlineStore().setVideoBitrate(bitrate)

        val offlineVideo = offlineCatalog.offlineStore().findOfflineVideoById(video.id)
        if (offlineVideo != null && isManifestExpired(offlineVideo)) {
            Logger.log("There is existing offline video with expired manifest")
            offlineCatalog.offlineStore().deleteVideo(offlineVideo.id)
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
        // Progress falls back to 0.0 when the caller passes no status.
        savedItem?.progress = downloadStatus?.progress ?: 0.0
        val status = downloadStatus ?: offlineCatalog.offlineStore().getVideoDownloadStatus(video)
        // An expired item always reports 6, whatever status the store gives.
        if (savedItem.isItemExpiredOf()) {
            savedItem?.downloadStatus = 6
        } else {
            savedItem?.downloadStatus = mapStatusCode(status)
        }
        // Assigning value needs the main thread, which is why notifyDownloadStatus launches on
        // Dispatchers.Main.
        downloadItemLiveData.value = savedItem
    }

    fun notifyDownloadStatus(video: Video, downloadStatus: DownloadStatus?) {
        kotlinx.coroutines.Dispatchers.Main.safeLaunch(KoinJavaComponent.get<EventView>(EventView::class.java), coroutine = {
            try {
                notifyDownloadStatusCoroutine(video, downloadStatus)
            } catch (e: Exception) { throw e }
        })
    }

    /**
     * Looks up by video id first. The title lookup runs only when videoId is null or finds no
     * download.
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
            val status = offlineCatalog.offlineStore().getVideoDownloadStatus(item.videoId)
            if (!item.isItemExpiredOf()) {
                item.downloadStatus = mapStatusCode(status)
                item.progress = status.progress
                downloadItemLiveData.value = item
            } else {
                // For an expired item, asks for a new license to choose between 6 and 7.
                val result = downloadsRepository.requestDownloadLicense(
                    item.title
                )
                if (result is Result.Success) {
                    val downloadLicense = result.data
                    Logger.log("Download: Download Request Success")
                    val renewalLimit = parseRentalLicense(downloadLicense.offlineExpiry)?.renewalLimit
                    // Reports 7 once the renew count reaches the limit. For example, with a limit
                    // of 3, a renewCount of 3 gives 7 and 2 gives 6. A missing limit always gives
                    // 6.
                    if (renewalLimit != null && item.renewCount >= renewalLimit) {
                        item.downloadStatus = 7
                    } else {
                        item.downloadStatus = 6
                    }
                }

                // A failed license request leaves the item at 6.
                if (result is Result.Error) {
                    val errorData = result.trackError
                    item.downloadStatus = 6
                }
                item.progress = status.progress
                downloadItemLiveData.value = item
            }
        }
    }

    fun getDownloadStatus(videoId: String? = null, titleId: String?) {
        kotlinx.coroutines.Dispatchers.Main.safeLaunch(KoinJavaComponent.get<EventView>(EventView::class.java), coroutine = {
            try {
                getDownloadStatusCoroutine(videoId, titleId)
            } catch (e: Exception) { throw e }
        })
    }

    fun isAllowedToDownload(streamingSource: Video?): Boolean {
        // Requires a non-null video whose policy allows premium or free-with-ads, and content that
        // is basic, or a trailer that is not free-with-ads.
        return streamingSource != null && (streamingSource.accessiblePolicy.isAllowPremium() || streamingSource.accessiblePolicy.isFreeWithAds()) && (streamingSource.streamingContentType.isTypeBasic() || (streamingSource.streamingContentType.isTypeTrailer() && !streamingSource.isFreeWithAds()))
    }

    // endregion

    fun prepareForDownload(video: Video?, quality: VideoQuality?) {
        // A null video does nothing. No work is launched.
        if (video == null) return
        kotlinx.coroutines.Dispatchers.IO.safeLaunch(KoinJavaComponent.get(EventView::class.java), coroutine = {
            try {
                prepareForDownloadCoroutine(video, quality!!)
            } catch (e: Exception) { throw e }
        })
    }

    fun removeSelectedItemById(videoId: String) {
        // Ids may carry a "download_" prefix. "download_42" becomes "42" before the repository
        // call.
        val item = if (videoId.startsWith("download_")) {
            videoId.removePrefix("download_")
        } else {
            videoId
        }
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            downloadsRepository.removeSelectedItemById(item)
            // Runs on IO, so postValue is used instead of value.
            downloadItemLiveData.postValue(null)
        }
    }

    fun removeSelectedEventItem(streamId: String, episodeIndex: Int) {
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            downloadsRepository.removeSelectedEventItem(streamId, episodeIndex)
            downloadItemLiveData.postValue(null)
        }
    }

    // region Offline Callbacks

    inner class CancelDownloadCallback(
        private val downloadItem: DownloadItem,
        private val onResult: (Boolean) -> Unit
    ) : OfflineCallback<Boolean> {
        override fun onSuccess(isCancelSuccess: Boolean?) {
            // Items already in status 6 or 7 are removed from the database even when the SDK does
            // not confirm the cancel.
            if (isCancelSuccess == true || downloadItem.downloadStatus == 6 || downloadItem.downloadStatus == 7) {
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
            // The database row is removed when the SDK confirms deletion or the item never got
            // past status 0. Otherwise the database is left as it is and false is reported.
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
        // An empty list completes at once with true, because no per-item callback would ever fire.
        if (downloads.isEmpty()) {
            onComplete?.invoke(true)
            return
        }

        // onComplete fires once, when the last item's callback brings remaining to 0.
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
        // Episodes without a playerId are skipped and get no onItemComplete call.
        episodes.forEach { wrapper ->
            wrapper.downloadItem.playerId?.let { playerId ->
                removeDownloadedVideoByPlayerId(
                    playerId,
                    wrapper.videoId
                ) { result ->
                    Logger.log("Delete ${wrapper.downloadItem.title.backgroundIdValue} : $result")

                    // The database entry is removed only after the offline store reports the video
                    // deleted.
                    if (result) {
                        removeSelectedEventItem(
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
        // A null playerId reports false without touching the offline store.
        if (playerId == null) {
            onResult.invoke(false)
            return
        }

        // Synchronous throws from the video manager land in the catch block. Asynchronous failures
        // arrive through onFailure. Both report false.
        try {
            Logger.log("Delete Offline: $videoId")
            val callback = object : OfflineCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    Logger.log("Offline Delete Callback: $videoId")
                    onResult(result == true)
                }

                override fun onFailure(throwable: Throwable?) {
                    PlayerExceptionEvent(null, "Delete ", throwable, "Delete")
                        .also { Logger.log(it) }
                    onResult(false)
                }
            }

            offlineCatalog.offlineVideoManager(emitter, settings, videoViewRecorder)
                .deleteVideo(playerId, callback)
        } catch (throwable: Throwable) {
            PlayerExceptionEvent(null, "Delete", throwable, "Delete")
                .also { Logger.log(it) }
            onResult(false)
        }
    }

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

                // When no direct match exists, searches every downloadable title of the profile
                // for an episode with this content id.
                val fallbackItem = if (item == null) {
                    val titles = withContext(Dispatchers.IO) {
                        downloadsRepository.findAllDownloadableTitlesByProfile(
                            accountManager.profileId
                        )
                    }

                    titles.firstNotNullOfOrNull { titledItem ->
                        titledItem.findEpisodeDownloadByContentId(
                            videoId
                        )
                    }
                } else {
                    item
                }

                // If neither lookup finds an item, onResult is not invoked.
                if (item != null || fallbackItem != null) {
                    val wrapper = EpisodeRemoveItemWrapper(
                        downloadItem = item ?: fallbackItem!!,
                        videoId = videoId
                    )

                    // The play head is kept. The third callback argument is the direct lookup
                    // result, which is null when the item came from the title search.
                    deleteDownload(wrapper.downloadItem, false) { isDeleted, _ ->
                        onResult(
                            isDeleted,
                            wrapper,
                            item
                        )
                    }
                }
            } catch (e: Exception) {
                val errorMessage = "${e.message} occurred while deleting episode download with id $videoId"
                e.printStackTrace()
                Logger.e(TAG, errorMessage)
                onResult(
                    false,
                    null,
                    null
                )
            }
        })
    }

    fun deleteDownload(
        content: DownloadItem,
        removePlayHead: Boolean,
        onResult: ((Boolean, DownloadItem) -> Unit)? = null
    ) {
        // An item without a playerId cannot be removed from the offline store, so false is
        // reported immediately.
        if (content.playerId == null) {
            onResult?.invoke(false, content)
            return
        }

        val onDeleteResult: (Boolean) -> Unit = { isDeleted ->
            Logger.log("Delete ${content.title.backgroundIdValue} : $isDeleted")
            if (isDeleted) {
                // Also strips any "download_" prefix and posts null to downloadItemLiveData once
                // the row is gone.
                removeSelectedItemById(content.videoId)
                onResult?.invoke(true, content)
            } else {
                onResult?.invoke(false, content)
            }
        }

        try {
            Logger.log("Delete Offline: ${content.title.backgroundIdValue}")
            val downloadCallback = object : OfflineCallback<DownloadStatus> {
                override fun onSuccess(result: DownloadStatus?) {
                    Logger.log("Offline Delete Callback: ${content.title.backgroundIdValue}")

                    // The database row is removed only when the SDK reports the video deleted, or
                    // the item was already DOWNLOAD_EXPIRED. Otherwise no result is reported.
                    if (result?.isDeleted() == true || content.downloadStatus == DownloadStatusCode.DOWNLOAD_EXPIRED) {
                        // Set before removal, so the repository sees whether to drop the play
                        // head.
                        content.removePlayHead = removePlayHead

                        removeDownloadedContentFromDb(
                            downloadItem = content,
                            onResult = onDeleteResult
                        )
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    PlayerExceptionEvent(null, "Delete ${content.title.backgroundIdValue} :", throwable, "Delete")
                        .also { Logger.log(it) }

                    onDeleteResult(false)
                }
            }

            offlineCatalog.offlineVideoManager(emitter, settings, videoViewRecorder)
                .deleteVideo(content.playerId, downloadCallback)
        } catch (throwable: Throwable) {
            PlayerExceptionEvent(null, "Delete", throwable, "Delete")
                .also { Logger.log(it) }

            onDeleteResult(false)
        }
    }

    fun updateDownloadItem(downloadItem: DownloadItem) {
        // Failures are shown to the user through the emitter as an episode-screen
        // PlayerExceptionEvent.
        kotlinx.coroutines.Dispatchers.IO.safeLaunch(emitter, Dispatchers.Main + coroutineExceptionHandler, { throwable ->
            emitter.show(PlayerExceptionEvent(null, "OfflineDelete", throwable, "Delete", ScreenType.EPISODE))
            Logger.log(TAG, "Error on offline handler")
            throwable.printStackTrace()
        }, {
            downloadsRepository.updateDownloadDb(downloadItem)
        })
    }

    fun reprepareDownload(
        streamContent: StreamContent,
        gaAttr: GAAttrInfo,
        pageName: PageName
    ) {
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            // The download event is posted on the main thread.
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

    /**
     * The row is removed on IO. Then, on the main thread, the item is marked -1, published, and
     * onResult receives true.
     */
    private fun removeDownloadedContentFromDb(
        downloadItem: DownloadItem,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            downloadsRepository.removeSelectedItemById(downloadItem.videoId)
            withContext(Dispatchers.Main) {
                // -1 tells observers that the item no longer exists in the database.
                downloadItem.downloadStatus = -1
                downloadItemLiveData.value = downloadItem
                onResult?.invoke(true)
            }
        }
    }

}
