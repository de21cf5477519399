/*
 * Periodically posts the registered heartbeat items to the playback API while any are registered.
 * start reads the interval from remote config and launches a coroutine that sends one batch and
 * then waits. When that coroutine completes, it relaunches itself as long as the list is
 * non-empty. Items are keyed by titleId, and list changes and the snapshot that is sent happen
 * under a lock on the list. A send is skipped when ConnectionMonitor reports no internet.
 */
package app.config

import app.api.PlaybackApi
import app.auth.RemoteConfigRepository
import app.zenlevel.PlaybackMode
import app.network3.Provider
import app.requests.DataRequest
import app.requests.HeartbeatItemRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import video.support.safeApiCall

class HeartbeatManager(private val playService: Provider<PlaybackApi>, private val remoteConfigRepository: RemoteConfigRepository, private val connectionStateMonitor: ConnectionMonitor) {
    private var heartbeatJob: Job? = null
    private var heartbeatDelayMs: Long = 10 * 1000

    private val heartbeatItems = mutableListOf<HeartbeatItemRequest>()

    /**
     * Starts a new cycle only when no job exists or the previous one has finished, so repeated
     * start calls do not create parallel loops.
     */
    private fun startHeartbeat() {
        heartbeatJob?.let { heartbeatJob ->
            if (heartbeatJob.isActive) {
                Logger.debug("Heartbeat already started, delay: ($heartbeatDelayMs" + "ms)")
            } else launchHeartbeat()

        } ?: launchHeartbeat()
    }

    private fun launchHeartbeat() {
        Logger.debug("Heartbeat started, delay: ($heartbeatDelayMs" + "ms)")
        heartbeatJob = GlobalScope.launch {
            Logger.debug("Send Heartbeat, size: ${heartbeatItems.size}")

            // With an empty list the coroutine still waits the delay, after which the completion
            // handler ends the loop.
            if (heartbeatItems.size == 0) Logger.debug("Heartbeat data is empty, heartbeat ignored")
            else if (connectionStateMonitor.internetConnected) {
                // The list is copied under the lock, so the request gets a fixed snapshot while
                // items are registered or removed concurrently.
                safeApiCall(
                    Dispatchers.IO,
                    apiCall = { playService.get().postHeartbeatTitles(DataRequest(synchronized(heartbeatItems) { heartbeatItems.toList() })) }
                )
            } else Logger.debug("No internet connection, heartbeat skipped")

            // The wait comes after the send step, so the interval runs from the end of one send to
            // the start of the next.
            delay(heartbeatDelayMs)
        }.apply {
            // keeps the heartbeat going while items are registered
            invokeOnCompletion {
                // This also runs on cancellation or failure, and the loop continues as long as
                // items remain.
                if (heartbeatItems.size > 0) startHeartbeat() else Logger.debug("Heartbeat stopped")
            }
        }
    }

    fun registerHeartbeatItem(heartbeatItem: HeartbeatItemRequest) {
        Logger.debug("Registering heartbeat item")

        synchronized(heartbeatItems) {
            // A duplicate titleId is ignored, so the first item registered for a title is kept.
            if (heartbeatItems.indexOfFirst { it.titleId == heartbeatItem.titleId } == -1)
                heartbeatItems.add(heartbeatItem)
        }
    }

    fun unregisterHeartbeatItem(titleId: String, heartbeatAction: PlaybackMode) {
        Logger.debug("Unregistering heartbeat item")
        synchronized(heartbeatItems) {
            heartbeatItems.indexOfFirst { it.titleId == titleId }.run {
                if (this > -1) {
                    heartbeatItems.removeAt(this)
                }
            }
        }
    }

    fun start() {
        // The interval is the remote value in seconds times 1000. Example: 30 gives 30000 ms,
        // replacing the 10000 ms default.
        heartbeatDelayMs = remoteConfigRepository.getHeartbeatUpdateIntervalSec() * 1000L

        startHeartbeat()
    }

    fun clearHeartbeatItems() {
        synchronized(heartbeatItems) { heartbeatItems.clear() }
    }
}
