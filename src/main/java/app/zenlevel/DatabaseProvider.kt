package app.zenlevel

import app.liveevent.LiveEventStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Reads the live event status that the realtime database holds under live_events/{id}. The
 * database itself is had through FirebaseHelper.getDatabase.
 */
object DatabaseProvider {

    /**
     * Only a Map snapshot is parsed, through JSON, with Gson. Any other value, null included,
     * gives null; a parse failure is recorded and gives null too, so callers fall back to the
     * event's own metadata.
     */
    fun parseSnapshot(snapshotValue: Any?): LiveEventStatus? {
        return try {
            (snapshotValue as? Map<*, *>)?.let {
                Gson().fromJson(JSONObject(it).toString(), LiveEventStatus::class.java)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }
}
