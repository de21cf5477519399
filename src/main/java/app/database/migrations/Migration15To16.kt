/*
 * Adds total_unreviewed_count to settings. Existing rows read 0 because the column is NOT NULL
 * with a default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration15To16 = object : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val column =
            "ALTER TABLE `settings` ADD COLUMN total_unreviewed_count INTEGER NOT NULL DEFAULT 0"
        database.execSQL(column)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration15To16 {
    fun getMigration(): androidx.room.migration.Migration = migration15To16
}
