/*
 * Creates category_click_history, keyed by id alone. Rows left without a count or creation time
 * get 0 and the current timestamp.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration16To17 = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val table =
            "CREATE TABLE IF NOT EXISTS category_click_history (`id` TEXT NOT NULL PRIMARY KEY, click_count INTEGER NOT NULL DEFAULT 0, profile_id TEXT NOT NULL, created_at INTEGER DEFAULT CURRENT_TIMESTAMP)"
        database.execSQL(table)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration16To17 {
    fun getMigration(): androidx.room.migration.Migration = migration16To17
}
