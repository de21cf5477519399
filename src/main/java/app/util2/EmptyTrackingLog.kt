/*
 * A TrackingLog whose two methods ignore all input, so passing it turns logging off.
 */
package app.util2

import auth.TrackingLog
import auth.TrackingLog.TrackingOperation

class EmptyTrackingLog : TrackingLog {
    override fun logEvent(message: String, extra: Map<String, String?>) { }

    override fun logError(exception: Exception, errorCategory: TrackingOperation, extra: Map<String, String?>) { }
}
