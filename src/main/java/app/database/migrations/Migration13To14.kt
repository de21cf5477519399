/*
 * Adds message_type to chat. Because the column is NOT NULL, it needs a default, so every existing
 * row becomes 'chat_message'.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration13To14 = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val column =
            "ALTER TABLE `chat` ADD COLUMN message_type TEXT NOT NULL DEFAULT 'chat_message'"
        database.execSQL(column)
    }
}

/**
 * DatabaseModule registers this step on the Room builder through getMigration().
 */
object Migration13To14 {
    fun getMigration(): androidx.room.migration.Migration = migration13To14
}
