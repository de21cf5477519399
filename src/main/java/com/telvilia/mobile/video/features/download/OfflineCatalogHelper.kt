/*
 * Links a lazily built Brightcove OfflineCatalog to heartbeat reporting and download tracking. One
 * listener handles every download event and acts only on videos whose id has an entry in
 * pendingDownloads. Start and progress events register that entry's heartbeat item and start the
 * heartbeat manager. Pause, cancel, delete, completion and failure unregister it under
 * PlaybackMode.Download. Cancel, delete, completion and failure also drop the map entry, while
 * pause keeps it for later progress events.
 */
package com.telvilia.mobile.video.features.download

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.brightcove.player.offline.MediaDownloadable
import app.config.HeartbeatManager
import download.DownloadRepository
import app.zenlevel.PlaybackMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.requests.HeartbeatItemRequest
import app.download.tracking.DownloadTrackingManager
import java.io.Serializable

class OfflineCatalogHelper(
        context: Context,
        private val downloadsRepository: DownloadRepository,
        private val heartbeatManager: HeartbeatManager,
        private val downloadTrackingManager: DownloadTrackingManager
) {

    /**
     * Keyed by video id; the listener reads entries here, and only cancel, delete, completion and
     * failure remove them.
     */
    val pendingDownloads = HashMap<String, HeartbeatItemRequest>()

    /**
     * Fire-and-forget on the IO dispatcher; if the repository finds no download for the video,
     * nothing is removed.
     */
    private fun deleteFromDatabase(videoId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            downloadsRepository.findDownloadByVideo(videoId)?.let  {
                downloadsRepository.removeDownloadedContent(it)
            }
        }
    }

    private fun removePending(videoId: String) {
        pendingDownloads.remove(videoId)
    }

    /**
     * Built on first access, so the listener is attached exactly once; the constructor's context
     * is captured for both the builder and the completion broadcast.
     */
    val instance: OfflineCatalog by lazy {
        OfflineCatalog.Builder(context, EventEmitterImpl(), "BRIGHTCOVE_ACCOUNT_ID").build().apply {
            addDownloadEventListener(object :
                    MediaDownloadable.DownloadEventListener {
                override fun onDownloadStarted(video: Video, timestamp: Long, properties: MutableMap<String, Serializable>) {
                    pendingDownloads[video.id]?.let {
                        heartbeatManager.registerHeartbeatItem(it)
                    }

                    // start() is called even when the video has no pending entry.
                    heartbeatManager.start()
                }

                override fun onDownloadProgress(video: Video, downloadStatus: DownloadStatus) {
                    pendingDownloads[video.id]?.let {
                        heartbeatManager.registerHeartbeatItem(it)
                    }

                    // Registration repeats on every progress event, so an item unregistered on
                    // pause is registered again once progress resumes.
                    heartbeatManager.start()
                }

                override fun onDownloadPaused(video: Video, downloadStatus: DownloadStatus) {
                    pendingDownloads[video.id]?.let {
                        heartbeatManager.unregisterHeartbeatItem(it.titleId, PlaybackMode.Download)
                    }
                }

                override fun onDownloadCanceled(video: Video) {
                    pendingDownloads[video.id]?.let {
                        heartbeatManager.unregisterHeartbeatItem(it.titleId, PlaybackMode.Download)
                    }

                    // Removal runs whether or not an entry existed, which leaves the map unchanged
                    // for unknown ids.
                    removePending(video.id)
                }

                override fun onDownloadDeleted(video: Video) {
                    pendingDownloads[video.id]?.let {
                        heartbeatManager.unregisterHeartbeatItem(it.titleId, PlaybackMode.Download)
                    }

                    removePending(video.id)
                }

                override fun onDownloadCompleted(video: Video, downloadStatus: DownloadStatus) {
                    // The snackbar broadcast is sent for every completed video, including ones
                    // without a pending entry.
                    LocalBroadcastManager
                            .getInstance(context)
                            .sendBroadcast(Intent("com.telvilia.mobile.play.SHOW_SNACKBAR")
                            .putExtra("com.telvilia.mobile.play.SNACKBAR_CONTEXT", "com.telvilia.mobile.play.SNACKBAR_DOWNLOAD_COMPLETE"))
                    pendingDownloads[video.id]?.let {
                        heartbeatManager.unregisterHeartbeatItem(it.titleId, PlaybackMode.Download)
                        // Runs on the default dispatcher and looks up the title's "standard"
                        // download; a null streamId is passed on as an empty string.
                        GlobalScope.launch {
                            downloadsRepository.findTitleDownload(it.titleId, "standard")
                                    ?.let { downloadItem -> 
                                        downloadTrackingManager.logDownloadCompleteClick(downloadItem.streamId
                                                        .orEmpty(), it.titleId) }
                        }
                    }

                    // The coroutine already holds the request, so removing the entry here doesn't
                    // affect the tracking call.
                    removePending(video.id)
                }

                // Requests are ignored; heartbeat registration waits for onDownloadStarted.
                override fun onDownloadRequested(video: Video) {}
                override fun onDownloadFailed(video: Video, downloadStatus: DownloadStatus) {
                    pendingDownloads[video.id]?.let {
                        // The stored record is deleted only for videos with a pending entry.
                        deleteFromDatabase(video.id)
                        heartbeatManager.unregisterHeartbeatItem(it.titleId, PlaybackMode.Download)
                    }

                    removePending(video.id)
                }
            })
        }
    }
}
