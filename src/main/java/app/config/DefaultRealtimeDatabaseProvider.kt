/*
 * Supplies the Firebase Realtime Database instance, using the URL held by AccountManager, or the
 * app's default database when that URL is empty.
 */
package app.config

import com.google.firebase.database.FirebaseDatabase
import logging.Logger

class DefaultRealtimeDatabaseProvider(
    private val accountManager: AccountManager,
    private val networkManager: NetConfigStore
) : RealtimeDatabaseProvider {

    /**
     * Resolved on every read, so a changed firebaseDbUrl takes effect on the next access.
     */
    override val database: FirebaseDatabase
        get() {
            val url = databaseUrl
            Logger.debug("Firebase realtime db url: $url")

            if (url.isEmpty()) {
                Logger.debug("Use default firebase db url")
                return FirebaseDatabase.getInstance()
            } else {
                return FirebaseDatabase.getInstance(url)
            }
        }
    override val databaseUrl: String
        get() = accountManager.firebaseDbUrl
}
