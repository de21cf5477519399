/*
 * Discards all stored search history and rebuilds the table with an autoincrement id and
 * per-profile rows. Its keyword collation ignores case, so "Cat" and "cat" compare equal. It also
 * adds search_history_setting, holding one enable flag per profile.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration14To15 = object : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Remove all data
        database.execSQL("DROP TABLE search_history")
        val newTable = "CREATE TABLE IF NOT EXISTS search_history " +
                "(`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, keyword TEXT NOT NULL COLLATE NOCASE, profile_id TEXT NOT NULL, created_at INTEGER NOT NULL)"
        database.execSQL(newTable)

        val table =
            "CREATE TABLE IF NOT EXISTS `search_history_setting` (`profile_id` TEXT NOT NULL PRIMARY KEY, `enable` INTEGER NOT NULL)"
        database.execSQL(table)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration14To15 {
    fun getMigration(): androidx.room.migration.Migration = migration14To15
}
