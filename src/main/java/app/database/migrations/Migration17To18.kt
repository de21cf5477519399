/*
 * Adds review_eligibility_info_status to settings. Existing rows start at 1 rather than 0 through
 * the column default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration17To18 = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val column =
            "ALTER TABLE `settings` ADD COLUMN review_eligibility_info_status INTEGER NOT NULL DEFAULT 1"
        database.execSQL(column)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration17To18 {
    fun getMigration(): androidx.room.migration.Migration = migration17To18
}
