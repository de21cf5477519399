/*
 * Drops category_click_history, losing all counts, and recreates it with id and profile_id as a
 * joint key. The same category can then hold a separate count for each profile.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration18To19 = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Remove all data
        database.execSQL("DROP TABLE category_click_history")
        val newTable = "CREATE TABLE IF NOT EXISTS category_click_history " +
                "(`id` TEXT NOT NULL, profile_id TEXT NOT NULL, click_count INTEGER NOT NULL DEFAULT 0, created_at INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY (id, profile_id))"
        database.execSQL(newTable)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration18To19 {
    fun getMigration(): androidx.room.migration.Migration = migration18To19
}
