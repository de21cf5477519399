/*
 * Creates the chat table. Its key is message_id, message_ts and channel_url together, so one
 * message id may recur across channels or times. The payload is stored as raw bytes.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration12To13 = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val newTable =
            "CREATE TABLE IF NOT EXISTS `chat` (`message_id` INTEGER NOT NULL, `channel_url` TEXT NOT NULL, `message_ts` INTEGER NOT NULL, `payload` BLOB NOT NULL, PRIMARY KEY(`message_id`, `message_ts`, `channel_url`))"
        database.execSQL(newTable)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration12To13 {
    fun getMigration(): androidx.room.migration.Migration = migration12To13
}
