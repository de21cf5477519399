/*
 * Forwards events and errors to whichever TrackingLog was set; until setTrackingLog is called,
 * every log call does nothing.
 */
package app.util2

import auth.TrackingLog
import auth.TrackingLog.TrackingOperation

object AppLog {

    /**
     * Process-wide; a later setTrackingLog call replaces the previous one.
     */
    private var trackingLog: TrackingLog? = null

    fun setTrackingLog(trackingLog: TrackingLog) {
        this.trackingLog = trackingLog
    }

    fun logLine(log: String) {
    }

    fun logMessage(message: String, extra: Map<String, String> = mapOf()) {
        trackingLog?.logEvent(message, extra)
    }

    fun logException(exception: Exception, errorCategory: TrackingOperation, extra: Map<String, String> = mapOf()) {
        trackingLog?.logError(exception, errorCategory, extra)
    }
}
