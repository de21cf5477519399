package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room chains this step whenever a version-4 database opens at version 5 or later.
 */
val ratingMigration4To5 = object : androidx.room.migration.Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add rating column to DownloadEntity table
        database.execSQL("ALTER TABLE DownloadEntity ADD COLUMN rating TEXT")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object RatingMigration4To5 {
    fun getMigration(): androidx.room.migration.Migration = ratingMigration4To5
}
