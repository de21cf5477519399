/*
 * Moves the schema from 26 to 27 by adding nullable poster and team columns to the two tables
 * created at version 24.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val downloadTicketPosterMigration26To27 = object : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ADD COLUMN without a default leaves existing rows null. SQLite rejects adding a column
        // that already exists, so this step can succeed only once per database.
        database.execSQL("ALTER TABLE `download_ticket` ADD COLUMN poster TEXT")
        database.execSQL("ALTER TABLE `download_ticket` ADD COLUMN horizontal_poster TEXT")
        database.execSQL("ALTER TABLE `download_event_ticket` ADD COLUMN home_team_name TEXT")
        database.execSQL("ALTER TABLE `download_event_ticket` ADD COLUMN home_team_image TEXT")
        database.execSQL("ALTER TABLE `download_event_ticket` ADD COLUMN away_team_name TEXT")
        database.execSQL("ALTER TABLE `download_event_ticket` ADD COLUMN away_team_image TEXT")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object DownloadTicketPosterMigration26To27 {
    fun getMigration(): androidx.room.migration.Migration = downloadTicketPosterMigration26To27
}
