/*
 * Deletes or measures one fixed-name database file. Both methods resolve the path through
 * getDatabasePath, so they act on the same file.
 */
package app.message.datasource

import android.content.Context
import logging.Logger

internal object DatabaseFiles {
    fun deleteDatabase(context: Context): Boolean {
        Logger.debug("deleteDatabase()")
        val dbFile = context.getDatabasePath("sendbird_master.db")
        return if (dbFile.exists()) {
            Logger.debug("deleteDatabase() dbFile exists")
            dbFile.delete()
        } else {
            Logger.debug("deleteDatabase() dbFile doesn't exist")
            // A missing file counts as already deleted, so the caller sees success.
            true
        }
    }

    fun getDatabaseSize(context: Context): Long {
        val dbFile = context.getDatabasePath("sendbird_master.db")
        // File.length() returns 0 when the file is absent.
        return dbFile.length()
    }
}
