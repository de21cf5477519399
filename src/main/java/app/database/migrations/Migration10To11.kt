/*
 * Adds a required content_type column to personalize, which existing rows get as empty text, then
 * fills it in. Rows with an empty parent_id become MOVIE and all others become TVSHOW.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration10To11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `personalize` " +
                    "ADD COLUMN content_type TEXT NOT NULL DEFAULT ''"
        )
        // Both updates match only rows still empty, so one row never gets both values.
        database.execSQL(
            "UPDATE `personalize` SET `content_type` = 'MOVIE' " +
                    "WHERE `content_type` = '' AND `parent_id` = ''"
        )
        database.execSQL(
            "UPDATE `personalize` SET `content_type` = 'TVSHOW' " +
                    "WHERE `content_type` = '' AND `parent_id` <> ''"
        )
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration10To11 {
    fun getMigration(): androidx.room.migration.Migration = migration10To11
}
