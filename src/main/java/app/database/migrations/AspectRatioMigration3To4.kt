package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The column is nullable, so existing DownloadEntity rows get NULL here.
 */
val aspectRatioMigration3To4 = object : androidx.room.migration.Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add aspect_ratio column to DownloadEntity table
        database.execSQL("ALTER TABLE DownloadEntity ADD COLUMN aspect_ratio TEXT")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object AspectRatioMigration3To4 {
    fun getMigration(): androidx.room.migration.Migration = aspectRatioMigration3To4
}
