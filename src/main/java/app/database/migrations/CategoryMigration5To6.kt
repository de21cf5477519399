package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * No default is given, so existing rows hold NULL for category.
 */
val categoryMigration5To6 = object : androidx.room.migration.Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add category column to DownloadEntity table
        database.execSQL("ALTER TABLE DownloadEntity ADD COLUMN category TEXT")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object CategoryMigration5To6 {
    fun getMigration(): androidx.room.migration.Migration = categoryMigration5To6
}
