/*
 * Adds education_gnb_fadeout_dialog_show_count to settings. Existing rows start at 0 from the NOT
 * NULL default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration20To21 = object : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val column =
            "ALTER TABLE `settings` ADD COLUMN education_gnb_fadeout_dialog_show_count INTEGER NOT NULL DEFAULT 0"
        database.execSQL(column)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration20To21 {
    fun getMigration(): androidx.room.migration.Migration = migration20To21
}
