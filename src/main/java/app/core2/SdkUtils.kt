/*
 * Android helpers for MIME lookup, callback delivery, file size, request ids and API base URLs.
 * postIfNotNull runs a callback on the chat dispatcher's executor once SendbirdChatMain is
 * initialized and otherwise falls back to dispatch. dispatch posts to the main looper, or starts a
 * new thread when isDebugEnabled is set.
 */
package app.core2

import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import app.stats2.StatType
import executor.ExecutorFactory
import logging.Logger
import notification.SendbirdChatMain
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

object SdkUtils {

    var isDebugEnabled: Boolean = false
        private set

    fun getMimeType(file: File): String {
        // Looks the type up by the path's extension; an unknown extension gives an empty string.
        return MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
            .let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            }.orEmpty()
    }

    fun <T : Any> T?.postIfNotNull(block: (T) -> Unit) {
        // A null receiver does nothing, both here and in dispatch.
        this?.let { value ->
            if (SendbirdChatMain.isInitialized) {
                SendbirdChatMain.chatMain.dispatcher().executor()
                    .execute { block.invoke(value) }
            } else {
                block.dispatch { it.invoke(value) }
            }
        }
    }

    fun <T : Any> T?.dispatch(block: (T) -> Unit) {
        this?.let { value ->
            if (isDebugEnabled) {
                thread { block.invoke(value) }
            } else {
                mainHandler.post(Runnable {
                    block.invoke(value)
                })
            }
        }
    }

    fun getFileSize(file: File): Int {
        var result = 0
        // Each call creates its own single-thread executor, blocks until the length is read, and
        // shuts the executor down in finally; any failure is logged and yields 0.
        val executor = ExecutorFactory
            .newSingleThread("fi-sz")
        try {
            result = executor.submit(Callable { file.length().toInt() }).get()
        } catch (exception: Exception) {
            Logger.error("Failed to calculate the file size", exception)
        } finally {
            executor.shutdown()
        }
        return result
    }

    fun nextRequestId(): String {
        return requestCounter.incrementAndGet().toString()
    }

    fun buildApiBaseUrl(appId: String): String {
        return "https://api-$appId.sendbird.com"
    }

    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Seeded with the clock when the object initializes and only ever incremented, so ids increase
     * within a process; a seed of 1000 makes the first id "1001".
     */
    private var requestCounter = AtomicLong(System.currentTimeMillis())

    val allowedLogPublishTypes = mapOf(
        "allow_sdk_request_log_publish" to listOf(StatType.API_RESULT, StatType.WS_CONNECT),
        "allow_sdk_feature_local_cache_log_publish" to listOf(StatType.FEATURE_LOCAL_CACHE)
    )

}
