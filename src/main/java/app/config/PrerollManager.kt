/*
 * Keeps one preroll video per mode, adult or kids, downloaded from URLs in RemoteConfigRepository
 * into the app's files directory. refreshPreroll compares the remote URL with the URL recorded
 * after the last finished download and, when they differ, deletes the old file and starts a
 * background thread. The thread writes to a .tmp file, renames it into place and only then records
 * the URL, so a recorded URL means a complete file. getPrerollPath picks the mode from
 * AccountManager and returns null, while starting a refresh, when the file is not there yet.
 */
package app.config

import android.content.Context
import androidx.core.content.edit
import app.auth.RemoteConfigRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

class PrerollManager(
    private val context: Context,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val accountManager: AccountManager
) {
    private val cachedAdultUrl
        get() = prefs.getString(CACHED_PREROLL_URL, null)
    private val cachedKidsUrl
        get() = prefs.getString(CACHED_PREROLL_KIDS_URL, null)
    /**
     * Per-mode guards against starting a second download while one runs; set in startDownload and
     * cleared by downloadPreroll on both success and failure.
     */
    private var isAdultDownloading = false
    private var isKidsDownloading = false

    private val prefs = context.getSharedPreferences(PREFS_PREROLLMANAGER, Context.MODE_PRIVATE)

    private fun setCachedAdultUrl(url: String) =
        prefs.edit { putString(CACHED_PREROLL_URL, url) }

    private fun setCachedKidsUrl(url: String) =
        prefs.edit { putString(CACHED_PREROLL_KIDS_URL, url) }

    /**
     * Does nothing when the remote URL is null; an empty URL or one equal to the recorded URL is
     * logged as up to date. Example: recorded a.mp4, remote b.mp4 and no download running, so the
     * old file is removed and b.mp4 fetched.
     */
    fun refreshPreroll() {
        if (accountManager.isKidMode) {
            remoteConfigRepository.getPlayerPrerollKidsUrl()?.let { url ->
                if (cachedKidsUrl != url && url.isNotEmpty()) {
                    if (!isKidsDownloading) {
                        deleteCachedKidsPreroll()
                        Logger.log("Preroll Kids: initiate new download (${url})")
                        startDownload(context, url, false)
                    } else {
                        Logger.log("Preroll Kids: downloading still in progress")
                    }
                } else Logger.log("Preroll Kids: up to date")
            }
        } else {
            remoteConfigRepository.getPlayerPrerollUrl()?.let { url ->
                if (cachedAdultUrl != url && url.isNotEmpty()) {
                    if (!isAdultDownloading) {
                        deleteCachedAdultPreroll()
                        Logger.log("Preroll: initiate new download (${url})")
                        startDownload(context, url, true)
                    } else {
                        Logger.log("Preroll: downloading still in progress")
                    }
                } else Logger.log("Preroll: up to date")
            }
        }
    }

    private fun deleteCachedKidsPreroll() {
        // Skipped when no URL is recorded. The new download replaces the file anyway once it
        // completes.
        if (!cachedKidsUrl.isNullOrEmpty()) {
            context.deleteFile("kids_preroll_video")
            prefs.edit { remove(CACHED_PREROLL_KIDS_URL) }
        }
    }

    private fun deleteCachedAdultPreroll() {
        if (!cachedAdultUrl.isNullOrEmpty()) {
            context.deleteFile("preroll_video")
            prefs.edit { remove(CACHED_PREROLL_URL) }
        }
    }

    /**
     * The flag is set before the thread starts, so a refreshPreroll call arriving meanwhile sees
     * the download as in progress.
     */
    private fun startDownload(context: Context, url: String, isAdult: Boolean) {
        if (isAdult) {
            isAdultDownloading = true
        } else {
            isKidsDownloading = true
        }
        val manager = this@PrerollManager
        thread {
            downloadPreroll(isAdult, context, manager, url)
        }
    }

    /**
     * Callers get null on the first request after a URL change or a fresh install; a later call
     * returns the path once the download has been renamed into place.
     */
    fun getPrerollPath(): String? {
        return when {
            accountManager.isKidMode -> {
                Logger.log("Kids Preroll")
                getKidsPrerollPath()
            }

            else -> {
                Logger.log("Adult Preroll")
                getAdultPrerollPath()
            }
        }
    }

    private fun getAdultPrerollPath(): String? {
        return File(
            context.filesDir,
            "preroll_video"
        ).let {
            if (!it.exists()) {
                refreshPreroll()
                null
            } else it.absolutePath
        }
    }

    private fun getKidsPrerollPath(): String? {
        return File(
            context.filesDir,
            "kids_preroll_video"
        ).let {
            if (!it.exists()) {
                refreshPreroll()
                null
            } else it.absolutePath
        }
    }

    companion object {
        private const val PREFS_PREROLLMANAGER = "prefs.prerollmanager"
        private const val CACHED_PREROLL_URL = "cached_preroll_url"
        private const val CACHED_PREROLL_KIDS_URL = "cached_preroll_kids_url"

        /**
         * Lives in the companion and takes the manager explicitly, reaching its private setters
         * and flags from the worker thread.
         */
        private fun downloadPreroll(
            isAdult: Boolean,
            context: Context,
            manager: PrerollManager,
            url: String
        ) {
            val fileName =
                if (isAdult) "preroll_video" else "kids_preroll_video"
            try {
                context.openFileOutput(
                    "$fileName.tmp",
                    Context.MODE_PRIVATE
                ).use { output ->
                    URL(url).openConnection().getInputStream().use { input ->
                        input.copyTo(output)
                        // The output is closed before the rename so every copied byte is in the
                        // .tmp file when it becomes the visible preroll file.
                        output.close()
                        // A failed rename throws IllegalStateException, which the catch below
                        // handles like a network error, so the URL is not recorded.
                        check(
                            File(context.filesDir, "$fileName.tmp")
                                .renameTo(File(context.filesDir, fileName))
                        ) { "Preroll: could not move downloaded file" }
                        // ✅ Save successful cache info
                        if (isAdult) {
                            manager.setCachedAdultUrl(url)
                            manager.isAdultDownloading = false
                        } else {
                            manager.setCachedKidsUrl(url)
                            manager.isKidsDownloading = false
                        }
                        Logger.log("Preroll: download completed (${url})")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                // Any exception, from opening the connection, copying or renaming, removes the
                // partial .tmp file and clears the flag so the next refreshPreroll can retry.
                context.deleteFile("$fileName.tmp")
                // ❌ Reset download flag on failure to allow retry next time
                if (isAdult) {
                    manager.isAdultDownloading = false
                } else {
                    manager.isKidsDownloading = false
                }
                Logger.log("Preroll: download failed (${e.message})")
            }
        }
    }

}
