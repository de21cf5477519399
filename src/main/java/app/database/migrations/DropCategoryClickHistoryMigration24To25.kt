/*
 * Moves the schema from 24 to 25 by removing the category_click_history table along with all of
 * its rows.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val dropCategoryClickHistoryMigration24To25 = object : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Without IF EXISTS, SQLite raises an error when the table is absent, and the migration
        // stops.
        database.execSQL("DROP TABLE category_click_history")
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object DropCategoryClickHistoryMigration24To25 {
    fun getMigration(): androidx.room.migration.Migration = dropCategoryClickHistoryMigration24To25
}
