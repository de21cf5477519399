/*
 * Creates wow_gift_titles with one row per profile and content pair. A row inserted without
 * showing_at gets the current timestamp.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration21To22 = object : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val table =
            "CREATE TABLE IF NOT EXISTS `wow_gift_titles` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `showing_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`, `content_id`))"
        database.execSQL(table)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration21To22 {
    fun getMigration(): androidx.room.migration.Migration = migration21To22
}
