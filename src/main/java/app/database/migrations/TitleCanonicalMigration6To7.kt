package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * This must match the Room entity's column, or Room's schema check fails after migrating.
 */
val titleCanonicalMigration6To7 = object : androidx.room.migration.Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add title_canonical column to DownloadEntity table
        database.execSQL("ALTER TABLE DownloadEntity ADD COLUMN title_canonical TEXT")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object TitleCanonicalMigration6To7 {
    fun getMigration(): androidx.room.migration.Migration = titleCanonicalMigration6To7
}
