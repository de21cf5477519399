/*
 * Moves the schema from 25 to 26. It creates tnc_v2 keyed by name and adds four subtitle and audio
 * preference columns to settings.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val settingsSubtitleMigration25To26 = object : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS tnc_v2 (`name` TEXT NOT NULL PRIMARY KEY, `parentName` TEXT, `agreed` INTEGER NOT NULL, `required` INTEGER NOT NULL, `url` TEXT, `updatedAt` INTEGER)")
        // SQLite requires a default when a NOT NULL column is added to a populated table, so
        // existing settings rows get an empty string here and 0 in the two integer columns.
        database.execSQL("ALTER TABLE `settings` ADD COLUMN selected_subtitle_language TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `settings` ADD COLUMN selected_subtitle_language_sdh INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `settings` ADD COLUMN selected_subtitle_language_set_at_least_once INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `settings` ADD COLUMN selected_audio_language TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object SettingsSubtitleMigration25To26 {
    fun getMigration(): androidx.room.migration.Migration = settingsSubtitleMigration25To26
}
