package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

val downloadEntityMigration2To3 = object : androidx.room.migration.Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add new columns to DownloadEntity table
        database.execSQL("ALTER TABLE DownloadEntity ADD COLUMN deal_id TEXT")
        // Existing rows get renew_count 0, while deal_id and video_quality_id stay NULL for them.
        database.execSQL("ALTER TABLE DownloadEntity ADD COLUMN renew_count INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE DownloadEntity ADD COLUMN video_quality_id INTEGER")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object DownloadEntityMigration2To3 {
    fun getMigration(): androidx.room.migration.Migration = downloadEntityMigration2To3
}
